package com.peltavan.fenqi.ui.my.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavan.fenqi.R;
import com.library.common.widgets.loading.LoadingLayout;
import com.library.common.widgets.refresh.base.SwipeToLoadLayout;

public class MoreFragment_ViewBinding<T extends MoreFragment> implements Unbinder {
  /**
   * Null after unbind. A second unbind then throws.
   */
  protected T target;

  /**
   * Every clicked view is kept here so unbind can detach its listener.
   */
  private View viewCuisou;

  private View viewSignIn;

  private View viewHeadPortrait;

  private View viewMyBlackCard;

  private View viewPerfect;

  private View viewLendRecord;

  private View viewBank;

  private View viewInvitationCode;

  private View viewMessage;

  private View viewHelp;

  private View viewNotescontac;

  private View viewDiscountCoupon;

  private View viewHappySmallChange;

  @UiThread
  public MoreFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type. The layout and the field types must stay in step.
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mTvMyBank = Utils.findRequiredViewAsType(source, R.id.tv_my_bank, "field 'mTvMyBank'", TextView.class);
    target.mTvInvitCode = Utils.findRequiredViewAsType(source, R.id.tv_invit_code, "field 'mTvInvitCode'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeToLoadLayout.class);
    target.mIvSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'mIvSetting'", ImageView.class);
    target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", TextView.class);
    target.mRlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'mRlLayout'", RelativeLayout.class);
    target.mIvNews = Utils.findRequiredViewAsType(source, R.id.iv_news, "field 'mIvNews'", ImageView.class);
    target.mTvAvailableVouchers = Utils.findRequiredViewAsType(source, R.id.tv_available_vouchers, "field 'mTvAvailableVouchers'", TextView.class);
    target.mTvPerfect = Utils.findRequiredViewAsType(source, R.id.tv_perfect, "field 'mTvPerfect'", TextView.class);
    target.mTvLendRecord = Utils.findRequiredViewAsType(source, R.id.tv_lend_record, "field 'mTvLendRecord'", TextView.class);
    // A view that is both a field and a click target is looked up once. It is cast into the field,
    // then given the listener.
    view = Utils.findRequiredView(source, R.id.tv_cuisou, "field 'mTvCuisou' and method 'onClick'");
    target.mTvCuisou = Utils.castView(view, R.id.tv_cuisou, "field 'mTvCuisou'", TextView.class);
    viewCuisou = view;
    // DebouncingOnClickListener filters rapid repeat clicks before target.onClick. This is on top
    // of the Tool.isFastClick check inside onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mSwipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipeTarget'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_sign_in, "field 'mIvSignIn' and method 'onClick'");
    target.mIvSignIn = Utils.castView(view, R.id.iv_sign_in, "field 'mIvSignIn'", ImageView.class);
    viewSignIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_head_portrait, "field 'mIvHeadPortrait' and method 'onClick'");
    target.mIvHeadPortrait = Utils.castView(view, R.id.iv_head_portrait, "field 'mIvHeadPortrait'", ImageView.class);
    viewHeadPortrait = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_my_black_card, "field 'mLayoutMyBlackCard' and method 'onClick'");
    target.mLayoutMyBlackCard = Utils.castView(view, R.id.layout_my_black_card, "field 'mLayoutMyBlackCard'", RelativeLayout.class);
    viewMyBlackCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvHappyIous = Utils.findRequiredViewAsType(source, R.id.tv_happy_ious, "field 'mTvHappyIous'", TextView.class);
    target.mTvHappySmallChange = Utils.findRequiredViewAsType(source, R.id.tv_happy_small_change, "field 'mTvHappySmallChange'", TextView.class);
    // Click-only ids: no field is assigned, only the listener and the saved reference.
    view = Utils.findRequiredView(source, R.id.layout_perfect, "method 'onClick'");
    viewPerfect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_lend_record, "method 'onClick'");
    viewLendRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_bank, "method 'onClick'");
    viewBank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_invitation_code, "method 'onClick'");
    viewInvitationCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_message, "method 'onClick'");
    viewMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_help, "method 'onClick'");
    viewHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_notescontac, "method 'onClick'");
    viewNotescontac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_discount_coupon, "method 'onClick'");
    viewDiscountCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_happy_small_change, "method 'onClick'");
    viewHappySmallChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields releases the view references, so the fragment keeps no hold on a
    // destroyed view tree.
    target.mLoadingLayout = null;
    target.mTvMyBank = null;
    target.mTvInvitCode = null;
    target.refresh = null;
    target.mIvSetting = null;
    target.mTvAccount = null;
    target.mRlLayout = null;
    target.mIvNews = null;
    target.mTvAvailableVouchers = null;
    target.mTvPerfect = null;
    target.mTvLendRecord = null;
    target.mTvCuisou = null;
    target.mSwipeTarget = null;
    target.mIvSignIn = null;
    target.mIvHeadPortrait = null;
    target.mLayoutMyBlackCard = null;
    target.mTvHappyIous = null;
    target.mTvHappySmallChange = null;

    // Removing each listener also drops its reference to target, so the views cannot call back
    // into the fragment.
    viewCuisou.setOnClickListener(null);
    viewCuisou = null;
    viewSignIn.setOnClickListener(null);
    viewSignIn = null;
    viewHeadPortrait.setOnClickListener(null);
    viewHeadPortrait = null;
    viewMyBlackCard.setOnClickListener(null);
    viewMyBlackCard = null;
    viewPerfect.setOnClickListener(null);
    viewPerfect = null;
    viewLendRecord.setOnClickListener(null);
    viewLendRecord = null;
    viewBank.setOnClickListener(null);
    viewBank = null;
    viewInvitationCode.setOnClickListener(null);
    viewInvitationCode = null;
    viewMessage.setOnClickListener(null);
    viewMessage = null;
    viewHelp.setOnClickListener(null);
    viewHelp = null;
    viewNotescontac.setOnClickListener(null);
    viewNotescontac = null;
    viewDiscountCoupon.setOnClickListener(null);
    viewDiscountCoupon = null;
    viewHappySmallChange.setOnClickListener(null);
    viewHappySmallChange = null;

    // Cleared last, so any later call fails at the guard above instead of touching nulled views.
    this.target = null;
  }
}
