/*
 * Sends one of three two-field saves and reports the outcome to the form view. Each public method
 * builds its request from HttpManager.getApi() at call time, so the current base URL applies. It
 * then passes the request to save, which shows "保存中" while waiting.
 */
package com.peltavan.fenqi.ui.authentication.presenter;

import com.peltavan.fenqi.http.HttpManager;
import com.peltavan.fenqi.http.HttpSubscriber;
import com.peltavan.fenqi.ui.authentication.contract.SaveInformationContract;
import com.library.common.base.BasePresenter;
import com.library.common.bean.BaseResponse;
import com.library.common.bean.ErrorBean;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * 保存个人信息、紧急联系人、工作信息
 */
public class SaveInformationPresenter extends BasePresenter<SaveInformationContract.View> implements SaveInformationContract.Presenter {

    @Override
    public void savePersonalInformation(String name, String idNumber) {
        save(HttpManager.getApi().savePersonalInformation(name, idNumber));
    }

    @Override
    public void saveEmergencyContact(String name, String phone) {
        save(HttpManager.getApi().saveEmergencyContact(name, phone));
    }

    @Override
    public void saveWorkDetails(String companyName, String companyPhone) {
        save(HttpManager.getApi().saveWorkDetails(companyName, companyPhone));
    }

    private void save(Observable<BaseResponse<Object>> observable) {
        subscribe(observable, new HttpSubscriber() {
            @Override
            public void onSubscribe(Disposable d) {
                view.showLoading("保存中");
            }

            @Override
            public void onNext(Object o) {
                // Any emitted response counts as success and its body is not read. The view closes
                // itself here, and onCompleted then hides loading.
                view.onSaveSuccess();
            }

            @Override
            protected void onError(ErrorBean error) {
                // Loading is stopped before the error shows, so the message appears without the
                // dialog over it.
                view.stopLoading();
                view.showErrorMsg(error);
            }

            @Override
            protected void onCompleted() {
                view.stopLoading();
            }
        });
    }
}
