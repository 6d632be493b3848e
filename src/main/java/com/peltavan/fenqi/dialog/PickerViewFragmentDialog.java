package com.peltavan.fenqi.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import com.peltavan.fenqi.R;
import com.library.common.base.BaseDialogFragment;
import com.library.common.utils.ConvertUtil;

import java.util.ArrayList;

/**
 * 底部单列选择弹窗
 */
public class PickerViewFragmentDialog extends BaseDialogFragment implements View.OnClickListener {
    public static final String TAG = "PickerViewFragmentDialog";

    private NumberPicker mNpValue;
    private ArrayList<String> values;
    private OnValueSelectListener valueSelectListener;

    public static PickerViewFragmentDialog newInstance(int selectedIndex, ArrayList<String> values) {
        PickerViewFragmentDialog dialog = new PickerViewFragmentDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("selectedIndex", selectedIndex);
        bundle.putStringArrayList("values", values);
        dialog.setArguments(bundle);
        return dialog;
    }

    public PickerViewFragmentDialog setValueSelectListener(OnValueSelectListener valueSelectListener) {
        this.valueSelectListener = valueSelectListener;
        return this;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getContext());
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().getAttributes().windowAnimations = R.style.anim_bottom_in_bottom_out;

        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_picker_view, null);
        dialog.setContentView(view);
        dialog.getWindow().setLayout(ConvertUtil.getScreenWidth(getContext()), dialog.getWindow().getAttributes().height);

        values = getArguments().getStringArrayList("values");
        mNpValue = (NumberPicker) view.findViewById(R.id.np_value);
        // 空列表时不可选择, 只能取消
        if (values != null && !values.isEmpty()) {
            mNpValue.setMinValue(0);
            mNpValue.setMaxValue(values.size() - 1);
            mNpValue.setDisplayedValues(values.toArray(new String[0]));
            mNpValue.setValue(Math.min(Math.max(getArguments().getInt("selectedIndex"), 0), values.size() - 1));
        }
        mNpValue.setWrapSelectorWheel(false);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_confirm).setOnClickListener(this);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_confirm && valueSelectListener != null && values != null && !values.isEmpty()) {
            valueSelectListener.onValueSelected(values.get(mNpValue.getValue()), mNpValue.getValue());
        }
        dismiss();
    }

    public interface OnValueSelectListener {
        void onValueSelected(String value, int selectIndex);
    }
}
