/*
 * Drives an invitation screen with two independent requests. loadInvitation fetches an
 * InvitationBean and loadShareInfo fetches an AppShareBean, and each result is forwarded to
 * InvitePayMoneyContract.View. Both requests route errors to showErrorMsg and call stopLoading on
 * completion, but only loadShareInfo shows a loading message at subscription.
 */
package com.peltavan.fenqi.ui.my.presenter;

import com.peltavan.fenqi.http.HttpManager;
import com.peltavan.fenqi.http.HttpSubscriber;
import com.peltavan.fenqi.ui.my.bean.AppShareBean;
import com.peltavan.fenqi.ui.my.bean.InvitationBean;
import com.peltavan.fenqi.ui.my.contract.InvitePayMoneyContract;
import com.library.common.base.BasePresenter;
import com.library.common.bean.ErrorBean;

import io.reactivex.disposables.Disposable;

public class InvitePayMoneyPresenter extends BasePresenter<InvitePayMoneyContract.View> implements InvitePayMoneyContract.Presenter {
    @Override
    public void loadInvitation() {
        subscribe(HttpManager.getApi().getInvitation(), new HttpSubscriber() {
            @Override
            public void onNext(Object object) {
                showInvitation((InvitationBean) object);
            }

            // Nothing is shown at subscription for this request.
            @Override
            public void onSubscribe(Disposable d) {
            }

            public void showInvitation(InvitationBean object) {
                // A null response is turned into an error with code -1, so the view's
                // showInvitation never receives null.
                if (object != null){
                    view.showInvitation(object);
                }else {
                    view.showErrorMsg(new ErrorBean(-1,"加载失败，请重新获取"));
                }
            }

            @Override
            protected void onError(ErrorBean errorBean) {
                view.showErrorMsg(errorBean);
            }

            @Override
            protected void onCompleted() {
                view.stopLoading();
            }
        });
    }

    @Override
    public void loadShareInfo() {
        // No state is shared with loadInvitation, so the two can be called in either order.
        subscribe(HttpManager.getApi().getAppShare(), new HttpSubscriber() {
            @Override
            public void onNext(Object object) {
                // Unlike the invitation, a null share bean is not checked and reaches
                // showShareInfo as null.
                showShareInfo((AppShareBean) object);
            }

            @Override
            public void onSubscribe(Disposable d) {
                view.showLoading("加载中...");
            }

            public void showShareInfo(AppShareBean object) {
                view.showShareInfo(object);
            }

            @Override
            protected void onError(ErrorBean errorBean) {
                view.showErrorMsg(errorBean);
            }

            @Override
            protected void onCompleted() {
                view.stopLoading();
            }
        });
    }
}
