package com.peltavan.fenqi.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltavan.fenqi.R;
import com.library.common.base.BaseDialogFragment;

/**
 * desc: 账号互通提示, 手机号已在合作平台(from_app)注册时, 告知可直接用该账号密码登录
 */
public class UniteFragmentDialog extends BaseDialogFragment {

    public static UniteFragmentDialog newInstance(String fromApp) {
        UniteFragmentDialog fragment = new UniteFragmentDialog();
        Bundle args = new Bundle();
        args.putString("fromApp", fromApp);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().getAttributes().windowAnimations = R.style.animator_style;
        View view = inflater.inflate(R.layout.dialog_unite, container, false);
        ((TextView) view.findViewById(R.id.tv_content)).setText(getString(R.string.unite_content, getArguments().getString("fromApp")));
        view.findViewById(R.id.tv_accomplish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics outMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        getDialog().getWindow().setLayout((int) (outMetrics.widthPixels * 0.8), getDialog().getWindow().getAttributes().height);
    }
}
