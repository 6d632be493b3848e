/*
 * Runs a two-field form whose subclasses supply the layout, title, field ids, a minimum length for
 * the second field and the presenter call that saves. initView attaches the presenter and finds
 * the views, and initData wires the title and the submit button. A click sends both trimmed
 * values. The presenter's callbacks then show loading or report errors, or on success notify
 * listeners and close the screen.
 */
package com.peltavan.fenqi.ui.authentication.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.peltavan.fenqi.R;
import com.peltavan.fenqi.app.App;
import com.peltavan.fenqi.base.CommonBaseActivity;
import com.peltavan.fenqi.events.AuthenticationRefreshEvent;
import com.peltavan.fenqi.ui.authentication.contract.SaveInformationContract;
import com.peltavan.fenqi.ui.authentication.presenter.SaveInformationPresenter;
import com.library.common.bean.ErrorBean;
import com.library.common.utils.ToastUtil;
import com.library.common.utils.Tool;

import org.greenrobot.eventbus.EventBus;

/**
 * 认证资料表单: 两项输入, 保存后认证中心刷新
 */
public abstract class InformationFormActivity extends CommonBaseActivity<SaveInformationPresenter> implements SaveInformationContract.View, View.OnClickListener {
    private EditText mEtFirst;
    private EditText mEtSecond;
    private TextView mTvSubmit;

    protected abstract String getFormTitle();

    protected abstract int getFirstId();

    protected abstract int getSecondId();

    /**
     * 第二项至少要输入的长度
     */
    protected abstract int getSecondLength();

    protected abstract void save(String first, String second);

    @Override
    public void initView() {
        // Attached before any click can reach save, because the presenter's callbacks call back
        // into this view.
        presenter.attachView(this);
        mEtFirst = (EditText) findViewById(getFirstId());
        mEtSecond = (EditText) findViewById(getSecondId());
        mTvSubmit = (TextView) findViewById(R.id.tv_submit);
    }

    @Override
    public void initData() {
        titleUtil.setTitleWithBack(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, getFormTitle());
        // The minimum length reaches the submit logic only as this field's tag, which is set
        // before Tool.bindSubmitEnable is given the field. These lines rely on initView having
        // already found the views.
        mEtSecond.setTag(getSecondLength());
        Tool.bindSubmitEnable(mTvSubmit, mEtFirst, mEtSecond);
        mTvSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A click that Tool.isFastClick flags is dropped, so no request is sent.
        if (Tool.isFastClick()) return;
        save(mEtFirst.getText().toString().trim(), mEtSecond.getText().toString().trim());
    }

    @Override
    public void onSaveSuccess() {
        // Loading is not hidden here; the presenter's onCompleted calls stopLoading after this
        // returns.
        ToastUtil.show("保存成功");
        // 认证中心与选填资料页收到后刷新
        EventBus.getDefault().post(new AuthenticationRefreshEvent(0));
        finish();
    }

    @Override
    public void showLoading(String msg) {
        App.loadingContent(this, msg);
    }

    @Override
    public void stopLoading() {
        App.hideLoading();
    }

    @Override
    public void showErrorMsg(ErrorBean error) {
        App.hideLoading();
        ToastUtil.show(error.getMessage());
    }
}
