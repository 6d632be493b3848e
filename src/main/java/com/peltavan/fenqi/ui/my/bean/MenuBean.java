/*
 * Holds the bottom menu entries; each gives a type, a title, two icon URLs and a link URL.
 */
package com.peltavan.fenqi.ui.my.bean;

import java.util.List;

/**
 * 首页底部菜单
 */
public class MenuBean {
    private List<MenuListBean> menuList;

    public List<MenuListBean> getMenuList() {
        return menuList;
    }

    /**
     * Every field is a string, including menuType, so any check on it is a string comparison.
     */
    public static class MenuListBean {
        private String menuType;
        private String menuTitle;
        private String iconFrontUrl;
        private String iconBackUrl;
        private String linkUrl;

        public String getMenuType() {
            return menuType;
        }

        public String getMenuTitle() {
            return menuTitle;
        }

        public String getIconFrontUrl() {
            return iconFrontUrl;
        }

        public String getIconBackUrl() {
            return iconBackUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }
    }
}
