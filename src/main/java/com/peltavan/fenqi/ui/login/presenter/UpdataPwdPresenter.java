/*
 * Changes the login password by sending the old and new passwords, and notifies the view of
 * success without data. The loading indicator spans the request and is cleared on error and on
 * completion. Failures are tagged before they reach showErrorMsg.
 */
package com.peltavan.fenqi.ui.login.presenter;

import com.peltavan.fenqi.http.HttpManager;
import com.peltavan.fenqi.http.HttpSubscriber;
import com.peltavan.fenqi.ui.login.contract.UpdataPwdContract;
import com.library.common.base.BasePresenter;
import com.library.common.bean.ErrorBean;

import io.reactivex.disposables.Disposable;

/**
 * 用旧密码修改登录密码. 出错时 tag 为 UpdataPwd, 页面弹框提示
 */
public class UpdataPwdPresenter extends BasePresenter<UpdataPwdContract.View> implements UpdataPwdContract.Presenter {
    @Override
    public void updataPwd(String oldPassword, String newPassword) {
        subscribe(HttpManager.getApi().updataPwd(oldPassword, newPassword), new HttpSubscriber() {
            @Override
            public void onSubscribe(Disposable d) {
                view.showLoading("");
            }

            @Override
            public void onNext(Object bean) {
                // The response content is ignored.
                view.updataPwdSuccess();
            }

            @Override
            protected void onError(ErrorBean errorBean) {
                view.stopLoading();
                // The tag is set before showErrorMsg so the view can tell this failure apart from
                // others it handles.
                errorBean.setTag("UpdataPwd");
                view.showErrorMsg(errorBean);
            }

            @Override
            protected void onCompleted() {
                view.stopLoading();
            }
        });
    }
}
