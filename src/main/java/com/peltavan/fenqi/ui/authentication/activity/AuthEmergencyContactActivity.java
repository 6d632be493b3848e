/*
 * Fills in the shared two-field form for an emergency contact: the name and phone fields, a
 * minimum phone length of 11, and a save that goes to the presenter's saveEmergencyContact.
 */
package com.peltavan.fenqi.ui.authentication.activity;

import com.peltavan.fenqi.R;

/**
 * 紧急联系人: 直系亲属的姓名与手机号
 */
public class AuthEmergencyContactActivity extends InformationFormActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_emergency_contact;
    }

    @Override
    protected String getFormTitle() {
        return "紧急联系人";
    }

    @Override
    protected int getFirstId() {
        return R.id.et_contact_name;
    }

    @Override
    protected int getSecondId() {
        return R.id.et_contact_phone;
    }

    @Override
    protected int getSecondLength() {
        return 11;
    }

    @Override
    protected void save(String first, String second) {
        presenter.saveEmergencyContact(first, second);
    }
}
