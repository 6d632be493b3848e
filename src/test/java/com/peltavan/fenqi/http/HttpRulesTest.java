/*
 * Checks two response rules of the HTTP layer without a server. HttpSubscriber.toErrorBean keeps
 * an ApiException's code and message, marks a connection failure as no network and gives code -1
 * for any other throwable. RxHelper's response transformer emits the data of a reply whose code is
 * "0", and for any other code fails with an ApiException carrying that code and the message.
 */
package com.peltavan.fenqi.http;

import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.library.common.bean.BaseResponse;
import com.library.common.bean.CommonResponse;
import com.library.common.bean.ErrorBean;
import com.library.common.http.ApiException;
import com.library.common.http.RxHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ConnectException;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HttpRulesTest {

    @Test
    public void failuresBecomeErrorBeans() {
        ErrorBean api = HttpSubscriber.toErrorBean(new ApiException("验证码错误", 1001, ""));
        assertEquals(1001, api.getCode());
        assertEquals("验证码错误", api.getMessage());
        assertTrue(HttpSubscriber.toErrorBean(new ConnectException()).isNotNetWork());
        // Any throwable that is neither an ApiException nor a connection failure falls through to
        // code -1.
        assertEquals(-1, HttpSubscriber.toErrorBean(new IllegalStateException()).getCode());
    }

    @Test
    public void responsesAreUnwrapped() {
        BaseResponse<CommonResponse> ok = new Gson().fromJson("{\"code\":\"0\",\"message\":\"成功\",\"data\":{}}",
                new TypeToken<BaseResponse<CommonResponse>>() {
                }.getType());
        List<CommonResponse> values = unwrap(ok).values();
        assertEquals("成功", values.get(0).getMessage());

        // This reply carries its text under msg instead of message, and the error still gets it.
        BaseResponse<CommonResponse> failed = new Gson().fromJson("{\"code\":\"-2\",\"msg\":\"请先登录\",\"data\":{}}",
                new TypeToken<BaseResponse<CommonResponse>>() {
                }.getType());
        ApiException error = (ApiException) unwrap(failed).errors().get(0);
        assertEquals(-2, error.getCode());
        assertEquals("请先登录", error.getMessage());
    }

    private static TestObserver<CommonResponse> unwrap(BaseResponse<CommonResponse> response) {
        // The loop idles the main looper in case the transformer delivers there, until a value or
        // error arrives or five seconds pass. The observer is returned either way.
        TestObserver<CommonResponse> observer = Observable.just(response)
                .compose(RxHelper.<CommonResponse>responseTransformer()).test();
        long end = System.currentTimeMillis() + 5000;
        while (observer.valueCount() == 0 && observer.errorCount() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return observer;
    }
}
