/*
 * Full-screen overlay that places a help image at a vertical position given by the caller and
 * closes when its content is tapped. newInstance stores the position, onCreateView reads it and
 * sets the image's top margin, and onStart stretches the window to the screen size.
 */
package com.peltavan.fenqi.ui.blackcard.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peltavan.fenqi.R;
import com.library.common.base.BaseDialogFragment;
import com.library.common.utils.ConvertUtil;
import com.library.common.utils.ViewUtil;

/**
 * 引导帮助对话框
 */

public class GuidePageDialog extends BaseDialogFragment {
    /**
     * Screen y in pixels, supplied through the "y" argument.
     */
    private int topPosition;
    @BindView(R.id.iv_limit_img)
    ImageView mIvLimitImg;

    public static GuidePageDialog newInstance(int topPosition) {
        GuidePageDialog myDialog = new GuidePageDialog();
        Bundle args = new Bundle();
        args.putInt("y", topPosition);
        myDialog.setArguments(args);
        return myDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_guide_page, container, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        topPosition = getArguments().getInt("y");
        unbinder = ButterKnife.bind(this, view);
        // The cast needs the image's parent to be a LinearLayout.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mIvLimitImg.getLayoutParams();
        // Example: y = 600px, a 72px status bar and 16dp = 48px at density 3 give a top margin of
        // 480px; a small y can make it negative.
        lp.topMargin = topPosition - ViewUtil.getStatusBarHeight(getContext()) - ConvertUtil.dp2px(getContext(), 16.0F);
        mIvLimitImg.setLayoutParams(lp);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setGravity(Gravity.TOP);
        getDialog().getWindow().setLayout(ConvertUtil.getScreenWidth(getContext()),
                ConvertUtil.getScreenHeight(getContext()));
    }
}
