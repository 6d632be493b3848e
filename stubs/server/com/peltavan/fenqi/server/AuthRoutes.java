package com.peltavan.fenqi.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in server (see StandInServer).
 * Credit authentication: the profile's items and their state, each form's save, the Moxie
 * data-source results, the profile submission and the contents uploaded when a loan starts.
 * <p>
 * User.data keys: AUTH_PERSONAL ("authPersonal", Map name / id_number), AUTH_CONTACT
 * ("authContact", Map name / phone), AUTH_WORK ("authWork", Map company_name / company_phone),
 * AUTH_SOURCES ("authSources", Map eventType -> taskId of the imported data sources),
 * AUTH_SUBMISSION ("authSubmission", Map of the submitted device fields), AUTH_CONTENTS
 * ("authContents", Map type -> JSON uploaded on a loan). Submitting reviews the profile: an accepted
 * one sets LendRoutes.VERIFY_LOAN_PASS ("verifyLoanPass", Boolean TRUE), which makes the Lend home
 * offer the loan, and the Black card's credit (FunRoutes); a refused one sets AUTH_REFUSAL
 * ("authRefusal", the reason the Lend home shows).
 */
class AuthRoutes {
    static final String AUTH_PERSONAL = "authPersonal";
    static final String AUTH_CONTACT = "authContact";
    static final String AUTH_WORK = "authWork";
    static final String AUTH_SOURCES = "authSources";
    static final String AUTH_SUBMISSION = "authSubmission";
    static final String AUTH_CONTENTS = "authContents";
    static final String AUTH_REFUSAL = "authRefusal";
    static final int ADULT_AGE = 18;
    static final String MOXIE_API_KEY = "stand-in-moxie-key";

    /** Items: tag, title, Moxie eventType, tip shown before the import, required ("1"). */
    static final String[][] ITEMS = {
            {"1", "个人信息", "", "", "1"},
            {"3", "紧急联系人", "", "", "1"},
            {"4", "银行卡", "", "", "1"},
            {"10", "手机运营商", "carrier", "", "1"},
            {"2", "工作信息", "", "", "0"},
            {"10", "淘宝", "taobao", "", "0"},
            {"10", "公积金", "fund", "", "0"},
            {"10", "信用卡邮箱", "email", "", "0"},
            {"10", "学信网", "chsi", "导入学信网需要学信网的账号和密码，请提前准备", "0"},
    };

    static void register(StandInServer server) {
        server.route("auth/info", request -> information(server, request.requireUser()));

        server.route("auth/personal", request -> {
            StandInServer.User user = request.requireUser();
            if (request.param("name").trim().isEmpty()) {
                throw new StandInServer.ApiError("-1", "请输入真实姓名");
            }
            if (!request.param("id_number").matches("\\d{17}[\\dXx]") || birthday(request.param("id_number")) == null) {
                throw new StandInServer.ApiError("-1", "身份证号格式不正确");
            }
            user.data.put(AUTH_PERSONAL, fields(request, "name", "id_number"));
            return null;
        });

        server.route("auth/contact", request -> {
            StandInServer.User user = request.requireUser();
            if (request.param("name").trim().isEmpty()) {
                throw new StandInServer.ApiError("-1", "请输入联系人姓名");
            }
            if (!request.param("phone").matches("1\\d{10}")) {
                throw new StandInServer.ApiError("-1", "请输入正确的手机号");
            }
            if (request.param("phone").equals(user.phone)) {
                throw new StandInServer.ApiError("-1", "紧急联系人不能是本人");
            }
            user.data.put(AUTH_CONTACT, fields(request, "name", "phone"));
            return null;
        });

        server.route("auth/work", request -> {
            StandInServer.User user = request.requireUser();
            if (request.param("company_name").trim().isEmpty()) {
                throw new StandInServer.ApiError("-1", "请输入单位名称");
            }
            if (!request.param("company_phone").matches("\\d[\\d-]{6,19}")) {
                throw new StandInServer.ApiError("-1", "请输入正确的单位电话");
            }
            user.data.put(AUTH_WORK, fields(request, "company_name", "company_phone"));
            return null;
        });

        // The bank card is bound on a web page: a form whose answer reports back through the bridge.
        server.route("auth/bank-card", request -> {
            request.requireUser();
            return new StandInServer.Html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>绑定银行卡</title></head><body>"
                    + "<form method=\"post\" action=\"bank-card/bind\">"
                    + "<p>开户银行 <input name=\"bankName\"></p><p>银行卡号 <input name=\"card_no\"></p>"
                    + "<button type=\"submit\">绑定</button></form></body></html>");
        });

        server.route("auth/bank-card/bind", request -> {
            StandInServer.User user = request.requireUser();
            if (!user.data.containsKey(AUTH_PERSONAL)) {
                throw new StandInServer.ApiError("-1", "请先填写个人信息");
            }
            if (request.param("bankName").trim().isEmpty() || !request.param("card_no").matches("\\d{16,19}")) {
                throw new StandInServer.ApiError("-1", "请输入正确的银行卡号");
            }
            Map<String, String> card = fields(request, "bankName", "card_no");
            card.put("bankImg", "");
            MyRoutes.bankCards(user).add(card);
            return new StandInServer.Html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>"
                    + "<script>window.nativeMethod.authenticationResult('银行卡绑定成功');</script></body></html>");
        });

        server.route("auth/moxie", request -> {
            StandInServer.User user = request.requireUser();
            if (!user.data.containsKey(AUTH_PERSONAL)) {
                throw new StandInServer.ApiError("-1", "请先填写个人信息");
            }
            String eventType = request.param("eventType");
            if (item(eventType) == null || request.param("taskId").isEmpty()) {
                throw new StandInServer.ApiError("-1", "导入结果无效");
            }
            sources(user).put(eventType, request.param("taskId"));
            return null;
        });

        server.route("auth/submit", request -> {
            StandInServer.User user = request.requireUser();
            if (missing(user) > 0) {
                throw new StandInServer.ApiError("-1", "请先完成必填资料");
            }
            user.data.put(AUTH_SUBMISSION, fields(request, "mac", "black_box", "br_event", "af_swift_number",
                    "scene_code_first", "scene_code_second"));
            // The review: an applicant under 18 by the ID number is refused; anyone else may borrow
            // and gets the Black card's credit of their member level.
            @SuppressWarnings("unchecked")
            LocalDate birthday = birthday(((Map<String, String>) user.data.get(AUTH_PERSONAL)).get("id_number"));
            if (birthday.plusYears(ADULT_AGE).isAfter(LocalDate.now())) {
                user.data.put(AUTH_REFUSAL, "您未满" + ADULT_AGE + "周岁，暂不符合借款条件");
                user.data.put("cardStatus", 3);
            } else {
                user.data.remove(AUTH_REFUSAL);
                user.data.put(LendRoutes.VERIFY_LOAN_PASS, Boolean.TRUE);
                user.data.put("cardStatus", 4);
                user.data.put("cardCredit", new BigDecimal(MemberRoutes.level(user)[3]));
            }
            return null;
        });

        // The entry "全部选填资料" as a page: the optional items and their state.
        server.route("auth/optional", request -> {
            StandInServer.User user = request.user();
            if (user == null) {
                return WebRoutes.page("全部选填资料", "<p>请先登录</p>");
            }
            StringBuilder list = new StringBuilder();
            for (String[] item : ITEMS) {
                if ("0".equals(item[4])) {
                    list.append("<li>").append(item[1]).append(done(user, item) ? " 已认证" : " 未认证").append("</li>");
                }
            }
            return WebRoutes.page("全部选填资料", "<ul>" + list + "</ul>");
        });

        server.route("auth/contents", request -> {
            StandInServer.User user = request.requireUser();
            String type = request.param("type");
            if (!type.matches("[123]")) {
                throw new StandInServer.ApiError("-1", "未知的资料类型");
            }
            JsonObject data;
            try {
                data = new JsonParser().parse(request.param("data")).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new StandInServer.ApiError("-1", "资料格式不正确");
            }
            contents(user).put(type, data.toString());
            return null;
        });
    }

    private static Map<String, Object> information(StandInServer server, StandInServer.User user) {
        List<Map<String, Object>> must = new ArrayList<>();
        List<Map<String, Object>> optional = new ArrayList<>();
        int mustDone = 0;
        int optionalDone = 0;
        for (String[] item : ITEMS) {
            boolean done = done(user, item);
            Map<String, Object> bean = new HashMap<>();
            bean.put("tag", Integer.parseInt(item[0]));
            bean.put("title", item[1]);
            bean.put("status", done ? 1 : 0);
            bean.put("url", "4".equals(item[0]) ? server.baseUrl() + "auth/bank-card" : "");
            bean.put("eventType", item[2]);
            bean.put("tipMsg", item[3]);
            bean.put("desc", done ? item[1] + "已认证，无需重复认证" : "");
            if ("1".equals(item[4])) {
                must.add(bean);
                mustDone += done ? 1 : 0;
            } else {
                optional.add(bean);
                optionalDone += done ? 1 : 0;
            }
        }
        // The entry to the optional items' own screen: done when every optional item is.
        float percentage = (float) (mustDone + optionalDone) / ITEMS.length;
        Map<String, Object> more = new HashMap<>();
        more.put("tag", 0);
        more.put("title", "全部选填资料");
        more.put("status", optionalDone == optional.size() ? 1 : 0);
        more.put("url", server.baseUrl() + "auth/optional");
        optionalDone += optionalDone == optional.size() ? 1 : 0;
        optional.add(more);

        boolean passed = Boolean.TRUE.equals(user.data.get(LendRoutes.VERIFY_LOAN_PASS));
        int missing = must.size() - mustDone;
        Map<String, Object> item = new HashMap<>();
        item.put("real_verify_status", user.data.containsKey(AUTH_PERSONAL) ? 1 : 0);
        item.put("contacts_status", user.data.containsKey(AUTH_CONTACT) ? 1 : 0);
        item.put("apiKey", MOXIE_API_KEY);
        item.put("creditRating", passed ? LendRoutes.CREDIT / 100 + "元" : "待评估");
        item.put("hint_content", passed ? "资料已提交，可以去借款了" : user.data.containsKey(AUTH_REFUSAL) ? user.data.get(AUTH_REFUSAL)
                : missing > 0 ? "还需完成" + missing + "项必填资料" : "必填资料已完成，提交即可借款");
        item.put("percentage", percentage);
        item.put("isMustBeList", must);
        item.put("isMustBeListAuthedCount", mustDone);
        item.put("noMustBeList", optional);
        item.put("noMustBeListAuthedCount", optionalDone);
        // 1 hidden once submitted, 2 shown but waiting for the required items, 3 ready to submit
        item.put("button_status", passed ? 1 : missing > 0 ? 2 : 3);
        item.put("button_content", missing > 0 ? "完成必填资料后提交" : "提交资料");
        item.put("popup_content", "提交后将根据您的资料评估借款额度，确认提交吗？");
        Map<String, Object> data = new HashMap<>();
        data.put("item", item);
        return data;
    }

    /** The birth day in the ID number, or null when it is no day. */
    static LocalDate birthday(String idNumber) {
        try {
            return LocalDate.parse(idNumber.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /** The number of required items not done yet. */
    static int missing(StandInServer.User user) {
        int missing = 0;
        for (String[] item : ITEMS) {
            if ("1".equals(item[4]) && !done(user, item)) {
                missing++;
            }
        }
        return missing;
    }

    private static boolean done(StandInServer.User user, String[] item) {
        switch (item[0]) {
            case "1":
                return user.data.containsKey(AUTH_PERSONAL);
            case "2":
                return user.data.containsKey(AUTH_WORK);
            case "3":
                return user.data.containsKey(AUTH_CONTACT);
            case "4":
                return !MyRoutes.bankCards(user).isEmpty();
            default:
                return sources(user).containsKey(item[2]);
        }
    }

    /** The data-source item with the given Moxie event type, or null. */
    private static String[] item(String eventType) {
        for (String[] item : ITEMS) {
            if (!item[2].isEmpty() && item[2].equals(eventType)) {
                return item;
            }
        }
        return null;
    }

    private static Map<String, String> fields(StandInServer.Request request, String... names) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String name : names) {
            fields.put(name, request.param(name).trim());
        }
        return fields;
    }

    @SuppressWarnings("unchecked")
    static Map<String, String> sources(StandInServer.User user) {
        return (Map<String, String>) user.data.computeIfAbsent(AUTH_SOURCES, key -> new LinkedHashMap<String, String>());
    }

    @SuppressWarnings("unchecked")
    static Map<String, String> contents(StandInServer.User user) {
        return (Map<String, String>) user.data.computeIfAbsent(AUTH_CONTENTS, key -> new LinkedHashMap<String, String>());
    }
}
