/*
 * Uploads a JSON payload of a given content type through the shared API and reports the result to
 * the attached view. A loading indicator is shown on subscribe and stopped on completion. The type
 * string travels with both the success call and the error, so one view can tell which upload
 * finished.
 */
package com.peltavan.fenqi.ui.lend.presenter;

import com.peltavan.fenqi.http.HttpManager;
import com.peltavan.fenqi.http.HttpSubscriber;
import com.peltavan.fenqi.ui.lend.contract.UploadContentsContract;
import com.library.common.base.BasePresenter;
import com.library.common.bean.ErrorBean;

import io.reactivex.disposables.Disposable;

public class UploadContentsPresenter extends BasePresenter<UploadContentsContract.View> implements UploadContentsContract.Presenter {
    /**
     * These are type codes for callers. uploadContents sends whatever string it receives and does
     * not check it against them.
     */
    public String typeDevice = "1";
    public String typeLocation = "2";
    public String typeStation = "3";

    @Override
    public void uploadContents(final String type, String json) {
        subscribe(HttpManager.getApi().upLoadContents(type, json), new HttpSubscriber() {
            @Override
            public void onSubscribe(Disposable disposable) {
                view.showLoading("");
            }

            @Override
            public void onNext(Object baseJavaBean) {
                view.uploadSuccess(type);
            }

            @Override
            protected void onError(ErrorBean errorBean) {
                // Tagging the error with the type lets the view match a failure to the upload it
                // belongs to.
                errorBean.setTag(type);
                view.showErrorMsg(errorBean);
            }

            @Override
            protected void onCompleted() {
                view.stopLoading();
            }
        });
    }

}
