package com.peltavan.fenqi.server;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the stand-in server (see StandInServer).
 * The Lend tab: the home by the user's state, quote, fee detail, coupons usable for a loan,
 * instalment plan, agreements, set / reset the pay password and the loan application.
 * <p>
 * User.data keys: PAY_PASSWORD ("payPassword", String, the plain pay password), LOANS ("loans",
 * List of Map, newest last; fields in {@link #apply}); it reads VERIFY_LOAN_PASS
 * ("verifyLoanPass", Boolean, set when the submitted profile is accepted), "bankCards" (MyRoutes),
 * "coupons" (Coupons; a usable one is unused, is a "借款" coupon and its condition "满N元" is met;
 * applying marks it "2"), AuthRoutes' "authRefusal" and "messages" (Messages).
 */
class LendRoutes {
    static final String PAY_PASSWORD = "payPassword";
    static final String LOANS = "loans";
    static final String VERIFY_LOAN_PASS = "verifyLoanPass";

    /** The amounts offered and the credit of every user, in fen. */
    static final int[] AMOUNTS = {50000, 100000, 150000, 200000, 250000, 300000};
    static final int CREDIT = 300000;
    /** Terms: days, is_fenqi (2: in instalments), number of instalments, service fee rate. */
    static final String[][] TERMS = {{"7", "1", "1", "0.05"}, {"14", "1", "1", "0.08"}, {"90", "2", "3", "0.15"}};
    /** Interest per day of the amount. */
    static final BigDecimal DAY_RATE = new BigDecimal("0.0005");
    /** The fast payout costs this share of the amount. */
    static final BigDecimal SPEED_RATE = new BigDecimal("0.01");
    static final String[] USAGES = {"日常消费", "教育培训", "旅游出行", "装修", "医疗"};

    static void register(StandInServer server) {
        server.route("loan/index", request -> home(server, request.user()));

        server.route("loan/confirm", request -> {
            StandInServer.User user = request.requireUser();
            String[] term = checkLoan(user, request);
            return quote(user, amount(request, user), term);
        });

        server.route("loan/fee-detail", request -> {
            request.requireUser();
            String[] term = term(request.param("period"), request.param("is_fenqi"));
            BigDecimal money = new BigDecimal(request.param("money"));
            List<Map<String, String>> list = new ArrayList<>();
            list.add(item("name", "借款利息", "value", money(interest(money, term))));
            list.add(item("name", "服务费", "value", money(serviceFee(money, term))));
            if ("2".equals(request.param("speed_type"))) {
                list.add(item("name", "加急费", "value", money(speedFee(money))));
            }
            if (!request.param("discount_money").isEmpty()) {
                list.add(item("name", "优惠券抵扣", "value", "-" + request.param("discount_money")));
            }
            return list;
        });

        server.route("loan/coupons", request -> {
            StandInServer.User user = request.requireUser();
            BigDecimal money = new BigDecimal(request.param("money"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, String> coupon : usableCoupons(user, money)) {
                Map<String, Object> item = new HashMap<>();
                item.put("id", Integer.parseInt(coupon.get("id")));
                item.put("couponType", 1);
                item.put("discount", Float.parseFloat(coupon.get("amount")));
                item.put("title", coupon.get("typeName"));
                item.put("discountView", "￥" + coupon.get("amount"));
                item.put("couponTypeView", "服务费抵扣");
                item.put("time", coupon.get("expireTime") == null ? "" : "有效期至" + coupon.get("expireTime"));
                item.put("useCondition", coupon.get("condition"));
                list.add(item);
            }
            Map<String, Object> data = new HashMap<>();
            data.put("desc", list.isEmpty() ? "无可用优惠券" : list.size() + "张可用");
            data.put("list", list);
            return data;
        });

        server.route("loan/installments", request -> {
            request.requireUser();
            BigDecimal money = new BigDecimal(request.param("money"));
            String[] term = term(request.param("period"), request.param("is_fenqi").isEmpty() ? null : request.param("is_fenqi"));
            List<Map<String, Object>> plans = plans(money, term, serviceFee(money, term), new Date());
            List<Map<String, String>> detail = new ArrayList<>();
            BigDecimal all = BigDecimal.ZERO;
            for (Map<String, Object> plan : plans) {
                detail.add(item("nowPeriod", String.valueOf(plan.get("period")), "repayDateString", (String) plan.get("day"),
                        "perMoney", money((BigDecimal) plan.get("money")), "perFqf", money((BigDecimal) plan.get("fee")),
                        "perInterest", money((BigDecimal) plan.get("interest"))));
                all = all.add((BigDecimal) plan.get("money"));
            }
            Map<String, Object> data = new HashMap<>();
            data.put("allMoney", money(all));
            data.put("allFqf", money(serviceFee(money, term)));
            data.put("allInterest", money(interest(money, term)));
            data.put("detail", detail);
            return data;
        });

        server.route("loan/agreements", request -> {
            List<Map<String, String>> list = new ArrayList<>();
            list.add(item("agreement_title", "借款协议", "agreement_url", server.baseUrl() + "agreement/loan"));
            list.add(item("agreement_title", "征信授权协议", "agreement_url", server.baseUrl() + "agreement/credit"));
            return Collections.singletonMap("agreement_list", list);
        });

        // The button of a repaid loan: once pressed, the home offers a new loan.
        server.route("loan/status-button", request -> {
            StandInServer.User user = request.requireUser();
            for (Map<String, Object> loan : loans(user)) {
                if (loan.get("id").equals(request.param("id")) && "repaid".equals(loan.get("status"))) {
                    loan.put("acknowledged", true);
                    return null;
                }
            }
            throw new StandInServer.ApiError("-1", "借款状态已变化，请刷新");
        });

        server.route("my/pay-password/set", request -> {
            StandInServer.User user = request.requireUser();
            if (user.data.get(PAY_PASSWORD) != null) {
                throw new StandInServer.ApiError("-1", "交易密码已设置");
            }
            user.data.put(PAY_PASSWORD, sixDigits(StandInServer.decrypt(request.param("payPwd"))));
            return null;
        });

        server.route("my/pay-password/reset", request -> {
            StandInServer.User user = request.requireUser();
            if (!user.password.equals(StandInServer.decrypt(request.param("password")))) {
                throw new StandInServer.ApiError("-1", "登录密码错误");
            }
            user.data.put(PAY_PASSWORD, sixDigits(StandInServer.decrypt(request.param("payPwd"))));
            return null;
        });

        server.route("loan/apply", LendRoutes::apply);
    }

    /**
     * Creates the loan after the pay password is checked. A loan's fields: id, money, period,
     * isFenqi, serviceFee, interest, speedType, speedFee, couponId, couponDiscount, usageId,
     * status ("repaying", "repaid"), applyTime, acknowledged, repayMoney (all that is due) and plans
     * (one per instalment: period, day, principal, fee, interest, money, status "unpaid"/"paid");
     * money values are BigDecimal in yuan, days "yyyy-MM-dd".
     */
    static Object apply(StandInServer.Request request) {
        StandInServer.User user = request.requireUser();
        String payPassword = (String) user.data.get(PAY_PASSWORD);
        if (payPassword == null) {
            throw new StandInServer.ApiError("-1", "请先设置交易密码");
        }
        if (!payPassword.equals(StandInServer.decrypt(request.param("pay_password")))) {
            throw new StandInServer.ApiError("-1", "支付密码错误");
        }
        String[] term = checkLoan(user, request);
        BigDecimal money = amount(request, user);
        BigDecimal serviceFee = serviceFee(money, term);
        BigDecimal speedFee = "2".equals(request.param("speed_type")) ? speedFee(money) : BigDecimal.ZERO;
        BigDecimal discount = BigDecimal.ZERO;
        Map<String, String> coupon = null;
        for (Map<String, String> usable : usableCoupons(user, money)) {
            if (usable.get("id").equals(request.param("coupon_id"))) {
                coupon = usable;
                discount = new BigDecimal(usable.get("amount")).min(serviceFee.add(speedFee));
            }
        }
        Date now = new Date();
        Map<String, Object> loan = new LinkedHashMap<>();
        loan.put("id", user.uid + String.format("%04d", loans(user).size() + 1));
        loan.put("money", money);
        loan.put("period", Integer.parseInt(term[0]));
        loan.put("isFenqi", Integer.parseInt(term[1]));
        loan.put("serviceFee", serviceFee);
        loan.put("interest", interest(money, term));
        loan.put("speedType", request.param("speed_type"));
        loan.put("speedFee", speedFee);
        loan.put("couponId", coupon == null ? "" : coupon.get("id"));
        loan.put("couponDiscount", discount);
        loan.put("usageId", request.param("usage_id"));
        loan.put("status", "repaying");
        loan.put("applyTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
        loan.put("acknowledged", false);
        List<Map<String, Object>> plans = plans(money, term, serviceFee.add(speedFee).subtract(discount), now);
        BigDecimal due = BigDecimal.ZERO;
        for (Map<String, Object> plan : plans) {
            due = due.add((BigDecimal) plan.get("money"));
        }
        loan.put("repayMoney", due);
        loan.put("plans", plans);
        loans(user).add(loan);
        if (coupon != null) {
            coupon.put("status", "2");
        }
        return Collections.singletonMap("item", Collections.singletonMap("order_id", loan.get("id")));
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> loans(StandInServer.User user) {
        return (List<Map<String, Object>>) user.data.computeIfAbsent(LOANS, key -> new ArrayList<Map<String, Object>>());
    }

    /**
     * The home: the loan form, the refusal of the user's profile, or the state of the user's latest
     * loan that is being repaid or repaid and not yet acknowledged; the floating picture.
     */
    private static Map<String, Object> home(StandInServer server, StandInServer.User user) {
        Map<String, Object> item = new HashMap<>();
        item.put("card_amount", CREDIT);
        item.put("card_bg", "");
        item.put("check_user_status", 0);
        item.put("next_loan_day", 0);
        if (user == null) {
            item.put("verify_loan_pass", 0);
            item.put("have_news", "0");
            item.put("hint_message", "登录后即可借款");
        } else {
            item.put("verify_loan_pass", Boolean.TRUE.equals(user.data.get(VERIFY_LOAN_PASS)) ? 1 : 0);
            boolean unread = false;
            for (Map<String, String> message : Messages.of(user)) {
                unread |= !"1".equals(message.get("read"));
            }
            item.put("have_news", unread ? "1" : "0");
            item.put("hint_message", "最高可借" + CREDIT / 100 + "元，最快当天到账");
            if (user.data.containsKey(AuthRoutes.AUTH_REFUSAL)) {
                item.put("check_user_status", 1);
                item.put("check_user_status_msg", user.data.get(AuthRoutes.AUTH_REFUSAL));
                item.put("loan_market_url", FunRoutes.pageUrl(server, "market"));
            }
            Map<String, Object> loan = currentLoan(user);
            if (loan != null) {
                item.put("loan_infos", loanInfos(loan));
            }
        }
        List<Map<String, Object>> lendInfo = new ArrayList<>();
        for (String[] term : TERMS) {
            Map<String, Object> info = new HashMap<>();
            info.put("day", term[0]);
            info.put("is_fenqi", Integer.parseInt(term[1]));
            // The fee of a loan of the whole credit, in fen; the home scales it to the amount.
            BigDecimal max = new BigDecimal(CREDIT).divide(new BigDecimal(100));
            info.put("interest", serviceFee(max, term).add(interest(max, term)).multiply(new BigDecimal(100)).floatValue());
            lendInfo.add(info);
        }
        List<Integer> amounts = new ArrayList<>();
        for (int amount : AMOUNTS) {
            amounts.add(amount);
        }
        Map<String, Object> amountDays = new HashMap<>();
        amountDays.put("amounts", amounts);
        amountDays.put("lend_info_list", lendInfo);
        Map<String, Object> data = new HashMap<>();
        data.put("item", item);
        data.put("amount_days_list", amountDays);
        data.put("user_loan_log_list", loanLog(server));
        // The floating picture: the running activity promoted there.
        Map<String, String> activity = MemberRoutes.promoted(server, "float");
        if (activity != null) {
            data.put("index_image", item("url", activity.get("actImage"), "reUrl", activity.get("actUrl"), "needLogin", activity.get("needLogin")));
        }
        return data;
    }

    private static Map<String, Object> currentLoan(StandInServer.User user) {
        List<Map<String, Object>> loans = loans(user);
        for (int i = loans.size() - 1; i >= 0; i--) {
            Map<String, Object> loan = loans.get(i);
            if ("repaying".equals(loan.get("status")) || "repaid".equals(loan.get("status")) && !Boolean.TRUE.equals(loan.get("acknowledged"))) {
                return loan;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> loanInfos(Map<String, Object> loan) {
        Map<String, Object> infos = new HashMap<>();
        List<Map<String, Object>> lists = new ArrayList<>();
        lists.add(status("申请提交成功", (String) loan.get("applyTime"), 0));
        lists.add(status("审核通过", "恭喜您通过审核", 0));
        infos.put("is_fenqi", loan.get("isFenqi"));
        if ("repaid".equals(loan.get("status"))) {
            lists.add(status("已还清", "您的借款已全部还清，可以再次借款", 3));
            infos.put("header_tip", "借款已还清");
            infos.put("button", item("id", (String) loan.get("id"), "msg", "我知道了"));
        } else {
            lists.add(status("已放款", money((BigDecimal) loan.get("money")) + "元已打入您的银行卡", 3));
            infos.put("header_tip", "借款" + money((BigDecimal) loan.get("money")) + "元已到账");
        }
        // What is still to be repaid: none once the loan is repaid.
        List<Map<String, String>> fqList = new ArrayList<>();
        BigDecimal unpaid = BigDecimal.ZERO;
        String next = null;
        String last = null;
        for (Map<String, Object> plan : (List<Map<String, Object>>) loan.get("plans")) {
            if (!"paid".equals(plan.get("status"))) {
                fqList.add(item("day", (String) plan.get("day"), "money", money((BigDecimal) plan.get("money"))));
                unpaid = unpaid.add((BigDecimal) plan.get("money"));
                next = next == null ? (String) plan.get("day") : next;
                last = (String) plan.get("day");
            }
        }
        infos.put("fqList", fqList);
        infos.put("intoMoney", unpaid.floatValue());
        infos.put("loanEndTime", last);
        infos.put("lastRepaymentD", next == null ? 0 : daysUntil(next));
        infos.put("lists", lists);
        return infos;
    }

    /** The latest loans of all users, newest first, for the home's rolling line. */
    private static List<String> loanLog(StandInServer server) {
        List<Object[]> all = new ArrayList<>();
        for (StandInServer.User user : server.users.values()) {
            for (Map<String, Object> loan : loans(user)) {
                all.add(new Object[]{loan.get("applyTime"), user.phone, loan.get("money")});
            }
        }
        all.sort((a, b) -> ((String) b[0]).compareTo((String) a[0]));
        List<String> log = new ArrayList<>();
        for (Object[] entry : all.subList(0, Math.min(10, all.size()))) {
            String phone = (String) entry[1];
            String masked = phone.length() >= 11 ? phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4) : phone;
            log.add("恭喜" + masked + "成功借款" + ((BigDecimal) entry[2]).stripTrailingZeros().toPlainString() + "元");
        }
        return log;
    }

    /** The quote for the confirm screen. */
    private static Map<String, Object> quote(StandInServer.User user, BigDecimal money, String[] term) {
        Map<String, String> card = MyRoutes.bankCards(user).get(0);
        BigDecimal serviceFee = serviceFee(money, term);
        BigDecimal interest = interest(money, term);
        List<Map<String, Object>> plans = plans(money, term, serviceFee, new Date());
        Map<String, Object> data = new HashMap<>();
        data.put("money", money.stripTrailingZeros().toPlainString());
        data.put("period", term[0]);
        data.put("is_fenqi", term[1]);
        data.put("true_money", money(money));
        data.put("baseMoney", money(serviceFee));
        data.put("jklx", money(interest));
        data.put("bank_name", card.get("bankName"));
        data.put("card_no", card.get("card_no"));
        data.put("agreement_msg", "《借款协议》《征信授权协议》");
        data.put("jjfDesc", "请选择放款方式");
        data.put("jjfSm", "极速放款按借款金额的" + SPEED_RATE.movePointRight(2).stripTrailingZeros().toPlainString() + "%收取加急费，30分钟内到账；普通放款不收取加急费。");
        data.put("real_pay_pwd_status", user.data.get(PAY_PASSWORD) == null ? "0" : "1");
        data.put("btns", Arrays.asList(
                item("speedType", "1", "speedMoney", "0", "btnTxt", "普通放款", "btnTip", "1个工作日内到账"),
                item("speedType", "2", "speedMoney", money(speedFee(money)), "btnTxt", "极速放款", "btnTip", "30分钟内到账，加急费" + money(speedFee(money)) + "元")));
        List<Map<String, Object>> usages = new ArrayList<>();
        for (int i = 0; i < USAGES.length; i++) {
            Map<String, Object> usage = new HashMap<>();
            usage.put("usage_id", i + 1);
            usage.put("usage_name", USAGES[i]);
            usages.add(usage);
        }
        data.put("borrow_usage", usages);
        Map<String, Object> first = plans.get(0);
        if ("2".equals(term[1])) {
            data.put("installment_details", item("tip1", "分" + plans.size() + "期，每期应还约" + money((BigDecimal) first.get("money")) + "元",
                    "tip2", "首期还款日" + first.get("day")));
        } else {
            data.put("tips", "到期应还" + money((BigDecimal) first.get("money")) + "元（还款日" + first.get("day") + "）");
        }
        return data;
    }

    /**
     * Checks what a quote and an application share: the user may borrow, has a card, has no loan
     * being repaid, and the term exists; returns the term.
     */
    private static String[] checkLoan(StandInServer.User user, StandInServer.Request request) {
        if (!Boolean.TRUE.equals(user.data.get(VERIFY_LOAN_PASS))) {
            throw new StandInServer.ApiError("-1", "请先完成借款认证");
        }
        if (MyRoutes.bankCards(user).isEmpty()) {
            throw new StandInServer.ApiError("-1", "请先绑定银行卡");
        }
        Map<String, Object> loan = currentLoan(user);
        if (loan != null && "repaying".equals(loan.get("status"))) {
            throw new StandInServer.ApiError("-1", "您有一笔借款尚未还清，还清后才能再借");
        }
        return term(request.param("period"), request.param("is_fenqi"));
    }

    /** The amount asked for, one of AMOUNTS; a coupon of the request does not change it. */
    private static BigDecimal amount(StandInServer.Request request, StandInServer.User user) {
        BigDecimal money;
        try {
            money = new BigDecimal(request.param("money"));
        } catch (NumberFormatException e) {
            throw new StandInServer.ApiError("-1", "请选择借款金额");
        }
        for (int amount : AMOUNTS) {
            if (money.multiply(new BigDecimal(100)).compareTo(new BigDecimal(amount)) == 0 && amount <= CREDIT) {
                return money;
            }
        }
        throw new StandInServer.ApiError("-1", "借款金额须为" + AMOUNTS[0] / 100 + "至" + CREDIT / 100 + "元的整百数");
    }

    private static String[] term(String period, String isFenqi) {
        for (String[] term : TERMS) {
            if (term[0].equals(period) && (isFenqi == null || term[1].equals(isFenqi))) {
                return term;
            }
        }
        throw new StandInServer.ApiError("-1", "请选择借款期限");
    }

    static BigDecimal serviceFee(BigDecimal money, String[] term) {
        return money.multiply(new BigDecimal(term[3])).setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    static BigDecimal interest(BigDecimal money, String[] term) {
        return money.multiply(DAY_RATE).multiply(new BigDecimal(term[0])).setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    static BigDecimal speedFee(BigDecimal money) {
        return money.multiply(SPEED_RATE).setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * The instalments: the term's days split evenly, principal, fee and interest split evenly,
     * the last instalment taking what the division leaves.
     */
    static List<Map<String, Object>> plans(BigDecimal money, String[] term, BigDecimal fee, Date start) {
        int count = Integer.parseInt(term[2]);
        int days = Integer.parseInt(term[0]) / count;
        BigDecimal interest = interest(money, term);
        List<Map<String, Object>> plans = new ArrayList<>();
        BigDecimal[] left = {money, fee, interest};
        Calendar day = Calendar.getInstance();
        day.setTime(start);
        for (int i = 1; i <= count; i++) {
            BigDecimal[] part = new BigDecimal[3];
            BigDecimal[] whole = {money, fee, interest};
            for (int k = 0; k < 3; k++) {
                part[k] = i == count ? left[k] : whole[k].divide(new BigDecimal(count), 2, BigDecimal.ROUND_DOWN);
                left[k] = left[k].subtract(part[k]);
            }
            day.add(Calendar.DAY_OF_MONTH, days);
            Map<String, Object> plan = new LinkedHashMap<>();
            plan.put("period", i);
            plan.put("day", new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()));
            plan.put("principal", part[0]);
            plan.put("fee", part[1]);
            plan.put("interest", part[2]);
            plan.put("money", part[0].add(part[1]).add(part[2]));
            plan.put("status", "unpaid");
            plans.add(plan);
        }
        return plans;
    }

    private static List<Map<String, String>> usableCoupons(StandInServer.User user, BigDecimal money) {
        List<Map<String, String>> usable = new ArrayList<>();
        for (Map<String, String> coupon : Coupons.of(user)) {
            String condition = coupon.get("condition") == null ? "" : coupon.get("condition");
            Matcher least = Pattern.compile("满(\\d+)元").matcher(condition);
            if (Coupons.unused(coupon) && String.valueOf(coupon.get("typeName")).contains("借款")
                    && (!least.find() || money.compareTo(new BigDecimal(least.group(1))) >= 0)) {
                usable.add(coupon);
            }
        }
        return usable;
    }

    private static int daysUntil(String day) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            long today = format.parse(format.format(new Date())).getTime();
            return (int) TimeUnit.MILLISECONDS.toDays(format.parse(day).getTime() - today);
        } catch (java.text.ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String sixDigits(String password) {
        if (!password.matches("\\d{6}")) {
            throw new StandInServer.ApiError("-1", "交易密码为6位数字");
        }
        return password;
    }

    private static Map<String, Object> status(String title, String body, int tag) {
        Map<String, Object> status = new HashMap<>();
        status.put("title", title);
        status.put("body", body);
        status.put("tag", tag);
        return status;
    }

    private static Map<String, String> item(String... keysAndValues) {
        Map<String, String> item = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            item.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return item;
    }

    static String money(BigDecimal amount) {
        return amount.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
