/*
 * Extends the common base with a custom on-screen number keyboard tied to one EditText at a time.
 * showKeyboard hides the system input method, focuses the field, builds a fresh KeyboardNumberUtil
 * and wires its key, delete and long-delete callbacks to edit that field. Losing focus or pressing
 * back hides it again, and back reaches the normal handling only when the keyboard is not showing.
 */
package com.peltavan.fenqi.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.peltavan.fenqi.R;
import com.library.common.base.BasePresenter;
import com.library.common.widgets.keyboard.KeyboardNumberUtil;

public abstract class KeyBoardBaseActivity<T extends BasePresenter> extends CommonBaseActivity<T> {

    /**
     * Null until the first showKeyboard call; each call replaces it, so isKeyboardShowing and
     * hideKeyboard act on the most recently shown keyboard.
     */
    protected KeyboardNumberUtil keyboardUtil;

    public KeyBoardBaseActivity keyBoardActivity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        keyBoardActivity = this;
        super.onCreate(savedInstanceState);
    }

    protected boolean isKeyboardShowing() {
        if (keyboardUtil != null) {
            return keyboardUtil.isShowing();
        } else {
            return false;
        }
    }

    protected void showKeyboard(View keyboardView, KeyboardNumberUtil.CUSTOMER_KEYBOARD_TYPE customerKeyboardType, EditText bindEditText) {
        // The system soft keyboard is closed first so the two keyboards are not open at once.
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        bindEditText.requestFocus();
        keyboardUtil = new KeyboardNumberUtil(KeyBoardBaseActivity.this, keyboardView, customerKeyboardType, bindEditText);
        keyboardUtil.setLogoResource(R.mipmap.icon_glk_title);
        keyboardUtil.setDeleteIconResource(R.drawable.selector_glk_delete);
        keyboardUtil.show();
        // The focus listener is attached after requestFocus, so gaining focus here does not fire
        // it; only a later loss of focus hides the keyboard.
        bindEditText(bindEditText);
    }

    protected void hideKeyboard() {
        if (keyboardUtil != null) {
            keyboardUtil.hide();
        }
    }

    private void bindEditText(EditText bindEditText) {
        // Replaces any focus listener already set on this field.
        bindEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    hideKeyboard();
                }
            }
        });

        keyboardUtil.setClickListener(new KeyboardNumberUtil.KeyboardNumberClickListener() {
            @Override
            public void onDeletePressed() {
                // Removes the last character and keeps the cursor at the end, e.g. "123" becomes
                // "12"; an empty field is left alone.
                if (bindEditText.length() > 0) {
                    bindEditText.setText(bindEditText.getText().subSequence(0, bindEditText.length() - 1));
                    bindEditText.setSelection(bindEditText.getText().length());
                }
            }

            @Override
            public void onKeyboardHide() {

            }

            @Override
            public void onKeyboardShift(View v, int keyCode) {

            }

            @Override
            public void onKeyPressed(String key) {
                // Keys are appended at the end of the text, wherever the cursor was, and the
                // cursor is moved back to the end.
                bindEditText.append(key);
                bindEditText.setSelection(bindEditText.getText().length());
            }

            @Override
            public void onKeyboardHidden() {

            }

            @Override
            public void onDeleteLongPressed() {
                // Long-pressing delete clears the whole field.
                bindEditText.setText("");
                bindEditText.setSelection(bindEditText.getText().length());
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (isKeyboardShowing()) {
            hideKeyboard();
        } else {
            super.onBackPressed();
        }
    }
}
