package com.umeng.message;

/**
 * Stand-in for the Umeng push SDK's alias callback type.
 */
public class UTrack {

    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
