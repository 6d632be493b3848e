/*
 * Two independent home-page requests feed the bound view. loadActivityInfo fetches activity data
 * without a loading indicator and forwards it only when it is non-null. loadMenu wraps its fetch
 * in a loading indicator and reports failures through showErrorMsg. Each method builds an
 * anonymous HttpSubscriber and passes it, with the API observable, to the inherited subscribe.
 */
package com.peltavan.fenqi.ui.lend.presenter;

import com.peltavan.fenqi.http.HttpManager;
import com.peltavan.fenqi.http.HttpSubscriber;
import com.peltavan.fenqi.ui.lend.bean.ActivityBean;
import com.peltavan.fenqi.ui.lend.contract.ActivityContract;
import com.peltavan.fenqi.ui.my.bean.MenuBean;
import com.library.common.base.BasePresenter;
import com.library.common.bean.ErrorBean;

import io.reactivex.disposables.Disposable;

/**
 * 首页的活动弹窗与底部菜单
 */
public class ActivityPresenter extends BasePresenter<ActivityContract.View> implements ActivityContract.Presenter {

    @Override
    public void loadActivityInfo() {
        subscribe(HttpManager.getApi().activityInfo(), new HttpSubscriber() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Object o) {
                // A null emission is dropped, so no popup appears and the view keeps what it
                // already showed.
                if (o != null) {
                    view.showActivity((ActivityBean) o);
                }
            }

            // Failures here are swallowed. Nothing was shown in onSubscribe, so there is no
            // loading state to clear.
            @Override
            protected void onError(ErrorBean error) {
            }

            @Override
            protected void onCompleted() {
            }
        });
    }

    @Override
    public void loadMenu() {
        subscribe(HttpManager.getApi().menu(), new HttpSubscriber() {
            @Override
            public void onSubscribe(Disposable d) {
                view.showLoading("加载中...");
            }

            @Override
            public void onNext(Object o) {
                view.showMenu((MenuBean) o);
            }

            @Override
            protected void onError(ErrorBean error) {
                view.showErrorMsg(error);
            }

            @Override
            protected void onCompleted() {
                view.stopLoading();
            }
        });
    }
}
