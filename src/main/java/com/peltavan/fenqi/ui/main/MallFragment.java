/*
 * Shows a web page in a WebView, loading the URL stored under "mallUrl" when data is first set up
 * and again whenever a MallUrlRefreshEvent arrives on the main thread. Both paths go through
 * loadMall, and the EventBus registration made in initData is undone in onDestroyView.
 */
package com.peltavan.fenqi.ui.main;

import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.peltavan.fenqi.R;
import com.peltavan.fenqi.events.MallUrlRefreshEvent;
import com.peltavan.fenqi.http.HttpManager;
import com.library.common.base.BaseFragment;
import com.library.common.utils.SpUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 分期商城: 菜单中商城链接的网页 (SpUtil "mallUrl"), 链接更新时重新加载
 */
public class MallFragment extends BaseFragment {
    private WebView mWebView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_loan_webview;
    }

    @Override
    public void initView() {
        mWebView = (WebView) rootView.findViewById(R.id.web_view);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        mWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {
        EventBus.getDefault().register(this);
        loadMall(SpUtil.getString("mallUrl"));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MallUrlRefreshEvent event) {
        loadMall(event.getUrl());
    }

    private void loadMall(String url) {
        // An empty or null URL is ignored, so the page already loaded stays.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(HttpManager.getUrl(url));
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        mWebView.destroy();
        super.onDestroyView();
    }
}
