package com.peltavan.fenqi.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.peltavan.fenqi.R;
import com.peltavan.fenqi.ui.my.adapter.SelectBankAdapter;
import com.peltavan.fenqi.ui.my.bean.BankListBean;
import com.peltavan.fenqi.ui.my.contract.BankListContract;
import com.peltavan.fenqi.ui.my.presenter.BankListPresenter;
import com.library.common.base.BaseDialogFragment;
import com.library.common.bean.ErrorBean;
import com.library.common.utils.ToastUtil;
import com.library.common.widgets.CenterTextView;
import com.library.common.widgets.recycler.BaseRecyclerAdapter;

import butterknife.ButterKnife;

/**
 * 银行卡列表, 点击一张卡即选中并关闭
 */
public class BankListFragmentDialog extends BaseDialogFragment implements BankListContract.View {
    public static final String TAG = "BankListFragmentDialog";

    RecyclerView mRvBankList;
    TextView mTvTitle;
    CenterTextView mTvLeft;

    private BankListPresenter presenter;
    private SelectBankAdapter adapter;
    private SelectBankDialog.selectBankListener selectBankListener;

    public static BankListFragmentDialog newInstance(int selectedIndex) {
        BankListFragmentDialog dialog = new BankListFragmentDialog();
        Bundle args = new Bundle();
        args.putInt("selectedIndex", selectedIndex);
        dialog.setArguments(args);
        return dialog;
    }

    public void setSelectBankListener(SelectBankDialog.selectBankListener selectBankListener) {
        this.selectBankListener = selectBankListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_bank_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        mTvTitle.setText("选择银行卡");
        mRvBankList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SelectBankAdapter(getArguments().getInt("selectedIndex"));
        mRvBankList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                if (selectBankListener != null) {
                    selectBankListener.onBankSelected(adapter.getData(), position);
                }
                dismiss();
            }
        });
        presenter = new BankListPresenter();
        presenter.attachView(this);
        presenter.loadBankList();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public void onClick() {
        dismiss();
    }

    @Override
    public void showBankList(BankListBean bankListBean) {
        adapter.clearData();
        adapter.addData(bankListBean.getList());
    }

    @Override
    public void showLoading(String msg) {
    }

    @Override
    public void stopLoading() {
    }

    @Override
    public void showErrorMsg(ErrorBean error) {
        ToastUtil.show(error.getMessage());
    }

    @Override
    public void onDestroyView() {
        presenter.detachView();
        super.onDestroyView();
    }
}
