/*
 * Requests the registration SMS code for a phone number and passes the RegisterCodeBean to the
 * view. The key and URL in that bean pair with the captcha and captchaKey arguments of a later
 * call. The loading indicator is raised on subscribe and cleared on both error and completion.
 */
package com.peltavan.fenqi.ui.login.presenter;

import com.peltavan.fenqi.http.HttpManager;
import com.peltavan.fenqi.http.HttpSubscriber;
import com.peltavan.fenqi.ui.login.bean.RegisterCodeBean;
import com.peltavan.fenqi.ui.login.contract.GetRegisterCodeContract;
import com.library.common.base.BasePresenter;
import com.library.common.bean.ErrorBean;

import io.reactivex.disposables.Disposable;

/**
 * 请求注册短信验证码. 出错时 tag 为 registerCode, 页面据此恢复获取按钮
 */
public class GetRegisterCodePresenter extends BasePresenter<GetRegisterCodeContract.View> implements GetRegisterCodeContract.Presenter {
    @Override
    public void getRegisterCode(String phone, String captcha, String captchaKey) {
        subscribe(HttpManager.getApi().getRegisterCode(phone, captcha, captchaKey), new HttpSubscriber() {
            @Override
            public void onSubscribe(Disposable d) {
                view.showLoading("");
            }

            @Override
            public void onNext(Object bean) {
                view.onRegisterCodeReceived((RegisterCodeBean) bean);
            }

            @Override
            protected void onError(ErrorBean errorBean) {
                view.stopLoading();
                // Failures go through showErrorMsg with the tag set, not through the contract's
                // showMessage, which this presenter never calls.
                errorBean.setTag("registerCode");
                view.showErrorMsg(errorBean);
            }

            @Override
            protected void onCompleted() {
                view.stopLoading();
            }
        });
    }
}
