/*
 * Collects a collection complaint. On start the presenter loads the categories, and
 * showCollections turns each entry into a RadioButton inside the flow group and fills the content
 * hint. The submit click checks for a chosen category and non-empty text before calling
 * submitComplaint. A counter under the input follows every edit, and onComplaintSubmitted shows a
 * toast and finishes the activity.
 */
package com.peltavan.fenqi.ui.my.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.peltavan.fenqi.R;
import com.peltavan.fenqi.app.App;
import com.peltavan.fenqi.base.CommonBaseActivity;
import com.peltavan.fenqi.ui.my.bean.CollectionBean;
import com.peltavan.fenqi.ui.my.contract.CollectComplaintsContract;
import com.peltavan.fenqi.ui.my.presenter.CollectComplaintsPersenter;
import com.library.common.bean.ErrorBean;
import com.library.common.utils.ConvertUtil;
import com.library.common.utils.TextViewUtil;
import com.library.common.utils.ToastUtil;
import com.library.common.widgets.FlowRadioGroup;

/**
 * 催收投诉
 */
public class CollectComplaintsActivity extends CommonBaseActivity<CollectComplaintsPersenter> implements CollectComplaintsContract.View {


    @BindView(R.id.edt_complaints_input)
    EditText    mEdtComplaintsInput;
    @BindView(R.id.tv_submit)
    TextView    mTvSubmit;
    @BindView(R.id.frg_complaints_type)
    FlowRadioGroup mFrgComplaintsType;
    @BindView(R.id.tv_type_hint)
    TextView    mTvTypeHint;
    @BindView(R.id.tv_number)
    TextView    mTvNumber;
    @BindView(R.id.tv_content_hint)
    TextView    mTvContentHint;


    @Override
    public int getLayoutId() {
        return R.layout.activity_collect_complaints;
    }

    @Override
    public void initView() {
        presenter.attachView(this);
    }

    @Override
    public void initData() {
        titleUtil.setTitle("催收投诉");
        //修改开头文字颜色
        TextViewUtil.setPartTextColor(mTvTypeHint, 0, 1, Color.parseColor("#ec4c3e"));
        mEdtComplaintsInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the current length against 200; for example, 37 characters
                // gives "37/200" and an empty field gives "0/200".
                if (s.length() == 0) {
                    mTvNumber.setText("0/200");
                } else {
                    mTvNumber.setText(s.length() + "/200");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Categories are requested after the watcher and hint colour are set up, so the result
        // reaching showCollections lands on views that are already initialised.
        presenter.loadComplaints();
    }


    @Override
    public void showLoading(String msg) {
        // The message argument is not passed on; the default loading indicator is shown instead.
        App.loadingDefault(this);
    }

    @Override
    public void stopLoading() {
        App.hideLoading();
    }

    @Override
    public void showErrorMsg(ErrorBean error) {
        ToastUtil.show(error.getMessage());
    }

    @Override
    public void showCollections(CollectionBean data) {

        // Buttons are appended to whatever the group already holds, so each call adds one new
        // button per entry in collection_list.
        for (int i = 0; i < data.getCollection_list().size(); i++) {
            RadioButton rb = new RadioButton(context);
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT,
                    RadioGroup.LayoutParams.WRAP_CONTENT);
            rb.setLayoutParams(layoutParams);
            // Padding is 12dp left and right and 8dp top and bottom, converted to pixels for the
            // current display.
            rb.setPadding(ConvertUtil.dp2px(context, 12.0F), ConvertUtil.dp2px(context, 8.0F),
                    ConvertUtil.dp2px(context, 12.0F), ConvertUtil.dp2px(context, 8.0F));
            // The tag carries the entry's collection_type; onViewClicked reads it back as the
            // value sent to the presenter.
            rb.setTag(data.getCollection_list().get(i).getCollection_type());
            // A transparent button drawable hides the radio circle, leaving the selector
            // background and text colour to mark the checked state.
            rb.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            rb.setText(data.getCollection_list().get(i).getCollection_title());
            rb.setTextColor(getResources().getColorStateList(R.color.selector_complaints_rb));
            rb.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            rb.setBackgroundResource(R.drawable.selector_rb_complaints);
            mFrgComplaintsType.addView(rb);
        }
        mTvContentHint.setText(data.getCollection_content());
    }

    @Override
    public void onComplaintSubmitted() {
        ToastUtil.show("提交成功");
        finish();
    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        String type = null;
        // getCheckedRadioButtonId returns -1 when nothing is checked; type then stays null, and
        // because TextUtils.isEmpty treats null as empty, the first branch below reports the
        // missing choice.
        if (mFrgComplaintsType.getCheckedRadioButtonId() != -1) {
            type = (String) findViewById(mFrgComplaintsType.getCheckedRadioButtonId()).getTag();
        }
        String content = mEdtComplaintsInput.getText().toString();
        if (TextUtils.isEmpty(type)) {
            ToastUtil.show("请选择您遇到的问题");
        } else if (TextUtils.isEmpty(content)) {
            ToastUtil.show("请输入投诉内容");
        } else {
            // The loading indicator is shown directly here, right before the request is handed to
            // the presenter.
            App.loadingDefault(CollectComplaintsActivity.this);
            presenter.submitComplaint(type, content);
        }


    }
}
