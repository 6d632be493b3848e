/*
 * Uploads a location made of province, city, longitude and latitude, all as strings, with a
 * callback only on success.
 */
package com.peltavan.fenqi.ui.my.contract;

import com.library.common.base.BaseView;

public interface UploadPOIContract {
    interface View extends BaseView {
        void onUploadSuccess();
    }

    interface Presenter {
        void uploadPoi(String province, String city, String longitude, String latitude);
    }
}
