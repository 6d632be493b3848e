/*
 * A load request on the presenter with no parameters is answered by a HappSmallBean passed to the
 * view.
 */
package com.peltavan.fenqi.ui.my.contract;

import com.peltavan.fenqi.ui.my.bean.HappSmallBean;
import com.library.common.base.BaseView;

public interface HappySmallChangeContract {
    interface View extends BaseView {
        void showHappySmallChange(HappSmallBean happSmallBean);
    }

    interface Presenter {
        void loadHappySmallChange();
    }
}
