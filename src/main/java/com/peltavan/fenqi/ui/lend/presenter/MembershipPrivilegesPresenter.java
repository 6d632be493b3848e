/*
 * Loads the membership privileges under a loading indicator and passes them to the view as a
 * MembershipPrivilegesBean, a type from the my package. Failures are tagged "getData" before they
 * reach showErrorMsg.
 */
package com.peltavan.fenqi.ui.lend.presenter;

import com.peltavan.fenqi.http.HttpManager;
import com.peltavan.fenqi.http.HttpSubscriber;
import com.peltavan.fenqi.ui.lend.contract.MembershipPrivilegesContract;
import com.peltavan.fenqi.ui.my.bean.MembershipPrivilegesBean;
import com.library.common.base.BasePresenter;
import com.library.common.bean.ErrorBean;

import io.reactivex.disposables.Disposable;

/**
 * 会员特权
 */
public class MembershipPrivilegesPresenter extends BasePresenter<MembershipPrivilegesContract.View> implements MembershipPrivilegesContract.presenter {

    @Override
    public void loadData() {
        subscribe(HttpManager.getApi().membershipPrivileges(), new HttpSubscriber() {
            @Override
            public void onSubscribe(Disposable d) {
                view.showLoading("加载中...");
            }

            @Override
            public void onNext(Object o) {
                view.showMembershipPrivileges((MembershipPrivilegesBean) o);
            }

            @Override
            protected void onError(ErrorBean error) {
                // Unlike the other presenters, this one passes the error to the view before
                // stopLoading runs.
                error.setTag("getData");
                view.showErrorMsg(error);
                view.stopLoading();
            }

            @Override
            protected void onCompleted() {
                view.stopLoading();
            }
        });
    }
}
