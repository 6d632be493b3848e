/*
 * Requests a password-recovery SMS code for an account, forwarding type and the captcha text and
 * key unchanged, and hands the RegisterCodeBean to the view. A bean carrying a captcha key and URL
 * can supply the captcha and captchaKey of the next call. A loading indicator covers each request
 * and is cleared on both error and completion.
 */
package com.peltavan.fenqi.ui.login.presenter;

import com.peltavan.fenqi.http.HttpManager;
import com.peltavan.fenqi.http.HttpSubscriber;
import com.peltavan.fenqi.ui.login.bean.RegisterCodeBean;
import com.peltavan.fenqi.ui.login.contract.ForgetPwdContract;
import com.library.common.base.BasePresenter;
import com.library.common.bean.ErrorBean;

import io.reactivex.disposables.Disposable;

/**
 * 请求找回密码的短信验证码. 出错时 tag 为 forgetPwdCode, 页面据此恢复获取按钮
 */
public class ForgetPwdPresenter extends BasePresenter<ForgetPwdContract.View> implements ForgetPwdContract.Presenter {
    @Override
    public void requestSmsCode(String username, String type, String captcha, String captchaKey) {
        subscribe(HttpManager.getApi().requestSmsCode(username, type, captcha, captchaKey), new HttpSubscriber() {
            @Override
            public void onSubscribe(Disposable d) {
                view.showLoading("");
            }

            @Override
            public void onNext(Object bean) {
                view.onCaptchaResult((RegisterCodeBean) bean);
            }

            @Override
            protected void onError(ErrorBean errorBean) {
                view.stopLoading();
                // The tag is set after stopLoading and before showErrorMsg, so the view sees it on
                // the same ErrorBean it receives.
                errorBean.setTag("forgetPwdCode");
                view.showErrorMsg(errorBean);
            }

            @Override
            protected void onCompleted() {
                view.stopLoading();
            }
        });
    }
}
