/*
 * A single load of extra content for the view, delivered as a MoreContentBean to showMoreContent.
 */
package com.peltavan.fenqi.ui.my.contract;

import com.peltavan.fenqi.ui.my.bean.MoreContentBean;
import com.library.common.base.BaseView;

public interface MyContract {
    interface View extends BaseView {

        void showMoreContent(MoreContentBean moreContentBean);

    }

    interface Presenter {

        void loadMoreContent();

    }
}
