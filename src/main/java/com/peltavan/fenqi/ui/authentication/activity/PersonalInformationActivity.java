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
 * 个人信息: 真实姓名与身份证号
 */
public class PersonalInformationActivity extends CommonBaseActivity<SaveInformationPresenter> implements SaveInformationContract.View, View.OnClickListener {
    private EditText mEtName;
    private EditText mEtIdNumber;
    private TextView mTvSubmit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_information;
    }

    @Override
    public void initView() {
        presenter.attachView(this);
        mEtName = (EditText) findViewById(R.id.et_name);
        mEtIdNumber = (EditText) findViewById(R.id.et_id_number);
        mTvSubmit = (TextView) findViewById(R.id.tv_submit);
    }

    @Override
    public void initData() {
        titleUtil.setTitleWithBack(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "个人信息");
        mEtIdNumber.setTag(18);
        Tool.bindSubmitEnable(mTvSubmit, mEtName, mEtIdNumber);
        mTvSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (Tool.isFastClick()) return;
        presenter.savePersonalInformation(mEtName.getText().toString().trim(), mEtIdNumber.getText().toString().trim());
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
