/*
 * Shows a cost breakdown for the loan values passed to newInstance in a DialogFragment.
 * onCreateView inflates and binds the layout, then initData reads the arguments, sets up the list
 * and asks ExpenseDetailPresenter for the details. The presenter answers through showLoading,
 * showErrorMsg and showExpenseDetail, which switch the LoadingLayout between loading, error and
 * success. Each time the dialog starts, onStart sets its width to 80% of the screen, and the
 * presenter is detached in onDestroy.
 */
package com.peltavan.fenqi.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peltavan.fenqi.R;
import com.peltavan.fenqi.ui.lend.adapter.CostDetailsAdapter;
import com.peltavan.fenqi.ui.lend.bean.ExpenseDetailBean;
import com.peltavan.fenqi.ui.lend.contract.ExpenseDetailContract;
import com.peltavan.fenqi.ui.lend.presenter.ExpenseDetailPresenter;
import com.library.common.base.BaseDialogFragment;
import com.library.common.bean.ErrorBean;
import com.library.common.widgets.loading.LoadingLayout;

import java.util.List;

/**
 * 费用详情弹窗
 */

public class CostDetailsDialog extends BaseDialogFragment implements ExpenseDetailContract.View {
  public static final String TAG = "CostDetails";

  @BindView(R.id.tv_title)
  TextView mTvTitle;
  @BindView(R.id.load_view)
  LoadingLayout mLoadView;
  @BindView(R.id.rl_cost_details)
  RecyclerView mRlCostDetails;
  @BindView(R.id.tv_details)
  TextView mTvDetails;

  private CostDetailsAdapter adapter;

  private ExpenseDetailPresenter presenter;

  private String money;

  private String day;
  //加急类型
  private String speedType;
  //是否分期
  private String isFenQi;
  //优惠金额
  private String discountMoney;

  /**
   * Every value is stored as a string argument under its own name, and initData reads it back by
   * that key; any of them may be null.
   */
  public static CostDetailsDialog newInstance(String money, String day, String speedType, String isFenQi, String discountMoney) {
    CostDetailsDialog dialog = new CostDetailsDialog();
    Bundle bundle = new Bundle();
    bundle.putString("money", money);
    bundle.putString("day", day);
    bundle.putString("speedType", speedType);
    bundle.putString("isFenQi", isFenQi);
    bundle.putString("discountMoney", discountMoney);

    dialog.setArguments(bundle);

    return dialog;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // getDialog is already set up when onCreateView runs, so the animation style can be set before
    // the dialog is shown.
    getDialog().getWindow().getAttributes().windowAnimations = R.style.animator_style;

    View view = inflater.inflate(R.layout.dialog_cost_details, container, false);

    unbinder = ButterKnife.bind(this, view);

    // initData needs the bound views, so it must run after ButterKnife.bind.
    initData();

    return view;
  }

  /**
   * Dialog 宽度设为屏幕宽度的 80%
   */
  private void setupWindow() {
    // Only the width changes, the current height is kept: with a 1080-pixel-wide screen the width
    // becomes (int)(1080 * 0.8) = 864.
    DisplayMetrics dm = new DisplayMetrics();
    getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

    getDialog().getWindow().setLayout(
      (int) (dm.widthPixels * 0.8),
      getDialog().getWindow().getAttributes().height);

  }

  private void initData() {
    money = getArguments().getString("money");
    day = getArguments().getString("day");
    speedType = getArguments().getString("speedType");
    isFenQi = getArguments().getString("isFenQi");
    discountMoney = getArguments().getString("discountMoney");

    mRlCostDetails.setLayoutManager(new LinearLayoutManager(getContext()));
    adapter = new CostDetailsAdapter();
    mRlCostDetails.setAdapter(adapter);

    //请求借款费用详情
    presenter = new ExpenseDetailPresenter();
    presenter.attachView(this);
    // The request goes out before the title is set, and its result arrives later through the view
    // callbacks.
    presenter.loadExpenseDetail(money, day, speedType, isFenQi, discountMoney);

    // A null or empty speedType gives the fee title and hides the details text; any other value
    // gives the service title and shows it.
    if (TextUtils.isEmpty(speedType)) {
      mTvDetails.setVisibility(View.GONE);
      mTvTitle.setText("手续费用详情");
    } else {
      mTvDetails.setVisibility(View.VISIBLE);
      mTvTitle.setText("服务费用详情");
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    // super.onStart shows the dialog, and the width is set again after it on every start.
    setupWindow();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    // presenter is created in initData, so this relies on onCreateView having run.
    presenter.detachView();
  }

  @Override
  public void showLoading(String message) {
    mLoadView.setStatus(LoadingLayout.STATUS_LOADING);
  }

  /**
   * The layout leaves the loading state only when showExpenseDetail or showErrorMsg sets a new
   * status.
   */
  @Override
  public void stopLoading() {

  }

  @Override
  public void showErrorMsg(ErrorBean errorBean) {
    // The no-network code has its own loading status. All other errors show their message in the error state.
    if (errorBean.getCode() == ErrorBean.NOT_NETWORK) {
      mLoadView.setStatus(LoadingLayout.STATUS_NO_NETWORK);
    } else {
      mLoadView.setErrorText(errorBean.getMessage()).setStatus(LoadingLayout.STATUS_ERROR);
    }

    // Reload repeats the first request with the same stored argument values.
    mLoadView.setOnReloadListener(new LoadingLayout.OnReloadListener() {
      @Override
      public void onReload(View view) {
        presenter.loadExpenseDetail(money, day, speedType, isFenQi, discountMoney);
      }
    });
  }

  @Override
  public void showExpenseDetail(List<ExpenseDetailBean> expenseDetail) {
    mLoadView.setStatus(LoadingLayout.STATUS_SUCCESS);

    // The list is cleared first, so a reload replaces the rows instead of adding to them.
    adapter.clearData();
    adapter.addData(expenseDetail);
  }

  @OnClick({R.id.rl_cost_details, R.id.tv_submit})
  public void onClick(View view) {
    // rl_cost_details is also routed here, but only tv_submit has a case, so other ids do nothing.
    switch (view.getId()) {
      case R.id.tv_submit:
        dismiss();
        break;
    }
  }
}
