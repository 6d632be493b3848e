/*
 * Installment schedule with three overall totals and one DetailBean per period. Every figure is a
 * yuan amount kept as text.
 */
package com.peltavan.fenqi.ui.lend.bean;

import java.util.List;

/**
 * 分期明细, 金额单位元
 */
public class InstallmentDetailsListBean {
    private String allMoney;
    private String allFqf;
    private String allInterest;
    /**
     * Nothing here checks that the per-period amounts add up to the totals, and summing them means
     * parsing the strings first.
     */
    private List<DetailBean> detail;

    public String getAllMoney() {
        return allMoney;
    }

    public String getAllFqf() {
        return allFqf;
    }

    public String getAllInterest() {
        return allInterest;
    }

    public List<DetailBean> getDetail() {
        return detail;
    }

    public static class DetailBean {
        /**
         * The period number and repay date arrive preformatted as text, so row order depends on
         * the list order sent.
         */
        private String nowPeriod;
        private String repayDateString;
        private String perMoney;
        private String perFqf;
        private String perInterest;

        public String getNowPeriod() {
            return nowPeriod;
        }

        public String getRepayDateString() {
            return repayDateString;
        }

        public String getPerMoney() {
            return perMoney;
        }

        public String getPerFqf() {
            return perFqf;
        }

        public String getPerInterest() {
            return perInterest;
        }
    }
}
