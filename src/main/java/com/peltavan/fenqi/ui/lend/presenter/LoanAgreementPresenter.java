/*
 * Fetches the list of loan agreements and passes it to the view as a LoanAgreementBean. No
 * indicator is shown on subscribe, yet stopLoading runs on both error and completion. Failures
 * reach showErrorMsg without a tag.
 */
package com.peltavan.fenqi.ui.lend.presenter;

import com.peltavan.fenqi.http.HttpManager;
import com.peltavan.fenqi.http.HttpSubscriber;
import com.peltavan.fenqi.ui.lend.bean.LoanAgreementBean;
import com.peltavan.fenqi.ui.lend.contract.LoanAgreementContract;
import com.library.common.base.BasePresenter;
import com.library.common.bean.ErrorBean;

import io.reactivex.disposables.Disposable;

/**
 * 借款协议列表
 */
public class LoanAgreementPresenter extends BasePresenter<LoanAgreementContract.View> implements LoanAgreementContract.Presenter {

    @Override
    public void loadData() {
        // loadData takes no arguments, so repeated calls send identical requests.
        subscribe(HttpManager.getApi().loanAgreements(), new HttpSubscriber() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Object o) {
                view.showLoanAgreement((LoanAgreementBean) o);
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
