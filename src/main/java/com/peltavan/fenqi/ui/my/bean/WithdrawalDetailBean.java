/*
 * Carries bank card status and details, withdrawal limits, a pay-password flag, a list of detail
 * strings and an amount. It is Parcelable, with writeToParcel and the Parcel constructor handling
 * all nine fields in one shared order. CREATOR connects that constructor to Android's
 * unmarshalling.
 */
package com.peltavan.fenqi.ui.my.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class WithdrawalDetailBean implements Parcelable {

    private String bank_status;

    private String bankImg;

    private String bank_detail;

    private String bankCardId;

    /**
     * A primitive float, so it is 0 rather than null when never set.
     */
    private float withdrawalMin;  //最少提现额度

    private float withdrawalMax; //最多提现金额

    /**
     * Kept as a String, not a boolean, so the bean does no parsing and an unset value stays null.
     */
    private String isSetPayPassword;

    /**
     * A list of plain strings, so it is parceled with writeStringList and createStringArrayList
     * rather than as a typed list.
     */
    private List<String> withdraw_detai;

    private String withdraw_deposit_money;

    public String getWithdraw_deposit_money() {
        return withdraw_deposit_money;
    }

    public void setWithdraw_deposit_money(String withdraw_deposit_money) {
        this.withdraw_deposit_money = withdraw_deposit_money;
    }

    public String getBank_status() {
        return bank_status;
    }

    public void setBank_status(String bank_status) {
        this.bank_status = bank_status;
    }

    public String getBankImg() {
        return bankImg;
    }

    public void setBankImg(String bankImg) {
        this.bankImg = bankImg;
    }

    public String getBank_detail() {
        return bank_detail;
    }

    public void setBank_detail(String bank_detail) {
        this.bank_detail = bank_detail;
    }

    public String getBankCardId() {
        return bankCardId;
    }

    public void setBankCardId(String bankCardId) {
        this.bankCardId = bankCardId;
    }

    public float getWithdrawalMin() {
        return withdrawalMin;
    }

    public void setWithdrawalMin(float withdrawalMin) {
        this.withdrawalMin = withdrawalMin;
    }

    public float getWithdrawalMax() {
        return withdrawalMax;
    }

    public void setWithdrawalMax(float withdrawalMax) {
        this.withdrawalMax = withdrawalMax;
    }

    public String getIsSetPayPassword() {
        return isSetPayPassword;
    }

    public void setIsSetPayPassword(String isSetPayPassword) {
        this.isSetPayPassword = isSetPayPassword;
    }

    public List<String> getWithdraw_detai() {
        return withdraw_detai;
    }

    public void setWithdraw_detai(List<String> withdraw_detai) {
        this.withdraw_detai = withdraw_detai;
    }

    public WithdrawalDetailBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These nine writes define the layout: four strings, two floats, a string, the string
        // list, then the amount. A Parcel has no field names, so the constructor must read
        // matching types in the same order, or every later value shifts.
        dest.writeString(this.bank_status);
        dest.writeString(this.bankImg);
        dest.writeString(this.bank_detail);
        dest.writeString(this.bankCardId);
        // The two floats sit between strings, so reading them with the wrong type or in swapped
        // order would misread both limits and everything after them.
        dest.writeFloat(this.withdrawalMin);
        dest.writeFloat(this.withdrawalMax);
        dest.writeString(this.isSetPayPassword);
        dest.writeStringList(this.withdraw_detai);
        dest.writeString(this.withdraw_deposit_money);
    }

    /**
     * Mirrors writeToParcel one for one. For example, the fifth value read is withdrawalMin
     * because it was the fifth value written.
     */
    protected WithdrawalDetailBean(Parcel in) {
        this.bank_status = in.readString();
        this.bankImg = in.readString();
        this.bank_detail = in.readString();
        this.bankCardId = in.readString();
        this.withdrawalMin = in.readFloat();
        this.withdrawalMax = in.readFloat();
        this.isSetPayPassword = in.readString();
        // createStringArrayList builds a new list from the parcel, so the result is never the list
        // object the writer held.
        this.withdraw_detai = in.createStringArrayList();
        this.withdraw_deposit_money = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field to rebuild this type from a Parcel.
     */
    public static final Parcelable.Creator<WithdrawalDetailBean> CREATOR = new Parcelable.Creator<WithdrawalDetailBean>() {
        @Override
        public WithdrawalDetailBean createFromParcel(Parcel source) {
            return new WithdrawalDetailBean(source);
        }

        @Override
        public WithdrawalDetailBean[] newArray(int size) {
            return new WithdrawalDetailBean[size];
        }
    };
}
