/*
 * A Toolbar that inflates layout_title when constructed and adds it as a child.
 */
package com.library.common.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.library.common.R;

/**
 * Description:
 * 自定义标题栏
 */

public class TitleView extends Toolbar {

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }

    private void inflateLayout() {
        // Inflated against this toolbar, so the layout keeps its own full width and height.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_title, this, false);
        // addView without params keeps the layout params the inflater already set on the view,
        // built by this Toolbar's generateLayoutParams.
        addView(view);
    }
}
