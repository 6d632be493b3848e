package com.peltavan.fenqi.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in server (see StandInServer).
 * The main screen: its menu, the activity pop-up, the coupon pop-up and the tracking upload.
 */
class MainRoutes {
    static final String[][] MENU = {
            {"LOAN", "借款"}, {"BLACK_CARD", "黑卡"}, {"REPAY", "还款"},
            {"MALL", "分期购"}, {"FUN", "玩乐"}, {"MY", "我的"}};

    static void register(StandInServer server) {
        server.route("app/menu", request -> {
            List<Map<String, String>> list = new ArrayList<>();
            for (String[] item : MENU) {
                Map<String, String> menu = new LinkedHashMap<>();
                menu.put("menuType", item[0]);
                menu.put("menuTitle", item[1]);
                menu.put("iconFrontUrl", "");
                menu.put("iconBackUrl", "");
                menu.put("linkUrl", "MALL".equals(item[0]) ? server.baseUrl() + "mall/index" : "");
                list.add(menu);
            }
            Map<String, Object> data = new HashMap<>();
            data.put("menuList", list);
            return data;
        });
        // The launch pop-up: the running activity of the activity centre promoted there.
        server.route("app/activity", request -> {
            Map<String, String> activity = MemberRoutes.promoted(server, "popup");
            return activity == null ? Collections.singletonMap("actStatus", "0") : activity;
        });
        // The coupons a user has not been told about yet are shown once.
        server.route("coupon/discount", request -> {
            StandInServer.User user = request.requireUser();
            List<Map<String, String>> fresh = new ArrayList<>();
            for (Map<String, String> coupon : Coupons.of(user)) {
                if (!"1".equals(coupon.get("notified"))) {
                    coupon.put("notified", "1");
                    Map<String, String> item = new HashMap<>();
                    item.put("discount_coupon_type", coupon.get("typeName"));
                    item.put("discount_coupon_value", "￥" + coupon.get("amount"));
                    item.put("discount_coupon_condition", coupon.get("condition"));
                    fresh.add(item);
                }
            }
            Map<String, Object> data = new HashMap<>();
            data.put("is_discount_coupon", fresh.isEmpty() ? "0" : "1");
            data.put("discount_coupon_list", fresh);
            return data;
        });
        server.route("app/buried-point", request -> {
            server.buriedPoints().add(new HashMap<>(request.params));
            return null;
        });
    }
}
