package com.peltavan.fenqi.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.peltavan.fenqi.R;

/**
 * desc:认证中心提交确认dialog, 左按钮执行回调, 右按钮关闭
 */

public class PertfecInformationAlertDialog {

    public static class Builder {
        private Activity activity;
        private String content;
        private String leftText;
        private String rightText;
        private View.OnClickListener leftListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setLeftText(String leftText) {
            this.leftText = leftText;
            return this;
        }

        public Builder setRightText(String rightText) {
            this.rightText = rightText;
            return this;
        }

        public Builder setLeftListener(View.OnClickListener leftListener) {
            this.leftListener = leftListener;
            return this;
        }

        public void show() {
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View view = activity.getLayoutInflater().inflate(R.layout.dialog_alert, null);
            ((TextView) view.findViewById(R.id.tv_content)).setText(content);
            TextView tvLeft = (TextView) view.findViewById(R.id.tv_cancel);
            TextView tvRight = (TextView) view.findViewById(R.id.tv_accomplish);
            tvLeft.setText(leftText);
            tvRight.setText(rightText);
            tvLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (leftListener != null) {
                        leftListener.onClick(v);
                    }
                }
            });
            tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setContentView(view);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();
            //设置宽度为屏幕的0.8
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            dialog.getWindow().setLayout((int) (dm.widthPixels * 0.8), dialog.getWindow().getAttributes().height);
        }
    }
}
