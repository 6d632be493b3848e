/*
 * Fetches loan repayment data with the API's getMyLoan call and passes its item to the view. A
 * loading message is shown on subscribe and hidden on completion.
 */
package com.peltavan.fenqi.ui.repayment.presenter;

import com.peltavan.fenqi.http.HttpManager;
import com.peltavan.fenqi.http.HttpSubscriber;
import com.peltavan.fenqi.ui.repayment.bean.RepaymentBean;
import com.peltavan.fenqi.ui.repayment.contract.RepaymentListContract;
import com.library.common.base.BasePresenter;
import com.library.common.bean.ErrorBean;

import io.reactivex.disposables.Disposable;

public class RepaymentListPresenter extends BasePresenter<RepaymentListContract.View> implements RepaymentListContract.Presenter {


    @Override
    public void loadRepaymentList() {
        subscribe(HttpManager.getApi().getMyLoan(), new HttpSubscriber() {
            @Override
            public void onSubscribe(Disposable d) {
                view.showLoading("加载中...");
            }

            @Override
            public void onNext(Object t) {
                // The response is cast to RepaymentBean, so the call must emit that type or a
                // ClassCastException follows.
                handleRepaymentBean((RepaymentBean) t);
            }


            @Override
            protected void onError(ErrorBean bean) {
                view.showErrorMsg(bean);
            }

            @Override
            protected void onCompleted() {
                view.stopLoading();
            }

            public void handleRepaymentBean(RepaymentBean item) {
                // A null response, or one with no item, goes to the view as an error with code -1
                // instead of an empty list.
                if (item != null && item.getItem() != null) {
                    view.showRepaymentList(item.getItem());
                } else {
                    view.showErrorMsg(new ErrorBean(-1, "获取还款信息失败，请稍后重新"));
                }
            }
        });
    }
}
