/*
 * Server data for the black-card screen: the card's state and amounts, plus the service rows drawn
 * by BlackCardListAdapter. Amounts are kept as text and never parsed here.
 */
package com.peltavan.fenqi.ui.blackcard.bean;

import java.util.List;

/**
 * 黑卡: 状态, 额度与服务列表
 */
public class BlackCardBean {
    /**
     * BlackCardListAdapter.setStatus treats 2 and 4 as holding a credit line. Any other value
     * leaves rows with tag "0" inactive.
     */
    private int status;
    private String operation;
    private String availMoney;
    private String totalMoney;
    private String borrowDesc;
    private List<ServiceListBean> serviceList;

    public int getStatus() {
        return status;
    }

    public String getOperation() {
        return operation;
    }

    public String getAvailMoney() {
        return availMoney;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public String getBorrowDesc() {
        return borrowDesc;
    }

    public List<ServiceListBean> getServiceList() {
        return serviceList;
    }

    public static class ServiceListBean {
        /**
         * Compared with "0" as text. Any other value, null included, marks the row's button
         * active.
         */
        private String tag;
        private String title;
        private String desc;
        private String btnText;
        private String borrowUrl;

        public String getTag() {
            return tag;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getBtnText() {
            return btnText;
        }

        public String getBorrowUrl() {
            return borrowUrl;
        }
    }
}
