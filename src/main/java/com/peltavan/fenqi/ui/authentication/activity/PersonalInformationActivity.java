package com.peltavan.fenqi.ui.authentication.activity;

import com.peltavan.fenqi.R;

/**
 * 个人信息: 真实姓名与身份证号
 */
public class PersonalInformationActivity extends InformationFormActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_information;
    }

    @Override
    protected String getFormTitle() {
        return "个人信息";
    }

    @Override
    protected int getFirstId() {
        return R.id.et_name;
    }

    @Override
    protected int getSecondId() {
        return R.id.et_id_number;
    }

    @Override
    protected int getSecondLength() {
        return 18;
    }

    @Override
    protected void save(String first, String second) {
        presenter.savePersonalInformation(first, second);
    }
}
