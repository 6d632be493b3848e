/*
 * Fetches one HappSmallBean through getHappSmall, which takes no parameters, and passes it to
 * showHappySmallChange on HappySmallChangeContract.View. Loading is shown at subscription, errors
 * go to showErrorMsg, and completion calls stopLoading.
 */
package com.peltavan.fenqi.ui.my.presenter;

import com.peltavan.fenqi.http.HttpManager;
import com.peltavan.fenqi.http.HttpSubscriber;
import com.peltavan.fenqi.ui.my.bean.HappSmallBean;
import com.peltavan.fenqi.ui.my.contract.HappySmallChangeContract;
import com.library.common.base.BasePresenter;
import com.library.common.bean.ErrorBean;

import io.reactivex.disposables.Disposable;

public class HappySmallChangePresenter extends BasePresenter<HappySmallChangeContract.View> implements HappySmallChangeContract.Presenter {
    @Override
    public void loadHappySmallChange() {
        subscribe(HttpManager.getApi().getHappSmall(), new HttpSubscriber() {
            @Override
            public void onNext(Object object) {
                // No null or content check happens here; whatever the cast yields reaches the
                // view.
                showHappySmallChange((HappSmallBean) object);
            }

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

            // Helper on the subscriber object, called only from onNext.
            public void showHappySmallChange(HappSmallBean object) {
                view.showHappySmallChange(object);
            }
        });
    }
}
