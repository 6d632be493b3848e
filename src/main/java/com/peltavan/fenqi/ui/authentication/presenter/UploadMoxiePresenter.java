/*
 * Posts the given key-value map to the server through the base presenter's subscribe and reports
 * the outcome to the attached view. A reply calls onMoxieUploaded. A failure stops loading and
 * then shows the error, and completion also stops loading. onSubscribe starts no loading state, so
 * stopLoading here only ends a loading state the view already shows.
 */
package com.peltavan.fenqi.ui.authentication.presenter;

import com.peltavan.fenqi.http.HttpManager;
import com.peltavan.fenqi.http.HttpSubscriber;
import com.peltavan.fenqi.ui.authentication.contract.UploadMoxieContract;
import com.library.common.base.BasePresenter;
import com.library.common.bean.ErrorBean;

import java.util.HashMap;

import io.reactivex.disposables.Disposable;

/**
 * 上传魔蝎导入结果
 */
public class UploadMoxiePresenter extends BasePresenter<UploadMoxieContract.View> implements UploadMoxieContract.Presenter {

    @Override
    public void uploadMoxie(HashMap<String, String> map) {
        subscribe(HttpManager.getApi().uploadMoxie(map), new HttpSubscriber() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Object o) {
                view.onMoxieUploaded();
            }

            @Override
            protected void onError(ErrorBean error) {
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
