/*
 * Fragment base that mirrors BaseActivity. onCreateView puts the subclass layout below a hidden
 * TitleView and binds it. onViewCreated then creates the presenter from the generic argument and
 * calls initPresenter, initView and initData in that order. startTime and pauseTime mark each
 * visible period across pause, hide and show. onDestroyView detaches the presenter and unbinds.
 */
package com.library.common.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.library.common.R;
import com.library.common.utils.TitleUtil;
import com.library.common.widgets.TitleView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 所有 fragment 的基类: 标题栏, ButterKnife 绑定, 按泛型创建 presenter
 */
public abstract class BaseFragment<T extends BasePresenter> extends Fragment {
    protected T presenter;
    protected Context context;
    protected BaseActivity activity;
    protected View rootView;
    protected View contentView;
    protected TitleUtil titleUtil;
    protected long startTime;
    protected long pauseTime;
    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        if (context instanceof BaseActivity) {
            // requestPermissions relies on this field. With a host that is not a BaseActivity,
            // activity stays null.
            activity = (BaseActivity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TitleView titleView = new TitleView(getContext());
        titleView.setContentInsetsAbsolute(0, 0);
        titleView.setVisibility(View.GONE);
        root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.title_bar_height)));
        // ButterKnife binds against rootView, the subclass layout, rather than against the
        // returned wrapper. The title bar therefore lies outside the bound views.
        rootView = inflater.inflate(getLayoutId(), root, false);
        root.addView(rootView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        titleUtil = new TitleUtil(getActivity(), titleView);
        unbinder = ButterKnife.bind(this, rootView);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        startTime = System.currentTimeMillis();
        // The presenter is created here rather than in onCreate. A fresh presenter is made each
        // time the view is rebuilt, which pairs with detachView in onDestroyView.
        presenter = PresenterFactory.create(getClass(), BaseFragment.class);
        initPresenter();
        initView();
        initData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // pauseTime minus startTime gives the visible time. For example, a start at 1000 and a
        // pause at 4000 give 3000 ms.
        pauseTime = System.currentTimeMillis();
    }

    /**
     * 切换标签只会隐藏或显示 fragment: 显示时重新计时, 隐藏时记下结束时间
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            pauseTime = System.currentTimeMillis();
        } else {
            startTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached before super.onDestroyView, while the views it may touch are
        // still bound.
        if (presenter != null) {
            presenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    /**
     * presenter 创建后调用
     */
    public void initPresenter() {
    }

    public void openActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    public void requestPermissions(String[] permissions, PermissionsListener listener) {
        // Delegates to the host so that the result arrives through its onRequestPermissionsResult,
        // which calls the listener.
        activity.requestPermissions(permissions, listener);
    }
}
