package com.peltavan.fenqi.server;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in server (see StandInServer).
 * A user's coupons, each a map of its fields (id, typeName, amount, condition, status, expireTime
 * "yyyy-MM-dd", ...).
 */
class Coupons {

    @SuppressWarnings("unchecked")
    static List<Map<String, String>> of(StandInServer.User user) {
        return (List<Map<String, String>>) user.data.computeIfAbsent("coupons", key -> new ArrayList<Map<String, String>>());
    }

    /** Gives the user an unused coupon that expires after the given days. */
    static void add(StandInServer.User user, String typeName, String amount, String condition, int days) {
        Map<String, String> coupon = new HashMap<>();
        coupon.put("id", String.valueOf(of(user).size() + 1));
        coupon.put("typeName", typeName);
        coupon.put("amount", amount);
        coupon.put("condition", condition);
        coupon.put("status", "1");
        coupon.put("expireTime", LocalDate.now().plusDays(days).toString());
        of(user).add(coupon);
    }

    /** Unused: status none or "1", and its expiry day, if it has one, not passed. */
    static boolean unused(Map<String, String> coupon) {
        String expireTime = coupon.get("expireTime");
        return (coupon.get("status") == null || "1".equals(coupon.get("status")))
                && (expireTime == null || expireTime.compareTo(LocalDate.now().toString()) >= 0);
    }
}
