package com.peltavan.fenqi.server;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.peltavan.fenqi.server.LendRoutes.money;

/**
 * Part of the stand-in server (see StandInServer).
 * The Account tab: overview, daily sign-in, coupons, loan records, small-change balance with its
 * details and withdrawal, invitation and sharing, collection complaints, feedback and the pay
 * password change.
 * <p>
 * User.data keys: "balance" (BigDecimal), "walletDetails" (newest first: createTime,
 * transactionMoney, transactionTypeName), "bankCards" (bankName, card_no, bankImg), "invitees"
 * (invite_time, invite_name, award_money), "complaints" (type, content), "feedbacks" (String),
 * "signDate" (the day of the last sign-in, yyyy-MM-dd);
 * it reads "coupons" (Coupons), "messages" (Messages), LendRoutes' "loans", the black card of
 * FunRoutes and sets LendRoutes' "payPassword".
 */
class MyRoutes {
    static final BigDecimal MIN_WITHDRAWAL = new BigDecimal("10");
    static final BigDecimal MAX_WITHDRAWAL = new BigDecimal("5000");
    private static final String SIGN_DATE = "signDate";
    static final String[][] COMPLAINT_TYPES = {{"1", "态度恶劣"}, {"2", "频繁骚扰"}, {"3", "骚扰联系人"}, {"4", "其他"}};

    static void register(StandInServer server) {
        server.route("my/info", request -> {
            StandInServer.User user = request.requireUser();
            Map<String, Object> item = new HashMap<>();
            item.put("userLevel", MemberRoutes.level(user)[1]);
            item.put("user_level_img", "");
            item.put("user_account_money", money(balance(user)));
            item.put("user_account_url", server.baseUrl() + "my/wallet");
            item.put("happy_ious_url", "");
            // the black card row shows once the card is opened
            boolean blackCard = FunRoutes.cardStatus(user) == 2;
            item.put("blackCardAmount", blackCard ? money(FunRoutes.credit(user)) : "");
            item.put("blackCardUrl", blackCard ? server.baseUrl() + "card/borrow" : "");
            item.put("borrowing_record_num", String.valueOf(LendRoutes.loans(user).size()));
            int unused = 0;
            for (Map<String, String> coupon : Coupons.of(user)) {
                if (Coupons.unused(coupon)) {
                    unused++;
                }
            }
            item.put("discount_coupon_number", unused);
            item.put("repayCount", toRepay(user));
            int unread = 0;
            for (Map<String, String> message : Messages.of(user)) {
                if (!"1".equals(message.get("read"))) {
                    unread++;
                }
            }
            item.put("unReadNewsCount", unread);
            item.put("have_news", unread > 0 ? "1" : "0");
            item.put("sign_status", signedToday(user) ? 1 : 0);
            item.put("sign_url", server.baseUrl() + "my/sign");
            item.put("game_vip_status", "");
            item.put("game_vip_url", "");
            item.put("card_url", server.baseUrl() + "my/bank-card");
            item.put("isOverdue", overdue(user) ? "1" : "0");
            List<Map<String, String>> cards = bankCards(user);
            if (!cards.isEmpty()) {
                Map<String, String> card = new HashMap<>();
                card.put("bank_name", cards.get(0).get("bankName"));
                card.put("card_no_end", tail(cards.get(0).get("card_no")));
                item.put("card_info", card);
            }
            Map<String, String> verify = new HashMap<>();
            verify.put("real_verify_status", cards.isEmpty() ? "0" : "1");
            verify.put("real_pay_pwd_status", payPassword(user) == null ? "0" : "1");
            item.put("verify_info", verify);
            return Collections.singletonMap("item", item);
        });
        server.route("my/wallet", request -> {
            StandInServer.User user = request.user();
            return WebRoutes.page("开心零钱", user == null ? "<p>请先登录</p>" : "<p>余额 " + money(balance(user)) + " 元</p>");
        });
        // a POST signs the user in for today
        server.route("my/sign", request -> {
            StandInServer.User user = request.user();
            if (user == null) {
                return WebRoutes.page("每日签到", "<p>请先登录</p>");
            }
            if ("POST".equals(request.method)) {
                user.data.put(SIGN_DATE, LocalDate.now().toString());
            }
            return WebRoutes.page("每日签到", signedToday(user) ? "<p>今日已签到</p>"
                    : "<p>今日未签到</p><form method=\"post\"><button type=\"submit\">签到</button></form>");
        });
        server.route("my/bank-card", request -> {
            StandInServer.User user = request.user();
            if (user == null) {
                return WebRoutes.page("我的银行卡", "<p>请先登录</p>");
            }
            StringBuilder list = new StringBuilder();
            for (Map<String, String> card : bankCards(user)) {
                list.append("<li>").append(card.get("bankName")).append("(").append(tail(card.get("card_no"))).append(")</li>");
            }
            return WebRoutes.page("我的银行卡", list.length() == 0 ? "<p>暂无银行卡</p>" : "<ul>" + list + "</ul>");
        });
        server.route("my/record", request -> {
            for (Map<String, Object> loan : LendRoutes.loans(request.requireUser())) {
                if (loan.get("id").equals(request.param("id"))) {
                    return WebRoutes.page("借款详情", "<p>借款金额 " + money((BigDecimal) loan.get("money")) + " 元，期限 " + loan.get("period")
                            + " 天</p><p>申请时间 " + loan.get("applyTime") + "</p><p>" + ("repaying".equals(loan.get("status")) ? "待还款" : "已还清") + "</p>");
                }
            }
            return WebRoutes.page("借款详情", "<p>没有这笔借款</p>");
        });
        server.route("my/coupon-rules", request -> WebRoutes.page("使用说明", "<p>每笔借款可使用一张优惠券，过期作废。</p>"));

        // status "1": unused; "2": used and expired
        server.route("my/coupons", request -> {
            StandInServer.User user = request.requireUser();
            boolean wantUnused = "1".equals(request.param("status"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, String> coupon : Coupons.of(user)) {
                if (Coupons.unused(coupon) == wantUnused) {
                    Map<String, Object> item = new HashMap<>();
                    item.put("title", coupon.get("typeName"));
                    item.put("couponTypeView", "优惠券");
                    item.put("discountView", "￥" + coupon.get("amount"));
                    item.put("useCondition", coupon.get("condition"));
                    item.put("time", coupon.get("expireTime") == null ? "" : "有效期至" + coupon.get("expireTime"));
                    item.put("status", Coupons.unused(coupon) ? 1 : "2".equals(coupon.get("status")) ? 2 : 3);
                    list.add(item);
                }
            }
            Map<String, Object> data = page(list, request.param("pageNum"), request.param("pageSize"));
            data.put("link_url", "my/coupon-rules");
            return data;
        });

        server.route("my/records", request -> {
            StandInServer.User user = request.requireUser();
            List<Map<String, Object>> records = records(server, user);
            Map<String, Object> paged = page(records, request.param("currentPage"), request.param("pageSize"));
            Map<String, Object> data = new HashMap<>();
            data.put("pageTotal", records.size());
            data.put("item", paged.get("list"));
            return data;
        });

        server.route("my/balance", request -> {
            StandInServer.User user = request.requireUser();
            Map<String, String> data = new HashMap<>();
            data.put("user_account_money", money(balance(user)));
            data.put("isBindBank", bankCards(user).isEmpty() ? "0" : "1");
            data.put("bindBankUrl", server.baseUrl() + "my/bank-card");
            data.put("withdrawal_is_show", "1");
            return data;
        });
        server.route("my/balance/details", request ->
                page(new ArrayList<Object>(walletDetails(request.requireUser())), request.param("pageNum"), request.param("pageSize")));

        server.route("my/bank-cards", request ->
                Collections.singletonMap("list", bankCards(request.requireUser())));

        server.route("my/withdrawal/detail", request -> {
            StandInServer.User user = request.requireUser();
            List<Map<String, String>> cards = bankCards(user);
            Map<String, Object> data = new HashMap<>();
            data.put("bank_status", cards.isEmpty() ? "0" : "1");
            if (!cards.isEmpty()) {
                data.put("bankImg", cards.get(0).get("bankImg"));
                data.put("bank_detail", cards.get(0).get("bankName") + "(" + tail(cards.get(0).get("card_no")) + ")");
                data.put("bankCardId", cards.get(0).get("card_no"));
            } else {
                data.put("bank_detail", "请先绑定银行卡");
            }
            data.put("withdrawalMin", MIN_WITHDRAWAL.floatValue());
            data.put("withdrawalMax", MAX_WITHDRAWAL.floatValue());
            data.put("isSetPayPassword", payPassword(user) == null ? "N" : "Y");
            data.put("withdraw_detai", Arrays.asList("1. 单笔提现金额 " + money(MIN_WITHDRAWAL) + " 元至 " + money(MAX_WITHDRAWAL) + " 元",
                    "2. 提现金额将转入您选择的银行卡"));
            data.put("withdraw_deposit_money", money(balance(user)));
            return data;
        });

        server.route("my/withdrawal", request -> {
            StandInServer.User user = request.requireUser();
            String payPassword = payPassword(user);
            if (payPassword == null) {
                throw new StandInServer.ApiError("-1", "请先设置交易密码");
            }
            if (!payPassword.equals(StandInServer.decrypt(request.param("payPwd")))) {
                throw new StandInServer.ApiError("-1", "支付密码错误");
            }
            BigDecimal amount;
            try {
                amount = new BigDecimal(request.param("amount"));
            } catch (NumberFormatException e) {
                throw new StandInServer.ApiError("-1", "请输入提现金额");
            }
            if (amount.compareTo(balance(user)) > 0) {
                throw new StandInServer.ApiError("-1", "提现金额不得大于可提现余额");
            }
            if (amount.compareTo(MIN_WITHDRAWAL) < 0) {
                throw new StandInServer.ApiError("-1", "提现金额不得小于" + money(MIN_WITHDRAWAL) + "元");
            }
            if (amount.compareTo(MAX_WITHDRAWAL) > 0) {
                throw new StandInServer.ApiError("-1", "提现金额不得大于" + money(MAX_WITHDRAWAL) + "元");
            }
            boolean ownCard = false;
            for (Map<String, String> card : bankCards(user)) {
                ownCard |= card.get("card_no").equals(request.param("accountId"));
            }
            if (!ownCard) {
                throw new StandInServer.ApiError("-1", "请选择提现银行卡");
            }
            String time = addBalance(user, amount.negate(), "提现");
            return Collections.singletonMap("time", time);
        });

        server.route("my/invitation", request -> {
            StandInServer.User user = request.requireUser();
            Map<String, String> data = new HashMap<>();
            data.put("invitation_banner_img", "");
            data.put("invitation_banner_img_re", "");
            data.put("invitation_code", user.uid);
            data.put("invitation_link", inviteLink(server, user));
            data.put("invitation_content", "查看我的邀请记录 >");
            return data;
        });
        server.route("my/share", request -> {
            StandInServer.User user = request.requireUser();
            Map<String, String> data = new HashMap<>();
            data.put("share_title", "邀请你一起来借款");
            data.put("share_content", "注册时填写我的邀请码 " + user.uid + "，额度高放款快");
            data.put("share_logo", "");
            data.put("share_url", inviteLink(server, user));
            return data;
        });
        server.route("my/invitation/records", request -> {
            StandInServer.User user = request.requireUser();
            BigDecimal total = BigDecimal.ZERO;
            for (Map<String, String> invitee : invitees(user)) {
                total = total.add(new BigDecimal(invitee.get("award_money")));
            }
            Map<String, Object> data = new HashMap<>();
            data.put("total_award", money(total));
            data.put("withdraw_deposit_money", money(balance(user)));
            data.put("invitation_detail_list", invitees(user));
            return data;
        });

        server.route("my/complaint", request -> {
            request.requireUser();
            List<Map<String, String>> types = new ArrayList<>();
            for (String[] type : COMPLAINT_TYPES) {
                Map<String, String> item = new HashMap<>();
                item.put("collection_type", type[0]);
                item.put("collection_title", type[1]);
                types.add(item);
            }
            Map<String, Object> data = new HashMap<>();
            data.put("collection_content", "请如实描述催收人员的行为，我们将在3个工作日内处理");
            data.put("collection_list", types);
            return data;
        });
        server.route("my/complaint/save", request -> {
            StandInServer.User user = request.requireUser();
            if (!overdue(user)) {
                throw new StandInServer.ApiError("-1", "有逾期记录的用户才能进行催收投诉哦！");
            }
            boolean known = false;
            for (String[] type : COMPLAINT_TYPES) {
                known |= type[0].equals(request.param("id"));
            }
            if (!known || request.param("remark").trim().isEmpty()) {
                throw new StandInServer.ApiError("-1", "请选择问题并填写投诉内容");
            }
            Map<String, String> complaint = new HashMap<>();
            complaint.put("type", request.param("id"));
            complaint.put("content", request.param("remark"));
            list(user, "complaints").add(complaint);
            return null;
        });

        server.route("my/feedback", request -> {
            StandInServer.User user = request.requireUser();
            if (request.param("content").trim().isEmpty()) {
                throw new StandInServer.ApiError("-1", "请输入您的反馈内容");
            }
            list(user, "feedbacks").add(request.param("content"));
            return null;
        });

        server.route("my/pay-password/change", request -> {
            StandInServer.User user = request.requireUser();
            String payPassword = payPassword(user);
            if (payPassword == null) {
                throw new StandInServer.ApiError("-1", "请先设置交易密码");
            }
            if (!payPassword.equals(StandInServer.decrypt(request.param("oldPwd")))) {
                throw new StandInServer.ApiError("-1", "原交易密码错误");
            }
            String newPassword = StandInServer.decrypt(request.param("newPwd"));
            if (!newPassword.matches("\\d{6}")) {
                throw new StandInServer.ApiError("-1", "交易密码为6位数字");
            }
            user.data.put(LendRoutes.PAY_PASSWORD, newPassword);
            return null;
        });
    }

    static BigDecimal balance(StandInServer.User user) {
        return (BigDecimal) user.data.getOrDefault("balance", BigDecimal.ZERO);
    }

    /**
     * Changes the balance and records the change in its details; returns the time of the change.
     */
    static String addBalance(StandInServer.User user, BigDecimal amount, String typeName) {
        user.data.put("balance", balance(user).add(amount));
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        Map<String, String> detail = new HashMap<>();
        detail.put("createTime", time);
        detail.put("transactionMoney", (amount.signum() > 0 ? "+" : "") + money(amount));
        detail.put("transactionTypeName", typeName);
        walletDetails(user).add(0, detail);
        return time;
    }

    private static boolean signedToday(StandInServer.User user) {
        return LocalDate.now().toString().equals(user.data.get(SIGN_DATE));
    }

    static List<Map<String, String>> walletDetails(StandInServer.User user) {
        return list(user, "walletDetails");
    }

    static List<Map<String, String>> bankCards(StandInServer.User user) {
        return list(user, "bankCards");
    }

    static List<Map<String, String>> invitees(StandInServer.User user) {
        return list(user, "invitees");
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> list(StandInServer.User user, String key) {
        return (List<T>) user.data.computeIfAbsent(key, k -> new ArrayList<T>());
    }

    private static String payPassword(StandInServer.User user) {
        return (String) user.data.get(LendRoutes.PAY_PASSWORD);
    }

    /**
     * The user's loans as loan records, newest first.
     */
    private static List<Map<String, Object>> records(StandInServer server, StandInServer.User user) {
        List<Map<String, Object>> records = new ArrayList<>();
        for (Map<String, Object> loan : LendRoutes.loans(user)) {
            Map<String, Object> record = new HashMap<>();
            record.put("title", "借款" + money((BigDecimal) loan.get("money")) + "元");
            record.put("time", loan.get("applyTime"));
            record.put("text", "repaying".equals(loan.get("status")) ? "<font color=\"#FF5A3C\">待还款</font>" : "已还清");
            record.put("url", server.baseUrl() + "my/record?id=" + loan.get("id"));
            records.add(0, record);
        }
        return records;
    }

    private static int toRepay(StandInServer.User user) {
        int count = 0;
        for (Map<String, Object> loan : LendRoutes.loans(user)) {
            if ("repaying".equals(loan.get("status"))) {
                count++;
            }
        }
        return count;
    }

    /**
     * Overdue: an unpaid instalment of a loan being repaid whose day has passed.
     */
    @SuppressWarnings("unchecked")
    private static boolean overdue(StandInServer.User user) {
        for (Map<String, Object> loan : LendRoutes.loans(user)) {
            if ("repaying".equals(loan.get("status"))) {
                for (Map<String, Object> plan : (List<Map<String, Object>>) loan.get("plans")) {
                    if (RepayRoutes.daysOverdue(plan) > 0) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * One page of the list, pages counted from 1; an empty page number or size gives the whole list.
     */
    private static Map<String, Object> page(List<?> all, String pageNum, String pageSize) {
        int size = pageSize.isEmpty() ? Math.max(all.size(), 1) : Integer.parseInt(pageSize);
        int num = pageNum.isEmpty() ? 1 : Integer.parseInt(pageNum);
        int from = Math.min((num - 1) * size, all.size());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("pages", (all.size() + size - 1) / size);
        data.put("list", new ArrayList<>(all.subList(from, Math.min(from + size, all.size()))));
        return data;
    }

    private static String inviteLink(StandInServer server, StandInServer.User user) {
        return server.baseUrl() + "credit-loan/register?invite=" + user.uid;
    }

    private static String tail(String cardNo) {
        return cardNo.length() > 4 ? cardNo.substring(cardNo.length() - 4) : cardNo;
    }
}
