package com.peltavan.fenqi.server;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Part of the stand-in server (see StandInServer).
 * Membership levels with their privileges and the user's own level, with the privilege and upgrade
 * pages; the activity centre list, its pages and pictures, and the activities the app promotes.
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
    /**
     * page, title, needLogin, last day, where the app promotes it while it runs: "popup" the
     * launch pop-up, "float" the Lend home's floating picture.
     */
    static final Object[][] ACTIVITIES = {
            {"new-user", "新手活动", "N", LocalDate.now().plusDays(30), "popup"},
            {"invite", "邀请有礼", "Y", LocalDate.now().plusDays(20), "float"},
            {"summer", "夏日狂欢", "N", LocalDate.now().minusDays(1), "popup"}};
    /** The newcomer activity's coupons, given at register: amount, kind, condition. */
    static final String[][] NEWCOMER_COUPONS = {
            {"20", "借款抵扣券", "借款满500元可用"},
            {"10", "还款抵扣券", "还款时可用"}};
    static final int NEWCOMER_DAYS = 15;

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
            data.put("upgrade_content", upgrade(user));
            data.put("upgrade_url", server.baseUrl() + "member/upgrade");
            data.put("level_list", levels);
            return data;
        });
        server.route("member/upgrade", request -> {
            StandInServer.User user = request.user();
            return WebRoutes.page("会员升级", user == null ? "<p>请先登录</p>" : "<p>当前等级 " + level(user)[1] + "，成长星级 "
                    + user.data.getOrDefault("memberStars", 0) + "/" + FULL_STARS + "</p><p>" + upgrade(user) + "</p><p>" + LEVELS[0][2] + "</p>");
        });
        for (String[] privilege : PRIVILEGES) {
            server.route(privilege[2], request -> {
                StandInServer.User user = request.user();
                String least = LEVELS[Integer.parseInt(privilege[0]) - 1][1];
                if (user == null) {
                    return WebRoutes.page(privilege[1], "<p>请先登录</p>");
                }
                boolean has = (Integer) user.data.getOrDefault("memberLevel", 1) >= Integer.parseInt(privilege[0]);
                return WebRoutes.page(privilege[1], "<p>" + least + "及以上专享</p><p>"
                        + (has ? "您已享有此特权" : "升级为" + least + "即可享有") + "</p>");
            });
        }

        // Ended activities stay in the list, marked actStatus "0".
        server.route("activity/list", request -> {
            List<Map<String, String>> list = new ArrayList<>();
            for (Object[] row : ACTIVITIES) {
                list.add(activity(server, row));
            }
            return list;
        });
        for (Object[] row : ACTIVITIES) {
            server.route("activity/" + row[0], request -> {
                StandInServer.User user = request.user();
                String body = "<p>活动截止 " + row[3] + "</p>";
                if (ended(row)) {
                    body = "<p>活动已于" + row[3] + "结束</p>";
                } else if ("Y".equals(row[2]) && user == null) {
                    body = "<p>请先登录</p>";
                } else if ("new-user".equals(row[0])) {
                    StringBuilder coupons = new StringBuilder();
                    for (String[] coupon : NEWCOMER_COUPONS) {
                        coupons.append("<li>￥").append(coupon[0]).append(" ").append(coupon[1]).append("（").append(coupon[2]).append("）</li>");
                    }
                    body += "<p>注册即送新手优惠券，有效期" + NEWCOMER_DAYS + "天</p><ul>" + coupons + "</ul>";
                } else if ("invite".equals(row[0])) {
                    body += "<p>每邀请一位好友注册奖励 " + LoginRoutes.INVITE_AWARD + " 元</p><p>您的邀请码 " + user.uid
                            + "，已邀请 " + MyRoutes.invitees(user).size() + " 位好友</p>";
                }
                return WebRoutes.page((String) row[1], body);
            });
        }
        // An activity's picture: a plain block in a colour of its own.
        server.route("activity/image", request -> {
            BufferedImage image = new BufferedImage(150, 200, BufferedImage.TYPE_INT_RGB);
            int colour = 0xFF5A3C ^ (request.param("id").hashCode() & 0x3F3F3F);
            for (int x = 0; x < image.getWidth(); x++) {
                for (int y = 0; y < image.getHeight(); y++) {
                    image.setRGB(x, y, colour);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            try {
                ImageIO.write(image, "png", png);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return png.toByteArray();
        });
    }

    /** The row of LEVELS of the user's level. */
    static String[] level(StandInServer.User user) {
        return LEVELS[(Integer) user.data.getOrDefault("memberLevel", 1) - 1];
    }

    private static String upgrade(StandInServer.User user) {
        int level = (Integer) user.data.getOrDefault("memberLevel", 1);
        return level < LEVELS.length
                ? "再得" + (FULL_STARS - (Integer) user.data.getOrDefault("memberStars", 0)) + "颗星即可升级为" + LEVELS[level][1]
                : "您已是最高等级会员";
    }

    private static boolean ended(Object[] row) {
        return ((LocalDate) row[3]).isBefore(LocalDate.now());
    }

    /** An activity as the app's activity beans carry it. */
    static Map<String, String> activity(StandInServer server, Object[] row) {
        Map<String, String> item = new LinkedHashMap<>();
        item.put("actStatus", ended(row) ? "0" : "1");
        item.put("actImage", server.baseUrl() + "activity/image?id=" + row[0]);
        item.put("actUrl", server.baseUrl() + "activity/" + row[0]);
        item.put("needLogin", (String) row[2]);
        return item;
    }

    /** The first running activity that the app promotes at the place, or null. */
    static Map<String, String> promoted(StandInServer server, String place) {
        for (Object[] row : ACTIVITIES) {
            if (place.equals(row[4]) && !ended(row)) {
                return activity(server, row);
            }
        }
        return null;
    }
}
