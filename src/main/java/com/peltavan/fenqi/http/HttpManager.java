/*
 * Builds the Retrofit Api that the presenters call, and keeps one in-memory cookie jar that every
 * client it builds shares, so the session from API calls survives a client rebuild. getApi makes a
 * new client whenever the configured base URL changes. getUrl turns a page path into a full URL on
 * that base and copies the jar's cookies for that host into the WebView CookieManager, so a page
 * opens with the same session.
 */
package com.peltavan.fenqi.http;

import android.webkit.CookieManager;

import com.peltavan.fenqi.app.App;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 接口请求入口, 地址取自 ConfigUtil 的设置, 会话保存在 cookie 中
 */
public class HttpManager {
    private static Api api;
    private static String apiBaseUrl;

    /**
     * Cookies are keyed by url.host() alone, so every path on a host shares one list.
     */
    private static final CookieJar cookieJar = new CookieJar() {
        private final Map<String, List<Cookie>> store = new HashMap<>();

        @Override
        public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            // Works on a copy, so a list already returned by loadForRequest is not changed. A
            // cookie with the same name is replaced: stored [a=1, b=2] plus response [b=3] gives
            // [a=1, b=3]. Two cookies with one name in a response leave only the later one.
            List<Cookie> saved = new ArrayList<>(loadForRequest(url));
            for (Cookie cookie : cookies) {
                for (int i = saved.size() - 1; i >= 0; i--) {
                    if (saved.get(i).name().equals(cookie.name())) {
                        saved.remove(i);
                    }
                }
                saved.add(cookie);
            }
            store.put(url.host(), saved);
        }

        @Override
        public synchronized List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> cookies = store.get(url.host());
            return cookies != null ? cookies : new ArrayList<Cookie>();
        }
    };

    public static synchronized Api getApi() {
        String baseUrl = App.getConfig().getBaseUrl();
        // Synchronized, and rebuilt only on the first call or when the base URL differs from the
        // one used last. A rebuild reuses the same cookieJar.
        if (api == null || !baseUrl.equals(apiBaseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .cookieJar(cookieJar)
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .build();
            api = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(Api.class);
            apiBaseUrl = baseUrl;
        }
        return api;
    }

    /**
     * 网页地址: 相对地址补全为服务器地址, 并把接口请求的会话 cookie 交给 WebView
     */
    public static String getUrl(String url) {
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            String baseUrl = App.getConfig().getBaseUrl();
            url = baseUrl + (url.startsWith("/") ? url.substring(1) : url);
        }
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl != null) {
            for (Cookie cookie : cookieJar.loadForRequest(httpUrl)) {
                CookieManager.getInstance().setCookie(url, cookie.toString());
            }
        }
        return url;
    }
}
