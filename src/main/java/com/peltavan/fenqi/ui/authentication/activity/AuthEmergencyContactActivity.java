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
 * 紧急联系人: 直系亲属的姓名与手机号
 */
public class AuthEmergencyContactActivity extends CommonBaseActivity<SaveInformationPresenter> implements SaveInformationContract.View, View.OnClickListener {
    private EditText mEtContactName;
    private EditText mEtContactPhone;
    private TextView mTvSubmit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_emergency_contact;
    }

    @Override
    public void initView() {
        presenter.attachView(this);
        mEtContactName = (EditText) findViewById(R.id.et_contact_name);
        mEtContactPhone = (EditText) findViewById(R.id.et_contact_phone);
        mTvSubmit = (TextView) findViewById(R.id.tv_submit);
    }

    @Override
    public void initData() {
        titleUtil.setTitleWithBack(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "紧急联系人");
        mEtContactPhone.setTag(11);
        Tool.bindSubmitEnable(mTvSubmit, mEtContactName, mEtContactPhone);
        mTvSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (Tool.isFastClick()) return;
        presenter.saveEmergencyContact(mEtContactName.getText().toString().trim(), mEtContactPhone.getText().toString().trim());
    }

    @Override
    public void onSaveSuccess() {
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
