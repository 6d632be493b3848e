/*
 * Carries a loan quote through Android's Parcel: amounts, period, bank card, agreement text,
 * payout options, usage choices and installment tips. Every class here writes its fields in
 * writeToParcel and reads them back in its Parcel constructor in the same order. Nested lists and
 * objects are rebuilt through their own CREATORs. Only real_pay_pwd_status can change after
 * construction, and every other field is read-only through its getter.
 */
package com.peltavan.fenqi.ui.lend.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 借款报价, 由首页传到确认借款页与输入支付密码页
 */
public class ConfirmLoanBean implements Parcelable {
    private String money;
    private String period;
    //2 为分期
    private String is_fenqi;
    private String true_money;
    private String baseMoney;
    private String jklx;
    private String tips;
    private String bank_name;
    private String card_no;
    private String agreement_msg;
    private String jjfDesc;
    private String jjfSm;
    private String real_pay_pwd_status;
    private List<BtnsBean> btns;
    private List<BorrowUsageBean> borrow_usage;
    private InstallmentDetailsBean installment_details;

    /**
     * Reads fields in exactly the order writeToParcel writes them, because a Parcel stores no
     * field names. Example: if a string were written after money but not read here, period would
     * receive that string and every later read would shift by one.
     */
    protected ConfirmLoanBean(Parcel in) {
        money = in.readString();
        period = in.readString();
        is_fenqi = in.readString();
        true_money = in.readString();
        baseMoney = in.readString();
        jklx = in.readString();
        tips = in.readString();
        bank_name = in.readString();
        card_no = in.readString();
        agreement_msg = in.readString();
        jjfDesc = in.readString();
        jjfSm = in.readString();
        real_pay_pwd_status = in.readString();
        // Pairs with writeTypedList. A null list written there comes back as null here, not as an
        // empty list.
        btns = in.createTypedArrayList(BtnsBean.CREATOR);
        borrow_usage = in.createTypedArrayList(BorrowUsageBean.CREATOR);
        // The class loader from InstallmentDetailsBean lets the stored class name resolve to this
        // nested type. A null written by writeParcelable reads back as null.
        installment_details = in.readParcelable(InstallmentDetailsBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(money);
        dest.writeString(period);
        dest.writeString(is_fenqi);
        dest.writeString(true_money);
        dest.writeString(baseMoney);
        dest.writeString(jklx);
        dest.writeString(tips);
        dest.writeString(bank_name);
        dest.writeString(card_no);
        dest.writeString(agreement_msg);
        dest.writeString(jjfDesc);
        dest.writeString(jjfSm);
        dest.writeString(real_pay_pwd_status);
        dest.writeTypedList(btns);
        dest.writeTypedList(borrow_usage);
        // Forwards flags so the nested object gets the same write context.
        dest.writeParcelable(installment_details, flags);
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Required by Parcelable. The framework calls createFromParcel to rebuild a ConfirmLoanBean
     * from a Bundle or Intent extra, and calls newArray for arrays.
     */
    public static final Creator<ConfirmLoanBean> CREATOR = new Creator<ConfirmLoanBean>() {
        @Override
        public ConfirmLoanBean createFromParcel(Parcel in) {
            return new ConfirmLoanBean(in);
        }

        @Override
        public ConfirmLoanBean[] newArray(int size) {
            return new ConfirmLoanBean[size];
        }
    };

    public String getMoney() {
        return money;
    }

    public String getPeriod() {
        return period;
    }

    /**
     * Text, so the installment case is matched as the string "2". HomeIndexResponseBean carries
     * the same flag as an int.
     */
    public String getIs_fenqi() {
        return is_fenqi;
    }

    public String getTrue_money() {
        return true_money;
    }

    public String getBaseMoney() {
        return baseMoney;
    }

    public String getJklx() {
        return jklx;
    }

    public String getTips() {
        return tips;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getCard_no() {
        return card_no;
    }

    public String getAgreement_msg() {
        return agreement_msg;
    }

    public String getJjfDesc() {
        return jjfDesc;
    }

    public String getJjfSm() {
        return jjfSm;
    }

    public String getReal_pay_pwd_status() {
        return real_pay_pwd_status;
    }

    /**
     * The only setter. A change made after this object was written to a Parcel is not seen by the
     * copy read back from that Parcel.
     */
    public void setReal_pay_pwd_status(String real_pay_pwd_status) {
        this.real_pay_pwd_status = real_pay_pwd_status;
    }

    public List<BtnsBean> getBtns() {
        return btns;
    }

    public List<BorrowUsageBean> getBorrow_usage() {
        return borrow_usage;
    }

    public InstallmentDetailsBean getInstallment_details() {
        return installment_details;
    }

    /**
     * 放款方式: 普通或加急
     */
    public static class BtnsBean implements Parcelable {
        /**
         * speedType and speedMoney identify and price a payout speed as text, and speedMoney is
         * not parsed here.
         */
        private String speedType;
        private String speedMoney;
        private String btnTxt;
        private String btnTip;

        /**
         * Reads the four strings in the same order writeToParcel writes them.
         */
        protected BtnsBean(Parcel in) {
            speedType = in.readString();
            speedMoney = in.readString();
            btnTxt = in.readString();
            btnTip = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(speedType);
            dest.writeString(speedMoney);
            dest.writeString(btnTxt);
            dest.writeString(btnTip);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used by createTypedArrayList in the outer constructor to rebuild each payout option.
         */
        public static final Creator<BtnsBean> CREATOR = new Creator<BtnsBean>() {
            @Override
            public BtnsBean createFromParcel(Parcel in) {
                return new BtnsBean(in);
            }

            @Override
            public BtnsBean[] newArray(int size) {
                return new BtnsBean[size];
            }
        };

        public String getSpeedType() {
            return speedType;
        }

        public String getSpeedMoney() {
            return speedMoney;
        }

        public String getBtnTxt() {
            return btnTxt;
        }

        public String getBtnTip() {
            return btnTip;
        }
    }

    /**
     * 借款用途
     */
    public static class BorrowUsageBean implements Parcelable {
        /**
         * An int, so it travels with writeInt and readInt while usage_name uses strings. Changing
         * its type means changing both methods together.
         */
        private int usage_id;
        private String usage_name;

        protected BorrowUsageBean(Parcel in) {
            // Order must match writeToParcel: the int first, then the name.
            usage_id = in.readInt();
            usage_name = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(usage_id);
            dest.writeString(usage_name);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<BorrowUsageBean> CREATOR = new Creator<BorrowUsageBean>() {
            @Override
            public BorrowUsageBean createFromParcel(Parcel in) {
                return new BorrowUsageBean(in);
            }

            @Override
            public BorrowUsageBean[] newArray(int size) {
                return new BorrowUsageBean[size];
            }
        };

        /**
         * applyLoan in ApplyLoanContract takes usageId as a String, so passing this value there
         * needs a conversion to text.
         */
        public int getUsage_id() {
            return usage_id;
        }

        public String getUsage_name() {
            return usage_name;
        }
    }

    /**
     * 分期说明
     */
    public static class InstallmentDetailsBean implements Parcelable {
        private String tip1;
        private String tip2;

        /**
         * Reads tip1 and then tip2, mirroring writeToParcel.
         */
        protected InstallmentDetailsBean(Parcel in) {
            tip1 = in.readString();
            tip2 = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(tip1);
            dest.writeString(tip2);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Found by readParcelable in the outer constructor through the class loader passed there.
         */
        public static final Creator<InstallmentDetailsBean> CREATOR = new Creator<InstallmentDetailsBean>() {
            @Override
            public InstallmentDetailsBean createFromParcel(Parcel in) {
                return new InstallmentDetailsBean(in);
            }

            @Override
            public InstallmentDetailsBean[] newArray(int size) {
                return new InstallmentDetailsBean[size];
            }
        };

        public String getTip1() {
            return tip1;
        }

        public String getTip2() {
            return tip2;
        }
    }
}
