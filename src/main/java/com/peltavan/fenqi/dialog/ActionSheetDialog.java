/*
 * Bottom-anchored list of tappable text rows shown in a Dialog. Callers construct it, call build()
 * to inflate the layout and create the dialog, then chain setTitle, setCancelable,
 * setCanceledOnTouchOutside and addSheetItem, and finally call show(). build must come before the
 * setters that touch the views or the dialog, since those fields are null until it runs.
 * addSheetItem only stores items; show turns them into rows, and each row calls its listener with
 * its 1-based position and then cancels the dialog.
 */
package com.peltavan.fenqi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.peltavan.fenqi.R;

import java.util.ArrayList;
import java.util.List;

public class ActionSheetDialog {

    private Context context;
    private Dialog dialog;
    private TextView titleView, cancelView;

    private LinearLayout contentLayout;

    private ScrollView scrollView;

    /**
     * Read when rows are built to pick backgrounds, so setTitle must be called before show for the
     * title-aware styles to apply.
     */
    private boolean hasTitle = false;

    public ActionSheetDialog(Context context) {
        this.context = context;
        // The default display supplies the screen width for the sheet's minimum width and the
        // screen height for the tall-list cap.
        display = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }

    public ActionSheetDialog build() {

        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.view_actionsheet, null);


        // A minimum width equal to the screen width, with the window later anchored bottom-left at
        // offset 0,0, makes the sheet span the bottom edge.
        view.setMinimumWidth(display.getWidth());

        // 获取自定义Dialog布局中的控件
        scrollView = (ScrollView) view.findViewById(R.id.sLayout_content);
        contentLayout = (LinearLayout) view.findViewById(R.id.lLayout_content);
        titleView = (TextView) view.findViewById(R.id.txt_title);
        cancelView = (TextView) view.findViewById(R.id.txt_cancel);
        cancelView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // dialog is assigned further down in build; this runs only on click, after build
                // has finished.
                dialog.cancel();
            }
        });

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);

        return this;
    }

    public ActionSheetDialog setTitle(String title) {
        hasTitle = true;
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * @param strItem     条目名称
     */
    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color,
                                          OnSheetItemClickListener onSheetItem) {
        // The list is created lazily, so it stays null until the first item is added, and show
        // with no items adds no rows.
        if (sheetItems == null) {
            sheetItems = new ArrayList<SheetItem>();
        }
        sheetItems.add(new SheetItem(strItem, color, onSheetItem));
        return this;
    }

    /**
     * 设置条目布局
     */
    private void setSheetItems() {
        if (sheetItems == null || sheetItems.size() <= 0) {
            return;
        }

        int size = sheetItems.size();

        // 条目过多时限制高度为屏幕的一半
        if (size >= 7) {
            LayoutParams params = (LayoutParams) scrollView.getLayoutParams();
            params.height = display.getHeight() / 2;
            scrollView.setLayoutParams(params);
        }

        // add sheet items, in place of those of an earlier show()
        contentLayout.removeAllViews();
        // i runs from 1 to size so it serves both as the 1-based position passed to the listener
        // and as the key for first and last row styling.
        for (int i = 1; i <= size; i++) {
            SheetItem sheetItem = sheetItems.get(i - 1);
            String strItem = sheetItem.text;
            SheetItemColor color = sheetItem.color;
            final OnSheetItemClickListener listener = sheetItem.listener;

            TextView textView = new TextView(context);
            textView.setText(strItem);
            textView.setTextSize(18);
            textView.setGravity(Gravity.CENTER);

            // background styles
            if (size == 1) {
                if (hasTitle) {
                    textView.setBackgroundResource(R.drawable.actionsheet_bottom_selector);
                } else {
                    textView.setBackgroundResource(R.drawable.actionsheet_single_selector);
                }
            } else {
                if (hasTitle) {
                    if (i >= 1 && i < size) {
                        textView.setBackgroundResource(R.drawable.actionsheet_middle_selector);
                    } else {
                        textView.setBackgroundResource(R.drawable.actionsheet_bottom_selector);
                    }
                } else {
                    if (i == 1) {
                        textView.setBackgroundResource(R.drawable.actionsheet_top_selector);
                    } else if (i < size) {
                        textView.setBackgroundResource(R.drawable.actionsheet_middle_selector);
                    } else {
                        textView.setBackgroundResource(R.drawable.actionsheet_bottom_selector);
                    }
                }
            }

            // text color
            if (color == null) {
                textView.setTextColor(ContextCompat.getColor(context,SheetItemColor.COLOR.getName()));
            } else {
                textView.setTextColor(ContextCompat.getColor(context,color.getName()));
            }

            // height
            float scale = context.getResources().getDisplayMetrics().density;
            int height = (int) (45 * scale + 0.5f);
            LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT, height);
            textView.setLayoutParams(params);

            // set onclick listener
            final int position = i;
            textView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The listener receives the 1-based position, so the first item reports 1; the
                    // dialog is cancelled after the listener returns.
                    listener.onClick(position);
                    dialog.cancel();
                }
            });

            contentLayout.addView(textView);
        }
    }


    public void show() {
        // Item views are built from the whole list here, not as items are added, and each call
        // builds them anew.
        setSheetItems();
        dialog.show();
    }




    private List<SheetItem> sheetItems;

    // Display Object of screen res
    private Display display;

    /**
     * sheet item
     */
    public class SheetItem {
        String text;
        SheetItemColor color;
        OnSheetItemClickListener listener;

        public SheetItem(String text, ActionSheetDialog.SheetItemColor color, OnSheetItemClickListener listener) {
            this.text = text;
            this.color = color;
            this.listener = listener;
        }
    }

    /**
     * text color
     */
    public enum SheetItemColor {
        /**
         * The only constant; its value is a colour resource id, not an ARGB value.
         */
        COLOR(R.color.theme_color);
        private int name;

        public int getName() {
            return name;
        }

        /**
         * Enum constants are shared, so this changes the colour for every sheet that uses COLOR
         * afterwards.
         */
        public void setName(int name) {
            this.name = name;
        }

        SheetItemColor(int name) {
            this.name = name;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }
}
