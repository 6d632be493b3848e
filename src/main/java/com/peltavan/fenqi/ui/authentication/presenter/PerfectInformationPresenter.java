/*
 * Drives the authentication center. loadInformation fetches the items behind a loading indicator
 * and hands them to the view, and commitInformation sends the six submission values with no
 * indicator. Both pass an Api observable and an HttpSubscriber to BasePresenter's subscribe, and
 * both call the view from their callbacks, so attachView must have run first.
 */
package com.peltavan.fenqi.ui.authentication.presenter;

import com.peltavan.fenqi.events.FragmentRefreshEvent;
import com.peltavan.fenqi.http.HttpManager;
import com.peltavan.fenqi.http.HttpSubscriber;
import com.peltavan.fenqi.ui.authentication.bean.PertfecInformationRequestBean;
import com.peltavan.fenqi.ui.authentication.contract.PertfecInformationContract;
import com.library.common.base.BasePresenter;
import com.library.common.bean.ErrorBean;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.disposables.Disposable;

/**
 * 认证中心: 读取认证项, 提交资料
 */
public class PerfectInformationPresenter extends BasePresenter<PertfecInformationContract.View> implements PertfecInformationContract.Presenter {

    @Override
    public void loadInformation() {
        subscribe(HttpManager.getApi().authInformation(), new HttpSubscriber() {
            @Override
            public void onSubscribe(Disposable d) {
                view.showLoading("");
            }

            @Override
            public void onNext(Object o) {
                // The emitted value is cast to the reply bean. stopLoading then comes from
                // onCompleted, or from onError on failure, since RxJava ends a stream with only
                // one of the two.
                view.showInformation((PertfecInformationRequestBean) o);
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

    @Override
    public void commitInformation(String mac, String blackBox, String brEvent, String afSwiftNumber, String sceneCodeFirst, String sceneCodeSecond) {
        subscribe(HttpManager.getApi().commitInformation(mac, blackBox, brEvent, afSwiftNumber, sceneCodeFirst, sceneCodeSecond), new HttpSubscriber() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Object o) {
                // 资料已提交, 首页重新读取借款状态
                EventBus.getDefault().post(new FragmentRefreshEvent(6));
                view.onSubmitSuccess();
            }

            @Override
            protected void onError(ErrorBean error) {
                // Only the message is passed on and the error code is dropped; no loading was
                // shown, so none is stopped.
                view.onRequestError(error.getMessage());
            }

            @Override
            protected void onCompleted() {
            }
        });
    }
}
