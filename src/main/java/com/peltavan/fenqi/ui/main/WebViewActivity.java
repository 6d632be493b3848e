/*
 * Hosts a loan-app web page in a WebView and bridges it to native screens, events and services.
 * The start overloads pack the URL, title, page type and title-bar flag into extras. initData and
 * initWebView read those extras, configure the WebView and load the address returned by
 * HttpManager.getUrl. The nested clients track page state in the url, title and isRepaymentPage
 * fields, which the back handling, onResume and onDestroy then read. Pages call the JavaMethod
 * bridge, registered as "nativeMethod", to open activities, post EventBus events, show dialogs and
 * start sharing, dialing or Alipay verification.
 */
package com.peltavan.fenqi.ui.main;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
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
import com.peltavan.fenqi.config.KeyConfig;
import com.peltavan.fenqi.dialog.AlertFragmentDialog;
import com.peltavan.fenqi.dialog.DiscountCouponDialog;
import com.peltavan.fenqi.events.AuthenticationRefreshEvent;
import com.peltavan.fenqi.events.BaseEvent;
import com.peltavan.fenqi.events.BlackCardRefreshEvent;
import com.peltavan.fenqi.events.ChangeTabMainEvent;
import com.peltavan.fenqi.events.FragmentRefreshEvent;
import com.peltavan.fenqi.events.LoanEvent;
import com.peltavan.fenqi.events.LoginEvent;
import com.peltavan.fenqi.events.LoginFailEvent;
import com.peltavan.fenqi.events.ToMoxieEvent;
import com.peltavan.fenqi.http.HttpManager;
import com.peltavan.fenqi.ui.authentication.activity.PerfectInformationActivity;
import com.peltavan.fenqi.ui.lend.bean.CouponDiscountBean;
import com.peltavan.fenqi.ui.login.activity.ForgetPwdActivity;
import com.peltavan.fenqi.ui.my.activity.InviteRecordActivity;
import com.peltavan.fenqi.ui.my.activity.RechargeDetailsActivity;
import com.peltavan.fenqi.ui.my.activity.TransactionRecordActivity;
import com.peltavan.fenqi.ui.my.bean.CopyTextBean;
import com.peltavan.fenqi.ui.my.bean.WebShareBean;
import com.peltavan.fenqi.ui.repayment.activity.RepaymentActivity;
import com.peltavan.fenqi.util.BuriedPointUtils;
import com.library.common.base.PermissionsListener;
import com.library.common.utils.ConvertUtil;
import com.library.common.utils.LogUtils;
import com.library.common.utils.SpUtil;
import com.library.common.utils.ToastUtil;
import com.library.common.utils.Tool;
import com.sobot.chat.SobotApi;
import com.sobot.chat.api.model.Information;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc   :加载H5网页
 */

public class WebViewActivity extends CommonBaseActivity {

    @BindView(R.id.progressbar)
    ProgressBar      mProgressBar;
    /**
     * The inflated view is bound here, but on API 21 and lower initWebView replaces it with a new
     * instance, so always read this field rather than caching the WebView.
     */
    @BindView(R.id.web_view)
    WebView          mWebView;
    /**
     * title starts as the "title" extra and is replaced by the page's own title when no extra was
     * given; url starts as the extra and is overwritten with each finished page's address.
     */
    private   String title;
    private   String url;

    /**
     * Set in onPageFinished when the current address contains "repayment"; while true, both back
     * paths close the activity instead of stepping back through history.
     */
    private boolean isRepaymentPage;
    /**
     * Taken from the "type" extra (default 0); only the values 4, 5 and 8 have an effect, choosing
     * the stay-time key that onDestroy records.
     */
    private int     pageType;
    /**
     * False hides the title bar; it also lets a login event or a navigation to the stored mall URL
     * close this screen.
     */
    private boolean showTitle;


    /**
     * The shorter overloads all delegate to the five-argument start with an empty title, type 0
     * and a visible title bar unless they pass their own values.
     */
    public static void start(Context context, String url) {
        start(context, url, "", 0, true);
    }

    public static void start(Context context, String url, boolean showTitle) {
        start(context, url, "", 0, showTitle);
    }

    public static void start(Context context, String url, int type) {
        start(context, url, "", type, true);
    }

    public static void start(Context context, String url, String title) {
        start(context, url, title, 0, true);
    }

    /**
     * An empty or null title is not put in the intent, so getStringExtra("title") returns null
     * later and onPageFinished falls back to the page's own title.
     */
    public static void start(Context context, String url, String title, int type, boolean showTitle) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("type", type);
        intent.putExtra("isShowTitle", showTitle);
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra("title", title);
        }
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_loan_webview;
    }


    @Override
    public void initView() {
    }

    /**
     * initWebView must run before the url check, because it copies the "url" extra into the field;
     * with no URL nothing is loaded and the back button is not set up.
     */
    @Override
    public void initData() {
        // Paired with the unregister call at the end of onDestroy; event() only receives events
        // between these two calls.
        EventBus.getDefault().register(this);
        initWebView();
        if (!TextUtils.isEmpty(url)) {
            // The extra is rewritten through HttpManager.getUrl before loading, so the field holds
            // the adjusted address until the first onPageFinished replaces it.
            url = HttpManager.getUrl(url);
            mWebView.loadUrl(url);
            // The title-bar back arrow follows the same rule as onBackPressed: go back in history
            // unless there is none or the page is a repayment page.
            titleUtil.setTitleWithBack(true, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mWebView.canGoBack() && !isRepaymentPage) {
                        mWebView.goBack();
                    } else {
                        finish();
                    }
                }
            }, title == null ? "" : title);
        }
    }

    /**
     * Builds and configures the WebView, reads the launch extras and installs the bridge, download
     * listener and both clients; each client holds only a weak reference to this activity.
     */
    public void initWebView() {
        // On API 21 and lower the layout's WebView is swapped for one built on the application
        // context, keeping its id and layout params; adding it at index 0 keeps it below the other
        // children of the RelativeLayout.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            //兼容21低版本
            RelativeLayout parent = (RelativeLayout) mWebView.getParent();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mWebView
                    .getLayoutParams();
            int id = mWebView.getId();
            parent.removeView(mWebView);

            mWebView = new WebView(getApplicationContext());
            mWebView.setLayoutParams(layoutParams);
            mWebView.setId(id);
            parent.addView(mWebView, 0);
        }
        // Extras are read here rather than in initData, so the title bar can be hidden before
        // anything loads.
        if (getIntent() != null) {
            title = getIntent().getStringExtra("title");
            url = getIntent().getStringExtra("url");
            pageType = getIntent().getIntExtra("type", 0);
            showTitle = getIntent().getBooleanExtra("isShowTitle", true);
            if (!showTitle) {
                titleUtil.getTitleBar().setVisibility(View.GONE);
            }
        }

        // JavaScript is enabled below because the page reaches native code through the interface
        // object registered under the name "nativeMethod".
        mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        //设置允许JS弹窗
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        // LOAD_NO_CACHE makes every load go to the network, so onResume's reload always fetches
        // fresh content.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDatabaseEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setMixedContentMode exists only from API 21, hence the guard; it stops HTTPS pages
            // from loading HTTP sub-resources.
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        //支持js
        mWebView.addJavascriptInterface(new JavaMethod(), "nativeMethod");
        // All three helpers keep a WeakReference to the activity, so the WebView holding them does
        // not keep a finished activity alive.
        mWebView.setDownloadListener(new MyWebViewDownLoadListener(this));
        mWebView.setWebViewClient(new MyWebViewClient(this));
        mWebView.setWebChromeClient(new MyWebChromeClient(this));


    }

    /**
     * Set by doVerify before Alipay opens; onStop hides the loading indicator while it is set, and
     * onResume reloads the page, posts AuthenticationRefreshEvent(8) and then clears it.
     */
    private boolean isVerifying;

    /**
     * Hides the loading indicator only when the activity is left during Alipay verification, the
     * case in which doVerify showed it.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (isVerifying) {
            App.hideLoading();
        }
    }

    /**
     * Reloads on every return when the current address contains "kxbtMainPage", and also once
     * after a verification round trip; clearing isVerifying afterward keeps the refresh event to
     * one per verification.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(url)) {
            if (url.contains("kxbtMainPage") || isVerifying) {
                mWebView.reload();
                if (isVerifying) {
                    EventBus.getDefault().post(new AuthenticationRefreshEvent(8));
                }
                isVerifying = false;
            }
        }
    }

    //event总线
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(BaseEvent event) {
        // Closes the page after a login success or failure event, but only for a login page (url
        // containing "login") opened without a title bar.
        if ((event instanceof LoginEvent || event instanceof LoginFailEvent) && !TextUtils.isEmpty(url) && url.contains("login") && !showTitle) {
            finish();
        }
    }

    /**
     * The WebView is torn down before super.onDestroy; url at this point is the last finished
     * page, so the refresh event depends on where the user ended up, not on where the page
     * started.
     */
    @Override
    protected void onDestroy() {
        destroyWebView();
        super.onDestroy();
        // A repayment address posts FragmentRefreshEvent(6), a signing-list address posts
        // FragmentRefreshEvent(10); "repayment" is checked first, so an address containing both
        // only posts 6.
        if (!TextUtils.isEmpty(url) && url.contains("repayment")) {
            EventBus.getDefault().post(new FragmentRefreshEvent(6));
        } else if (!TextUtils.isEmpty(url) && url.contains("sign/signInfoList")) {//签约列表
            EventBus.getDefault().post(new FragmentRefreshEvent(10));
        }
        // startTime and destroyTime are inherited from CommonBaseActivity; for example, pageType 5
        // records them under "p_certify_phoneAgent", and other types record nothing.
        if (pageType == 4) {
            BuriedPointUtils.getInstance().recordStayPoint("p_certify_bank", startTime, destroyTime);
        } else if (pageType == 5) {
            BuriedPointUtils.getInstance().recordStayPoint("p_certify_phoneAgent", startTime, destroyTime);
        } else if (pageType == 8) {
            BuriedPointUtils.getInstance().recordStayPoint("p_certify_zhima", startTime, destroyTime);
        }
        // Releases the share SDK's hold on this activity, then unregisters from EventBus, so no
        // events arrive after destruction.
        UMShareAPI.get(this).release();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Forwards saved state to the share SDK, which needs it to finish a share flow that outlives
     * this activity instance.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }

    /**
     * The view is detached from its parent before it is stopped and destroyed; any Throwable from
     * destroy() is swallowed so that onDestroy always continues.
     */
    public void destroyWebView() {
        if (mWebView != null) {
            ViewParent parent = mWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWebView);
            }
            mWebView.stopLoading();
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.clearHistory();
            mWebView.clearView();
            mWebView.removeAllViews();
            try {
                mWebView.destroy();
            } catch (Throwable ex) {
            }
        }
    }

    /**
     * Share target apps report back through onActivityResult, so the result is forwarded to
     * UMShareAPI to trigger shareListener.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Routes navigation, SSL errors and page start and finish callbacks; the finish callback also
     * writes url, title and isRepaymentPage back into the activity.
     */
    private static class MyWebViewClient extends WebViewClient {
        private WeakReference<WebViewActivity> activityRef;

        public MyWebViewClient(WebViewActivity activity) {
            this.activityRef = new WeakReference<WebViewActivity>(activity);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Checks run in this order: a "timeout" address, the mall prefix when the title bar is
            // hidden, http or https, then the alipays and weixin schemes; any other scheme is
            // consumed by the final return true and goes nowhere.
            String appName = null;
            String downloadUrl = null;
            LogUtils.log("url=" + url);
            Uri uri = Uri.parse(url);
            // Any address containing "timeout" shows a toast and loads the URL stored under
            // "HappyIousUrl" instead, returning true so the original address is never loaded.
            if (url.contains("timeout")) {
                ToastUtil.show("页面超时");
                view.loadUrl(SpUtil.getString("HappyIousUrl"));
                return true;
            } else if (url.startsWith(SpUtil.getString("mallUrl")) && !activityRef.get().showTitle) {
                activityRef.get().finish();
                return true;
            } else if (url.startsWith("http:") || url.startsWith("https:")) {
                return false;
            } else if ("alipays".equals(uri.getScheme()) || "weixin".equals(uri.getScheme())) {
                if ("alipays".equals(uri.getScheme()) && !Tool.isAlipayInstalled(activityRef.get().context)) {
                    appName = "支付宝";
                    downloadUrl = "https://m.alipay.com";
                } else if ("weixin".equals(uri.getScheme()) && !Tool.isWeixinInstalled(activityRef.get().context)) {
                    appName = "微信";
                    downloadUrl = "https://weixin.qq.com/m";
                }
                // Both values null means the app is present, so the URL goes to an ACTION_VIEW
                // intent; a missing handler is caught and ignored, and the WebView still does not
                // load it.
                if (TextUtils.isEmpty(appName) && TextUtils.isEmpty(downloadUrl)) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        activityRef.get().startActivity(intent);
                    } catch (ActivityNotFoundException ex) {
                        //没有安装
                    }
                    return true;
                } else {
                    // Copied into a local that is never reassigned, so the anonymous click
                    // listener below can capture it.
                    String finalDownloadUrl = downloadUrl;
                    new AlertDialog.Builder(activityRef.get().context)
                            .setMessage("您尚未安装" + appName + ",是否下载并安装?")
                            .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse(finalDownloadUrl));
                                    activityRef.get().context.startActivity(intent);
                                }
                            }).setNegativeButton("算了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                    return true;
                }
            }
            // Reached only for non-web schemes other than alipays and weixin; returning true stops
            // the WebView from trying to load them.
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Every SSL error cancels the load, so a page with a certificate problem stays blank
            // instead of loading.
            handler.cancel();
        }

        /**
         * Shows the progress bar and clears the right-hand title action, so a share or link button
         * set by the previous page never carries over; the bridge has to add it again.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (activityRef.get() != null) {
                if (activityRef.get().mProgressBar != null) {
                    activityRef.get().mProgressBar.setVisibility(View.VISIBLE);
                }
                activityRef.get().titleUtil.setRightText("", null);
            }
        }

        /**
         * All the state updates below run only while the progress bar is bound, so they are
         * skipped once the activity is gone.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (activityRef.get() != null) {
                if (activityRef.get().mProgressBar != null) {
                    activityRef.get().url = url;
                    LogUtils.log("url=====" + activityRef.get().url);
                    // The page's title is used only when the launch intent had no title extra; a
                    // title given to start() stays fixed across navigations.
                    if (Tool.isEmpty(activityRef.get().getIntent().getStringExtra("title"))) {
                        activityRef.get().title = view.getTitle();
                        activityRef.get().titleUtil.setTitle(view.getTitle());
                    }
                    activityRef.get().mProgressBar.setVisibility(View.GONE);
                    // A close button appears whenever history exists, because the back arrow then
                    // steps back through pages instead of closing.
                    if (view.canGoBack()) {
                        activityRef.get().titleUtil.showClose(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                activityRef.get().finish();
                            }
                        });
                    } else {
                        activityRef.get().titleUtil.hideClose();
                    }
                    // Reset on every page, so leaving a repayment page restores normal history
                    // navigation for back.
                    if (url.contains("repayment")) {
                        activityRef.get().isRepaymentPage = true;
                    } else {
                        activityRef.get().isRepaymentPage = false;
                    }
                }
            }
        }


    }


    /**
     * Every download link is handed to an external ACTION_VIEW intent; the WebView itself never
     * downloads anything.
     */
    private static class MyWebViewDownLoadListener implements DownloadListener {
        private WeakReference<WebViewActivity> activityRef;

        public MyWebViewDownLoadListener(WebViewActivity activity) {
            this.activityRef = new WeakReference<WebViewActivity>(activity);
        }

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            activityRef.get().startActivity(intent);
        }
    }

    /**
     * Mirrors load progress from 0 to 100 onto the progress bar; the bar is hidden again in
     * onPageFinished.
     */
    private static class MyWebChromeClient extends WebChromeClient {
        private WeakReference<WebViewActivity> activityRef;

        public MyWebChromeClient(WebViewActivity activity) {
            this.activityRef = new WeakReference<WebViewActivity>(activity);
        }

        /**
         * 页面进度变化
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (activityRef.get() != null) {
                if (activityRef.get().mProgressBar != null) {
                    activityRef.get().mProgressBar.setProgress(newProgress);
                }
            }
        }

        /**
         * 页面title
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Only calls the default behaviour; titles are applied in onPageFinished, and only
            // when no title extra was given.
            super.onReceivedTitle(view, title);
        }
    }

    /**
     * js调原生
     */
    public class JavaMethod {
        /**
         * 跳转
         */
        @JavascriptInterface
        public void jumpNative(String target) {
            // Bridge methods are called on a WebView background thread, so anything touching views
            // or starting activities is posted with runOnUiThread; codes 7 and any other values
            // fall through and do nothing.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent;
                    if ("0".equals(target)) {
                        //返回键
                        finish();
                    } else if ("1".equals(target)) {
                        //首页
                        intent = new Intent(WebViewActivity.this, MainActivity.class);
                        // NEW_TASK plus CLEAR_TOP returns to an existing MainActivity and clears
                        // the activities above it, including this one; the posted
                        // ChangeTabMainEvent then selects the tab.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        EventBus.getDefault().post(new ChangeTabMainEvent(FragmentFactory.FragmentStatus.Lend));
                    } else if ("2".equals(target)) {
                        //还款列表
                        intent = new Intent(WebViewActivity.this, MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        EventBus.getDefault().post(new ChangeTabMainEvent(FragmentFactory.FragmentStatus.Repay));
                    } else if ("3".equals(target)) {
                        //填写个人信息
                        openActivity(PerfectInformationActivity.class);
                    } else if ("4".equals(target)) {
                        //忘记密码
                        intent = new Intent(context, ForgetPwdActivity.class);
                        // The saved username is passed along so the reset screen can start with
                        // it.
                        intent.putExtra("username", SpUtil.getString("username"));
                        startActivity(intent);
                    } else if ("5".equals(target)) {
                        //邀请好友
                        openActivity(InviteRecordActivity.class);
                    } else if ("6".equals(target)) {
                        //商城
                        intent = new Intent(WebViewActivity.this, MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        EventBus.getDefault().post(new ChangeTabMainEvent(FragmentFactory.FragmentStatus.Mall));
                    } else if ("8".equals(target)) {
                        //黑卡
                        intent = new Intent(WebViewActivity.this, MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        EventBus.getDefault().post(new ChangeTabMainEvent(FragmentFactory.FragmentStatus.Card));
                    } else if ("9".equals(target)) {
                        //钱包明细
                        openActivity(TransactionRecordActivity.class);
                    } else if ("10".equals(target)) {
                        //登录
                        App.toLogin(context);
                    } else if ("11".equals(target)) {
                        //还款
                        openActivity(RepaymentActivity.class);
                    }
                }
            });
        }

        //充值成功
        @JavascriptInterface
        public void jumpRechargeSuccess(String bankCard, String rechargeAmount, String time, String bankName) {
            // Passes the four page-supplied strings unchanged as extras of the same names to
            // RechargeDetailsActivity.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(WebViewActivity.this, RechargeDetailsActivity.class);
                    intent.putExtra("bankCard", bankCard);
                    intent.putExtra("rechargeAmount", rechargeAmount);
                    intent.putExtra("time", time);
                    intent.putExtra("bankName", bankName);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });
        }


        /**
         * 通过短信发送内容
         */
        @JavascriptInterface
        public void sendMessage(final String phone, final String body) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // ACTION_SENDTO with an "smsto:" URI opens an SMS composer addressed to phone,
                    // with body pre-filled through the "sms_body" extra.
                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
                    intent.putExtra("sms_body", body);
                    startActivity(intent);
                }
            });
        }

        @JavascriptInterface
        public void loanSuccess() {
            // Returns to MainActivity, then posts a switch to the Card tab followed by
            // FragmentRefreshEvent(8).
            Intent intent = new Intent(commonActivity, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            EventBus.getDefault().post(new ChangeTabMainEvent(FragmentFactory.FragmentStatus.Card));
            EventBus.getDefault().post(new FragmentRefreshEvent(8));
        }

        /**
         * 复制内容
         */
        @JavascriptInterface
        @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
        public void copyTextMethod(String json) {
            // The JSON must map to CopyTextBean: its text goes to the clipboard under the label
            // "text", and its tip is shown as the confirmation toast.
            CopyTextBean bean = ConvertUtil.toObject(json, CopyTextBean.class);
            // 获取系统剪贴板
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // 创建一个剪贴数据集，包含一个普通文本数据条目（需要复制的数据）
            ClipData clipData = ClipData.newPlainText("text", bean.getText());
            // 把数据集设置（复制）到剪贴板
            clipboard.setPrimaryClip(clipData);
            // 提示复制成功
            ToastUtil.show(bean.getTip());
        }

        /**
         * 打电话
         */
        @JavascriptInterface
        public void callPhoneMethod(final String phone) {
            // Confirmation dialog, then a CALL_PHONE permission request, then dashes are stripped
            // before dialing, e.g. "400-123-4567" becomes "tel:4001234567"; the permission is
            // checked again right before ACTION_CALL.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new AlertFragmentDialog.Builder(commonActivity)
                            .setTitle("拨号确认")
                            .setContent(phone)
                            .setLeftBtnText("取消")
                            .setRightBtnText("呼叫")
                            .setRightClickCallBack(new AlertFragmentDialog.RightClickCallBack() {
                                @Override
                                public void onRightClick() {
                                    requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, new PermissionsListener() {
                                        @Override
                                        public void onPermissionsGranted() {
                                            final String number = phone.replaceAll("-", "").trim();
                                            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                                                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number)));
                                            }
                                        }

                                        @Override
                                        public void onPermissionsDenied(List<String> deniedPermissions, boolean never) {
                                            // A refusal shows the permission dialog only when the
                                            // user chose never to be asked again; a one-time
                                            // refusal does nothing.
                                            if (never) {
                                                commonActivity.showPermissionDialog("拨号权限已被禁止", false);
                                            }
                                        }
                                    });
                                }
                            }).show();
                }
            });

        }

        /**
         * 在线客服
         */
        @JavascriptInterface
        public void sobot() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Chat options come from KeyConfig constants; the notification icon is set
                    // after the chat has started.
                    Information information = new Information();
                    information.setAppkey(KeyConfig.SOBOT_APP_KEY);
                    information.setUseVoice(true);
                    information.setInitModeType(2);
                    SobotApi.a(context);
                    information.setColor(KeyConfig.SOBOT_COLOR);
                    information.setTranReceptionistFlag(0);
                    SobotApi.startSobotChat(commonActivity, information);
                    SobotApi.setNotificationFlag(context, true, R.mipmap.icon_logo, R.mipmap.icon_logo);
                }
            });
        }

        /**
         * 分享
         */
        @JavascriptInterface
        public void shareMethod(final String json) {
            // A null parse result returns silently; type 1 only installs a "分享" title action that
            // opens the share panel when tapped, while any other type opens the panel at once.
            LogUtils.log("shareBean=" + json);
            final WebShareBean shareBean = ConvertUtil.toObject(json, WebShareBean.class);
            if (shareBean == null) {
                return;
            }
            if (shareBean.getType() == 1) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        titleUtil.setRightText("分享", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The share card is built when tapped, from the bean captured when
                                // the page called the bridge; the title action is cleared again on
                                // the next page start.
                                UMWeb web = new UMWeb(shareBean.getShare_url());
                                web.setTitle(shareBean.getShare_title());
                                web.setDescription(shareBean.getShare_body());
                                web.setThumb(new UMImage(WebViewActivity.this, shareBean.getShare_logo()));
                                new ShareAction(commonActivity).setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web).setCallback(shareListener).open();
                            }
                        });
                    }
                });
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UMWeb web = new UMWeb(shareBean.getShare_url());
                        web.setTitle(shareBean.getShare_title());
                        web.setDescription(shareBean.getShare_body());
                        web.setThumb(new UMImage(WebViewActivity.this, shareBean.getShare_logo()));
                        new ShareAction(commonActivity).setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web).setCallback(shareListener).open();
                    }
                });
            }
        }

        //优惠券弹窗
        @JavascriptInterface
        public void showDiscountCouponDialog(final String json) {
            // The dialog appears only when is_discount_coupon is exactly "1"; that path also
            // records the "e_alert_coupon" click and posts FragmentRefreshEvent(11), and any other
            // value does nothing.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CouponDiscountBean bean = ConvertUtil.toObject(json, CouponDiscountBean.class);
                    if (bean != null && "1".equals(bean.getIs_discount_coupon())) {
                        BuriedPointUtils.getInstance().recordClick("e_alert_coupon");
                        DiscountCouponDialog.newInstance(bean).show(getSupportFragmentManager(), "DiscountCoupon");
                        EventBus.getDefault().post(new FragmentRefreshEvent(11));
                    }
                }
            });
        }

        //去认证返回
        @JavascriptInterface
        public void authenticationResult(String message) {
            // Posts AuthenticationRefreshEvent(0) and FragmentRefreshEvent(7), shows the page's
            // message and closes this screen.
            EventBus.getDefault().post(new AuthenticationRefreshEvent(0));
            EventBus.getDefault().post(new FragmentRefreshEvent(7));
            ToastUtil.show(message);
            finish();
        }

        //上传借款数据
        @JavascriptInterface
        public void uploadLoanData() {
            // Passes the activity context inside a LoanEvent; what the upload does is left to that
            // event's subscribers.
            EventBus.getDefault().post(new LoanEvent(context));
        }

        //还款结果
        @JavascriptInterface
        public void repaymentResult(final String message) {
            // The page's message is shown in a one-button dialog; confirming posts
            // FragmentRefreshEvent(6) so repayment views refresh, then closes this screen.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new AlertFragmentDialog.Builder(commonActivity)
                            .setContent(message)
                            .setRightBtnText("我知道了")
                            .setRightClickCallBack(new AlertFragmentDialog.RightClickCallBack() {
                                @Override
                                public void onRightClick() {
                                    EventBus.getDefault().post(new FragmentRefreshEvent(6));
                                    finish();
                                }
                            }).show();
                }
            });
        }

        //还款结果
        @JavascriptInterface
        public void repaymentResult(final String message, final String enterTextColor) {
            // Same flow as the one-argument overload, but with the hint-title style and the
            // confirm text colour given by the page.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new AlertFragmentDialog.Builder(commonActivity)
                            .setContent(message)
                            .setHintTitle(true)
                            .setEnterTextColor(enterTextColor)
                            .setRightBtnText("我知道了")
                            .setRightClickCallBack(new AlertFragmentDialog.RightClickCallBack() {
                                @Override
                                public void onRightClick() {
                                    EventBus.getDefault().post(new FragmentRefreshEvent(6));
                                    finish();
                                }
                            }).show();
                }
            });
        }


        /**
         * 展示右侧
         */
        @JavascriptInterface
        public void isShowRight(final String title, final String url) {
            // An empty title leaves the title bar unchanged; otherwise tapping the new right-hand
            // text opens url in a new WebViewActivity with default options (no title, type 0,
            // title bar shown).
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(title)) {
                        titleUtil.setRightText(title, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                start(context, url);
                            }
                        });
                    }
                }
            });
        }

        /**
         * 魔蝎认证
         */
        @JavascriptInterface
        public void toMoxie(String params) {
            // Hands the page's parameter string to ToMoxieEvent subscribers and closes this
            // screen.
            EventBus.getDefault().post(new ToMoxieEvent(params));
            finish();
        }

        //支付宝授权验证
        @JavascriptInterface
        public void doVerify(final String param) {
            // With Alipay installed, sets isVerifying and shows loading before opening it, with
            // param URL-encoded into the url query; onStop and onResume complete the round trip.
            // Without it, a prompt offers the Alipay download page.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (Tool.isAlipayInstalled(context)) {
                        isVerifying = true;
                        App.loadingDefault(commonActivity);
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("alipays://platformapi/startapp?appId=20000067&url=" + URLEncoder.encode(param)));
                        startActivity(intent);
                    } else {
                        new android.support.v7.app.AlertDialog.Builder(commonActivity)
                                .setMessage("是否下载并安装支付宝完成认证?")
                                .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        intent.setData(Uri.parse("https://m.alipay.com"));
                                        startActivity(intent);
                                    }
                                }).setNegativeButton("算了", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
                    }
                }
            });
        }

        /**
         * 微信支付
         *
         * @return true为安装
         */
        @JavascriptInterface
        public boolean hasWeixinPay() {
            PackageManager packageManager = commonActivity.getPackageManager();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("weixin://"));
            List<ResolveInfo> info = packageManager.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);
            if (info != null) {
                if (info.size() > 0) {
                    return true;
                }
            }
            return false;
        }

        /**
         * 支付宝支付
         */
        @JavascriptInterface
        public boolean hasAliPay() {
            PackageManager packageManager = commonActivity.getPackageManager();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("alipays://"));
            List<ResolveInfo> info = packageManager.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);
            if (info != null) {
                if (info.size() > 0) {
                    return true;
                }
            }
            return false;
        }

        /**
         * 刷新UI
         */
        @JavascriptInterface
        public void refreshUi(String type) {
            // "1" posts BlackCardRefreshEvent, "2" posts FragmentRefreshEvent(6); null, empty or
            // any other value posts nothing.
            if (!TextUtils.isEmpty(type)) {
                switch (type) {
                    case "1":
                        EventBus.getDefault().post(new BlackCardRefreshEvent());
                        break;
                    case "2":
                        EventBus.getDefault().post(new FragmentRefreshEvent(6));
                        break;
                }
            }
        }
    }

    /**
     * One static listener is shared by every share started from this class; only success and
     * failure show a toast, while start and cancel are silent.
     */
    private static UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.show("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.show("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };


    /**
     * System back follows the same rule as the title-bar arrow: step back in history when
     * possible, except on a repayment page, which closes the screen.
     */
    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack() && !isRepaymentPage) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

}
