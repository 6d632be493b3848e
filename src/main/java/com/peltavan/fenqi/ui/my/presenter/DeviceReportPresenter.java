/*
 * Sends the seven given strings (deviceName, mac, imei, os, cpu, memory, disk) in one deviceReport
 * call and notifies DeviceReportContract.View: loading at subscription, onReportSuccess for any
 * emitted value, showErrorMsg on error and stopLoading on completion.
 */
package com.peltavan.fenqi.ui.my.presenter;

import com.peltavan.fenqi.http.HttpManager;
import com.peltavan.fenqi.http.HttpSubscriber;
import com.peltavan.fenqi.ui.my.contract.DeviceReportContract;
import com.library.common.base.BasePresenter;
import com.library.common.bean.ErrorBean;

import io.reactivex.disposables.Disposable;

public class DeviceReportPresenter extends BasePresenter<DeviceReportContract.View> implements DeviceReportContract.Presenter {
    @Override
    public void reportDevice(String deviceName, String mac, String imei, String os, String cpu, String memory, String disk) {
        // The arguments keep their order in the API call.
        subscribe(HttpManager.getApi().deviceReport(deviceName, mac, imei, os, cpu, memory, disk), new HttpSubscriber() {
            @Override
            public void onSubscribe(Disposable d) {
                view.showLoading("");
            }

            @Override
            public void onNext(Object bean) {
                // The response content is not read; only its arrival matters.
                view.onReportSuccess();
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
