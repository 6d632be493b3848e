/*
 * Connects MeFragment's view fields and its onClick handler to the views of the inflated layout,
 * and undoes that connection in unbind. The constructor looks up each view by id in source and
 * casts it to the field's type; for every clickable id it installs a DebouncingOnClickListener
 * that forwards to target.onClick and keeps the view in a private field. unbind nulls the
 * fragment's view fields, removes every kept listener and then drops the target, so a second
 * unbind call throws.
 */
package com.peltavan.fenqi.ui.my.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavan.fenqi.R;
import com.library.common.widgets.loading.LoadingLayout;
import com.library.common.widgets.refresh.base.SwipeToLoadLayout;

public class MeFragment_ViewBinding<T extends MeFragment> implements Unbinder {
  /**
   * Fragment being bound; set in the constructor and nulled at the end of unbind, which is what
   * makes a repeated unbind fail.
   */
  protected T target;

  /**
   * Each view field below holds a view that received a click listener, so unbind can remove that
   * listener even after the fragment's own field has been cleared.
   */
  private View viewCuisou;

  private View viewSignIn;

  private View viewHeadPortrait;

  private View viewMyBlackCard;

  private View viewGameVip;

  private View viewNotRepayment;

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
  public MeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a field assignment and a click
    // listener.
    View view;
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mTvMyBank = Utils.findRequiredViewAsType(source, R.id.tv_my_bank, "field 'mTvMyBank'", TextView.class);
    target.mTvInvitCode = Utils.findRequiredViewAsType(source, R.id.tv_invit_code, "field 'mTvInvitCode'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeToLoadLayout.class);
    target.mIvSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'mIvSetting'", ImageView.class);
    target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", TextView.class);
    target.mRlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'mRlLayout'", RelativeLayout.class);
    target.mTvAvailableVouchers = Utils.findRequiredViewAsType(source, R.id.tv_available_vouchers, "field 'mTvAvailableVouchers'", TextView.class);
    target.mTvPerfect = Utils.findRequiredViewAsType(source, R.id.tv_perfect, "field 'mTvPerfect'", TextView.class);
    target.mTvLendRecord = Utils.findRequiredViewAsType(source, R.id.tv_lend_record, "field 'mTvLendRecord'", TextView.class);
    // Views that are both a field and a click target are found once and then cast, so the field
    // and the listener refer to the same view object.
    view = Utils.findRequiredView(source, R.id.tv_cuisou, "field 'mTvCuisou' and method 'onClick'");
    target.mTvCuisou = Utils.castView(view, R.id.tv_cuisou, "field 'mTvCuisou'", TextView.class);
    viewCuisou = view;
    // DebouncingOnClickListener drops clicks that follow one it has just accepted until the main
    // thread runs its posted re-enable step; doClick then forwards to the single onClick switch in
    // MeFragment.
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
    // The avatar view is wired the same way, so its taps reach onClick like the other listed ids.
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
    target.mLayoutMyBlackCard = Utils.castView(view, R.id.layout_my_black_card, "field 'mLayoutMyBlackCard'", LinearLayout.class);
    viewMyBlackCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvHappyIous = Utils.findRequiredViewAsType(source, R.id.tv_happy_ious, "field 'mTvHappyIous'", TextView.class);
    target.mTvGameVip = Utils.findRequiredViewAsType(source, R.id.tv_game_vip, "field 'mTvGameVip'", TextView.class);
    target.mTvHappySmallChange = Utils.findRequiredViewAsType(source, R.id.tv_happy_small_change, "field 'mTvHappySmallChange'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_game_vip, "field 'mLayoutGameVip' and method 'onClick'");
    target.mLayoutGameVip = Utils.castView(view, R.id.layout_game_vip, "field 'mLayoutGameVip'", RelativeLayout.class);
    viewGameVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvRepaymentNumber = Utils.findRequiredViewAsType(source, R.id.tv_repayment_number, "field 'mTvRepaymentNumber'", TextView.class);
    target.mTvNewsNumber = Utils.findRequiredViewAsType(source, R.id.tv_news_number, "field 'mTvNewsNumber'", TextView.class);
    // Views bound only for clicks have no field in MeFragment; the description "method 'onClick'"
    // is what the lookup reports if this id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.layout_not_repayment, "method 'onClick'");
    viewNotRepayment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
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

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local first, so the null check and all the field clears below work on
    // one reference.
    T target = this.target;
    // target is null only after a completed unbind, so this detects a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the view fields stops the fragment from holding on to views of a destroyed
    // hierarchy.
    target.mLoadingLayout = null;
    target.mTvMyBank = null;
    target.mTvInvitCode = null;
    target.refresh = null;
    target.mIvSetting = null;
    target.mTvAccount = null;
    target.mRlLayout = null;
    target.mTvAvailableVouchers = null;
    target.mTvPerfect = null;
    target.mTvLendRecord = null;
    target.mTvCuisou = null;
    target.mSwipeTarget = null;
    target.mIvSignIn = null;
    target.mIvHeadPortrait = null;
    target.mLayoutMyBlackCard = null;
    target.mTvHappyIous = null;
    target.mTvGameVip = null;
    target.mTvHappySmallChange = null;
    target.mLayoutGameVip = null;
    target.mTvRepaymentNumber = null;
    target.mTvNewsNumber = null;

    // Each anonymous listener captures target, so removing it from its view breaks the
    // view-to-fragment reference; the view field is then dropped as well.
    viewCuisou.setOnClickListener(null);
    viewCuisou = null;
    viewSignIn.setOnClickListener(null);
    viewSignIn = null;
    viewHeadPortrait.setOnClickListener(null);
    viewHeadPortrait = null;
    viewMyBlackCard.setOnClickListener(null);
    viewMyBlackCard = null;
    viewGameVip.setOnClickListener(null);
    viewGameVip = null;
    viewNotRepayment.setOnClickListener(null);
    viewNotRepayment = null;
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

    // Cleared last, after every use of target above, and this is what the guard at the start of
    // unbind checks.
    this.target = null;
  }
}
