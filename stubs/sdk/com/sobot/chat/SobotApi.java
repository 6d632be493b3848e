package com.sobot.chat;

import android.content.Context;

import com.sobot.chat.api.model.Information;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Sobot customer-service chat SDK (not served by any registry here): it records
 * each chat started, with its options, instead of opening the chat screen.
 */
public class SobotApi {
    /** The options of every chat started, in order. */
    public static final List<Information> chats = new ArrayList<>();
    public static boolean notificationFlag;

    /**
     * The callers' one-argument call made before each chat; its readable name does not show in
     * the app, and nothing here depends on it.
     */
    public static void a(Context context) {
    }

    public static void startSobotChat(Context context, Information information) {
        chats.add(information);
    }

    public static void setNotificationFlag(Context context, boolean flag, int smallIcon, int largeIcon) {
        // Both icon ids are ignored, whereas the Sobot SDK uses them for its notifications.
        notificationFlag = flag;
    }
}
