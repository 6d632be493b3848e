/*
 * List of loan agreements, each pairing a display title with a url, both plain strings.
 */
package com.peltavan.fenqi.ui.lend.bean;

import java.util.List;

/**
 * 借款协议列表
 */
public class LoanAgreementBean {
    private List<AgreementListBean> agreement_list;

    public List<AgreementListBean> getAgreement_list() {
        return agreement_list;
    }

    /**
     * One agreement. Neither field is validated, so an empty url passes through unchanged.
     */
    public static class AgreementListBean {
        private String agreement_title;
        private String agreement_url;

        public String getAgreement_title() {
            return agreement_title;
        }

        public String getAgreement_url() {
            return agreement_url;
        }
    }
}
