/*
 * Backs a collection complaint screen with two independent requests to HttpManager's API.
 * loadComplaints fetches the collection data, casts it to CollectionBean and passes it to
 * showCollections. submitComplaint sends one id with a remark and reports success through
 * onComplaintSubmitted. Each request builds its own subscriber, shows loading on subscription,
 * routes errors to showErrorMsg and calls stopLoading on completion, so the view gets these calls
 * from both requests alike.
 */
package com.peltavan.fenqi.ui.my.presenter;

import com.peltavan.fenqi.http.HttpManager;
import com.peltavan.fenqi.http.HttpSubscriber;
import com.peltavan.fenqi.ui.my.bean.CollectionBean;
import com.peltavan.fenqi.ui.my.contract.CollectComplaintsContract;
import com.library.common.base.BasePresenter;
import com.library.common.bean.ErrorBean;

import io.reactivex.disposables.Disposable;

public class CollectComplaintsPersenter extends BasePresenter<CollectComplaintsContract.View> implements CollectComplaintsContract.Presenter {
    @Override
    public void loadComplaints() {
        subscribe(HttpManager.getApi().getCollection(), new HttpSubscriber() {
            @Override
            public void onNext(Object object) {
                // The cast requires getCollection to emit a CollectionBean.
                showCollections((CollectionBean) object);
            }

            @Override
            public void onSubscribe(Disposable d) {
                view.showLoading("");
            }

            // Helper on the subscriber object, reached only from onNext.
            public void showCollections(CollectionBean object) {
                view.showCollections(object);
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

    @Override
    public void submitComplaint(String id, String remark) {
        // id and remark are passed unchanged, in this order, to getSaveCollection.
        subscribe(HttpManager.getApi().getSaveCollection(id, remark), new HttpSubscriber() {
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
                // Success uses no response data. Any emitted value leads straight to
                // onComplaintSubmitted.
                view.onComplaintSubmitted();
            }
        });
    }
}
