package com.peltavan.fenqi.ui.lend.contract;

import com.library.common.base.BaseView;

/**
 * Controller类：上传内容
 */
public interface UploadContentsContract {
    //视图层---view
    interface View extends BaseView {
        void uploadSuccess(String msg);
    }

    //逻辑层---Presenter
    interface Presenter {
        /**
         * contentList is passed as a single String, not a list.
         */
        void uploadContents(String contentList, String check_location);
    }
}
