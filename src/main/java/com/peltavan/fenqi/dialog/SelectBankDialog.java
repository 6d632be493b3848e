package com.peltavan.fenqi.dialog;

import com.peltavan.fenqi.ui.my.activity.WithdrawalsActivity;
import com.peltavan.fenqi.ui.my.bean.BankListBean;

import java.util.List;

/**
 * 提现时选择银行卡, 列表在 BankListFragmentDialog 中显示
 */
public class SelectBankDialog {

    public interface selectBankListener {
        void onBankSelected(List<BankListBean.BankList> bankLists, int index);
    }

    public static class Builder {
        private WithdrawalsActivity activity;
        private int selectedIndex;
        private selectBankListener selectBankListener;

        public Builder(WithdrawalsActivity activity) {
            this.activity = activity;
        }

        public Builder setSelectedIndex(int selectedIndex) {
            this.selectedIndex = selectedIndex;
            return this;
        }

        public Builder setSelectBankListener(selectBankListener selectBankListener) {
            this.selectBankListener = selectBankListener;
            return this;
        }

        public BankListFragmentDialog show() {
            BankListFragmentDialog dialog = BankListFragmentDialog.newInstance(selectedIndex);
            dialog.setSelectBankListener(new selectBankListener() {
                @Override
                public void onBankSelected(List<BankListBean.BankList> bankLists, int index) {
                    // 下次打开时选中这张卡
                    activity.setSelectedBankIndex(index);
                    if (selectBankListener != null) {
                        selectBankListener.onBankSelected(bankLists, index);
                    }
                }
            });
            dialog.show(activity.getSupportFragmentManager(), BankListFragmentDialog.TAG);
            return dialog;
        }
    }
}
