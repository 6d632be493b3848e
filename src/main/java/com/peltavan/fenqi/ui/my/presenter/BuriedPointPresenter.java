/*
 * Uploads one tracking event with its page and event ids, event type and three timing strings,
 * passing them unchanged to uploadBuriedPoint. The view is told of loading at subscription, of
 * success through onTrackSuccess, of errors through showErrorMsg and of completion through
 * stopLoading.
 */
package com.peltavan.fenqi.ui.my.presenter;

import com.peltavan.fenqi.http.HttpManager;
import com.peltavan.fenqi.http.HttpSubscriber;
import com.peltavan.fenqi.ui.my.contract.BuriedPointContract;
import com.library.common.base.BasePresenter;
import com.library.common.bean.ErrorBean;

import io.reactivex.disposables.Disposable;

public class BuriedPointPresenter extends BasePresenter<BuriedPointContract.View> implements BuriedPointContract.Presenter {
    @Override
    public void trackEvent(String pageID, String eventID, String eventType, String buriedStartTIme, String buriedEndTime, String buriedTime) {
        subscribe(HttpManager.getApi().uploadBuriedPoint(pageID, eventID, eventType, buriedStartTIme, buriedEndTime, buriedTime), new HttpSubscriber() {
            @Override
            protected void onError(ErrorBean errorBean) {
                view.showErrorMsg(errorBean);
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
            public void onNext(Object object) {
                // The response body is ignored; any emitted value counts as success.
                view.onTrackSuccess();
            }
        });
    }
}
