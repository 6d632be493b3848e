/*
 * Holds the list of bound bank cards; each entry has a bank name, an image reference and a card
 * number, exposed by getters only.
 */
package com.peltavan.fenqi.ui.my.bean;

import java.util.List;

/**
 * 已绑定的银行卡
 */
public class BankListBean {
    private List<BankList> list;

    public List<BankList> getList() {
        return list;
    }

    public static class BankList {
        private String bankName;
        private String bankImg;
        private String card_no;

        public String getBankName() {
            return bankName;
        }

        public String getBankImg() {
            return bankImg;
        }

        public String getCard_no() {
            return card_no;
        }
    }
}
