/*
 * Reply for the authentication center. A single item wraps the required and optional item lists,
 * the authenticated count for each, a completion ratio, hint and popup text, and the submit
 * button's label and state. Only getters exist, so parsing fills the fields reflectively. Under
 * Gson's default naming, each field name, snake_case or camelCase alike, is the key it reads.
 */
package com.peltavan.fenqi.ui.authentication.bean;

import java.util.List;

/**
 * 认证中心: 必填与选填认证项及提交按钮状态
 */
public class PertfecInformationRequestBean {
    private ItemBean item;

    public ItemBean getItem() {
        return item;
    }

    public static class ItemBean {
        private int contacts_status;
        private int real_verify_status;
        private String apiKey;
        private String creditRating;
        private String hint_content;
        /**
         * 完成比例, 0 到 1
         */
        private float percentage;
        private int isMustBeListAuthedCount;
        /**
         * A list stays null if its key is missing from the reply, so callers need a null check
         * before iterating.
         */
        private List<AuthenticationinformationBean> isMustBeList;
        private int noMustBeListAuthedCount;
        private List<AuthenticationinformationBean> noMustBeList;
        private String button_content;
        /**
         * A missing key leaves an int such as this one at 0.
         */
        private int button_status;
        private String popup_content;

        public int getContacts_status() {
            return contacts_status;
        }

        public int getReal_verify_status() {
            return real_verify_status;
        }

        public String getApiKey() {
            return apiKey;
        }

        public String getCreditRating() {
            return creditRating;
        }

        public String getHint_content() {
            return hint_content;
        }

        public float getPercentage() {
            return percentage;
        }

        public int getIsMustBeListAuthedCount() {
            return isMustBeListAuthedCount;
        }

        public List<AuthenticationinformationBean> getIsMustBeList() {
            return isMustBeList;
        }

        public int getNoMustBeListAuthedCount() {
            return noMustBeListAuthedCount;
        }

        public List<AuthenticationinformationBean> getNoMustBeList() {
            return noMustBeList;
        }

        public String getButton_content() {
            return button_content;
        }

        public int getButton_status() {
            return button_status;
        }

        public String getPopup_content() {
            return popup_content;
        }
    }
}
