package com.peltavan.fenqi.ui.my.contract;

import com.library.common.base.BaseView;

/**
 * Every report field, including lat, lng and imgpaths, is passed as a string.
 */
public interface DeviceReportContract {
    interface View extends BaseView {
        void onReportSuccess();
    }

    interface Presenter {
        void reportDevice(String dpid, String reasonid, String content, String lat, String lng, String soft_name, String imgpaths);
    }
}
