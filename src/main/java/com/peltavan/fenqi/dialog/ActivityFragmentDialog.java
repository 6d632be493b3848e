/*
 * Promotional popup fragment that shows one image loaded by Glide and, when tapped, opens a web
 * page or sends the user to login. newInstance stores the image url, the target url and the
 * needLogin flag in the arguments. onCreateView inflates and binds the views, and onStart sizes
 * the window and loads the image from those arguments. On dismiss it logs an Umeng event that
 * records whether the user went on to the web page.
 */
package com.peltavan.fenqi.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.peltavan.fenqi.R;
import com.peltavan.fenqi.app.App;
import com.peltavan.fenqi.ui.main.WebViewActivity;
import com.library.common.base.BaseDialogFragment;
import com.library.common.utils.Tool;
import com.library.common.widgets.glide.GlideRoundTransform;
import com.umeng.analytics.MobclickAgent;

/**
 * desc: 活动弹窗
 */

public class ActivityFragmentDialog extends BaseDialogFragment {

    @BindView(R.id.iv_activity)
    ImageView mIvActivity;

    public static final String TAG = ActivityFragmentDialog.class.getSimpleName();
    private String imgUrl; //图片url
    private String url; //图片指向的地址
    /**
     * Set only when the image tap opens the web page, and read in onDismiss to choose which
     * analytics event to send.
     */
    private boolean jumpedToWeb;
    private String needLogin;


    public static ActivityFragmentDialog newInstance(String imgUrl, String url, String needLogin) {
        ActivityFragmentDialog fragment = new ActivityFragmentDialog();
        Bundle args = new Bundle();
        args.putString("imgUrl", imgUrl);
        args.putString("url", url);
        args.putString("needLogin", needLogin);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().getAttributes().windowAnimations = R.style.activityDialogStyle;   //自定义窗口动画
        View view = inflater.inflate(R.layout.dialog_activity, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    private void setupWindow() {
        getDialog().getWindow().setGravity(Gravity.CENTER);

        DisplayMetrics outMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        // Width is 75% of the screen width, e.g. 810 px on a display 1080 px wide; height keeps
        // the current attribute value.
        getDialog().getWindow().setLayout((int) (outMetrics.widthPixels * 0.75), getDialog().getWindow().getAttributes().height);
        bindData();
    }

    private void bindData() {
        Bundle arguments = getArguments();
        imgUrl = arguments.getString("imgUrl");
        url = arguments.getString("url");
        needLogin = arguments.getString("needLogin");
        // Read back after setLayout in setupWindow, so this is the 75% width; the image is made
        // 1.33 times as tall, e.g. 810 wide gives 1077 high.
        int width = getDialog().getWindow().getAttributes().width;
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(width, (int) (width * 1.33));
        mIvActivity.setLayoutParams(ll);
        Glide.with(this)
                .load(imgUrl)
                .error(R.drawable.shape_activity_bg)
                .transform(new GlideRoundTransform(getContext(), 8))
                .into(mIvActivity);

    }

    @Override
    public void onStart() {
        super.onStart();
        // setupWindow runs on every onStart, so the image is loaded again each time the dialog
        // becomes visible.
        setupWindow();
    }

    @OnClick({R.id.iv_close, R.id.iv_activity})
    public void onClick(View view) {
        // Taps that arrive too soon after a previous one are ignored.
        if (Tool.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();

                break;
            case R.id.iv_activity:
                // A null or empty needLogin, or "N", means the page needs no login. Otherwise a
                // logged-out user is sent to login and the dialog stays open.
                if (App.getConfig().isLoggedIn() || TextUtils.isEmpty(needLogin) || "N".equals(needLogin)) {
                    //已登陆 或不需要登陆才能查看的页面就跳转
                    WebViewActivity.start(getContext(), url);
                    jumpedToWeb = true;
                    dismiss();
                } else {
                    //未登陆就跳转到登陆页面
                    App.toLogin(getContext());
                }

                break;
            default:
                break;
        }
    }

    //dismiss回调
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (jumpedToWeb) {
            MobclickAgent.onEvent(getContext(), "activity_enter");
        } else {
            MobclickAgent.onEvent(getContext(), "activity_cancel");
        }
    }

}
