package com.peltavan.fenqi.app;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.widget.TextView;

import com.fennono.mobile.BrAgent;
import com.fennono.mobile.presenter.DeviceInfo;
import com.fennono.mobile.presenter.LocationInfo;
import com.fennono.mobile.presenter.StationAndWifi;
import com.peltavan.fenqi.R;
import com.peltavan.fenqi.config.KeyConfig;
import com.peltavan.fenqi.events.LoanEvent;
import com.peltavan.fenqi.events.LoginEvent;
import com.peltavan.fenqi.events.LogoutEvent;
import com.peltavan.fenqi.events.RefreshUIEvent;
import com.peltavan.fenqi.ui.lend.contract.UploadContentsContract;
import com.peltavan.fenqi.ui.lend.presenter.UploadContentsPresenter;
import com.peltavan.fenqi.ui.login.activity.RegisterPhoneActivity;
import com.library.common.bean.ErrorBean;
import com.library.common.config.ConfigUtil;
import com.library.common.utils.SpUtil;
import com.library.common.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class App extends Application {
    private static App instance;
    private static ConfigUtil config;
    private static Dialog loadingDialog;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SpUtil.init(this);
        ToastUtil.init(this);
        config = ConfigUtil.getInstance(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onTerminate() {
        EventBus.getDefault().unregister(this);
        super.onTerminate();
    }

    /**
     * 登录或注册成功: 保存用户, 启动百融上报, 刷新首页
     */
    @Subscribe
    public void onLogin(LoginEvent event) {
        config.saveUserInfo(event.getUserInfo());
        config.setLoggedIn(true);
        SpUtil.putString("username", event.getUserInfo().getUsername());
        BrAgent.init(this, KeyConfig.BR_AGENT_KEY, config.getBaseUrl());
        EventBus.getDefault().post(new RefreshUIEvent(0));
    }

    /**
     * 退出登录: 清除用户, 刷新首页
     */
    @Subscribe
    public void onLogout(LogoutEvent event) {
        config.saveUserInfo(null);
        config.setLoggedIn(false);
        EventBus.getDefault().post(new RefreshUIEvent(1));
    }

    /**
     * 用户发起借款: 上传借款资料, 1 设备信息, 2 定位, 3 基站与 wifi
     */
    @Subscribe
    public void onLoan(LoanEvent event) {
        Context context = event.getContext();
        DeviceInfo deviceInfo = new DeviceInfo();
        JSONObject device = new JSONObject();
        JSONObject location = new JSONObject();
        JSONObject station = new JSONObject();
        try {
            device.put("model", deviceInfo.getModel()).put("brand", deviceInfo.getBrand())
                    .put("device_id", deviceInfo.getDeviceId(context)).put("imsi", deviceInfo.getImsi(context))
                    .put("mac", deviceInfo.getMac());
            Location lastLocation = LocationInfo.getLastKnownLocation(context);
            if (lastLocation != null) {
                location.put("longitude", lastLocation.getLongitude()).put("latitude", lastLocation.getLatitude());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StationAndWifi.getInstance().fillStationAndWifi(station, context);
        UploadContentsPresenter presenter = new UploadContentsPresenter();
        presenter.attachView(uploadContentsView);
        presenter.uploadContents(presenter.typeDevice, device.toString());
        presenter.uploadContents(presenter.typeLocation, location.toString());
        presenter.uploadContents(presenter.typeStation, station.toString());
    }

    /**
     * 借款资料在后台上传, 结果不提示
     */
    private final UploadContentsContract.View uploadContentsView = new UploadContentsContract.View() {
        @Override
        public void uploadSuccess(String msg) {
        }

        @Override
        public void showLoading(String msg) {
        }

        @Override
        public void stopLoading() {
        }

        @Override
        public void showErrorMsg(ErrorBean errorBean) {
        }
    };

    public static Context getContext() {
        return instance;
    }

    public static ConfigUtil getConfig() {
        return config;
    }

    public static String getAPPName() {
        return instance.getString(R.string.app_name);
    }

    /**
     * 打开登录流程: 先输入手机号
     */
    public static void toLogin(Context context) {
        Intent intent = new Intent(context, RegisterPhoneActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void loadingDefault(Activity activity) {
        loadingContent(activity, "加载中...");
    }

    public static void loadingContent(Activity activity, String msg) {
        hideLoading();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        loadingDialog = new Dialog(activity, R.style.LoadingDialog);
        loadingDialog.setContentView(R.layout.dialog_loading);
        ((TextView) loadingDialog.findViewById(R.id.tv_loading)).setText(msg);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    public static void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }
}
