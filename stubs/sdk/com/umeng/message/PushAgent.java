package com.umeng.message;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the Umeng push SDK (served as com.umeng.umsdk:push, but built on native libraries
 * for Android that a JVM can't load): it keeps the aliases that the app sets in memory and
 * answers each callback at once.
 */
public class PushAgent {
    private static PushAgent instance;
    private final Map<String, String> aliases = new LinkedHashMap<>();
    private int appStarts;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void onAppStart() {
        appStarts++;
    }

    public void addAlias(String alias, String type, UTrack.ICallBack callBack) {
        aliases.put(type, alias);
        callBack.onMessage(alias != null, alias != null ? "alias added" : "empty alias");
    }

    public void removeAlias(String alias, String type, UTrack.ICallBack callBack) {
        boolean removed = alias != null && alias.equals(aliases.get(type));
        if (removed) {
            aliases.remove(type);
        }
        callBack.onMessage(removed, removed ? "alias removed" : "no such alias");
    }
}
