/*
 * Two-button alert dialog fragment built through its Builder. Builder.show packs the title,
 * content, button texts and cancelability into the fragment arguments via newInstance, adds the
 * hide-title flag and the confirm colour to the same bundle, attaches the click callbacks directly
 * to the instance, and shows it with the activity's support fragment manager. onCreateView
 * inflates the views and fills them from those arguments. onStart applies cancelability, width and
 * an overshoot scale animation, and either button runs its callback and then dismisses.
 */
package com.peltavan.fenqi.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peltavan.fenqi.R;
import com.library.common.base.BaseDialogFragment;

/**
 * desc:提示dialog
 */

public class AlertFragmentDialog extends BaseDialogFragment {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.view_vertical)
    View mViewVertical;
    @BindView(R.id.tv_accomplish)
    TextView mTvAccomplish;

    /**
     * Held on the instance rather than in the arguments, and cleared in onDestroyView.
     */
    private LeftClickCallBack leftCallBack;
    private RightClickCallBack rightCallBack;
    public static String TAG = "AlertFragmentDialog";
    /**
     * Loaded from the arguments in bindData; true hides the title view.
     */
    private boolean hintTitle;
    private String enterTextColor;

    //取消按钮事件回调
    public void setLeftClickCallBack(LeftClickCallBack leftCallBack) {
        this.leftCallBack = leftCallBack;
    }

    //确认按钮事件回调
    public void setRightClickCallBack(RightClickCallBack rightCallBack) {
        this.rightCallBack = rightCallBack;
    }

    /**
     * Private, so instances come only from Builder.show, which adds further argument keys after
     * this returns.
     */
    private static AlertFragmentDialog newInstance(String title, String content, String leftButton, String
            rightButton, boolean autoDismiss) {
        AlertFragmentDialog fragment = new AlertFragmentDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("content", content);
        args.putString("leftBtnText", leftButton);
        args.putString("rightBtnText", rightButton);
        args.putBoolean("isCancel", autoDismiss); //是否允许dialog按返回键退出
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().getAttributes().windowAnimations = R.style.animator_style;   //自定义窗口动画
        View view = inflater.inflate(R.layout.dialog_alert, container, false);
        unbinder = ButterKnife.bind(this, view);
        // bindData runs here, right after binding, because it writes into the bound views.
        bindData();
        return view;
    }

    private void setupWindow() {
        // 设置点击窗体外侧的是否可以取消dialog
        getDialog().setCancelable(getArguments().getBoolean("isCancel"));
        DisplayMetrics outMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        // Width is 80% of the screen width, e.g. 864 px on a display 1080 px wide.
        getDialog().getWindow().setLayout((int) (outMetrics.widthPixels * 0.8), getDialog().getWindow().getAttributes().height);
        // Animates the content view to full scale over 500 ms with an overshoot, starting from
        // whatever scale the view already has.
        getView().animate().scaleX(1f).scaleY(1f).setDuration(500).setInterpolator(new OvershootInterpolator());
    }

    private void bindData() {
        hintTitle = getArguments().getBoolean("hintTitle");
        enterTextColor = getArguments().getString("enterTextColor");
        if (hintTitle) {
            mTvTitle.setVisibility(View.GONE);
        } else {
            mTvTitle.setVisibility(View.VISIBLE);
            // A null title or content keeps the text already set in the layout.
            mTvTitle.setText(getArguments().getString("title") == null ? mTvTitle.getText().toString() : getArguments().getString("title"));

        }
        mTvContent.setText(getArguments().getString("content") == null ? mTvContent.getText().toString() : getArguments().getString("content"));

        // A null button text hides that button together with the vertical divider, so the divider
        // shows only when both buttons have text.
        if (getArguments().getString("leftBtnText") == null) {
            mTvCancel.setVisibility(View.GONE);
            mViewVertical.setVisibility(View.GONE);
        } else {
            mTvCancel.setText(getArguments().getString("leftBtnText"));
        }

        if (getArguments().getString("rightBtnText") == null) {
            mTvAccomplish.setVisibility(View.GONE);
            mViewVertical.setVisibility(View.GONE);
        } else {
            // The colour is applied only when the string is non-empty and contains #, e.g.
            // #ffffff; Color.parseColor accepts #RRGGBB or #AARRGGBB.
            if (!TextUtils.isEmpty(enterTextColor) && enterTextColor.contains("#")) {
                mTvAccomplish.setTextColor(Color.parseColor(enterTextColor));
            }
            mTvAccomplish.setText(getArguments().getString("rightBtnText"));
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        setupWindow();
    }

    @OnClick({R.id.tv_cancel, R.id.tv_accomplish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // Each button runs its callback, if one is set, before dismissing, so the callback
                // runs while the dialog is still shown.
                if (leftCallBack != null) {
                    leftCallBack.onLeftClick();
                }
                dismiss();
                break;
            case R.id.tv_accomplish:
                if (rightCallBack != null) {
                    rightCallBack.onRightClick();
                }
                dismiss();

                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (leftCallBack != null) {
            leftCallBack = null;
        }
        if (rightCallBack != null) {
            rightCallBack = null;
        }
    }

    //取消按钮点击事件
    public interface LeftClickCallBack {
        void onLeftClick();
    }

    //确认按钮点击事件
    public interface RightClickCallBack {
        void onRightClick();
    }


    public static class Builder {
        private String title;
        private String content;
        private String leftBtnText;
        private String rightBtnText;
        private LeftClickCallBack leftCallBack;
        private RightClickCallBack rightCallBack;
        private boolean cancelable;
        private FragmentActivity activity;
        private boolean hintTitle;
        private String enterTextColor;


        public Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setLeftBtnText(String leftBtnText) {
            this.leftBtnText = leftBtnText;
            return this;
        }

        public Builder setRightBtnText(String rightBtnText) {
            this.rightBtnText = rightBtnText;
            return this;
        }

        public Builder setLeftClickCallBack(LeftClickCallBack leftCallBack) {
            this.leftCallBack = leftCallBack;
            return this;
        }

        public Builder setRightClickCallBack(RightClickCallBack rightCallBack) {
            this.rightCallBack = rightCallBack;
            return this;
        }

        /**
         * 隐藏标题
         */
        public Builder setHintTitle(boolean hintTitle) {
            this.hintTitle = hintTitle;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * 设置确定按钮文字颜色
         *
         * @param enterTextColor #ffffff 十六进制颜色
         */
        public Builder setEnterTextColor(String enterTextColor) {
            this.enterTextColor = enterTextColor;
            return this;
        }

        /**
         * Each call builds and shows a new fragment from the builder's current fields and returns
         * it so the caller can keep or dismiss it.
         */
        public AlertFragmentDialog show() {

            AlertFragmentDialog alertFragmentDialog = newInstance(title, content, leftBtnText, rightBtnText, cancelable);
            alertFragmentDialog.setLeftClickCallBack(leftCallBack);
            alertFragmentDialog.setRightClickCallBack(rightCallBack);
            Bundle bundle = alertFragmentDialog.getArguments();
            // These two keys are added to the bundle that newInstance created, and setArguments is
            // called again with the same bundle before show.
            bundle.putBoolean("hintTitle", hintTitle);
            bundle.putString("enterTextColor", enterTextColor); //确认按钮文字颜色
            alertFragmentDialog.setArguments(bundle);
            alertFragmentDialog.show(activity.getSupportFragmentManager(), TAG);

            return alertFragmentDialog;
        }
    }


}
