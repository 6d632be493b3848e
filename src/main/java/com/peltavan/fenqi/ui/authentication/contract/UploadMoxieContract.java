package com.peltavan.fenqi.ui.authentication.contract;

import com.library.common.base.BaseView;

import java.util.HashMap;

/**
 * Controller类：上传魔蝎导入结果
 */
public interface UploadMoxieContract {
    //视图层---view
    interface View extends BaseView {

        /**
         * 上传成功
         */
        void onMoxieUploaded();
    }

    //逻辑层---Presenter
    interface Presenter {

        /**
         * map 含 eventType 与 taskId
         */
        void uploadMoxie(HashMap<String, String> map);
    }
}
