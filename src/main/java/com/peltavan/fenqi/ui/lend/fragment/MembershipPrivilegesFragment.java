/*
 * Shows one membership level's privileges in a four-column grid and opens a web page for a tapped
 * privilege that has an activity URL. The level arrives either through the arguments bundle under
 * the key "datas", read in onCreate, or later through setLevelBean. initView must create the
 * adapter before initData fills it, and initData replaces the adapter's contents each time it
 * runs.
 */
package com.peltavan.fenqi.ui.lend.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.peltavan.fenqi.R;
import com.peltavan.fenqi.ui.lend.adapter.MembershipPrivilegesAdapter;
import com.peltavan.fenqi.ui.main.WebViewActivity;
import com.peltavan.fenqi.ui.my.bean.MembershipPrivilegesBean;
import com.library.common.base.BaseFragment;
import com.library.common.utils.Tool;
import com.library.common.widgets.FullGridLayoutManager;
import com.library.common.widgets.recycler.BaseRecyclerAdapter;

public class MembershipPrivilegesFragment extends BaseFragment {
    @BindView(R.id.rv_task)
    RecyclerView mRvTask;
    private FullGridLayoutManager layoutManager;
    private MembershipPrivilegesAdapter adapter;
    /**
     * Null when no arguments were given; initData then leaves the list untouched.
     */
    private MembershipPrivilegesBean.LevelListBean levelBean;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // getParcelable yields null when the key is absent, leaving levelBean null.
            levelBean = bundle.getParcelable("datas");
        }
    }

    /**
     * 获取该Fragment的实例，并传递相关参数数据
     */
    public static MembershipPrivilegesFragment newInstance(MembershipPrivilegesBean.LevelListBean bean) {

        MembershipPrivilegesFragment fragment = new MembershipPrivilegesFragment();
        // A null bean produces a fragment without arguments, so onCreate finds no bundle and
        // levelBean stays null.
        if (bean != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("datas", bean);
            fragment.setArguments(bundle);
        }

        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_membership_privileges;
    }

    @Override
    public void initView() {
        mRvTask.setHasFixedSize(true);
        // A span count of 4 lays the privileges out four per row.
        layoutManager = new FullGridLayoutManager(context, 4);
        layoutManager.setSmoothScrollbarEnabled(true);
        mRvTask.setLayoutManager(layoutManager);
        mRvTask.setNestedScrollingEnabled(false);
        adapter = new MembershipPrivilegesAdapter();
        mRvTask.setAdapter(adapter);
    }

    @Override
    public void initData() {
        if (levelBean != null) {
            // Clearing first stops repeated calls through setLevelBean from appending duplicate
            // privileges.
            adapter.clearData();
            adapter.addData(levelBean.getPrivileges());
            //跳转
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClick() {
                @Override
                public void onItemClick(View view, int position) {
                    if (!Tool.isEmpty(adapter.getData().get(position).getActivity_url())) {
                        WebViewActivity.start(context, adapter.getData().get(position).getActivity_url());
                    }
                }
            });
        }
    }

    /**
     * Requires initView to have created the adapter, because initData uses it without a null
     * check.
     */
    public void setLevelBean(MembershipPrivilegesBean.LevelListBean levelBean) {
        this.levelBean = levelBean;
        initData();
    }
}
