package com.peltavan.fenqi.server;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.peltavan.fenqi.server.LendRoutes.money;

/**
 * Part of the stand-in server (see StandInServer).
 * The Black card tab (card state, credit and services, the coupon bag and its purchase) and the
 * Fun tab (banners, activities, tasks, live, games, loan market; receiving a task).
 * <p>
 * User.data keys: "cardStatus" (Integer, see CARD_STATES; none = 0; the profile's review sets 4 with
 * the credit, or 3), "cardCredit" (BigDecimal, the card's credit), "couponBagBought" (Boolean),
 * "funTasks" (task id -> status "0" to do, "1" done and waiting to be received, "2" received),
 * "happyBeans" (Integer, beans earned by tasks);
 * the purchase pays from "balance" (MyRoutes) and puts the bag's coupons into Coupons.
 */
class FunRoutes {
    /** Per status: the card button's text and the message shown when borrowing is not possible. */
    static final String[][] CARD_STATES = {
            {"立即申请额度", "您还没有黑卡额度，请先申请"},
            {"额度审核中", "额度正在审核中，请耐心等待"},
            {"已开通", ""},
            {"重新申请", "额度申请未通过，请重新申请"},
            {"已获得额度", ""},
            {"黑卡已冻结", "黑卡已冻结，暂不能借款"}};
    /** The credit a card may reach, shown before one is granted. */
    static final BigDecimal MAX_CREDIT = new BigDecimal("5000");
    static final BigDecimal BAG_PRICE = new BigDecimal("99");
    /** The bag's coupons expire after these days. */
    static final int BAG_DAYS = 30;
    /** The coupon bag: amount, kind, condition. */
    static final String[][] BAG = {
            {"50", "借款抵扣券", "借款满1000元可用"},
            {"30", "借款抵扣券", "借款满500元可用"},
            {"20", "还款抵扣券", "还款时可用"}};
    /** Tasks: id, title, happy beans, task type (0 link, 1 profile, 2 borrow, 3 repay). */
    static final String[][] TASKS = {
            {"1", "完善个人信息", "20", "1"},
            {"2", "完成一笔借款", "50", "2"},
            {"3", "按时还款一次", "30", "3"},
            {"4", "浏览新手攻略", "10", "0"}};
    /** Pages of the Fun tab: id, title. */
    static final String[][] BANNERS = {{"banner1", "周末狂欢节"}, {"banner2", "新人专享礼"}};
    static final String[][] ACTIVITIES = {{"sign", "签到"}, {"lottery", "抽奖"}, {"invite", "邀请"}, {"vip", "会员"}};
    static final String[][] LIVES = {{"live1", "主播带你玩"}, {"live2", "理财直播间"}};
    static final String[][] GAMES = {{"game1", "开心消消乐"}, {"game2", "欢乐斗地主"}};
    /** Loan market: id, title, min, max, description. */
    static final String[][] LOAN_MARKET = {
            {"market1", "极速贷", "500", "3000", "最快3分钟放款"},
            {"market2", "信用分期", "1000", "20000", "按月分期，轻松还款"}};

    static void register(StandInServer server) {
        server.route("card/info", request -> {
            StandInServer.User user = request.user();
            int status = user == null ? 0 : cardStatus(user);
            boolean hasCard = status == 2 || status == 4;
            Map<String, Object> data = new HashMap<>();
            data.put("status", status);
            data.put("operation", CARD_STATES[status][0]);
            data.put("availMoney", hasCard ? money(credit(user)) : "");
            data.put("totalMoney", hasCard ? money(credit(user)) : MAX_CREDIT.toPlainString());
            data.put("borrowDesc", CARD_STATES[status][1]);
            List<Map<String, String>> services = new ArrayList<>();
            services.add(service("0", "黑卡借钱", "额度内随借随还", "去借钱", server.baseUrl() + "card/borrow"));
            services.add(service("1", "黑卡分期", "商城购物分期付款", "去分期", ""));
            data.put("serviceList", services);
            return data;
        });
        server.route("card/coupon-bag", request -> {
            request.requireUser();
            List<Map<String, String>> coupons = new ArrayList<>();
            BigDecimal worth = BigDecimal.ZERO;
            for (String[] coupon : BAG) {
                Map<String, String> item = new HashMap<>();
                item.put("money", coupon[0]);
                item.put("title", coupon[1]);
                item.put("condition", coupon[2]);
                coupons.add(item);
                worth = worth.add(new BigDecimal(coupon[0]));
            }
            Map<String, Object> data = new HashMap<>();
            data.put("couponDesc", "券包内含" + BAG.length + "张优惠券，价值" + worth.toPlainString() + "元，从零钱中支付");
            data.put("buyDesc", "立即购买 ￥" + money(BAG_PRICE));
            data.put("couponList", coupons);
            return data;
        });
        server.route("card/coupon-bag/buy", request -> {
            StandInServer.User user = request.requireUser();
            Map<String, String> item = new HashMap<>();
            if (Boolean.TRUE.equals(user.data.get("couponBagBought"))) {
                item.put("status", "1");
                item.put("tip", "您已购买过券包，可直接发起借款");
                item.put("url", server.baseUrl() + "card/borrow");
            } else if (cardStatus(user) != 4) {
                throw new StandInServer.ApiError("-1", "获得黑卡额度后才能购买券包");
            } else if (MyRoutes.balance(user).compareTo(BAG_PRICE) < 0) {
                item.put("status", "1");
                item.put("tip", "零钱余额不足，请充值后再购买");
                item.put("url", server.baseUrl() + "my/wallet");
            } else {
                MyRoutes.addBalance(user, BAG_PRICE.negate(), "购买券包");
                for (String[] coupon : BAG) {
                    Coupons.add(user, coupon[1], coupon[0], coupon[2], BAG_DAYS);
                }
                user.data.put("couponBagBought", true);
                user.data.put("cardStatus", 2);
                item.put("status", "0");
                item.put("tip", "");
                item.put("url", server.baseUrl() + "card/borrow");
            }
            Map<String, Object> data = new HashMap<>();
            data.put("item", item);
            return data;
        });
        server.route("card/borrow", request -> {
            StandInServer.User user = request.requireUser();
            return WebRoutes.page("黑卡借款", cardStatus(user) == 2 ? "<p>可借额度 " + money(credit(user)) + " 元</p>" : "<p>" + CARD_STATES[cardStatus(user)][1] + "</p>");
        });

        server.route("fun/index", request -> {
            StandInServer.User user = request.requireUser();
            Map<String, Object> data = new HashMap<>();
            List<Map<String, String>> banners = new ArrayList<>();
            for (String[] banner : BANNERS) {
                Map<String, String> item = new HashMap<>();
                item.put("bannerImg", "");
                item.put("bannerLink", pageUrl(server, banner[0]));
                banners.add(item);
            }
            data.put("bannerList", banners);
            List<Map<String, String>> activities = new ArrayList<>();
            for (String[] activity : ACTIVITIES) {
                Map<String, String> item = new HashMap<>();
                item.put("activityTitle", activity[1]);
                item.put("activityImg", "");
                item.put("activityLink", pageUrl(server, activity[0]));
                item.put("emType", "e_play_activity_" + activity[0]);
                activities.add(item);
            }
            data.put("activityList", activities);
            List<Map<String, Object>> tasks = new ArrayList<>();
            for (String[] task : TASKS) {
                Map<String, Object> item = new HashMap<>();
                item.put("taskId", task[0]);
                item.put("taskTitle", task[1]);
                item.put("happyBeanNum", task[2]);
                item.put("status", taskStatus(user, task[0]));
                item.put("taskType", Integer.parseInt(task[3]));
                item.put("taskLink", pageUrl(server, "task" + task[0]));
                tasks.add(item);
            }
            data.put("taskList", tasks);
            data.put("liveList", tiles(server, LIVES, "e_play_live_"));
            data.put("gameList", tiles(server, GAMES, "e_play_game_"));
            List<Map<String, String>> market = new ArrayList<>();
            for (String[] loan : LOAN_MARKET) {
                Map<String, String> item = new HashMap<>();
                item.put("title", loan[1]);
                item.put("minQuota", loan[2]);
                item.put("maxQuota", loan[3]);
                item.put("desc", loan[4]);
                item.put("picUrl", "");
                item.put("url", pageUrl(server, loan[0]));
                item.put("emType", "e_play_market_" + loan[0]);
                market.add(item);
            }
            data.put("loanMarketList", market);
            data.put("taskCenterUrl", pageUrl(server, "tasks"));
            data.put("loanMarketUrl", pageUrl(server, "market"));
            Map<String, String> switches = new HashMap<>();
            switches.put("SWITCH_TASK", "1");
            switches.put("SWITCH_LIVE", "1");
            switches.put("SWITCH_LOAN_MARKET", "1");
            switches.put("SWITCH_GAME", "1");
            data.put("switchMap", switches);
            return data;
        });
        server.route("fun/task/receive", request -> {
            StandInServer.User user = request.requireUser();
            String taskId = request.param("taskId");
            for (String[] task : TASKS) {
                if (task[0].equals(taskId)) {
                    if (!"1".equals(taskStatus(user, taskId))) {
                        throw new StandInServer.ApiError("-1", "2".equals(taskStatus(user, taskId)) ? "任务奖励已领取" : "任务还未完成");
                    }
                    tasks(user).put(taskId, "2");
                    user.data.put("happyBeans", (Integer) user.data.getOrDefault("happyBeans", 0) + Integer.parseInt(task[2]));
                    return null;
                }
            }
            throw new StandInServer.ApiError("-1", "任务不存在");
        });
        // The pages of the Fun tab; opening a link task's page does that task.
        server.route("fun/page", request -> {
            String id = request.param("id");
            StandInServer.User user = request.user();
            for (String[] task : TASKS) {
                if (("task" + task[0]).equals(id) && "0".equals(task[3]) && user != null && "0".equals(taskStatus(user, task[0]))) {
                    tasks(user).put(task[0], "1");
                }
            }
            return WebRoutes.page(title(id), "");
        });
    }

    static int cardStatus(StandInServer.User user) {
        return (Integer) user.data.getOrDefault("cardStatus", 0);
    }

    static BigDecimal credit(StandInServer.User user) {
        return (BigDecimal) user.data.getOrDefault("cardCredit", BigDecimal.ZERO);
    }

    @SuppressWarnings("unchecked")
    static Map<String, String> tasks(StandInServer.User user) {
        return (Map<String, String>) user.data.computeIfAbsent("funTasks", key -> new HashMap<String, String>());
    }

    private static String taskStatus(StandInServer.User user, String taskId) {
        String status = tasks(user).get(taskId);
        return status == null ? "0" : status;
    }

    private static Map<String, String> service(String tag, String title, String desc, String btnText, String borrowUrl) {
        Map<String, String> service = new HashMap<>();
        service.put("tag", tag);
        service.put("title", title);
        service.put("desc", desc);
        service.put("btnText", btnText);
        service.put("borrowUrl", borrowUrl);
        return service;
    }

    private static List<Map<String, String>> tiles(StandInServer server, String[][] pages, String emType) {
        List<Map<String, String>> tiles = new ArrayList<>();
        for (String[] page : pages) {
            Map<String, String> item = new HashMap<>();
            item.put("picUrl", "");
            item.put("url", pageUrl(server, page[0]));
            item.put("emType", emType + page[0]);
            tiles.add(item);
        }
        return tiles;
    }

    static String pageUrl(StandInServer server, String id) {
        return server.baseUrl() + "fun/page?id=" + id;
    }

    private static String title(String id) {
        Map<String, String> titles = new LinkedHashMap<>();
        titles.put("tasks", "任务中心");
        titles.put("market", "贷款超市");
        for (String[][] pages : new String[][][]{BANNERS, ACTIVITIES, LIVES, GAMES, LOAN_MARKET}) {
            for (String[] page : pages) {
                titles.put(page[0], page[1]);
            }
        }
        for (String[] task : TASKS) {
            titles.put("task" + task[0], task[1]);
        }
        return titles.containsKey(id) ? titles.get(id) : "玩乐";
    }
}
