/*
 * Uses the same brAgentEvent endpoint as the login upload, posting the register event parameters
 * and signalling success to the view with no payload. Nothing is shown while it runs, completion
 * is ignored, and errors go untagged to showErrorMsg, so a failed upload changes the view only
 * through that message.
 */
package com.peltavan.fenqi.ui.login.presenter;

import com.peltavan.fenqi.http.HttpManager;
import com.peltavan.fenqi.http.HttpSubscriber;
import com.peltavan.fenqi.ui.login.contract.RegisterBrAgentContract;
import com.library.common.base.BasePresenter;
import com.library.common.bean.ErrorBean;

import java.util.HashMap;

import io.reactivex.disposables.Disposable;

/**
 * 把注册时百融返回的事件与流水号交给服务器, 不显示加载框
 */
public class RegisterBrAgentPresenter extends BasePresenter<RegisterBrAgentContract.View> implements RegisterBrAgentContract.Presenter {
    @Override
    public void registerBrAgent(HashMap<String, String> params) {
        subscribe(HttpManager.getApi().brAgentEvent(params), new HttpSubscriber() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Object bean) {
                view.onBrAgentEventUploaded();
            }

            @Override
            protected void onError(ErrorBean errorBean) {
                view.showErrorMsg(errorBean);
            }

            @Override
            protected void onCompleted() {
            }
        });
    }
}
