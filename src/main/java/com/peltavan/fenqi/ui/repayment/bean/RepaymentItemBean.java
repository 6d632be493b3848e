/*
 * Carries the data for one repayment screen: the rows to repay with their count and amount, the
 * pay title and pay types used when there are no rows, and two parallel groups of fields prefixed
 * bt_ and xy_. Each group holds a switch, a list size, a list of WhitebaeBean and a stages URL.
 * All three classes here are Parcelable, so LendListFragment can pass the whole tree through
 * fragment arguments. The outer writeToParcel and the Parcel constructor must keep the same field
 * order. PayType and WhitebaeBean supply the CREATOR objects the outer bean uses to rebuild its
 * nested lists.
 */
package com.peltavan.fenqi.ui.repayment.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RepaymentItemBean implements Parcelable {
    /**
     * Rows of RepaymentListBean; LendListFragment reads its size directly, and an empty list
     * switches the screen to the no-data view.
     */
    private List<RepaymentListBean> list;
    /**
     * Kept as text and shown as-is in the list header, so it is never parsed or checked against
     * the size of list.
     */
    private String count;
    /**
     * Title above the pay-type grid in the no-data view; an empty or null value hides that title.
     */
    private String pay_title;
    /**
     * Entries for the two-column grid in the no-data view; a null or empty list leaves that grid
     * cleared.
     */
    private List<PayType> pay_type;
    /**
     * Held as a string and only copied through the Parcel; nothing in this class converts it to a
     * number.
     */
    private String repayment_amount;

    public String getBt_switch() {
        return bt_switch;
    }

    public void setBt_switch(String bt_switch) {
        this.bt_switch = bt_switch;
    }

    /**
     * The bt_ fields and the xy_ fields that follow have the same shape; their sizes are strings
     * and are never compared with the length of the matching list.
     */
    private String bt_switch;
    private String bt_stages_repay_url;
    private String bt_list_size;
    private List<WhitebaeBean> bt_list;

    private String xy_list_size;
    private String xy_switch;
    private List<WhitebaeBean> xy_list;
    private String xy_stages_repay_url;

    public String getBt_stages_repay_url() {
        return bt_stages_repay_url;
    }

    public void setBt_stages_repay_url(String bt_stages_repay_url) {
        this.bt_stages_repay_url = bt_stages_repay_url;
    }

    public String getBt_list_size() {
        return bt_list_size;
    }

    public void setBt_list_size(String bt_list_size) {
        this.bt_list_size = bt_list_size;
    }

    public List<WhitebaeBean> getBt_list() {
        return bt_list;
    }

    public void setBt_list(List<WhitebaeBean> bt_list) {
        this.bt_list = bt_list;
    }

    public String getXy_list_size() {
        return xy_list_size;
    }

    public void setXy_list_size(String xy_list_size) {
        this.xy_list_size = xy_list_size;
    }

    public String getXy_switch() {
        return xy_switch;
    }

    public void setXy_switch(String xy_switch) {
        this.xy_switch = xy_switch;
    }

    public List<WhitebaeBean> getXy_list() {
        return xy_list;
    }

    public void setXy_list(List<WhitebaeBean> xy_list) {
        this.xy_list = xy_list;
    }

    public String getXy_stages_repay_url() {
        return xy_stages_repay_url;
    }

    public void setXy_stages_repay_url(String xy_stages_repay_url) {
        this.xy_stages_repay_url = xy_stages_repay_url;
    }

    public String getPay_title() {
        return pay_title;
    }

    public void setPay_title(String pay_title) {
        this.pay_title = pay_title;
    }

    public List<PayType> getPay_type() {
        return pay_type;
    }

    public void setPay_type(List<PayType> pay_type) {
        this.pay_type = pay_type;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<RepaymentListBean> getList() {
        return list;
    }

    public void setList(List<RepaymentListBean> list) {
        this.list = list;
    }

    public String getRepayment_amount() {
        return repayment_amount;
    }

    public void setRepayment_amount(String repayment_amount) {
        this.repayment_amount = repayment_amount;
    }

    public RepaymentItemBean() {
    }

    /**
     * Zero because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes fields in a fixed order that the Parcel constructor below reads back one for one.
        // A new field must go in the same position in both, or every later value shifts into the
        // wrong field. A null list is written as a marker and comes back as null.
        dest.writeTypedList(this.list);
        dest.writeString(this.count);
        dest.writeString(this.pay_title);
        dest.writeTypedList(this.pay_type);
        dest.writeString(this.repayment_amount);
        dest.writeString(this.bt_list_size);
        dest.writeString(this.bt_switch);
        dest.writeTypedList(this.bt_list);
        dest.writeString(this.bt_stages_repay_url);
        dest.writeString(this.xy_list_size);
        dest.writeString(this.xy_switch);
        dest.writeTypedList(this.xy_list);
        dest.writeString(this.xy_stages_repay_url);
    }

    /**
     * Reads in exactly the order writeToParcel wrote, for example bt_list_size before bt_switch,
     * which differs from the order the fields are declared in.
     */
    protected RepaymentItemBean(Parcel in) {
        // Each element is rebuilt through the nested type's CREATOR, so that type must be
        // Parcelable with a matching read and write order.
        this.list = in.createTypedArrayList(RepaymentListBean.CREATOR);
        this.count = in.readString();
        this.pay_title = in.readString();
        this.pay_type = in.createTypedArrayList(PayType.CREATOR);
        this.repayment_amount = in.readString();
        this.bt_list_size = in.readString();
        this.bt_switch = in.readString();
        this.bt_list = in.createTypedArrayList(WhitebaeBean.CREATOR);
        this.bt_stages_repay_url = in.readString();
        this.xy_list_size = in.readString();
        this.xy_switch = in.readString();
        this.xy_list = in.createTypedArrayList(WhitebaeBean.CREATOR);
        this.xy_stages_repay_url = in.readString();
    }

    /**
     * Used by Parcel and by Bundle.getParcelable when LendListFragment restores its argument in
     * onCreate.
     */
    public static final Creator<RepaymentItemBean> CREATOR = new Creator<RepaymentItemBean>() {
        @Override
        public RepaymentItemBean createFromParcel(Parcel source) {
            return new RepaymentItemBean(source);
        }

        @Override
        public RepaymentItemBean[] newArray(int size) {
            // Returns an array of nulls of the given size for Parcel to fill.
            return new RepaymentItemBean[size];
        }
    };

    /**
     * 还款方式
     */
    public static class PayType implements Parcelable {

        /**
         * Stays 0 when unset; it is written first as an int, so the Parcel constructor must read
         * it with readInt before the three strings.
         */
        private int type;
        private String title;
        private String img_url;
        private String link_url;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getLink_url() {
            return link_url;
        }

        public void setLink_url(String link_url) {
            this.link_url = link_url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.type);
            dest.writeString(this.title);
            dest.writeString(this.img_url);
            dest.writeString(this.link_url);
        }

        public PayType() {
        }

        protected PayType(Parcel in) {
            this.type = in.readInt();
            this.title = in.readString();
            this.img_url = in.readString();
            this.link_url = in.readString();
        }

        /**
         * Passed by the outer bean to createTypedArrayList to rebuild pay_type.
         */
        public static final Creator<PayType> CREATOR = new Creator<PayType>() {
            @Override
            public PayType createFromParcel(Parcel source) {
                return new PayType(source);
            }

            @Override
            public PayType[] newArray(int size) {
                return new PayType[size];
            }
        };
    }

    /**
     * 白条列表
     */
    public static class WhitebaeBean implements Parcelable {
        /**
         * Fields are read back in declaration order by the Parcel constructor below.
         */
        private String lateFeeMsg;
        /**
         * The only numeric field in these beans; amounts on the outer bean are strings.
         */
        private double repaymentAmount;
        private String lateMsg;
        private String stageTerm;
        private String repaymentTime;
        private String stage_info_url;

        public String getLateFeeMsg() {
            return lateFeeMsg;
        }

        public void setLateFeeMsg(String lateFeeMsg) {
            this.lateFeeMsg = lateFeeMsg;
        }

        public double getRepaymentAmount() {
            return repaymentAmount;
        }

        public void setRepaymentAmount(double repaymentAmount) {
            this.repaymentAmount = repaymentAmount;
        }

        public String getLateMsg() {
            return lateMsg;
        }

        public void setLateMsg(String lateMsg) {
            this.lateMsg = lateMsg;
        }

        public String getStageTerm() {
            return stageTerm;
        }

        public void setStageTerm(String stageTerm) {
            this.stageTerm = stageTerm;
        }

        public String getRepaymentTime() {
            return repaymentTime;
        }

        public void setRepaymentTime(String repaymentTime) {
            this.repaymentTime = repaymentTime;
        }

        public String getStage_info_url() {
            return stage_info_url;
        }

        public void setStage_info_url(String stage_info_url) {
            this.stage_info_url = stage_info_url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.lateFeeMsg);
            // Must stay the second value in the Parcel, matching readDouble in the constructor.
            dest.writeDouble(this.repaymentAmount);
            dest.writeString(this.lateMsg);
            dest.writeString(this.stageTerm);
            dest.writeString(this.repaymentTime);
            dest.writeString(this.stage_info_url);
        }

        public WhitebaeBean() {
        }

        protected WhitebaeBean(Parcel in) {
            this.lateFeeMsg = in.readString();
            this.repaymentAmount = in.readDouble();
            this.lateMsg = in.readString();
            this.stageTerm = in.readString();
            this.repaymentTime = in.readString();
            this.stage_info_url = in.readString();
        }

        /**
         * Shared by bt_list and xy_list in the outer bean's Parcel constructor.
         */
        public static final Creator<WhitebaeBean> CREATOR = new Creator<WhitebaeBean>() {
            @Override
            public WhitebaeBean createFromParcel(Parcel source) {
                return new WhitebaeBean(source);
            }

            @Override
            public WhitebaeBean[] newArray(int size) {
                return new WhitebaeBean[size];
            }
        };
    }


}
