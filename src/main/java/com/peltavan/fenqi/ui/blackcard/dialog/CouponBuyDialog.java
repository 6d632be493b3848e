package com.peltavan.fenqi.ui.blackcard.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peltavan.fenqi.R;
import com.peltavan.fenqi.app.App;
import com.peltavan.fenqi.events.BlackCardRefreshEvent;
import com.peltavan.fenqi.ui.blackcard.adapter.CouponBuyAdapter;
import com.peltavan.fenqi.ui.blackcard.bean.BuyCouponBean;
import com.peltavan.fenqi.ui.blackcard.bean.BuyCouponResultBean;
import com.peltavan.fenqi.ui.blackcard.contract.BuyCouponListContract;
import com.peltavan.fenqi.ui.blackcard.presenter.BuyCouponListPresenter;
import com.library.common.base.BaseDialogFragment;
import com.library.common.bean.ErrorBean;
import com.library.common.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Dialog that lists purchasable coupons side by side and lets the user buy one. On view creation
 * it binds its widgets, builds the adapter and a presenter, attaches itself and asks for data; the
 * presenter then calls back into showCouponList, showBuyResult, showMessage or showErrorMsg. The
 * next button sends the purchase to the presenter, and a result closes this dialog and opens a
 * CouponBuyResultDialog, posting a refresh event on success.
 */
public class CouponBuyDialog extends BaseDialogFragment implements BuyCouponListContract.View {
    @BindView(R.id.rv_coupons)
    RecyclerView mRvCoupons;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.btn_next)
    Button mBtnNext;
    private CouponBuyAdapter adapter;
    /**
     * Created in setupViews during onCreateView, so onDestroyView relies on onCreateView having
     * run first.
     */
    private BuyCouponListPresenter presenter;

    public static CouponBuyDialog newInstance() {
        return new CouponBuyDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Applies the animation style to the dialog window before the content is inflated.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.animator_style;
        View view = inflater.inflate(R.layout.dialog_coupon_buy, container, false);
        // The widget fields stay null until binding runs, so setupViews must come after this line.
        unbinder = ButterKnife.bind(this, view);
        setupViews();
        return view;
    }

    private void setupViews() {
        adapter = new CouponBuyAdapter();
        // Horizontal layout so the coupons scroll side by side.
        mRvCoupons.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mRvCoupons.setAdapter(adapter);

        presenter = new BuyCouponListPresenter();
        // The view is attached before loadData so the presenter has somewhere to deliver the list.
        presenter.attachView(this);
        presenter.loadData();
    }

    @OnClick({R.id.iv_close, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.btn_next:
                presenter.buyCoupon();
                break;
        }
    }

    @Override
    public void showLoading(String message) {
        App.loadingContent(getActivity(), message);
    }

    @Override
    public void stopLoading() {
        App.hideLoading();
    }

    @Override
    public void showErrorMsg(ErrorBean bean) {
        dismiss();
        ToastUtil.show(bean.getMessage());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the presenter's disposables once the view is destroyed.
        presenter.clearDisposables();
    }

    @Override
    public void showCouponList(BuyCouponBean couponBean) {
        mTvHint.setText(couponBean.getCouponDesc());
        mBtnNext.setText(couponBean.getBuyDesc());
        adapter.setData(couponBean.getCouponList());
    }

    @Override
    public void showBuyResult(BuyCouponResultBean resultBean) {
        // Closes this dialog first; the result dialog is then shown through the fragment manager.
        dismiss();
        // Only status "0" counts as success, and a null status takes the failure branch. Success
        // posts BlackCardRefreshEvent and passes the top-level message; failure passes the item's
        // tip instead, e.g. status "1" shows getItem().getTip().
        if (TextUtils.equals("0", resultBean.getItem().getStatus())) {
            EventBus.getDefault().post(new BlackCardRefreshEvent());
            CouponBuyResultDialog.newInstance(resultBean.getItem().getStatus(), resultBean.getMessage(), resultBean.getItem().getUrl()).show(getFragmentManager(), CouponBuyResultDialog.class.getSimpleName());
        } else {
            CouponBuyResultDialog.newInstance(resultBean.getItem().getStatus(), resultBean.getItem().getTip(), resultBean.getItem().getUrl()).show(getFragmentManager(), CouponBuyResultDialog.class.getSimpleName());
        }
    }

    @Override
    public void showMessage(String msg) {
        dismiss();
        ToastUtil.show(msg);
    }
}
