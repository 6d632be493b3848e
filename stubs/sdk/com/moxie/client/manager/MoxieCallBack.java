package com.moxie.client.manager;

/**
 * Stand-in for the Moxie SDK's result callback: return true when the code was handled.
 */
public abstract class MoxieCallBack {

    public abstract boolean callback(MoxieContext moxieContext, MoxieCallBackData moxieCallBackData);
}
