/*
 * Loads share info and a page of invite records, passing page number and size as strings, and
 * delivers each result to a separate view method.
 */
package com.peltavan.fenqi.ui.my.contract;

import com.peltavan.fenqi.ui.my.bean.AppShareBean;
import com.peltavan.fenqi.ui.my.bean.InviteRecordBean;
import com.library.common.base.BaseView;

public interface InviteRecordContract {
    interface View extends BaseView {
        void showShareInfo(AppShareBean appShareBean);

        void showInviteRecords(InviteRecordBean inviteRecordBean);
    }

    interface Presenter {
        void loadShareInfo();

        void loadInviteRecords(String pageNum, String pageSize);
    }
}
