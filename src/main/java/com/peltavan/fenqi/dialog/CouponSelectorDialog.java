/*
 * Lets the user pick one coupon in a dialog shown at the bottom of the screen. The list comes
 * either from a Parcelable bean passed in or from CouponSelectorPresenter, which loads it with
 * useType and extra string parameters. onCreate reads the arguments, then onCreateDialog builds
 * the window, binds the views and calls initCouponList, which fills the adapter or starts the
 * load. showCouponSelector fills it when the load succeeds. The selection is an adapter position
 * found from selectedId. Completing passes the selected item to the listener, and the no-coupon
 * button passes null. The listener is not kept in the arguments, so only this instance holds it.
 */
package com.peltavan.fenqi.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peltavan.fenqi.R;
import com.peltavan.fenqi.ui.lend.adapter.CouponSelectorAdapter;
import com.peltavan.fenqi.ui.lend.bean.CouponSelectorBean;
import com.peltavan.fenqi.ui.lend.contract.CouponSelectorContract;
import com.peltavan.fenqi.ui.lend.presenter.CouponSelectorPresenter;
import com.library.common.base.BaseDialogFragment;
import com.library.common.bean.ErrorBean;
import com.library.common.utils.ConvertUtil;
import com.library.common.widgets.loading.LoadingLayout;
import com.library.common.widgets.recycler.BaseRecyclerAdapter;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 优惠券选择弹窗
 */

public class CouponSelectorDialog extends BaseDialogFragment implements CouponSelectorContract.View {
  public static final String TAG = "CouponSelectorDialog";

  @BindView(R.id.rv_coupons)
  RecyclerView mRvCoupons;
  @BindView(R.id.loading_layout)
  LoadingLayout loadingLayout;

  private CouponSelectorPresenter presenter;

  private CouponSelectorAdapter adapter;

  private CouponSelectorBean couponData;
  private CouponSelectorListener listener;
  /**
   * Parsed from the selectedId string argument; 0 when it is empty or missing.
   */
  private int selectedId;

  private String useType;
  private Map<String, String> extras;

  public void setListener(CouponSelectorListener listener) {
    this.listener = listener;
  }

  /**
   * extras is iterated, so it must not be null, and each entry becomes a string argument beside
   * useType and selectedId.
   */
  public static CouponSelectorDialog newInstanceFromMap(String useType, String selectedId, Map<String, String> extras, CouponSelectorListener listener) {
    CouponSelectorDialog dialog = new CouponSelectorDialog();

    Bundle bundle = new Bundle();
    bundle.putString("useType", useType);
    bundle.putString("selectedId", selectedId);

    for (Map.Entry<String, String> entry : extras.entrySet()) {
      bundle.putString(entry.getKey(), entry.getValue());
    }

    dialog.setArguments(bundle);
    dialog.setListener(listener);

    return dialog;
  }

  /**
   * When the bean is present, onCreate skips the remote-load setup and the list comes straight
   * from it.
   */
  public static CouponSelectorDialog newInstanceFromBean(String selectedId, CouponSelectorBean couponBean, CouponSelectorListener listener) {
    CouponSelectorDialog dialog = new CouponSelectorDialog();

    Bundle bundle = new Bundle();
    bundle.putParcelable("couponData", couponBean);
    bundle.putString("selectedId", selectedId);

    dialog.setArguments(bundle);
    dialog.setListener(listener);

    return dialog;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Bundle bundle = getArguments();
    if (bundle != null) {
      couponData = bundle.getParcelable("couponData");
      // No bean means the map factory was used, so useType and extras are rebuilt for the request.
      if(couponData == null) {
        useType = bundle.getString("useType");

        extras = new HashMap<>();
        Set<String> keys = bundle.keySet();
        // Every key but useType goes into extras, selectedId included, so it is sent with the
        // request.
        for(String key: keys) {
          if ("useType".equals(key)) continue;
          extras.put(key,bundle.getString(key));
        }
      }

      Log.e("日志", "输出当前的selectedId====" + bundle.getString("selectedId"));
      // Integer.valueOf throws on text that is not numeric: "12" gives 12, and "" gives 0 through
      // the empty check.
      selectedId = TextUtils.isEmpty(bundle.getString("selectedId")) ? 0 : Integer.valueOf(bundle.getString("selectedId"));
    }
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // The content view is built here rather than in onCreateView, so binding must happen before
    // initCouponList uses mRvCoupons.
    Dialog dialog = new Dialog(getContext());
    dialog.getWindow().setGravity(Gravity.BOTTOM);
    dialog.getWindow().getAttributes().windowAnimations = R.style.anim_bottom_in_bottom_out;

    View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_coupon, null);
    dialog.setContentView(view);

    unbinder = ButterKnife.bind(this, view);

    initCouponList();
    //设置默认高度
    if (couponData != null && couponData.getList().size() >= 3) {
      dialog.getWindow().setLayout(ConvertUtil.getScreenWidth(getContext()), ConvertUtil.dp2px(getContext(), 400.0F));
    } else {
      dialog.getWindow().setLayout(ConvertUtil.getScreenWidth(getContext()), dialog.getWindow().getAttributes().height);
    }

    return dialog;
  }

  public void initCouponList() {

    adapter = new CouponSelectorAdapter();
    mRvCoupons.setLayoutManager(new LinearLayoutManager(getContext()));
    mRvCoupons.setAdapter(adapter);

    // A tap only moves the selection, and the listener hears nothing until tv_complete is pressed.
    adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClick() {
      @Override
      public void onItemClick(View v, int position) {
        adapter.setSelectedPosition(position);
      }
    });

    // The presenter exists only on this remote path, which is why onDestroyView and onDestroy
    // check or rely on it.
    if (couponData == null) {
      presenter = new CouponSelectorPresenter();
      presenter.attachView(this);

      presenter.loadCoupons(useType, extras);
    } else {
      adapter.addData(couponData.getList());
    }

    // If no loaded item has the selected id, including when the list is still empty, -1 is passed.
    // A remote list applies the selection in showCouponSelector once it arrives.
    adapter.setSelectedPosition(findPositionById(selectedId));
  }

  /**
   * A linear scan returns the first index whose id matches, and -1 when none does.
   */
  private int findPositionById(int id){
    for(int i=0; i<adapter.getData().size(); i++){
      if(adapter.getData().get(i).getId() == id){
        return i;
      }
    }

    return -1;
  }

  @Override
  public void show(FragmentManager manager, String tag) {
    FragmentTransaction ft = manager.beginTransaction();
    ft.add(this, tag);
    // commitAllowingStateLoss does not throw when the host's state was already saved, as commit
    // would.
    ft.commitAllowingStateLoss();
  }

  @Override
  public void onDestroyView() {
    if (presenter != null) presenter.detachView();

    // With listener cleared, later callbacks skip it through their null checks.
    adapter = null;
    listener = null;

    super.onDestroyView();
  }

  @OnClick({R.id.tv_no_coupons, R.id.tv_complete})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_no_coupons:
        // null tells the listener that no coupon was chosen.
        if (listener != null) listener.onCouponSelected(null);
        dismiss();
        break;
      case R.id.tv_complete:
        CouponSelectorBean.ListBean couponBean = null;
        if (listener != null) {
          // An empty list returns null, like the no-coupon button; otherwise the item at the
          // adapter's selected position is returned.
          if (adapter.getData().size() != 0) {
            couponBean = adapter.getData().get(adapter.getSelectedPosition());
          }

          listener.onCouponSelected(couponBean);
        }
        dismiss();
        break;
    }
  }

  @Override
  public void showLoading(String msg) {
    loadingLayout.setStatus(LoadingLayout.STATUS_LOADING);
  }

  @Override
  public void stopLoading() {

  }

  @Override
  public void showErrorMsg(ErrorBean errorBean) {
    // The retry is attached before the status is set and reloads with the same useType and extras;
    // only the presenter calls this, so presenter is set.
    loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
      @Override
      public void onReload(View view) {
        presenter.loadCoupons(useType, extras);
      }
    });

    if(errorBean.getCode() == ErrorBean.NOT_NETWORK) {
      loadingLayout.setStatus(LoadingLayout.STATUS_NO_NETWORK);
    } else {
      loadingLayout.setErrorText(errorBean.getMessage()).setStatus(LoadingLayout.STATUS_ERROR);
    }
  }

  @Override
  public void showCouponSelector(CouponSelectorBean selectorData) {
    // Success is set even for null data, and the empty state then replaces it.
    loadingLayout.setStatus(LoadingLayout.STATUS_SUCCESS);

    if (selectorData != null) {
      // The whole response is passed up before the list is filled. A dialog the system
      // recreated has no listener.
      if (listener != null) listener.onCouponsLoaded(selectorData);

      // A response with a null or empty list still reaches the listener, but it leaves the success
      // state with no rows.
      if (selectorData.getList() != null && !selectorData.getList().isEmpty()) {
        adapter.addData(selectorData.getList());
        adapter.setSelectedPosition(findPositionById(selectedId));

        //不少于3项时固定dialog高度
        if (selectorData.getList().size() >= 3) {
          // The same 3-item, 400dp height rule as onCreateDialog, applied once the remote list has
          // arrived.
          getDialog().getWindow().setLayout(ConvertUtil.getScreenWidth(getContext()), ConvertUtil.dp2px(getContext(), 400.0F));
        }
      }
    } else {
      loadingLayout.setEmptyText("无可用优惠券").setEmptyImage(R.mipmap.quan).setStatus(LoadingLayout.STATUS_EMPTY);
    }
  }

  /**
   * onCouponsLoaded fires only after a remote load, and onCouponSelected fires from the two
   * buttons.
   */
  public interface CouponSelectorListener {
    void onCouponsLoaded(CouponSelectorBean couponSelector);

    void onCouponSelected(CouponSelectorBean.ListBean coupon);
  }
}
