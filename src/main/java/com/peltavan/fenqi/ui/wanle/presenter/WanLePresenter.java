/*
 * Presenter for the Fun page with two requests. loadData fetches the page model and hands it to
 * showData; receiveTask claims a task by its id and reports onTaskReceived. Both send failures to
 * showErrorMsg and then call stopLoading. Only loadData shows a loading message when subscribing
 * and tags its error.
 */
package com.peltavan.fenqi.ui.wanle.presenter;

import com.peltavan.fenqi.http.HttpManager;
import com.peltavan.fenqi.http.HttpSubscriber;
import com.peltavan.fenqi.ui.wanle.bean.WanLeBean;
import com.peltavan.fenqi.ui.wanle.contract.WanLeContract;
import com.library.common.base.BasePresenter;
import com.library.common.bean.ErrorBean;

import io.reactivex.disposables.Disposable;

/**
 * Loads the Fun page and receives a finished task, passing each result to the view.
 */
public class WanLePresenter extends BasePresenter<WanLeContract.View> implements WanLeContract.Presenter {

    @Override
    public void loadData() {
        subscribe(HttpManager.getApi().wanLe(), new HttpSubscriber() {
            @Override
            public void onNext(Object o) {
                // The cast assumes the wanLe call emits a WanLeBean; any other type throws
                // ClassCastException here.
                view.showData((WanLeBean) o);
            }

            // Tagged "getData" so the view shows the failure on its loading layout.
            @Override
            protected void onError(ErrorBean error) {
                error.setTag("getData");
                view.showErrorMsg(error);
                view.stopLoading();
            }

            @Override
            protected void onCompleted() {
                view.stopLoading();
            }

            @Override
            public void onSubscribe(Disposable d) {
                view.showLoading("加载中");
            }
        });
    }

    @Override
    public void receiveTask(String taskId) {
        subscribe(HttpManager.getApi().receiveTask(taskId), new HttpSubscriber() {
            @Override
            public void onNext(Object o) {
                // The emitted body is ignored, so any item counts as a successful claim.
                view.onTaskReceived();
            }

            @Override
            protected void onError(ErrorBean error) {
                // Left untagged, unlike loadData, so the view can tell a failed claim from a
                // failed page load.
                view.showErrorMsg(error);
                view.stopLoading();
            }

            @Override
            protected void onCompleted() {
                view.stopLoading();
            }

            @Override
            public void onSubscribe(Disposable d) {
            }
        });
    }
}
