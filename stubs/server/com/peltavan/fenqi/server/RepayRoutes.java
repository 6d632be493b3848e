package com.peltavan.fenqi.server;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.peltavan.fenqi.server.LendRoutes.money;

/**
 * Part of the stand-in server (see StandInServer).
 * The Repay tab: the unpaid instalments of the user's loans being repaid, the instalment bills of a
 * loan in instalments, one-key repayment and the pages these link to. An unpaid instalment past its
 * day is overdue and costs LATE_DAY_RATE of it per day on top.
 * <p>
 * User.data keys: "repayments" (List of Map: no, orderIds, money, fromBalance, fromCard, time);
 * it reads and writes LendRoutes' "loans" (a repaid loan gets status "repaid", its plans status
 * "paid", and repaidTime) and MyRoutes' "balance" (the small change pays first, the bank card the
 * rest).
 */
class RepayRoutes {
    /** The ways to repay offered when nothing is due: type, title. */
    static final String[][] PAY_TYPES = {{"1", "银行卡还款"}, {"2", "支付宝还款"}};
    /** The late fee per day overdue, a share of the instalment. */
    static final BigDecimal LATE_DAY_RATE = new BigDecimal("0.001");

    static void register(StandInServer server) {
        server.route("repayment/my-loan", request -> {
            StandInServer.User user = request.requireUser();
            List<Map<String, Object>> list = new ArrayList<>();
            List<Map<String, Object>> bills = new ArrayList<>();
            String stagesId = null;
            BigDecimal due = BigDecimal.ZERO;
            for (Map<String, Object> loan : repaying(user)) {
                List<Map<String, Object>> plans = plans(loan);
                for (Map<String, Object> plan : plans) {
                    if ("paid".equals(plan.get("status"))) {
                        continue;
                    }
                    String term = plan.get("period") + "/" + plans.size();
                    long late = daysOverdue(plan);
                    String tip = late > 0 ? "<font color=\"#FF5A3C\">已逾期" + late + "天</font>" : "待还款";
                    String url = server.baseUrl() + "repayment/detail?id=" + loan.get("id") + "&period=" + plan.get("period");
                    Map<String, Object> row = new HashMap<>();
                    row.put("asset_order_id", loan.get("id"));
                    row.put("current_periods", term);
                    row.put("debt", money((BigDecimal) plan.get("money")));
                    row.put("interests", money(((BigDecimal) plan.get("fee")).add((BigDecimal) plan.get("interest"))));
                    row.put("is_fenqi", loan.get("isFenqi"));
                    row.put("late_fee", money(lateFee(plan)));
                    row.put("plan_fee_time", plan.get("day"));
                    row.put("text_tip", tip);
                    row.put("url", url);
                    list.add(row);
                    due = due.add(due(plan));
                    if (Integer.valueOf(2).equals(loan.get("isFenqi"))) {
                        Map<String, Object> bill = new HashMap<>();
                        bill.put("stageTerm", term);
                        bill.put("repaymentAmount", ((BigDecimal) plan.get("money")).doubleValue());
                        bill.put("repaymentTime", plan.get("day"));
                        bill.put("lateMsg", tip);
                        bill.put("lateFeeMsg", late > 0 ? lateFee(plan).movePointRight(2).toPlainString() : "");
                        bill.put("stage_info_url", url);
                        bills.add(bill);
                        stagesId = (String) loan.get("id");
                    }
                }
            }
            Map<String, Object> item = new HashMap<>();
            item.put("list", list);
            item.put("count", String.valueOf(list.size()));
            item.put("repayment_amount", money(due));
            item.put("pay_title", "还款方式");
            List<Map<String, Object>> payTypes = new ArrayList<>();
            for (String[] type : PAY_TYPES) {
                Map<String, Object> payType = new HashMap<>();
                payType.put("type", Integer.parseInt(type[0]));
                payType.put("title", type[1]);
                payType.put("img_url", "");
                payType.put("link_url", server.baseUrl() + "repayment/way?type=" + type[0]);
                payTypes.add(payType);
            }
            item.put("pay_type", payTypes);
            item.put("bt_switch", bills.isEmpty() ? "0" : "1");
            item.put("bt_list", bills);
            item.put("bt_list_size", String.valueOf(bills.size()));
            item.put("bt_stages_repay_url", server.baseUrl() + "repayment/stages?id=" + (stagesId == null ? "" : stagesId));
            return Collections.singletonMap("item", item);
        });

        server.route("repayment/one-key", request -> {
            StandInServer.User user = request.requireUser();
            List<Map<String, Object>> loans = new ArrayList<>();
            for (String id : request.param("order_ids").split(",")) {
                Map<String, Object> loan = null;
                for (Map<String, Object> candidate : repaying(user)) {
                    if (candidate.get("id").equals(id)) {
                        loan = candidate;
                    }
                }
                if (loan == null) {
                    throw new StandInServer.ApiError("-1", id.isEmpty() ? "没有待还的借款" : "借款" + id + "不存在或已还清");
                }
                if (!loans.contains(loan)) {
                    loans.add(loan);
                }
            }
            BigDecimal money = BigDecimal.ZERO;
            for (Map<String, Object> loan : loans) {
                for (Map<String, Object> plan : plans(loan)) {
                    if (!"paid".equals(plan.get("status"))) {
                        money = money.add(due(plan));
                    }
                }
            }
            BigDecimal fromBalance = MyRoutes.balance(user).max(BigDecimal.ZERO).min(money);
            BigDecimal fromCard = money.subtract(fromBalance);
            if (fromCard.signum() > 0 && MyRoutes.bankCards(user).isEmpty()) {
                throw new StandInServer.ApiError("-1", "零钱不足，请先绑定银行卡");
            }
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            if (fromBalance.signum() > 0) {
                MyRoutes.addBalance(user, fromBalance.negate(), "还款");
            }
            List<String> ids = new ArrayList<>();
            for (Map<String, Object> loan : loans) {
                for (Map<String, Object> plan : plans(loan)) {
                    plan.put("status", "paid");
                }
                loan.put("status", "repaid");
                loan.put("repaidTime", time);
                ids.add((String) loan.get("id"));
            }
            Map<String, Object> repayment = new LinkedHashMap<>();
            repayment.put("no", String.valueOf(repayments(user).size() + 1));
            repayment.put("orderIds", ids);
            repayment.put("money", money);
            repayment.put("fromBalance", fromBalance);
            repayment.put("fromCard", fromCard);
            repayment.put("time", time);
            repayments(user).add(repayment);
            return Collections.singletonMap("url", server.baseUrl() + "repayment/result?no=" + repayment.get("no"));
        });

        server.route("repayment/result", request -> {
            for (Map<String, Object> repayment : repayments(request.requireUser())) {
                if (repayment.get("no").equals(request.param("no"))) {
                    return WebRoutes.page("还款结果", "<p>还款成功</p><p>还款金额 " + money((BigDecimal) repayment.get("money")) + " 元</p>"
                            + "<p>零钱支付 " + money((BigDecimal) repayment.get("fromBalance")) + " 元，银行卡支付 "
                            + money((BigDecimal) repayment.get("fromCard")) + " 元</p><p>" + repayment.get("time") + "</p>");
                }
            }
            return WebRoutes.page("还款结果", "<p>没有这笔还款</p>");
        });

        server.route("repayment/detail", request -> {
            for (Map<String, Object> loan : LendRoutes.loans(request.requireUser())) {
                if (loan.get("id").equals(request.param("id"))) {
                    for (Map<String, Object> plan : plans(loan)) {
                        if (String.valueOf(plan.get("period")).equals(request.param("period"))) {
                            return WebRoutes.page("账单详情", "<p>第" + plan.get("period") + "/" + plans(loan).size() + "期，还款日 " + plan.get("day") + "</p>"
                                    + "<p>本金 " + money((BigDecimal) plan.get("principal")) + " 元，服务费 " + money((BigDecimal) plan.get("fee"))
                                    + " 元，利息 " + money((BigDecimal) plan.get("interest")) + " 元，逾期费 " + money(lateFee(plan)) + " 元</p><p>应还 "
                                    + money(due(plan)) + " 元，" + ("paid".equals(plan.get("status")) ? "已还" : daysOverdue(plan) > 0 ? "已逾期" : "待还") + "</p>");
                        }
                    }
                }
            }
            return WebRoutes.page("账单详情", "<p>没有这期账单</p>");
        });

        server.route("repayment/stages", request -> {
            StringBuilder rows = new StringBuilder();
            BigDecimal due = BigDecimal.ZERO;
            for (Map<String, Object> loan : repaying(request.requireUser())) {
                if (loan.get("id").equals(request.param("id"))) {
                    for (Map<String, Object> plan : plans(loan)) {
                        if (!"paid".equals(plan.get("status"))) {
                            rows.append("<li>第").append(plan.get("period")).append("期 ").append(plan.get("day")).append(" ")
                                    .append(money(due(plan))).append(" 元</li>");
                            due = due.add(due(plan));
                        }
                    }
                }
            }
            return WebRoutes.page("分期还款", rows.length() == 0 ? "<p>暂无待还账单</p>" : "<ul>" + rows + "</ul><p>合计待还 " + money(due) + " 元</p>");
        });

        server.route("repayment/way", request -> {
            StandInServer.User user = request.requireUser();
            BigDecimal due = BigDecimal.ZERO;
            for (Map<String, Object> loan : repaying(user)) {
                for (Map<String, Object> plan : plans(loan)) {
                    if (!"paid".equals(plan.get("status"))) {
                        due = due.add(due(plan));
                    }
                }
            }
            for (String[] type : PAY_TYPES) {
                if (type[0].equals(request.param("type"))) {
                    List<Map<String, String>> cards = MyRoutes.bankCards(user);
                    String from = "1".equals(type[0]) ? (cards.isEmpty() ? "请先绑定银行卡" : "从" + cards.get(0).get("bankName") + "扣款")
                            : "通过支付宝转账还款";
                    return WebRoutes.page(type[1], "<p>" + from + "</p><p>当前待还 " + money(due) + " 元</p>");
                }
            }
            throw new StandInServer.ApiError("-1", "没有这种还款方式");
        });
    }

    /** Days an unpaid instalment is past its day; 0 when it is not. */
    static long daysOverdue(Map<String, Object> plan) {
        long days = ChronoUnit.DAYS.between(LocalDate.parse((String) plan.get("day")), LocalDate.now());
        return "paid".equals(plan.get("status")) ? 0 : Math.max(days, 0);
    }

    /** LATE_DAY_RATE of the instalment for each day overdue. */
    private static BigDecimal lateFee(Map<String, Object> plan) {
        return ((BigDecimal) plan.get("money")).multiply(LATE_DAY_RATE).multiply(BigDecimal.valueOf(daysOverdue(plan)))
                .setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    /** What an unpaid instalment costs now: its money and its late fee. */
    private static BigDecimal due(Map<String, Object> plan) {
        return ((BigDecimal) plan.get("money")).add(lateFee(plan));
    }

    /** The loans being repaid, oldest first. */
    private static List<Map<String, Object>> repaying(StandInServer.User user) {
        List<Map<String, Object>> repaying = new ArrayList<>();
        for (Map<String, Object> loan : LendRoutes.loans(user)) {
            if ("repaying".equals(loan.get("status"))) {
                repaying.add(loan);
            }
        }
        return repaying;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> plans(Map<String, Object> loan) {
        return (List<Map<String, Object>>) loan.get("plans");
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> repayments(StandInServer.User user) {
        return (List<Map<String, Object>>) user.data.computeIfAbsent("repayments", key -> new ArrayList<Map<String, Object>>());
    }
}
