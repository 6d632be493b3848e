/*
 * Shared base for the app's screens, layered over BaseActivity. onCreate colours the status bar
 * when the subclass enables it and reports app start to the Umeng push agent. onResume and onPause
 * report page sessions to Umeng analytics unless the app config disables analytics.
 * showPermissionDialog builds an AlertFragmentDialog that explains a missing permission and offers
 * to open this app's system settings page.
 */
package com.peltavan.fenqi.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;

import com.peltavan.fenqi.R;
import com.peltavan.fenqi.app.App;
import com.peltavan.fenqi.dialog.AlertFragmentDialog;
import com.library.common.base.BaseActivity;
import com.library.common.base.BasePresenter;
import com.library.common.utils.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public abstract class CommonBaseActivity<T extends BasePresenter> extends BaseActivity<T> {

    /**
     * Colour resource id picked in onCreate from the measured status bar height; it stays 0 when
     * the status bar is not enabled.
     */
    protected int statusBarColor;
    public int statusBarHeight;

    public CommonBaseActivity commonActivity;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before super.onCreate so the reference is already set while the base class runs
        // its own onCreate work.
        commonActivity = this;
        super.onCreate(savedInstanceState);

        if (isStatusBarEnabled()) {
            //获取statusbar的高度
            statusBarHeight = StatusBarUtil.getStatusBarHeight(this);
            // A measured height of 0 selects the half colour resource; any other height selects
            // the regular primary dark colour.
            if (statusBarHeight == 0) {
                statusBarColor = R.color.halfColorPrimaryDark;
            } else {
                statusBarColor = R.color.colorPrimaryDark;
            }
            setStatusBarColor(statusBarColor);
        }

        // app启动日志统计
        PushAgent.getInstance(this).onAppStart();
    }

    //友盟activity统计
    @Override
    protected void onResume() {
        super.onResume();
        // onResume and onPause test the same flag, so Umeng gets a matched pair of calls as long
        // as the flag does not change in between.
        if (!App.getConfig().isAnalyticsDisabled()) {
            MobclickAgent.onResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!App.getConfig().isAnalyticsDisabled()) {
            MobclickAgent.onPause(this);
        }
    }

    /**
     * 显示提醒开启权限弹框
     *
     * @param shouldShowMsg 提示信息
     * @param needFinish    是否需要finish activity
     */
    public void showPermissionDialog(String shouldShowMsg, final boolean needFinish) {
        // A null or empty message falls back to a line built from the app name; the line asking
        // for a manual grant is appended below either way.
        if (TextUtils.isEmpty(shouldShowMsg)) {
            shouldShowMsg = "\"" + App.getAPPName() + "\"" + "缺少必要权限";
        }
        AlertFragmentDialog.Builder builder = new AlertFragmentDialog.Builder(this);
        // When needFinish is true the left button also closes this activity; otherwise it only
        // dismisses the dialog, which AlertFragmentDialog does after either button.
        if (needFinish) {
            builder.setLeftBtnText("退出")
                    .setLeftClickCallBack(new AlertFragmentDialog.LeftClickCallBack() {
                        @Override
                        public void onLeftClick() {
                            finish();
                        }
                    });
        } else {
            builder.setLeftBtnText("取消");
        }
        builder
                .setContent(shouldShowMsg + "\n" + "请手动授予" + "\"" + App.getAPPName() + "\"" + "访问您的权限")
                .setRightBtnText("去设置")
                .setRightClickCallBack(new AlertFragmentDialog.RightClickCallBack() {
                    @Override
                    public void onRightClick() {
                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The package: URI points the settings screen at this app, as package:
                        // followed by getPackageName().
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        startActivity(intent);
                    }
                }).show();
    }
}
