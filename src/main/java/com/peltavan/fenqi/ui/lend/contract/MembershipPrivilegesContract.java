/*
 * Pairs a view that receives membership privileges as one bean with the presenter interface, here
 * named presenter, whose parameterless loadData supplies it.
 */
package com.peltavan.fenqi.ui.lend.contract;

import com.peltavan.fenqi.ui.my.bean.MembershipPrivilegesBean;
import com.library.common.base.BaseView;

/**
 * Controller类：会员特权
 */
public interface MembershipPrivilegesContract {
    //视图层---view
    interface View extends BaseView {

        void showMembershipPrivileges(MembershipPrivilegesBean membershipPrivilegesBean);
    }

    //逻辑层---Presenter
    interface presenter {

        void loadData();
    }
}
