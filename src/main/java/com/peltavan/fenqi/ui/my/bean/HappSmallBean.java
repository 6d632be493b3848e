/*
 * Groups seven string values about bank binding, recharge and withdrawal options and an account
 * amount. They are exposed only through getters and setters, with no validation or conversion.
 */
package com.peltavan.fenqi.ui.my.bean;

public class HappSmallBean {

    /**
     * This field and the two *_is_show fields are Strings, not booleans, so nothing here parses
     * them or supplies a default, and an unset value stays null.
     */
    private String isBindBank;
    private String bindBankUrl;
    private String recharge_is_show;
    private String recharge_url;
    private String withdrawal_is_show;
    private String withdrawal_url;
    /**
     * The amount is kept as text, so any arithmetic needs a conversion by the caller, and a null
     * or non-numeric value must be handled there.
     */
    private String user_account_money;

    public String getIsBindBank() {
        return isBindBank;
    }

    public void setIsBindBank(String isBindBank) {
        this.isBindBank = isBindBank;
    }

    public String getBindBankUrl() {
        return bindBankUrl;
    }

    public void setBindBankUrl(String bindBankUrl) {
        this.bindBankUrl = bindBankUrl;
    }

    public String getRecharge_url() {
        return recharge_url;
    }

    public void setRecharge_url(String recharge_url) {
        this.recharge_url = recharge_url;
    }

    public String getWithdrawal_url() {
        return withdrawal_url;
    }

    public void setWithdrawal_url(String withdrawal_url) {
        this.withdrawal_url = withdrawal_url;
    }

    public String getRecharge_is_show() {
        return recharge_is_show;
    }

    public void setRecharge_is_show(String recharge_is_show) {
        this.recharge_is_show = recharge_is_show;
    }

    public String getWithdrawal_is_show() {
        return withdrawal_is_show;
    }

    public void setWithdrawal_is_show(String withdrawal_is_show) {
        this.withdrawal_is_show = withdrawal_is_show;
    }

    public String getUser_account_money() {
        return user_account_money;
    }

    public void setUser_account_money(String user_account_money) {
        this.user_account_money = user_account_money;
    }
}
