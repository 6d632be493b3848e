/*
 * Declares two separate loads, share info and invitation data, each delivered to its own view
 * method; this contract fixes no order between them.
 */
package com.peltavan.fenqi.ui.my.contract;

import com.peltavan.fenqi.ui.my.bean.AppShareBean;
import com.peltavan.fenqi.ui.my.bean.InvitationBean;
import com.library.common.base.BaseView;

public interface InvitePayMoneyContract {
    interface View extends BaseView {
        void showShareInfo(AppShareBean appShareBean);

        void showInvitation(InvitationBean invitationBean);
    }

    interface Presenter {
        void loadShareInfo();

        void loadInvitation();
    }
}
