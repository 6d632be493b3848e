/*
 * LinearLayout that makes every RadioButton in its subtree, at any depth, mutually exclusive.
 * After inflation it walks the tree once and gives each RadioButton the same listener. That
 * listener records the checked button and unchecks the one checked before it. Buttons added after
 * inflation are not bound.
 */
package com.library.common.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * 单选组: RadioButton 可以放在任意层级的子布局里, 同一时间只有一个被选中
 */
public class ChildRadioGroup extends LinearLayout {

    /**
     * The button currently checked, or null when none is.
     */
    private RadioButton checkedButton;

    private final CompoundButton.OnCheckedChangeListener childListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                if (buttonView != checkedButton) {
                    RadioButton previous = checkedButton;
                    // The field is updated before previous.setChecked(false), so the re-entrant
                    // callback for previous finds it is not checkedButton and leaves the field
                    // alone.
                    checkedButton = (RadioButton) buttonView;
                    if (previous != null) {
                        previous.setChecked(false);
                    }
                }
            } else if (buttonView == checkedButton) {
                // Reached when the current button is unchecked from code; clicking a RadioButton
                // never unchecks it, so a user can't reach this.
                checkedButton = null;
            }
        }
    };

    public ChildRadioGroup(Context context) {
        this(context, null);
    }

    public ChildRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindRadioButtons(this);
    }

    private void bindRadioButtons(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                RadioButton button = (RadioButton) child;
                // Replaces any checked-change listener the button already had.
                button.setOnCheckedChangeListener(childListener);
                // With several checked in XML, the last one stays checked.
                if (button.isChecked()) {
                    // A checked state set in XML was applied before the listener existed, so it is
                    // fed in by hand.
                    childListener.onCheckedChanged(button, true);
                }
            } else if (child instanceof ViewGroup) {
                bindRadioButtons((ViewGroup) child);
            }
        }
    }

    /**
     * 选中 id 对应的 RadioButton, 其余取消选中
     */
    public void check(int id) {
        // findViewById searches the whole subtree; an id that is missing or isn't a RadioButton is
        // ignored.
        View view = findViewById(id);
        if (view instanceof RadioButton) {
            ((RadioButton) view).setChecked(true);
        }
    }
}
