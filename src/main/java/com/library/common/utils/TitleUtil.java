/*
 * Controls a title bar inside an Activity layout. The constructor looks up the back, title, right
 * and close children by id once. After that, each setter makes its child visible and binds text
 * and a listener to it. Back calls the Activity's onBackPressed until setTitleWithBack replaces
 * that listener. Only hideClose ever hides anything again.
 */
package com.library.common.utils;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.library.common.R;

/**
 * 页面标题栏: 标题, 返回, 关闭与右侧按钮; 设置标题后标题栏才显示
 */
public class TitleUtil {
    private final View titleBar;
    private final View back;
    private final TextView title;
    private final TextView right;
    private final TextView close;

    public TitleUtil(final Activity activity, View titleBar) {
        this.titleBar = titleBar;
        // titleBar must contain all four ids; a missing one leaves its field null, and the first
        // call that uses it throws.
        back = titleBar.findViewById(R.id.title_back);
        title = (TextView) titleBar.findViewById(R.id.title_text);
        right = (TextView) titleBar.findViewById(R.id.title_right);
        close = (TextView) titleBar.findViewById(R.id.title_close);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
    }

    public View getTitleBar() {
        return titleBar;
    }

    public void setTitle(String text) {
        setTitle(true, text);
    }

    public void setTitle(boolean showBack, String text) {
        // Every setTitle call makes the bar visible, even if it was hidden in the layout.
        titleBar.setVisibility(View.VISIBLE);
        back.setVisibility(showBack ? View.VISIBLE : View.GONE);
        title.setText(text);
    }

    public void setTitleWithBack(boolean showBack, View.OnClickListener backListener, String text) {
        setTitle(showBack, text);
        // Replaces the default onBackPressed listener; passing null makes the back button do
        // nothing on click.
        back.setOnClickListener(backListener);
    }

    public void setRightText(String text, View.OnClickListener listener) {
        right.setVisibility(View.VISIBLE);
        right.setText(text);
        // Each call replaces the previous right-hand listener instead of adding another one.
        right.setOnClickListener(listener);
    }

    public void showClose(View.OnClickListener listener) {
        close.setVisibility(View.VISIBLE);
        close.setOnClickListener(listener);
    }

    public void hideClose() {
        close.setVisibility(View.GONE);
    }
}
