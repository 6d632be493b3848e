/*
 * Loads the invitation records and the app share info for the invite screen. Each is one request
 * passed to the base presenter's subscribe, with an HttpSubscriber that drives the view.
 * Subscribing shows a loading message, onNext casts the untyped payload and passes it on, onError
 * forwards the ErrorBean, and onCompleted stops loading. Both requests share the view's one
 * loading indicator.
 */
package com.peltavan.fenqi.ui.my.presenter;

import com.peltavan.fenqi.http.HttpManager;
import com.peltavan.fenqi.http.HttpSubscriber;
import com.peltavan.fenqi.ui.my.bean.AppShareBean;
import com.peltavan.fenqi.ui.my.bean.InviteRecordBean;
import com.peltavan.fenqi.ui.my.contract.InviteRecordContract;
import com.library.common.base.BasePresenter;
import com.library.common.bean.ErrorBean;

import io.reactivex.disposables.Disposable;

public class InviteRecordPresenter extends BasePresenter<InviteRecordContract.View>
        implements InviteRecordContract.Presenter {
    @Override
    public void loadInviteRecords(String page, String numPerPage) {
        subscribe(HttpManager.getApi().getInvitationRecord(page, numPerPage), new HttpSubscriber() {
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
                // The cast assumes the request emits an InviteRecordBean; any other type would
                // throw ClassCastException here.
                handleRecords((InviteRecordBean) o);
            }

            public void handleRecords(InviteRecordBean bean) {
                // A null bean becomes a local ErrorBean with code -1, so the view reports it
                // through the same showErrorMsg path as a request error.
                if (bean != null) {
                    view.showInviteRecords(bean);
                } else {
                    view.showErrorMsg(new ErrorBean(-1, "加载失败，请重新获取"));
                }
            }
        });
    }

    @Override
    public void loadShareInfo() {
        subscribe(HttpManager.getApi().getAppShare(), new HttpSubscriber() {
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
                handleShareInfo((AppShareBean) o);
            }

            public void handleShareInfo(AppShareBean bean) {
                // The bean reaches the view without a null check, so showShareInfo gets whatever
                // the request emitted.
                view.showShareInfo(bean);
            }
        });
    }

}
