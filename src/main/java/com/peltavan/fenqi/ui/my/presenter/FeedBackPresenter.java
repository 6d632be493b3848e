/*
 * Sends the feedback text to HttpManager's feedBack call and drives FeedBackContract.View through
 * one HttpSubscriber: a loading message at subscription, showErrorMsg on failure and stopLoading
 * on completion.
 */
package com.peltavan.fenqi.ui.my.presenter;

import com.peltavan.fenqi.http.HttpManager;
import com.peltavan.fenqi.http.HttpSubscriber;
import com.peltavan.fenqi.ui.my.contract.FeedBackContract;
import com.library.common.base.BasePresenter;
import com.library.common.bean.ErrorBean;

import io.reactivex.disposables.Disposable;

/**
 * Submits one feedback text, showing the submitting message meanwhile. Any emitted value triggers
 * onFeedbackSubmitted.
 */
public class FeedBackPresenter extends BasePresenter<FeedBackContract.View> implements FeedBackContract.Presenter {
    @Override
    public void submitFeedback(String feedBackInfo) {
        subscribe(HttpManager.getApi().feedBack(feedBackInfo), new HttpSubscriber() {
            @Override
            public void onSubscribe(Disposable d) {
                view.showLoading("提交中...");
            }

            @Override
            public void onNext(Object bean) {
                view.onFeedbackSubmitted();
            }

            @Override
            protected void onError(ErrorBean errorBean) {
                // The error is passed to the view unchanged.
                view.showErrorMsg(errorBean);
            }

            @Override
            protected void onCompleted() {
                // Pairs with the showLoading call made at subscription.
                view.stopLoading();
            }
        });
    }
}
