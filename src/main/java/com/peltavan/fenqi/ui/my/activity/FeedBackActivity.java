/*
 * Sends free-text feedback. A watcher on the input keeps a length counter and the submit button's
 * enabled state in step with the text. A submit click records a click event and rejects blank text
 * or text matching the emoji pattern; otherwise it shows loading and calls submitFeedback. On
 * success the input is cleared and the activity finishes, and onDestroy records a stay-time point
 * using the base class's start and destroy times.
 */
package com.peltavan.fenqi.ui.my.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.peltavan.fenqi.R;
import com.peltavan.fenqi.app.App;
import com.peltavan.fenqi.base.CommonBaseActivity;
import com.peltavan.fenqi.ui.my.contract.FeedBackContract;
import com.peltavan.fenqi.ui.my.presenter.FeedBackPresenter;
import com.peltavan.fenqi.util.BuriedPointUtils;
import com.library.common.bean.ErrorBean;
import com.library.common.utils.ToastUtil;
import com.library.common.utils.Tool;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 意见反馈界面
 */
public class FeedBackActivity extends CommonBaseActivity<FeedBackPresenter> implements FeedBackContract.View {

    @BindView(R.id.input_feedback)
    EditText mInputFeedback;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    @BindView(R.id.tv_number)
    TextView mTvNumber;
    /**
     * Set on every text change to whether the field is empty; only the watcher reads it.
     */
    private boolean inputEmpty = false;


    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_feed_back;
    }

    @Override
    public void initView() {
        presenter.attachView(this);
    }

    @Override
    public void initData() {


        // The back action in the title bar closes the activity with finish().
        titleUtil.setTitleWithBack(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "意见反馈");
        mInputFeedback.addTextChangedListener(inputWatcher);
    }


    /**
     * Assigned in the field initialiser, so it already exists when initData attaches it to the
     * input.
     */
    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The counter caps its display at 160: 42 characters shows "42/160", while 170
            // characters shows "160/160"; the watcher itself does not cut the text.
            if (mInputFeedback.getText().length() > 160) {
                mTvNumber.setText("160/160");
            } else {
                mTvNumber.setText(mInputFeedback.getText().length() + "/160");
            }
            inputEmpty = mInputFeedback.getText().length() == 0 ? true : false;
            // Submit is enabled by the untrimmed length, so whitespace-only input enables it; the
            // click handler catches that case after trimming.
            if (inputEmpty) {
                mTvSubmit.setEnabled(false);
            } else {
                mTvSubmit.setEnabled(true);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    /**
     * 判断是否包含emoji
     */
    public boolean containsEmoji(String string) {
        Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]");
        Matcher emojiMatcher = emoji.matcher(string);
        // find succeeds on a single matching character anywhere in the string, so one match is
        // enough to reject the whole text.
        if (emojiMatcher.find()) {
            return true;
        }
        return false;
    }

    @OnClick({R.id.tv_submit})
    public void onClick(View view) {
        // When Tool.isFastClick returns true the handler ends at once, so a repeated tap does
        // nothing.
        if (Tool.isFastClick()) return;
        switch (view.getId()) {

            case R.id.tv_submit:
                // The click is recorded before validation, so rejected submissions are recorded
                // too.
                BuriedPointUtils.getInstance().recordClick("e_suggestion_submit");
                String content = mInputFeedback.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.show("请输入您的反馈内容");
                } else {
                    if (containsEmoji(content)) {
                        ToastUtil.show("请勿输入特殊字符及表情");
                    } else {
                        App.loadingDefault(this);
                        presenter.submitFeedback(content);
                    }
                }
                break;
        }
    }


    @Override
    public void onFeedbackSubmitted() {
        ToastUtil.show("反馈成功");
        mInputFeedback.setText("");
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
        ToastUtil.show(error.getMessage());
    }

    @Override
    protected void onDestroy() {
        // super.onDestroy runs first; startTime and destroyTime are base-class fields passed
        // unchanged to the stay-time record.
        super.onDestroy();
        /**埋点*/
        BuriedPointUtils.getInstance().recordStayPoint("p_suggestion",startTime,destroyTime);
    }
}
