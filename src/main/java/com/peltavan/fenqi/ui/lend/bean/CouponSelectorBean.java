/*
 * Coupons usable for a loan, with a heading, carried across a Parcel. The outer constructor
 * rebuilds the list through ListBean.CREATOR. Each ListBean reads its eight fields back in the
 * order its writeToParcel wrote them: ints and the float first, then strings.
 */
package com.peltavan.fenqi.ui.lend.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 借款可用的优惠券
 */
public class CouponSelectorBean implements Parcelable {
    private String desc;
    private List<ListBean> list;

    protected CouponSelectorBean(Parcel in) {
        desc = in.readString();
        // A null list written by writeTypedList comes back as null, not as an empty list.
        list = in.createTypedArrayList(ListBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(desc);
        dest.writeTypedList(list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CouponSelectorBean> CREATOR = new Creator<CouponSelectorBean>() {
        @Override
        public CouponSelectorBean createFromParcel(Parcel in) {
            return new CouponSelectorBean(in);
        }

        @Override
        public CouponSelectorBean[] newArray(int size) {
            return new CouponSelectorBean[size];
        }
    };

    public String getDesc() {
        return desc;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Parcelable {
        /**
         * An int here, while ApplyLoanContract's applyLoan takes couponId as a String, so this
         * value needs converting to text before it can be passed there.
         */
        private int id;
        //1 服务费减免, 2 服务费折扣(discount 为仍需支付的百分比), 5 提额
        private int couponType;
        /**
         * A raw number whose meaning depends on couponType, while discountView holds the text
         * shown for it. As a float, writeFloat and readFloat return the same bits.
         */
        private float discount;
        private String title;
        private String discountView;
        private String couponTypeView;
        private String time;
        private String useCondition;

        protected ListBean(Parcel in) {
            id = in.readInt();
            couponType = in.readInt();
            // Order matters: id, couponType and discount come first, then the five strings.
            // Swapping two reads of different kinds misaligns every later read.
            discount = in.readFloat();
            title = in.readString();
            discountView = in.readString();
            couponTypeView = in.readString();
            time = in.readString();
            useCondition = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeInt(couponType);
            dest.writeFloat(discount);
            dest.writeString(title);
            dest.writeString(discountView);
            dest.writeString(couponTypeView);
            dest.writeString(time);
            dest.writeString(useCondition);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Called by createTypedArrayList in the outer constructor once for each coupon, while
         * newArray serves typed arrays.
         */
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel in) {
                return new ListBean(in);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };

        public int getId() {
            return id;
        }

        /**
         * Compared as a plain int, and this class does not rule out values other than 1, 2 and 5.
         */
        public int getCouponType() {
            return couponType;
        }

        public float getDiscount() {
            return discount;
        }

        public String getTitle() {
            return title;
        }

        public String getDiscountView() {
            return discountView;
        }

        public String getCouponTypeView() {
            return couponTypeView;
        }

        public String getTime() {
            return time;
        }

        public String getUseCondition() {
            return useCondition;
        }
    }
}
