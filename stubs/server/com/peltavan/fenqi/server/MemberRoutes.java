package com.peltavan.fenqi.server;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in server (see StandInServer).
 * Membership levels with their privileges and the user's own level; the activity centre list.
 * A user's level is User.data "memberLevel" (1..3, default 1) and the stars towards the next
 * level User.data "memberStars" (0..5, default 0).
 */
class MemberRoutes {
    /** level, name, content, card amount. */
    static final String[][] LEVELS = {
            {"1", "青铜会员", "按时还款即可积累成长星级", "1000"},
            {"2", "白银会员", "借款审核优先处理", "3000"},
            {"3", "黄金会员", "专享提额与息费折扣", "5000"}};
    /** lowest level that has it, title, page. */
    static final String[][] PRIVILEGES = {
            {"1", "生日礼包", "member/birthday"},
            {"1", "新手红包", "member/newcomer"},
            {"2", "优先审核", "member/fast-audit"},
            {"2", "专属客服", "member/service"},
            {"3", "提额特权", "member/raise-limit"},
            {"3", "息费折扣", "member/discount"}};
    static final int FULL_STARS = 5;
    /** page, needLogin, last day. */
    static final Object[][] ACTIVITIES = {
            {"new-user", "N", LocalDate.now().plusDays(30)},
            {"invite", "Y", LocalDate.now().plusDays(20)},
            {"summer", "N", LocalDate.now().minusDays(1)}};

    static void register(StandInServer server) {
        server.route("member/privileges", request -> {
            StandInServer.User user = request.requireUser();
            int level = (Integer) user.data.getOrDefault("memberLevel", 1);
            int stars = (Integer) user.data.getOrDefault("memberStars", 0);
            List<Map<String, Object>> levels = new ArrayList<>();
            for (String[] row : LEVELS) {
                List<Map<String, String>> privileges = new ArrayList<>();
                for (String[] p : PRIVILEGES) {
                    if (Integer.parseInt(p[0]) <= Integer.parseInt(row[0])) {
                        Map<String, String> privilege = new LinkedHashMap<>();
                        privilege.put("activity_title", p[1]);
                        privilege.put("activity_img", "");
                        privilege.put("activity_status", level >= Integer.parseInt(p[0]) ? "1" : "0");
                        privilege.put("activity_url", server.baseUrl() + p[2]);
                        privileges.add(privilege);
                    }
                }
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("user_level", row[0]);
                item.put("level_desc", row[1]);
                item.put("level_content", row[2]);
                item.put("card_amount", row[3]);
                item.put("level_img", "");
                item.put("privileges", privileges);
                levels.add(item);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("user_level", String.valueOf(level));
            data.put("user_level_status", String.valueOf(stars));
            data.put("upgrade_content", level < LEVELS.length
                    ? "再得" + (FULL_STARS - stars) + "颗星即可升级为" + LEVELS[level][1]
                    : "您已是最高等级会员");
            data.put("upgrade_url", server.baseUrl() + "member/upgrade");
            data.put("level_list", levels);
            return data;
        });
        // Ended activities stay in the list, marked actStatus "0".
        server.route("activity/list", request -> {
            List<Map<String, String>> list = new ArrayList<>();
            for (Object[] row : ACTIVITIES) {
                Map<String, String> item = new LinkedHashMap<>();
                item.put("actStatus", ((LocalDate) row[2]).isBefore(LocalDate.now()) ? "0" : "1");
                item.put("actImage", "");
                item.put("actUrl", server.baseUrl() + "activity/" + row[0]);
                item.put("needLogin", (String) row[1]);
                list.add(item);
            }
            return list;
        });
    }
}
