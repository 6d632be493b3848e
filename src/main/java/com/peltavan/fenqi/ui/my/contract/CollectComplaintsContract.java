package com.peltavan.fenqi.ui.my.contract;

import com.peltavan.fenqi.ui.my.bean.CollectionBean;
import com.library.common.base.BaseView;

/**
 * Complaint screen: loads existing collections and submits the chosen id together with a remark.
 */
public interface CollectComplaintsContract {
    interface View extends BaseView {

        void showCollections(CollectionBean collections);

        void onComplaintSubmitted();

    }

    interface Presenter {

        void loadComplaints();

        void submitComplaint(String id, String remark);
    }
}
