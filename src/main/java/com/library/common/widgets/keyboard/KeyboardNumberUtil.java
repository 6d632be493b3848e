/*
 * Drives an on-screen numeric keypad laid out in a given keyboard view and tied to a host view.
 * The constructor sizes the keypad from the screen width and wires each key to listeners that
 * forward presses to a KeyboardNumberClickListener. It also sets the extra key's label from the
 * keyboard type. show makes the keypad visible, asks the listener to shift content if the host
 * would be covered, and slides the keypad in. hide and dismiss slide it out or remove it at once
 * and notify the listener. The shared animating flag blocks key, delete and long-press events
 * while it is set.
 */
package com.library.common.widgets.keyboard;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.library.common.R;
import com.library.common.utils.ViewUtil;

/**
 * 选择数字工具类（类似IOS数字键盘）
 */
public class KeyboardNumberUtil {

    /**
     * The modes differ only in the extra dot key. It shows and sends nothing for NUMBER, "." for
     * DECIMAL and "X" for ID_CARD.
     */
    public enum CUSTOMER_KEYBOARD_TYPE {
        NUMBER,//数字
        DECIMAL,//小数
        ID_CARD//身份证
    }

    /**
     * 监听事件接口
     */
    public interface KeyboardNumberClickListener {
        /**
         * 点击数字键
         *
         * @param key
         */
        void onKeyPressed(String key);

        /**
         * 点击删除键
         */
        void onDeletePressed();

        /**
         * 长按删除键
         */
        void onDeleteLongPressed();

        /**
         * 数字键盘抬起以需要移动布局
         *
         * @param view        当前对象
         * @param moveDistant 移动距离
         */
        void onKeyboardShift(View view, int moveDistant);

        /**
         * 数字键盘恢复以需要移动布局
         */
        void onKeyboardHide();

        /**
         * 数字键盘隐藏以后
         */
        void onKeyboardHidden();
    }

    private Context context;
    private View keyboardView;
    private View hostView;
    private KeyboardNumberClickListener clickListener;
    /**
     * Both slide animations are loaded on first use in show or dismiss and kept for reuse.
     */
    private Animation inAnimation, outAnimation;
    /**
     * Set only when a slide-out starts and cleared only when a slide-in ends. After an animated
     * hide, keys therefore stay ignored until the next show has finished its animation.
     */
    private boolean animating;
    private Button button1, button2, button3, button4, button5, button6, button7, button8, button9, button0, dotButton;
    private ImageView deleteView, hideView, logoView;
    private View.OnClickListener keyClickListener;
    private int screenWidth;
    /**
     * Screen Y that adjustForView compares with the host's bottom edge. It is derived from
     * ViewUtil's decor and status bar heights minus the keypad height.
     */
    private int screenOffset;
    private int keyboardHeight;
    /**
     * A reused buffer for getLocationOnScreen; index 1 holds the host's screen Y.
     */
    private int[] location;
    //键盘类型
    private CUSTOMER_KEYBOARD_TYPE keyboardType;

    public KeyboardNumberUtil(Context context, View keyboardView, CUSTOMER_KEYBOARD_TYPE keyboardType, View hostView) {
        // One shared listener maps each key's view id to the string sent to onKeyPressed; ids that
        // match no branch do nothing.
        this.keyClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All digit and dot presses are dropped while animating is set.
                if (animating) {
                    return;
                }
                int id = v.getId();
                if (id == R.id.btGlkNum0) {
                    if (clickListener != null) {
                        clickListener.onKeyPressed("0");
                    }
                } else if (id == R.id.btGlkNum1) {
                    if (clickListener != null) {
                        clickListener.onKeyPressed("1");
                    }
                } else if (id == R.id.btGlkNum2) {
                    if (clickListener != null) {
                        clickListener.onKeyPressed("2");
                    }
                } else if (id == R.id.btGlkNum3) {
                    if (clickListener != null) {
                        clickListener.onKeyPressed("3");
                    }
                } else if (id == R.id.btGlkNum4) {
                    if (clickListener != null) {
                        clickListener.onKeyPressed("4");
                    }
                } else if (id == R.id.btGlkNum5) {
                    if (clickListener != null) {
                        clickListener.onKeyPressed("5");
                    }
                } else if (id == R.id.btGlkNum6) {
                    if (clickListener != null) {
                        clickListener.onKeyPressed("6");
                    }
                } else if (id == R.id.btGlkNum7) {
                    if (clickListener != null) {
                        clickListener.onKeyPressed("7");
                    }
                } else if (id == R.id.btGlkNum8) {
                    if (clickListener != null) {
                        clickListener.onKeyPressed("8");
                    }
                } else if (id == R.id.btGlkNum9) {
                    if (clickListener != null) {
                        clickListener.onKeyPressed("9");
                    }
                } else if (id == R.id.btGlkNumDot) {
                    if (clickListener != null) {
                        // The dot key sends "." only in DECIMAL mode and "X" only in ID_CARD mode.
                        // In NUMBER mode it sends nothing, which matches the blank label set by
                        // setKeyboardType.
                        if (KeyboardNumberUtil.this.keyboardType == CUSTOMER_KEYBOARD_TYPE.DECIMAL) {
                            clickListener.onKeyPressed(".");
                        } else if (KeyboardNumberUtil.this.keyboardType == CUSTOMER_KEYBOARD_TYPE.ID_CARD) {
                            clickListener.onKeyPressed("X");
                        }
                    }
                }
            }
        };
        this.context = context;
        this.keyboardView = keyboardView;
        animating = false;

        this.hostView = hostView;

        // For an EditText host, the cursor is placed after any text it already holds.
        if (hostView instanceof EditText) {
            ((EditText) hostView).setSelection(((EditText) hostView).length());
        }

        this.screenWidth = ViewUtil.getScreenWidth(context);
        // The keypad height is 68% of the screen width; a 1080 px wide screen gives (int) 734.4 =
        // 734 px. It replaces the layout's height, and the cast requires keyboardView's layout
        // params to be RelativeLayout.LayoutParams.
        this.keyboardHeight = (int) (screenWidth * 0.68F);
        RelativeLayout.LayoutParams keyboardLayoutParams = (RelativeLayout.LayoutParams) keyboardView.getLayoutParams();
        keyboardLayoutParams.height = this.keyboardHeight;
        keyboardView.setLayoutParams(keyboardLayoutParams);

        location = new int[2];
        int decorHeight = ViewUtil.getDecorHeight(context);
        int statusBarHeight = ViewUtil.getStatusBarHeight(context);
        // Example: a decor height of 1920 plus a status bar of 63, minus 734, gives 1249.
        screenOffset = decorHeight + statusBarHeight - keyboardHeight;

        logoView = (ImageView) keyboardView.findViewById(R.id.iv_logo);
        button0 = (Button) keyboardView.findViewById(R.id.btGlkNum0);
        button1 = (Button) keyboardView.findViewById(R.id.btGlkNum1);
        button2 = (Button) keyboardView.findViewById(R.id.btGlkNum2);
        button3 = (Button) keyboardView.findViewById(R.id.btGlkNum3);
        button4 = (Button) keyboardView.findViewById(R.id.btGlkNum4);
        button5 = (Button) keyboardView.findViewById(R.id.btGlkNum5);
        button6 = (Button) keyboardView.findViewById(R.id.btGlkNum6);
        button7 = (Button) keyboardView.findViewById(R.id.btGlkNum7);
        button8 = (Button) keyboardView.findViewById(R.id.btGlkNum8);
        button9 = (Button) keyboardView.findViewById(R.id.btGlkNum9);
        dotButton = (Button) keyboardView.findViewById(R.id.btGlkNumDot);
        deleteView = (ImageView) keyboardView.findViewById(R.id.ivGlkDelete);
        hideView = (ImageView) keyboardView.findViewById(R.id.ivGlkHide);
        // This must run after dotButton is looked up, because setKeyboardType writes its label and
        // background. The keyboardType field is still null here, so any non-null type passed in is
        // applied.
        setKeyboardType(keyboardType);
        // The delete key's height is a quarter of (70% of the screen width minus 35 dp). At 1080
        // px and density 3 that is (756 - 105) / 4 = 162 px. A third of it, 54 px, is padded above
        // and below the icon.
        int deleteHeight = (int) ((screenWidth * 0.7F - 35F * context.getResources().getDisplayMetrics().density) / 4F);
        LinearLayout.LayoutParams deleteLayoutParams = (LinearLayout.LayoutParams) deleteView.getLayoutParams();
        deleteLayoutParams.height = deleteHeight;
        deleteView.setLayoutParams(deleteLayoutParams);
        deleteView.setPadding(0, deleteHeight / 3, 0, deleteHeight / 3);


        // keyboardView gets the key listener as well. A tap on the background therefore only sends
        // a key if its id matches one of the branches.
        keyboardView.setOnClickListener(keyClickListener);
        button0.setOnClickListener(keyClickListener);
        button1.setOnClickListener(keyClickListener);
        button2.setOnClickListener(keyClickListener);
        button3.setOnClickListener(keyClickListener);
        button4.setOnClickListener(keyClickListener);
        button5.setOnClickListener(keyClickListener);
        button6.setOnClickListener(keyClickListener);
        button7.setOnClickListener(keyClickListener);
        button8.setOnClickListener(keyClickListener);
        button9.setOnClickListener(keyClickListener);
        dotButton.setOnClickListener(keyClickListener);
        // The hide key is not blocked by animating; dismiss decides whether to animate.
        hideView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });

        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (animating) {
                    return;
                }
                if (clickListener != null) {
                    clickListener.onDeletePressed();
                }
            }
        });

        // Returning false leaves the long press unconsumed. Releasing it then also fires the click
        // listener, so onDeletePressed follows onDeleteLongPressed.
        deleteView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (animating) {
                    return false;
                }
                if (clickListener != null) {
                    clickListener.onDeleteLongPressed();
                }
                return false;
            }
        });
        // These are the default delete icon and background; setDeleteIconResource can replace the
        // icon later.
        deleteView.setImageResource(R.mipmap.icon_glk_delete);
        deleteView.setBackgroundResource(R.drawable.selector_keyboard_delete);
    }

    /**
     * 设置键盘的类型
     *
     * @param keyboardType
     */
    public void setKeyboardType(CUSTOMER_KEYBOARD_TYPE keyboardType) {
        // Only a change of type is applied, so passing the current type again does nothing.
        if (this.keyboardType != keyboardType) {
            this.keyboardType = keyboardType;
            if (CUSTOMER_KEYBOARD_TYPE.NUMBER == keyboardType) {
                dotButton.setText("");
                // In NUMBER mode the key is blank and gets a plain white background instead of the
                // pressed-state selector used by the other modes.
                dotButton.setBackgroundResource(R.color.white);
            } else if (CUSTOMER_KEYBOARD_TYPE.DECIMAL == keyboardType) {
                dotButton.setText(".");
                dotButton.setBackgroundResource(R.drawable.selector_keyboard);
            } else {
                dotButton.setText("X");
                dotButton.setBackgroundResource(R.drawable.selector_keyboard);
            }
        }
    }

    /**
     * 设置logo图片
     *
     * @param resource
     */
    public void setLogoResource(@DrawableRes int resource) {
        logoView.setImageResource(resource);
    }

    /**
     * 设置删除图标
     *
     * @param resource
     */
    public void setDeleteIconResource(@DrawableRes int resource) {
        deleteView.setImageResource(resource);
    }

    /**
     * 事件适配
     *
     * @param hostView
     */
    private void adjustForView(View hostView) {
        // Without a listener, nothing is measured and no shift or hide callback is sent.
        if (clickListener != null) {
            hostView.getLocationOnScreen(location);
            //得到当前获得焦点控件的底部 Y 轴距离
            int hostViewBottomY = location[1] + hostView.getHeight();
            int distant = hostViewBottomY - screenOffset;
            if (distant > 0) {
                //移动主视图位置到安全区域
                clickListener.onKeyboardShift(hostView, distant);
            } else {
                clickListener.onKeyboardHide();
            }
        }
    }

    /**
     * 获取事件回调
     *
     * @return
     */
    public KeyboardNumberClickListener getClickListener() {
        return clickListener;
    }

    /**
     * 设置事件回调
     *
     * @param clickListener
     */
    public void setClickListener(KeyboardNumberClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * 显示自定义软键盘
     */
    public void show() {
        // Visibility is the only shown/hidden state, so calling show while the keypad is visible
        // does nothing.
        if (keyboardView.getVisibility() != View.VISIBLE) {
            keyboardView.setVisibility(View.VISIBLE);
            // This uses the hostView given to the constructor. The callback is sent before the
            // slide-in starts.
            adjustForView(hostView);
            if (inAnimation == null) {
                inAnimation = AnimationUtils.loadAnimation(context, R.anim.in_from_bottom);
                // Without fill-after, the view keeps its laid-out position once the animation
                // ends.
                inAnimation.setFillAfter(false);
                inAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // This is the only place that clears animating.
                        animating = false;
                    }
                });
            }
            keyboardView.startAnimation(inAnimation);
        }
    }

    /**
     * 是否正在显示
     */
    public boolean isShowing() {
        // This returns true while a slide-out is still running, because visibility becomes GONE
        // only when that animation ends.
        return keyboardView.getVisibility() == View.VISIBLE;
    }


    /**
     * 隐藏软键盘
     */
    public void hide() {
        // hide always asks for the animated path.
        dismiss(true);
    }

    /**
     * 隐藏软键盘
     */
    public void dismiss(boolean animation) {
        if (keyboardView.getVisibility() == View.VISIBLE) {
            // When no animation is requested, or animating is still set, the else branch hides the
            // keypad at once and onKeyboardHidden is not sent.
            if (animation && !animating) {
                if (outAnimation == null) {
                    outAnimation = AnimationUtils.loadAnimation(context, R.anim.out_from_bottom);
                    outAnimation.setFillAfter(false);
                    outAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Visibility changes only here, when the slide-out ends, and then
                            // onKeyboardHidden follows. animating is left set.
                            keyboardView.setVisibility(View.GONE);
                            if (clickListener != null) {
                                clickListener.onKeyboardHidden();
                            }
                        }
                    });
                }
                // Setting the flag before starting the animation blocks keys, and any further
                // animated dismiss, for the whole slide-out.
                animating = true;
                keyboardView.startAnimation(outAnimation);
            } else {
                keyboardView.setVisibility(View.GONE);
            }

            // onKeyboardHide is sent right away in both branches, before any slide-out has
            // finished.
            if (clickListener != null) {
                clickListener.onKeyboardHide();
            }
        }
    }

    /**
     * 获取键盘的高度
     *
     * @return
     */
    public int getKeyboardHeight() {
        // This value is fixed in the constructor as 68% of the screen width.
        return keyboardHeight;
    }
}
