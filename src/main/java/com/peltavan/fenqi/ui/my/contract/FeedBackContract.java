/*
 * Submits feedback text through the presenter, and the view gets a callback once it has been
 * submitted.
 */
package com.peltavan.fenqi.ui.my.contract;

import com.library.common.base.BaseView;

public interface FeedBackContract {
    interface View extends BaseView {
        void onFeedbackSubmitted();

    }

    interface Presenter {

        void submitFeedback(String content);
    }
}
