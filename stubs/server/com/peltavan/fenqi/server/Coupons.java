package com.peltavan.fenqi.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in server (see StandInServer).
 * A user's coupons, each a map of its fields (id, typeName, amount, condition, status, ...).
 */
class Coupons {

    @SuppressWarnings("unchecked")
    static List<Map<String, String>> of(StandInServer.User user) {
        return (List<Map<String, String>>) user.data.computeIfAbsent("coupons", key -> new ArrayList<Map<String, String>>());
    }
}
