/*
 * Sends a province, city, longitude and latitude to the server and tells the view when the upload
 * succeeds. Errors are tagged before they are forwarded, so the view can tell them apart from
 * other errors.
 */
package com.peltavan.fenqi.ui.my.presenter;

import com.peltavan.fenqi.http.HttpManager;
import com.peltavan.fenqi.http.HttpSubscriber;
import com.peltavan.fenqi.ui.my.contract.UploadPOIContract;
import com.library.common.base.BasePresenter;
import com.library.common.bean.ErrorBean;

import io.reactivex.disposables.Disposable;

public class UploadPOIPresenter extends BasePresenter<UploadPOIContract.View>
        implements UploadPOIContract.Presenter {
    /**
     * The onError handler sets this tag on each ErrorBean from this request, so a view that shares
     * showErrorMsg across several calls can recognise upload failures.
     */
    public final String tag = "uploadPOI";

    @Override
    public void uploadPoi(String province, String city, String longitude, String latitude) {
        subscribe(HttpManager
                // 上传位置信息
                .getApi().uploadLocation(province, city, longitude, latitude), new HttpSubscriber() {
            @Override
            protected void onError(ErrorBean error) {
                error.setTag(tag);
                view.showErrorMsg(error);
            }

            @Override
            protected void onCompleted() {
                view.stopLoading();
            }

            @Override
            public void onSubscribe(Disposable d) {
                view.showLoading("");
            }

            @Override
            public void onNext(Object o) {
                // The response payload is ignored; any emitted value counts as a successful
                // upload.
                view.onUploadSuccess();
            }
        });
    }
}
