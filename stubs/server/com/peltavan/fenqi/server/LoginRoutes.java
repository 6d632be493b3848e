/*
 * Registration and the password reset go through sendCode and then checkCode, keyed by
 * "type:phone" in static maps that every request shares. Asking for a second code within five
 * minutes requires a picture captcha, which sendCode issues and the captcha route shows. A code is
 * removed only when checkCode runs with use set, so verify-reset-code leaves the code for
 * reset-pwd to use. user/register creates the user, adds the newcomer coupons, credits any user
 * whose uid equals the invite code, and logs the new user in. MoblieGid.do decrypts an AES/CBC
 * body and returns a random id, kept per gid. receiveData.do tags each posted event with a swift
 * number, keeps the event in reports, and answers in its own JSON.
 */
package com.peltavan.fenqi.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Part of the stand-in server (see StandInServer).
 * Register (with the newcomer coupons and the inviter's award), log in, log out, forgot and change
 * the login password, and what the reporting part (com.fennono.mobile) posts: the device
 * registration and the login/register/lend/cash events.
 */
public class LoginRoutes {
    /** An SMS code is valid for five minutes. */
    static final long CODE_VALID_MILLIS = 5 * 60 * 1000;
    static final BigDecimal INVITE_AWARD = new BigDecimal("10.00");
    /** The key of the reporting part's AES body (com.fennono.mobile.utils.AESOperator). */
    private static final String AES_KEY = "fennono-mobile-k";
    private static final String AES_IV = "fennono-mobile-v";

    private static final SecureRandom random = new SecureRandom();
    /** "register:phone" / "find_pwd:phone" -> {code, sent at millis}. */
    private static final Map<String, String[]> smsCodes = new ConcurrentHashMap<>();
    /** phone -> when it last got a code; another code within the validity needs a picture captcha. */
    private static final Map<String, Long> codeSent = new ConcurrentHashMap<>();
    /** captcha key -> its text. */
    private static final Map<String, String> captchas = new ConcurrentHashMap<>();
    /** gid -> union id given at device registration. */
    private static final Map<String, String> unionIds = new ConcurrentHashMap<>();
    /** Events the reporting part posted, in arrival order. */
    public static final List<JsonObject> reports = new ArrayList<>();

    /** The SMS code last sent to the phone for the type, as the log shows it. */
    public static String smsCode(String type, String phone) {
        String[] sent = smsCodes.get(type + ":" + phone);
        return sent == null ? null : sent[0];
    }

    static void register(StandInServer server) {
        server.route("user/check-phone", request -> {
            StandInServer.User user = server.users.get(request.param("phone"));
            Map<String, Object> data = new HashMap<>();
            data.put("code", user == null ? 0 : 1);
            data.put("message", user == null ? "" : "请输入登录密码");
            data.put("from_app", user == null ? "" : user.data.getOrDefault("fromApp", "kxfq"));
            return data;
        });
        server.route("user/register-code", request -> {
            if (server.users.containsKey(request.param("phone"))) {
                throw new StandInServer.ApiError("1", "该手机号已注册");
            }
            return sendCode(server, request, "register");
        });
        server.route("user/register", request -> {
            String phone = request.param("phone");
            if (server.users.containsKey(phone)) {
                throw new StandInServer.ApiError("1", "该手机号已注册");
            }
            checkCode("register", phone, request.param("code"), true);
            StandInServer.User user = server.addUser(phone, StandInServer.decrypt(request.param("password")));
            user.data.put("fromApp", "kxfq");
            user.data.put("inviteCode", request.param("invite_code"));
            user.data.put("userFrom", request.param("user_from"));
            // The newcomer activity: a new user gets its coupons.
            for (String[] coupon : MemberRoutes.NEWCOMER_COUPONS) {
                Coupons.add(user, coupon[1], coupon[0], coupon[2], MemberRoutes.NEWCOMER_DAYS);
            }
            // The invitation code is the inviter's uid: the inviter gets a row and the award.
            for (StandInServer.User inviter : server.users.values()) {
                if (inviter.uid.equals(request.param("invite_code"))) {
                    Map<String, String> invitee = new HashMap<>();
                    invitee.put("invite_time", MyRoutes.addBalance(inviter, INVITE_AWARD, "邀请奖励"));
                    invitee.put("invite_name", phone.substring(0, 3) + "****" + phone.substring(7));
                    invitee.put("award_money", INVITE_AWARD.toPlainString());
                    MyRoutes.invitees(inviter).add(invitee);
                }
            }
            request.login(user);
            return userInfo(user);
        });
        server.route("user/login", request -> {
            StandInServer.User user = server.users.get(request.param("username"));
            if (user == null) {
                throw new StandInServer.ApiError("1", "该手机号未注册");
            }
            if (!user.password.equals(StandInServer.decrypt(request.param("password")))) {
                throw new StandInServer.ApiError("1", "密码错误");
            }
            request.login(user);
            return userInfo(user);
        });
        server.route("user/logout", request -> {
            request.logout();
            return null;
        });
        server.route("user/find-pwd-code", request -> {
            if (!server.users.containsKey(request.param("phone"))) {
                throw new StandInServer.ApiError("1", "该手机号未注册");
            }
            return sendCode(server, request, request.param("type"));
        });
        server.route("user/verify-reset-code", request -> {
            checkCode(request.param("type"), request.param("phone"), request.param("code"), false);
            return null;
        });
        server.route("user/reset-pwd", request -> {
            StandInServer.User user = server.users.get(request.param("phone"));
            if (user == null) {
                throw new StandInServer.ApiError("1", "该手机号未注册");
            }
            checkCode("find_pwd", user.phone, request.param("code"), true);
            user.password = StandInServer.decrypt(request.param("password"));
            return null;
        });
        server.route("user/change-pwd", request -> {
            StandInServer.User user = request.requireUser();
            if (!user.password.equals(StandInServer.decrypt(request.param("old_pwd")))) {
                throw new StandInServer.ApiError("1", "原密码错误");
            }
            user.password = StandInServer.decrypt(request.param("new_pwd"));
            return null;
        });
        // The swift numbers the reporting part answered with, handed on by the app.
        server.route("user/br-event", request -> {
            StandInServer.User user = request.requireUser();
            @SuppressWarnings("unchecked")
            List<Map<String, String>> events = (List<Map<String, String>>) user.data.computeIfAbsent("brAgentEvents", k -> new ArrayList<>());
            Map<String, String> event = new HashMap<>();
            event.put("event", request.param("event"));
            event.put("af_swift_number", request.param("af_swift_number"));
            events.add(event);
            return null;
        });
        server.route("captcha", request -> new StandInServer.Html("<html><body>" + captchas.get(request.param("key")) + "</body></html>"));

        // The reporting part: it answers in its own format, not in the app's {code, data}.
        server.route("MoblieGid.do", request -> {
            JsonObject device = JsonParser.parseString(aesDecrypt(request.param("data"))).getAsJsonObject();
            return new StandInServer.Html(unionIds.computeIfAbsent(device.get("gid").getAsString(), gid -> UUID.randomUUID().toString()));
        });
        server.route("receiveData.do", request -> {
            JsonArray answer = new JsonArray();
            for (JsonElement element : JsonParser.parseString(request.param("data")).getAsJsonArray()) {
                JsonObject report = element.getAsJsonObject();
                String swiftNumber = "AF" + System.currentTimeMillis() + random.nextInt(1000);
                report.addProperty("af_swift_number", swiftNumber);
                reports.add(report);
                JsonObject item = new JsonObject();
                item.addProperty("event", report.get("event").getAsString());
                item.addProperty("af_swift_number", swiftNumber);
                answer.add(item);
            }
            JsonObject result = new JsonObject();
            result.addProperty("code", "true");
            result.add("response", answer);
            return new StandInServer.Html(result.toString());
        });
    }

    private static Map<String, String> userInfo(StandInServer.User user) {
        Map<String, String> data = new HashMap<>();
        data.put("uid", user.uid);
        data.put("username", user.phone);
        return data;
    }

    /**
     * Sends a new code, unless the phone got one less than CODE_VALID_MILLIS ago: then a picture
     * captcha must be passed first, and a missing or wrong one is answered with a new captcha
     * (code 1).
     */
    private static Map<String, Object> sendCode(StandInServer server, StandInServer.Request request, String type) {
        String phone = request.param("phone");
        Map<String, Object> data = new HashMap<>();
        Long lastSent = codeSent.get(phone);
        if (lastSent != null && System.currentTimeMillis() - lastSent < CODE_VALID_MILLIS) {
            String captcha = captchas.remove(request.param("captcha_key"));
            if (captcha == null || !captcha.equalsIgnoreCase(request.param("captcha"))) {
                String key = UUID.randomUUID().toString();
                captchas.put(key, String.format("%04d", random.nextInt(10000)));
                System.out.println("[stand-in] captcha " + key + ": " + captchas.get(key));
                data.put("code", 1);
                data.put("captcha_key", key);
                data.put("captcha_url", server.baseUrl() + "captcha?key=" + key);
                return data;
            }
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(type + ":" + phone, new String[]{code, String.valueOf(System.currentTimeMillis())});
        codeSent.put(phone, System.currentTimeMillis());
        System.out.println("[stand-in] SMS to " + phone + " (" + type + "): " + code);
        data.put("code", 0);
        return data;
    }

    private static void checkCode(String type, String phone, String code, boolean use) {
        String[] sent = smsCodes.get(type + ":" + phone);
        if (sent == null || !sent[0].equals(code)) {
            throw new StandInServer.ApiError("1", "验证码错误");
        }
        if (System.currentTimeMillis() - Long.parseLong(sent[1]) > CODE_VALID_MILLIS) {
            throw new StandInServer.ApiError("1", "验证码已过期");
        }
        if (use) {
            smsCodes.remove(type + ":" + phone);
        }
    }

    private static String aesDecrypt(String base64) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(AES_IV.getBytes(StandardCharsets.UTF_8)));
            return new String(cipher.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new StandInServer.ApiError("-1", "解密失败");
        }
    }
}
