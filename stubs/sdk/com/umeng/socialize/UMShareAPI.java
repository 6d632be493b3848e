package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the Umeng share SDK (not served by any registry here): no share screen is ever
 * opened by it, so results handed back to it are ignored.
 */
public class UMShareAPI {
    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void release() {
    }
}
