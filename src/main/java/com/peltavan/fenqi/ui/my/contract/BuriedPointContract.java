/*
 * Sends one tracking event with its page, event and timing fields as strings, and tells the view
 * only of success.
 */
package com.peltavan.fenqi.ui.my.contract;

import com.library.common.base.BaseView;

public interface BuriedPointContract {
    interface View extends BaseView {
        void onTrackSuccess();
    }

    interface Presenter {
        void trackEvent(String pageId, String eventId, String eventType, String startTime, String endTime, String duration);
    }
}
