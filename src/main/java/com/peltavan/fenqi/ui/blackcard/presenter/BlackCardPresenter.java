/*
 * Loads black card data for the fragment's view with one API call and sends the parts of the
 * response to four view callbacks. The HttpSubscriber hooks map the request life cycle onto the
 * view: subscribe shows loading, an error goes to showErrorMsg, and completion stops loading.
 */
package com.peltavan.fenqi.ui.blackcard.presenter;

import com.peltavan.fenqi.http.HttpManager;
import com.peltavan.fenqi.http.HttpSubscriber;
import com.peltavan.fenqi.ui.blackcard.bean.BlackCardBean;
import com.peltavan.fenqi.ui.blackcard.contract.BlackCardContract;
import com.library.common.base.BasePresenter;
import com.library.common.bean.ErrorBean;

import io.reactivex.disposables.Disposable;

public class BlackCardPresenter extends BasePresenter<BlackCardContract.View> implements BlackCardContract.Presenter {

    @Override
    public void loadData() {
       subscribe(HttpManager.getApi().blackCard(), new HttpSubscriber() {
           @Override
           public void onNext(Object o) {
               // The API result arrives untyped and is cast to BlackCardBean before it is split
               // up.
               handleResult((BlackCardBean) o);
           }

           @Override
           protected void onError(ErrorBean error) {
                view.showErrorMsg(error);
           }

           @Override
           protected void onCompleted() {
                view.stopLoading();
           }

           @Override
           public void onSubscribe(Disposable d) {
                view.showLoading("加载中");
           }

           // Status is applied first, so the fragment's status field and the adapter's status are
           // set before the service list is replaced; the borrow description is stored last as the
           // loan toast text.
           public void handleResult(BlackCardBean data) {
              view.showCardStatus(data.getStatus(),data.getOperation());
              view.showAmounts(data.getAvailMoney(),data.getTotalMoney());
              view.showServiceList(data.getServiceList());
              view.showMessage(data.getBorrowDesc());
           }
       });
    }
}
