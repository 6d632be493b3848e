/*
 * Loads the activity-center list and hands it to the view. Subscribing shows a loading message,
 * and a reply is cast to a List of ActivityListBean and shown. An error shows its message, and
 * completion stops loading.
 */
package com.peltavan.fenqi.ui.lend.presenter;

import com.peltavan.fenqi.http.HttpManager;
import com.peltavan.fenqi.http.HttpSubscriber;
import com.peltavan.fenqi.ui.lend.bean.ActivityListBean;
import com.peltavan.fenqi.ui.lend.contract.ActivityListContract;
import com.library.common.base.BasePresenter;
import com.library.common.bean.ErrorBean;

import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * 活动中心
 */
public class ActivityListPresenter extends BasePresenter<ActivityListContract.View> implements ActivityListContract.Presenter {

    @Override
    public void loadActivityList() {
        subscribe(HttpManager.getApi().activityList(), new HttpSubscriber() {
            @Override
            public void onSubscribe(Disposable d) {
                view.showLoading("加载中...");
            }

            // The cast is unchecked: because of erasure, a list of another element type passes
            // here and fails only when an element is read as ActivityListBean.
            @SuppressWarnings("unchecked")
            @Override
            public void onNext(Object o) {
                view.showActivityList((List<ActivityListBean>) o);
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
