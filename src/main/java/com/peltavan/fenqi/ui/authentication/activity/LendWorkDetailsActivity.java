package com.peltavan.fenqi.ui.authentication.activity;

import com.peltavan.fenqi.R;

/**
 * 工作信息: 单位名称与单位电话
 */
public class LendWorkDetailsActivity extends InformationFormActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_work_details;
    }

    @Override
    protected String getFormTitle() {
        return "工作信息";
    }

    @Override
    protected int getFirstId() {
        return R.id.et_company_name;
    }

    @Override
    protected int getSecondId() {
        return R.id.et_company_phone;
    }

    @Override
    protected int getSecondLength() {
        return 7;
    }

    @Override
    protected void save(String first, String second) {
        presenter.saveWorkDetails(first, second);
    }
}
