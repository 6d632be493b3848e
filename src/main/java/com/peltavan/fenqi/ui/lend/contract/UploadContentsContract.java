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
         * json carries the content as a single JSON string, not a list.
         */
        void uploadContents(String type, String json);
    }
}
