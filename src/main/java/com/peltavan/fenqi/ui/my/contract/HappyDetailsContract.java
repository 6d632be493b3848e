/*
 * Loads wallet details from a string map of request parameters and hands the resulting
 * WalletDetailsBean to the view's show method.
 */
package com.peltavan.fenqi.ui.my.contract;

import com.peltavan.fenqi.ui.my.bean.WalletDetailsBean;
import com.library.common.base.BaseView;

import java.util.Map;

public interface HappyDetailsContract {
    interface View extends BaseView {
        void showWalletDetails(WalletDetailsBean walletDetailsBean);
    }

    interface Presenter {
        void loadWalletDetails(Map<String, String> map);
    }
}
