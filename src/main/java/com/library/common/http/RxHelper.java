/*
 * Unwraps server responses for RxJava streams. responseTransformer turns a stream of BaseResponse
 * wrappers into a stream of their data, or into an ApiException error when a response is not
 * successful. It also sets the threading, subscribing on the IO scheduler and delivering to the
 * Android main thread.
 */
package com.library.common.http;

import android.text.TextUtils;

import com.library.common.bean.BaseResponse;
import com.library.common.bean.CommonResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class RxHelper {

    /**
     * 将BaseResponse解包为其中的数据,请求失败时发出ApiException
     */
    public static <T> ObservableTransformer<BaseResponse<T>, T> responseTransformer() {
        return new ObservableTransformer<BaseResponse<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<BaseResponse<T>> source) {
                return source.flatMap(new Function<BaseResponse<T>, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(BaseResponse<T> response) throws Exception {
                        // Prefers message and falls back to msg, so either field name from the
                        // server works.
                        String msg;
                        if (response.getMessage() == null) {
                            msg = response.getMsg();
                        } else {
                            msg = response.getMessage();
                        }
                        if (response.success()) {
                            // A CommonResponse payload also receives the wrapper's numeric code
                            // and message. A non-numeric code makes parseInt throw, and the stream
                            // reports that as an error.
                            if (response.getData() instanceof CommonResponse) {
                                ((CommonResponse) response.getData()).setCode(Integer.parseInt(response.getCode()));
                                ((CommonResponse) response.getData()).setMessage(msg);
                            }
                            return Observable.just(response.getData());
                        } else {
                            // An empty code becomes -1 and a null time becomes an empty string
                            // before ApiException is built.
                            return Observable.error(new ApiException(msg, TextUtils.isEmpty(response.getCode()) ? -1 : Integer.parseInt(response.getCode()), response.getTime() == null ? "" : response.getTime()));
                        }
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io());
            }
        };
    }
}
