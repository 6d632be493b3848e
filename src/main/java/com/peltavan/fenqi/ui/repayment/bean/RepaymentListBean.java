/*
 * One unpaid loan, held as strings plus one int flag, made Parcelable so it can travel in a Bundle
 * or Intent between screens. writeToParcel and the Parcel constructor must stay in step: they
 * write and read the same nine fields in the same order. CREATOR rebuilds instances through that
 * constructor.
 */
package com.peltavan.fenqi.ui.repayment.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 待还款的一笔借款
 */
public class RepaymentListBean implements Parcelable {
    private String asset_order_id;
    private String current_periods;
    private String debt;
    private String interests;
    /**
     * 2 为分期
     */
    private int is_fenqi;
    private String late_fee;
    private String plan_fee_time;
    private String text_tip;
    private String url;

    public String getAsset_order_id() {
        return asset_order_id;
    }

    public String getCurrent_periods() {
        return current_periods;
    }

    public String getDebt() {
        return debt;
    }

    public String getInterests() {
        return interests;
    }

    public int getIs_fenqi() {
        return is_fenqi;
    }

    public String getLate_fee() {
        return late_fee;
    }

    public String getPlan_fee_time() {
        return plan_fee_time;
    }

    public String getText_tip() {
        return text_tip;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are zero.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout, and the Parcel constructor must read each field back at
        // exactly the same position. A new field has to be added at the same place in both
        // methods.
        dest.writeString(this.asset_order_id);
        dest.writeString(this.current_periods);
        dest.writeString(this.debt);
        dest.writeString(this.interests);
        dest.writeInt(this.is_fenqi);
        dest.writeString(this.late_fee);
        dest.writeString(this.plan_fee_time);
        dest.writeString(this.text_tip);
        dest.writeString(this.url);
    }

    /**
     * Reads the fields in the order writeToParcel wrote them. A mismatch shifts every later value
     * into the wrong field, and reading the int where a string was written misreads the rest of
     * the stream.
     */
    protected RepaymentListBean(Parcel in) {
        this.asset_order_id = in.readString();
        this.current_periods = in.readString();
        this.debt = in.readString();
        this.interests = in.readString();
        this.is_fenqi = in.readInt();
        this.late_fee = in.readString();
        this.plan_fee_time = in.readString();
        this.text_tip = in.readString();
        this.url = in.readString();
    }

    /**
     * Parcel lookups use CREATOR to rebuild the bean. newArray only allocates, leaving every slot
     * null.
     */
    public static final Creator<RepaymentListBean> CREATOR = new Creator<RepaymentListBean>() {
        @Override
        public RepaymentListBean createFromParcel(Parcel source) {
            return new RepaymentListBean(source);
        }

        @Override
        public RepaymentListBean[] newArray(int size) {
            return new RepaymentListBean[size];
        }
    };
}
