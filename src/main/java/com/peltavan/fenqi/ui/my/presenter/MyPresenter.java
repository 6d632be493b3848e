/*
 * Fetches the content for the "my" screen with one request. It shows a loading message on
 * subscribe, stops it on completion and forwards errors to the view as ErrorBeans.
 */
package com.peltavan.fenqi.ui.my.presenter;

import com.peltavan.fenqi.http.HttpManager;
import com.peltavan.fenqi.http.HttpSubscriber;
import com.peltavan.fenqi.ui.my.bean.MoreBean;
import com.peltavan.fenqi.ui.my.contract.MyContract;
import com.library.common.base.BasePresenter;
import com.library.common.bean.ErrorBean;

import io.reactivex.disposables.Disposable;

public class MyPresenter extends BasePresenter<MyContract.View>
        implements MyContract.Presenter {
    @Override
    public void loadMoreContent() {
        subscribe(HttpManager.getApi().getInfo(), new HttpSubscriber() {
            @Override
            protected void onError(ErrorBean error) {
                view.showErrorMsg(error);
            }

            @Override
            protected void onCompleted() {
                view.stopLoading();
            }

            @Override
            public void onSubscribe(Disposable d) {
                view.showLoading("加载中...");
            }

            @Override
            public void onNext(Object o) {
                // The cast assumes the request's payload is a MoreBean.
                handleMoreContent((MoreBean) o);
            }

            public void handleMoreContent(MoreBean bean) {
                // Both the bean and its item must be non-null, and only the item, not the whole
                // bean, reaches showMoreContent. If either is null, the view gets an ErrorBean
                // with code -1.
                if (bean != null && bean.getItem() != null) {
                    view.showMoreContent(bean.getItem());
                } else {
                    view.showErrorMsg(new ErrorBean(-1, "数据获取失败，请重新获取"));
                }
            }
        });
    }
}
