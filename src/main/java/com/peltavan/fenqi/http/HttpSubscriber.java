/*
 * Base RxJava observer for API calls. It turns every failure into an ErrorBean and forwards
 * completion, and leaves onSubscribe, onNext and the two abstract hooks to subclasses.
 */
package com.peltavan.fenqi.http;

import com.library.common.bean.ErrorBean;
import com.library.common.http.ApiException;

import java.io.IOException;

import io.reactivex.Observer;
import retrofit2.HttpException;

/**
 * 请求的回调, 把各种失败转换为 ErrorBean
 */
public abstract class HttpSubscriber implements Observer<Object> {

    @Override
    public void onError(Throwable e) {
        onError(toErrorBean(e));
    }

    @Override
    public void onComplete() {
        onCompleted();
    }

    protected abstract void onError(ErrorBean error);

    protected abstract void onCompleted();

    /**
     * Checks run in order and the first match wins. ApiException keeps its own code and message,
     * HttpException keeps the HTTP status, IOException gets NOT_NETWORK, and anything else gets -1
     * with a parse-failure message.
     */
    static ErrorBean toErrorBean(Throwable e) {
        if (e instanceof ApiException) {
            return new ErrorBean(((ApiException) e).getCode(), e.getMessage());
        } else if (e instanceof HttpException) {
            return new ErrorBean(((HttpException) e).code(), "服务器异常，请稍后重试");
        } else if (e instanceof IOException) {
            return new ErrorBean(ErrorBean.NOT_NETWORK, "网络连接失败，请检查网络");
        }
        return new ErrorBean(-1, "数据解析失败，请稍后重试");
    }
}
