/*
 * A RadioButton with no check circle whose compound icons can be forced to one square size. Every
 * set of drawables passes through the setCompoundDrawables override, which gives each non-null
 * icon bounds of that size before handing it to the base class.
 */
package com.library.common.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * 可指定图标大小的 RadioButton: 设置了 drawableSize 后, 四周的图标都按这个边长显示
 */
public class MyRadioButton extends RadioButton {

    /**
     * Stays 0 until setDrawableSize is called, so icons from XML, which the base constructor
     * applies first, keep their own bounds until then.
     */
    private int drawableSize;

    public MyRadioButton(Context context) {
        this(context, null);
    }

    public MyRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 底部菜单按钮: 只显示图标与文字, 不显示单选圆圈
        setButtonDrawable(null);
    }

    /**
     * @param drawableSize 图标边长(像素), 0 表示按图标原始大小
     */
    public void setDrawableSize(int drawableSize) {
        this.drawableSize = drawableSize;
        Drawable[] drawables = getCompoundDrawables();
        // Sends the current icons back through the override, so the new size also applies to icons
        // that were set earlier.
        setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    /**
     * setCompoundDrawablesWithIntrinsicBounds also ends here, so every way of setting icons is
     * scaled.
     */
    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        // At 0 or below, bounds are left as they are.
        if (drawableSize > 0) {
            for (Drawable drawable : new Drawable[]{left, top, right, bottom}) {
                if (drawable != null) {
                    drawable.setBounds(0, 0, drawableSize, drawableSize);
                }
            }
        }
        super.setCompoundDrawables(left, top, right, bottom);
    }
}
