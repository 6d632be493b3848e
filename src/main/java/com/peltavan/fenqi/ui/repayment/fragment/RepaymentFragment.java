/*
 * Repayment screen that asks its presenter for the repayment list and, once a result arrives,
 * places a child pager fragment holding the loan and white-bar list pages. The pagerFragment field
 * decides how loading and errors appear. Before the first result they use the full-screen loading
 * layout; afterwards loading only ends pull-to-refresh in the child lists and errors only show a
 * toast. Reloads come from the error retry action, from the fragment becoming visible again, and
 * from refresh events posted on EventBus while the user is logged in.
 */
package com.peltavan.fenqi.ui.repayment.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;

import com.peltavan.fenqi.R;
import com.peltavan.fenqi.app.App;
import com.peltavan.fenqi.events.FragmentRefreshEvent;
import com.peltavan.fenqi.ui.repayment.bean.RepaymentItemBean;
import com.peltavan.fenqi.ui.repayment.contract.RepaymentListContract;
import com.peltavan.fenqi.ui.repayment.presenter.RepaymentListPresenter;
import com.library.common.base.BaseFragment;
import com.library.common.base.BaseViewPageFragment;
import com.library.common.bean.ErrorBean;
import com.library.common.utils.ToastUtil;
import com.library.common.widgets.loading.LoadingLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description 还款: 加载还款列表, 借款与白条两个列表页放在页签里
 */
public class RepaymentFragment extends BaseFragment<RepaymentListPresenter> implements RepaymentListContract.View {

    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;

    /**
     * Read from the arguments in initData and passed negated to setTitle, so a fragment outside
     * the main tab gets the title variant with a back action.
     */
    private boolean isMainTab;
    /**
     * Null until the first successful load. Once it is set, loading and errors switch to the
     * in-place refresh behaviour.
     */
    private RepaymentPagerFragment pagerFragment;

    /**
     * @param isMainTab 首页页签为 true, RepaymentActivity 中为 false (标题带返回)
     */
    public static RepaymentFragment newInstance(boolean isMainTab) {
        RepaymentFragment fragment = new RepaymentFragment();
        Bundle args = new Bundle();
        args.putBoolean("isMainTab", isMainTab);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_repayment;
    }

    @Override
    public void initView() {
        // The presenter's callbacks call back into this fragment, so the view must be attached
        // before any loadRepaymentList call.
        presenter.attachView(this);
    }

    @Override
    public void initData() {
        // Missing arguments count as false, which gives the non-main-tab title.
        isMainTab = getArguments() != null && getArguments().getBoolean("isMainTab");
        titleUtil.setTitle(!isMainTab, "还款");
        // Paired with unregister in onDestroyView, so refresh events reach this fragment only
        // while its view exists.
        EventBus.getDefault().register(this);
        presenter.loadRepaymentList();
    }

    /**
     * 列表页下拉刷新时调用
     */
    public void refreshList() {
        presenter.loadRepaymentList();
    }

    @Override
    public void showRepaymentList(RepaymentItemBean result) {
        mLoadingLayout.setStatus(LoadingLayout.STATUS_SUCCESS);
        // Each result builds a new pager fragment and replaces the old one in fl_repayment, so the
        // lists are rebuilt from the fresh data rather than updated. commitAllowingStateLoss lets
        // a result that arrives after state save still commit, but that change is not kept if the
        // state is later restored.
        pagerFragment = RepaymentPagerFragment.newInstance(result);
        getChildFragmentManager().beginTransaction().replace(R.id.fl_repayment, pagerFragment).commitAllowingStateLoss();
    }

    @Override
    public void showLoading(String msg) {
        // Only the first load shows the full-screen loading state. Later reloads keep the current
        // lists on screen.
        if (pagerFragment == null) {
            mLoadingLayout.setStatus(LoadingLayout.STATUS_LOADING);
        }
    }

    @Override
    public void stopLoading() {
        // Ends pull-to-refresh in the child lists. Before the first result there is nothing to
        // stop, and the loading layout is left to showRepaymentList or showErrorMsg.
        if (pagerFragment != null) {
            pagerFragment.stopRefresh();
        }
    }

    @Override
    public void showErrorMsg(ErrorBean error) {
        ToastUtil.show(error.getMessage());
        // Once lists are shown, a failed refresh only shows the toast and keeps the old data.
        if (pagerFragment != null) {
            return;
        }
        // A no-network error gets its own layout state. Any other error shows its message on the
        // error state.
        if (error.getCode() == ErrorBean.NOT_NETWORK) {
            mLoadingLayout.setStatus(LoadingLayout.STATUS_NO_NETWORK);
        } else {
            mLoadingLayout.setErrorText(error.getMessage()).setStatus(LoadingLayout.STATUS_ERROR);
        }
        // Retry simply repeats the load; the listener is set again on every first-load error.
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                presenter.loadRepaymentList();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads when this tab is shown again, but only for a logged-in user.
        if (!hidden && App.getConfig().isLoggedIn()) {
            presenter.loadRepaymentList();
        }
    }

    /**
     * 登录 (0) 与还款网页关闭或还款结果 (6) 后刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FragmentRefreshEvent event) {
        // Types other than 0 and 6 are ignored, and so are events that arrive while logged out.
        if ((event.getType() == 0 || event.getType() == 6) && App.getConfig().isLoggedIn()) {
            presenter.loadRepaymentList();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 借款与白条页签; 白条未开通 (bt_switch 不为 "1") 时只有借款列表
     */
    public static class RepaymentPagerFragment extends BaseViewPageFragment {
        private LendListFragment lendListFragment;
        private WhiteBarListFragment whiteBarListFragment;

        public static RepaymentPagerFragment newInstance(RepaymentItemBean result) {
            RepaymentPagerFragment fragment = new RepaymentPagerFragment();
            Bundle args = new Bundle();
            args.putParcelable("result", result);
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * Only the exact string "1" enables the white-bar tab. Null or any other value means loans
         * only. This relies on the arguments holding "result", as newInstance sets.
         */
        private boolean hasWhiteBar() {
            RepaymentItemBean result = getArguments().getParcelable("result");
            return "1".equals(result.getBt_switch());
        }

        @Override
        public void initData() {
            super.initData();
            if (!hasWhiteBar()) {
                // With only the loan page there are no tabs to switch between, so the app bar is
                // hidden.
                hideAppBar();
            }
        }

        @Override
        protected String[] getTitles() {
            // The titles must match getFragments in count and order: loans first, white bar
            // second.
            return hasWhiteBar() ? new String[]{"借款", "白条"} : new String[]{"借款"};
        }

        @Override
        protected Fragment[] getFragments() {
            RepaymentItemBean result = getArguments().getParcelable("result");
            // The child fragments are kept so stopRefresh can reach them. whiteBarListFragment
            // stays null when there is no white-bar tab.
            lendListFragment = LendListFragment.newInstance(result);
            if (!hasWhiteBar()) {
                return new Fragment[]{lendListFragment};
            }
            whiteBarListFragment = WhiteBarListFragment.newInstance(result);
            return new Fragment[]{lendListFragment, whiteBarListFragment};
        }

        @Override
        protected int getSelectedColor() {
            return R.color.theme_color;
        }

        /**
         * Called from the parent's stopLoading, and works when either list has not been created
         * yet.
         */
        void stopRefresh() {
            if (lendListFragment != null) {
                lendListFragment.stopRefresh();
            }
            if (whiteBarListFragment != null) {
                whiteBarListFragment.stopRefresh();
            }
        }
    }
}
