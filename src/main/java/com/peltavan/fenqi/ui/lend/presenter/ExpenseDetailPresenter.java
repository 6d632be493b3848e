/*
 * Asks the server for the fee breakdown of a loan described by amount, period, speed type,
 * installment flag and discount, then hands the returned list to the view. All five values are
 * passed as strings, unchanged and in order. A loading indicator covers the request, and failures
 * go to showErrorMsg.
 */
package com.peltavan.fenqi.ui.lend.presenter;

import com.peltavan.fenqi.http.HttpManager;
import com.peltavan.fenqi.http.HttpSubscriber;
import com.peltavan.fenqi.ui.lend.bean.ExpenseDetailBean;
import com.peltavan.fenqi.ui.lend.contract.ExpenseDetailContract;
import com.library.common.base.BasePresenter;
import com.library.common.bean.ErrorBean;

import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * 借款费用明细
 */
public class ExpenseDetailPresenter extends BasePresenter<ExpenseDetailContract.View> implements ExpenseDetailContract.Presenter {

    @Override
    public void loadExpenseDetail(String money, String period, String speedType, String isFenQi, String discountMoney) {
        subscribe(HttpManager.getApi().expenseDetail(money, period, speedType, isFenQi, discountMoney), new HttpSubscriber() {
            @Override
            public void onSubscribe(Disposable d) {
                view.showLoading("");
            }

            // Generics are erased at run time, so this cast only checks that the object is a List.
            // A wrong element type would surface later, inside the view.
            @SuppressWarnings("unchecked")
            @Override
            public void onNext(Object o) {
                view.showExpenseDetail((List<ExpenseDetailBean>) o);
            }

            @Override
            protected void onError(ErrorBean error) {
                view.showErrorMsg(error);
            }

            @Override
            protected void onCompleted() {
                view.stopLoading();
            }
        });
    }
}
