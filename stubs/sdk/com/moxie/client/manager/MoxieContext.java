package com.moxie.client.manager;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the Moxie SDK's handle on its import page. The stand-in opens no page, so the
 * page's context is the activity that started the task and there is no page to close.
 */
public class MoxieContext {
    private final Activity activity;

    MoxieContext(Activity activity) {
        this.activity = activity;
    }

    public Context getContext() {
        return activity;
    }

    public void finish() {
    }
}
