package com.peltavan.fenqi.ui.my.contract;

import com.library.common.base.BaseView;

/**
 * Every report field, including memory and disk, is passed as a string.
 */
public interface DeviceReportContract {
    interface View extends BaseView {
        void onReportSuccess();
    }

    interface Presenter {
        void reportDevice(String deviceName, String mac, String imei, String os, String cpu, String memory, String disk);
    }
}
