/*
 * Sends a mark-all-messages-read request through the shared API and relays its progress to the
 * attached view. A loading message is shown on subscribe, the view is told on success, errors are
 * shown as a message, and loading stops on completion. The view must be attached before
 * markAllRead is called, because every callback uses it directly.
 */
package com.peltavan.fenqi.ui.lend.presenter;

import com.peltavan.fenqi.http.HttpManager;
import com.peltavan.fenqi.http.HttpSubscriber;
import com.peltavan.fenqi.ui.lend.contract.MessageAllReadContract;
import com.library.common.base.BasePresenter;
import com.library.common.bean.ErrorBean;

import io.reactivex.disposables.Disposable;

public class MessageAllReadPresenter extends BasePresenter<MessageAllReadContract.View> implements MessageAllReadContract.presenter {
    @Override
    public void markAllRead() {
        subscribe(HttpManager.getApi().messageAllRead(), new HttpSubscriber() {
            @Override
            public void onSubscribe(Disposable disposable) {
                view.showLoading("读取中...");
            }

            @Override
            public void onNext(Object baseJavaBean) {
                view.onAllMessagesRead();// 全部已读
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
