package com.peltavan.fenqi.events;

import android.content.Context;

/**
 * 用户发起借款, 需要上传借款资料
 */
public class LoanEvent extends BaseEvent {
    private final Context context;

    public LoanEvent(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
