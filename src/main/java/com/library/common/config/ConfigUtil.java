/*
 * Keeps app-wide configuration in one lazily created instance: the backend base address and the
 * page URLs built from it, login state, channel and a lazily loaded public key. The base address
 * can be switched at runtime. setBaseUrl saves it through SpUtil and rebuilds every page URL, and
 * getBaseUrl picks up a saved address only while logged in. User info is stored as a serialized
 * string, and saveUserInfo keeps a loginStatus flag in step with it.
 */
package com.library.common.config;

import android.content.Context;
import android.text.TextUtils;

import com.library.common.bean.UserInfoBean;
import com.library.common.utils.ConvertUtil;
import com.library.common.utils.RSAUtil;
import com.library.common.utils.SpUtil;

public class ConfigUtil {
    private static ConfigUtil instance = null;
    public static String defaultBaseUrl = "http://web.installment.example/";
    private boolean loggedIn = false;
    /**
     * Field initializers run in declaration order, so the page URLs below are built from this
     * default at construction.
     */
    public String baseUrl = defaultBaseUrl;
    /**
     * The first entry equals defaultBaseUrl.
     */
    public String[] baseUrls={
            "http://web.installment.example/",
            "http://10.168.1.78:8081/",
            "http://10.168.4.62:8081/",
            "http://10.168.1.82:8080/",
            "http://10.168.1.248:1638/"
    };
    public String alipayJsUrl = baseUrl + "resources/js/alipay.js";
    public String detailUrl = baseUrl + "page/detail";
    public String cjwtListUrl = baseUrl + "display/cjwtList";//常见问题列表
    public String helpUrl = baseUrl + "help";//帮助中心
    public String creditRegisterUrl = baseUrl + "credit-loan/register";//白条注册
    public String creditExtensionUrl = baseUrl + "agreement/creditExtension";//白条注册协议
    public String detailAboutUrl = baseUrl + "page/detailAbout";//关于我们
    public String messageCenterUrl = baseUrl + "message/center";//消息中心
    public String loanAgreementUrl = baseUrl + "agreement/loan";//借款协议
    public String creditAgreementUrl = baseUrl + "agreement/credit";//征信授权协议
    private boolean analyticsDisabled = false;
    private boolean debug = false;
    private String channel = "default";
    private Context context;
    /**
     * Reading the stored user info and writing it back makes the loginStatus flag match whether
     * user info exists.
     */
    private ConfigUtil(Context context) {
        this.context = context;
        saveUserInfo(getUserInfo());
    }

    /**
     * Double-checked locking creates one instance; the context from the first call is kept, and
     * later contexts are ignored.
     */
    public static ConfigUtil getInstance(Context context) {
        if (instance == null) {
            synchronized (ConfigUtil.class) {
                if (instance == null) {
                    instance = new ConfigUtil(context);
                }
            }
        }
        return instance;
    }

    /**
     * In-memory flag that is never saved; getLoginStatus reads the persisted flag instead.
     */
    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    private String publicKey;

    /**
     * Loaded once from publicKey.txt through RSAUtil and cached; an empty or null result is loaded
     * again on the next call.
     */
    public String getPublicKey() {
        if (TextUtils.isEmpty(publicKey)) {
            publicKey = RSAUtil.loadKey(context, "publicKey.txt");
        }
        return publicKey;
    }

    public UserInfoBean getUserInfo() {
        return ConvertUtil.toObject(SpUtil.getString("userinfo"), UserInfoBean.class);
    }

    /**
     * Null clears the login flag; the bean is stored as a string through ConvertUtil.
     */
    public void saveUserInfo(UserInfoBean userInfoBean) {
        SpUtil.putBoolean("loginStatus", userInfoBean != null);
        SpUtil.putString("userinfo", ConvertUtil.beanToString(userInfoBean));
    }

    public boolean getLoginStatus() {
        return SpUtil.getBoolean("loginStatus");
    }


    //后台地址切换
    public String getBaseUrl() {
        // The saved address is only consulted while loggedIn is true; otherwise the address in use
        // is returned.
        if (isLoggedIn()){
            // Every request asks for the address, so the page URLs are rebuilt and the setting
            // written only when the saved address differs from the one in use.
            String savedUrl = SpUtil.getString("baseUrlKey");
            if (!TextUtils.isEmpty(savedUrl) && !savedUrl.equals(baseUrl)){
                setBaseUrl(savedUrl);
            }
        }

        return baseUrl;
    }

    /**
     * Every page URL is rebuilt from the new address, so a new URL field must also be added here
     * or it keeps the old host. Paths are appended directly, so the address needs a trailing
     * slash.
     */
    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        SpUtil.putString("baseUrlKey",baseUrl);
        alipayJsUrl = baseUrl + "resources/js/alipay.js";
        detailUrl = baseUrl + "page/detail";
        cjwtListUrl = baseUrl + "display/cjwtList";//常见问题列表
        helpUrl = baseUrl + "help";//帮助中心
        creditRegisterUrl = baseUrl + "credit-loan/register";
        detailAboutUrl = baseUrl + "page/detailAbout";//关于我们
        creditExtensionUrl = baseUrl + "agreement/creditExtension";//白条注册协议
        messageCenterUrl = baseUrl + "message/center";//消息中心
        loanAgreementUrl = baseUrl + "agreement/loan";//借款协议
        creditAgreementUrl = baseUrl + "agreement/credit";//征信授权协议
    }

    //统计开关
    public boolean isAnalyticsDisabled() {
        return analyticsDisabled;
    }

    public boolean isDebug() {
        return debug;
    }
}
