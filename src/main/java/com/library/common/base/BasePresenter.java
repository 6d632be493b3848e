/*
 * Holds the presenter's view and every RxJava subscription it starts, so detachView drops both
 * together. subscribe runs the stream through RxHelper's response transformer, records the
 * Disposable as soon as subscription begins, then delivers events to the given observer.
 */
package com.library.common.base;

import com.library.common.bean.BaseResponse;
import com.library.common.http.RxHelper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class BasePresenter<V> {
    protected V view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        clearDisposables();
        // Clearing first disposes the streams before view becomes null. Because clear leaves the
        // container usable, later subscribe calls still work.
        view = null;
    }

    /**
     * 解包服务器返回并在主线程回调, 订阅在 detachView 时取消
     */
    @SuppressWarnings("unchecked")
    public <T> void subscribe(Observable<? extends BaseResponse<T>> observable, Observer subscriber) {
        ((Observable<BaseResponse<T>>) observable)
                .compose(RxHelper.<T>responseTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        disposables.add(disposable);
                    }
                })
                .subscribe(subscriber);
    }

    public void clearDisposables() {
        disposables.clear();
    }
}
