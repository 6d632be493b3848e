/*
 * Posts the login event parameters to the brAgentEvent endpoint and tells the view once they are
 * accepted. No loading indicator is shown or cleared, and completion is ignored.
 */
package com.peltavan.fenqi.ui.login.presenter;

import com.peltavan.fenqi.http.HttpManager;
import com.peltavan.fenqi.http.HttpSubscriber;
import com.peltavan.fenqi.ui.login.contract.LoginBrAgentContract;
import com.library.common.base.BasePresenter;
import com.library.common.bean.ErrorBean;

import java.util.HashMap;

import io.reactivex.disposables.Disposable;

/**
 * 把登录时百融返回的事件与流水号交给服务器, 不显示加载框
 */
public class LoginBrAgentPresenter extends BasePresenter<LoginBrAgentContract.View> implements LoginBrAgentContract.Presenter {
    @Override
    public void uploadBrAgentEvent(HashMap<String, String> params) {
        subscribe(HttpManager.getApi().brAgentEvent(params), new HttpSubscriber() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Object bean) {
                // The response body is discarded; only success is signalled.
                view.onBrAgentEventUploaded();
            }

            @Override
            protected void onError(ErrorBean errorBean) {
                // Errors reach showErrorMsg untagged. No stopLoading is needed because no
                // indicator was shown.
                view.showErrorMsg(errorBean);
            }

            @Override
            protected void onCompleted() {
            }
        });
    }
}
