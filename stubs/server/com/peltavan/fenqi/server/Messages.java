package com.peltavan.fenqi.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in server (see StandInServer).
 * A user's messages in the message centre, each a map of title, content and read ("0"/"1").
 */
public class Messages {

    @SuppressWarnings("unchecked")
    public static List<Map<String, String>> of(StandInServer.User user) {
        return (List<Map<String, String>>) user.data.computeIfAbsent("messages", key -> new ArrayList<Map<String, String>>());
    }

    public static void add(StandInServer.User user, String title, String content) {
        Map<String, String> message = new HashMap<>();
        message.put("title", title);
        message.put("content", content);
        message.put("read", "0");
        of(user).add(message);
    }
}
