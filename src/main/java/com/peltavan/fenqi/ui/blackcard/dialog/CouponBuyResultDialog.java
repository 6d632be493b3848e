package com.peltavan.fenqi.ui.blackcard.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peltavan.fenqi.R;
import com.peltavan.fenqi.ui.main.WebViewActivity;
import com.library.common.base.BaseDialogFragment;

/**
 * Shows the outcome of a coupon purchase with a success or failure image, a message and one action
 * button. newInstance stores the status, message and link in the arguments bundle, onCreate reads
 * them back into fields, and onCreateView picks the image and button text from them. Either button
 * label opens the same link in WebViewActivity.
 */
public class CouponBuyResultDialog extends BaseDialogFragment {
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.btn_next)
    Button mBtnNext;
    @BindView(R.id.iv_status)
    ImageView mIvStatus;
    /**
     * Status "0" means success; the message is shown as is in either case.
     */
    private String status, message;
    private String loanUrl;

    /**
     * The message is stored under the key "errorMessage" even on success, and onCreate must read
     * the same keys.
     */
    public static CouponBuyResultDialog newInstance(String status, String message, String loanUrl) {
        CouponBuyResultDialog pop = new CouponBuyResultDialog();
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        bundle.putString("errorMessage", message);
        bundle.putString("loanUrl", loanUrl);
        pop.setArguments(bundle);
        return pop;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading from the arguments rather than constructor fields lets the values come back when
        // the framework recreates the fragment.
        status = getArguments().getString("status");
        message = getArguments().getString("errorMessage");
        loanUrl = getArguments().getString("loanUrl");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().getAttributes().windowAnimations = R.style.animator_style;
        View view = inflater.inflate(R.layout.dialog_coupon_buy_result, container, false);
        unbinder = ButterKnife.bind(this, view);
        // A null status fails TextUtils.equals and shows the failure layout.
        if (TextUtils.equals("0", status)) {
            mIvStatus.setImageResource(R.mipmap.coupon_buy_success);
            mTvContent.setText(message);
            mBtnNext.setText("马上发起借款");
        } else {
            mIvStatus.setImageResource(R.mipmap.coupon_buy_fail);
            mTvContent.setText(message);
            // If the message says the coupon was already bought, the button offers a loan instead
            // of a top-up. Without a message it offers the top-up.
            if (message != null && message.contains("已购买过")) {
                mBtnNext.setText("马上发起借款");
            } else {
                mBtnNext.setText("去充值零钱");
            }
        }
        return view;
    }

    @OnClick({R.id.btn_next, R.id.view_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The bottom area only closes the dialog.
            case R.id.view_bottom:
                dismiss();
                break;
            // Both labels lead here, so the loan and top-up texts open the same loanUrl.
            case R.id.btn_next:
                dismiss();
                WebViewActivity.start(getContext(), loanUrl);
                break;
        }
    }
}
