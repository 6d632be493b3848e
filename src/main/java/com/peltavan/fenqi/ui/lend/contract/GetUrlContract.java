/*
 * A parameterless loadUrl on the presenter is answered through the view's showUrl with one shared
 * UrlBean.
 */
package com.peltavan.fenqi.ui.lend.contract;

import com.library.common.base.BaseView;
import com.library.common.bean.UrlBean;

/**
 * Controller类：获取跳转地址
 */
public interface GetUrlContract {
    //视图层---view
    interface View extends BaseView {

        void showUrl(UrlBean urlBean);
    }

    //逻辑层---Presenter
    interface Presenter {

        void loadUrl();
    }
}
