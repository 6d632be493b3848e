package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Umeng share SDK's share board (not served by any registry here): open()
 * records the share instead of showing the board, as if the first platform offered had been
 * chosen, and answers the callback with that platform.
 */
public class ShareAction {
    /** Every share opened, in order. */
    public static final List<ShareAction> shared = new ArrayList<>();

    public SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    public UMWeb media;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction withMedia(UMWeb media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void open() {
        shared.add(this);
        if (callback != null && displayList.length > 0) {
            callback.onStart(displayList[0]);
            callback.onResult(displayList[0]);
        }
    }
}
