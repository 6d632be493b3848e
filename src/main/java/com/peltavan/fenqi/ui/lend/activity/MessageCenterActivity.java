/*
 * Shows the message center as a web page loaded from a URL passed in the start intent. Its title
 * bar's back, close and "mark all read" controls follow the page history. initData has initWebView
 * read the URL and configure the WebView, then loads the page; the two client classes update
 * progress, title and title-bar buttons as pages load. Marking all read goes to the presenter,
 * which calls back onAllMessagesRead to reload the last finished page. The WebView is torn down in
 * onDestroy, and a refresh event is then posted on the default EventBus.
 */
package com.peltavan.fenqi.ui.lend.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.peltavan.fenqi.R;
import com.peltavan.fenqi.app.App;
import com.peltavan.fenqi.base.CommonBaseActivity;
import com.peltavan.fenqi.events.AuthenticationRefreshEvent;
import com.peltavan.fenqi.http.HttpManager;
import com.peltavan.fenqi.ui.lend.contract.MessageAllReadContract;
import com.peltavan.fenqi.ui.lend.presenter.MessageAllReadPresenter;
import com.library.common.bean.ErrorBean;
import com.library.common.utils.LogUtils;
import com.library.common.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息中心webView
 */
public class MessageCenterActivity extends CommonBaseActivity<MessageAllReadPresenter> implements
        MessageAllReadContract.View {
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.progressbar)
    ProgressBar mProgressBar;
    /**
     * Starts as the intent URL and is replaced by its HttpManager.getUrl form before loading.
     * Afterwards it holds the last URL whose page finished, which onAllMessagesRead reloads.
     */
    private String currentUrl;

    /**
     * @param url 链接地址
     */
    public static void start(Context context, String url) {
        // Delegates with an empty loan part id.
        start(context, url, "");
    }

    /**
     * @param url 链接地址
     */
    public static void start(Context context, String url, String loanPartId) {
        // Only the URL is put into the intent, under "url", which initWebView reads back.
        Intent intent = new Intent(context, MessageCenterActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_loan_webview;
    }

    @Override
    public void initView() {
        // Attaches this activity as the presenter's view, so markAllRead results come back through
        // the contract callbacks below.
        presenter.attachView(this);
    }

    @Override
    public void initData() {
        // Placeholder title until the page reports its own title in onReceivedTitle.
        titleUtil.setTitle("加载中...");
        // Must run before the check below, because it is what fills currentUrl from the intent.
        initWebView();

        // A null or empty URL leaves the WebView blank and no load is attempted.
        if (!TextUtils.isEmpty(currentUrl)) {
            currentUrl = HttpManager.getUrl(currentUrl);
            mWebView.loadUrl(currentUrl);
        }
    }


    public void initWebView() {
        if (getIntent() != null) {
            currentUrl = getIntent().getStringExtra("url");
        }

        // 低版本系统上用应用Context重建WebView
        if (Build.VERSION.SDK_INT <= 21) {
            // The replacement keeps the old view's layout params and id and is inserted at index
            // 0, so it is drawn beneath sibling views such as the progress bar. From here on,
            // mWebView points at the new instance.
            RelativeLayout parent = (RelativeLayout) mWebView.getParent();
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mWebView
                    .getLayoutParams();
            int id = mWebView.getId();
            parent.removeView(mWebView);
            mWebView = new WebView(getApplicationContext());
            mWebView.setLayoutParams(params);
            mWebView.setId(id);
            parent.addView(mWebView, 0);
        }

        mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);

        settings.setAllowFileAccess(true);
        // Pages are always fetched from the network, so the reload after marking all read shows
        // fresh state.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);

        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDatabaseEnabled(true);
        //解决不能加载https的问题
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.setWebChromeClient(new MyWebChromeClient());
    }

    @Override
    protected void onDestroy() {
        releaseWebView();
        super.onDestroy();

        // Posted each time this screen is destroyed, whatever pages were visited.
        EventBus.getDefault().post(new AuthenticationRefreshEvent(101));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // newProgress runs from 0 to 100 and is mirrored straight into the progress bar.
            mProgressBar.setProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Each new title rebuilds the back button: it steps back through page history when it
            // can and closes the activity only from the first page.
            titleUtil.setTitleWithBack(true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mWebView
                            .canGoBack()) {
                        mWebView.goBack();
                    } else {
                        finish();
                    }
                }
            }, title);
        }
    }

    /**
     * 设置返回按钮显示与隐藏
     */
    private class MyWebViewClient extends WebViewClient {
        // 重写onReceivedSslError方法
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling refuses the load whenever the certificate check fails, so such a page is
            // not shown.
            handler.cancel();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Shown at each page start and hidden again in onPageFinished.
            mProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            currentUrl = url;
            LogUtils.log(currentUrl);
            mProgressBar.setVisibility(View.GONE);
            // With history behind the page, a close button lets the user leave directly and the
            // right-side action is cleared. On the first page the close button is hidden and
            // "全部已读" calls presenter.markAllRead.
            if (view.canGoBack()) {
                titleUtil.showClose(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                titleUtil.setRightText("", null);
            } else {
                titleUtil.hideClose();
                titleUtil.setRightText("全部已读", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.markAllRead();
                    }
                });
            }
        }
    }
    /**
     * Clears history, detaches the view from its parent, turns off JavaScript, stops loading and
     * unhooks both clients before destroy. mWebView is then null, so a second call does nothing.
     */
    public void releaseWebView() {
        if (mWebView != null) {
            mWebView.clearHistory();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.stopLoading();
            mWebView.setWebChromeClient(null);
            mWebView.setWebViewClient(null);
            mWebView.destroy();
            mWebView = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first and finishes only when no earlier page exists.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void showLoading(String content) {
        App.loadingContent(this, content);
    }

    @Override
    public void stopLoading() {
        App.hideLoading();
    }

    @Override
    public void showErrorMsg(ErrorBean msg) {
        ToastUtil.show(msg.getMessage());
    }

    @Override
    public void onAllMessagesRead() {
        ToastUtil.show("设置全部已读成功");
        // Reloads the last finished page so it reflects the read state.
        mWebView.loadUrl(currentUrl);
    }
}
