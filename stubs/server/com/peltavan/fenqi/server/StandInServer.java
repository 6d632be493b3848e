package com.peltavan.fenqi.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;

/**
 * Stand-in for the app's server, which can't be had: a small HTTP server on a loopback port that
 * keeps its state in memory and answers the paths of the app's Api interface in the app's
 * response format {code, message, data, time}, or with a page or the PNG of a picture. Each part
 * of the app registers its paths in a *Routes class of this package.
 */
public class StandInServer {
    /** The private half of the key in src/main/assets/publicKey.txt. */
    private static final String PRIVATE_KEY = "MIICdgIBADANBgkqhkiG9w0BAQEFAASCAmAwggJcAgEAAoGBALrdR6IFsHf4q3ReIRSuwSk5VGPjP3sXVUdkp4uckGrvKVlQdYuQPhtEsni2z++BWODvT4kwq44/xLbx+59Ibr0t+3scQ8JDhz5kimcN8n1wqGeywaODJpbSFm/E/LCUa8aMBm8B0FeXR0GM6isw7aBPWVIEebSZy3eJmWwnsFehAgMBAAECgYAb7C7lDhaVhsoQBHTLA2YHw/JRTsbQnOb4WRkUKpwF7qDuILC/3xj4uCY3FZIyxtBCJGBtLqGkCvFZKQWhgpBRYQ6i2LIkxwbnlce5QBhbtcNtalXfOEDeByroRwTgwfXpj2sdRw7kUWbgnKzsV6TW7bb3P9vSsACowFBJU3vphQJBAOhOIEM+EoUdscZbV661EzTLHqTi92GW08mO4Sxt6hd9Y1VPmqLnhrcnjtBryryJIUcRHJV0k40zFt1/kHQhNKcCQQDN7J5wpBbdticldMBg2EEBkOwnoy/TqKQOIBrfAQST0DUDgyFgwtKym2XJ3Sn85ZDsrgeCIJbRy3a8cC+EDfJ3AkEApLvSMRzxcShPisP3d9K8XfG0N2Uj3DZi1UnW7/S5zhKCwFqE5ASfCX6pza7Cw9PSn1zJEkrq33RdQJFXVKK/fQJAHnQLymS57PfvOh7WBHx2wKCKDCKaBBdAi8Y7sxcXcjSsYmSWHxUwy7EnkH7gosHgeOATxC7FnykT2jJNFJ5raQJAaQKBSUlEQs2dfw2CCVnpEYshhx98qLvPVQOI+B60C58XtHr8CQa+B1oRBTYyoSU0H12/p1xD91+mOrbrCoc9Dw==";

    public interface Handler {
        Object handle(Request request);
    }

    /** A failure answered with the given code and message. */
    public static class ApiError extends RuntimeException {
        final String code;

        public ApiError(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** An HTML page instead of a JSON answer. */
    public static class Html {
        final String body;

        public Html(String body) {
            this.body = body;
        }
    }

    public class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params;
        final String sessionId;

        Request(String method, String path, Map<String, String> params, String sessionId) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.sessionId = sessionId;
        }

        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        /** The logged-in user, or null. */
        public User user() {
            String phone = sessionId == null ? null : sessions.get(sessionId);
            return phone == null ? null : users.get(phone);
        }

        /** The logged-in user; answers "-2" when there is none. */
        public User requireUser() {
            User user = user();
            if (user == null) {
                throw new ApiError("-2", "请先登录");
            }
            return user;
        }

        /** Binds this request's session to the user, as a login does. */
        public void login(User user) {
            sessions.put(sessionId, user.phone);
        }

        public void logout() {
            sessions.remove(sessionId);
        }
    }

    /** A registered user and what the server keeps for them. */
    public static class User {
        public final String uid;
        public final String phone;
        public String password;
        public final Map<String, Object> data = new ConcurrentHashMap<>();

        User(String uid, String phone, String password) {
            this.uid = uid;
            this.phone = phone;
            this.password = password;
        }
    }

    public final Map<String, User> users = new ConcurrentHashMap<>();
    final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final List<Map<String, String>> buriedPoints = new ArrayList<>();
    private final Gson gson = new Gson();
    private HttpServer http;

    public StandInServer() {
        MainRoutes.register(this);
        MemberRoutes.register(this);
        LoginRoutes.register(this);
        LendRoutes.register(this);
        RepayRoutes.register(this);
        WebRoutes.register(this);
        FunRoutes.register(this);
        MyRoutes.register(this);
        AuthRoutes.register(this);
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** Tracking records uploaded by the app, in arrival order. */
    public List<Map<String, String>> buriedPoints() {
        return buriedPoints;
    }

    public User addUser(String phone, String password) {
        User user = new User(String.valueOf(10000 + users.size() + 1), phone, password);
        users.put(phone, user);
        return user;
    }

    /** Decrypts a password that the app encrypted with its public key. */
    public static String decrypt(String base64) {
        try {
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new ApiError("-1", "密码解密失败");
        }
    }

    public StandInServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
        String sessionId = null;
        String cookie = exchange.getRequestHeaders().getFirst("Cookie");
        if (cookie != null) {
            for (String part : cookie.split(";")) {
                if (part.trim().startsWith("SESSION=")) {
                    sessionId = part.trim().substring("SESSION=".length());
                }
            }
        }
        if (sessionId == null) {
            sessionId = UUID.randomUUID().toString();
            exchange.getResponseHeaders().add("Set-Cookie", "SESSION=" + sessionId + "; Path=/");
        }
        Handler handler = routes.get(path);
        JsonObject answer = new JsonObject();
        String contentType = "application/json; charset=utf-8";
        String body;
        byte[] bytes = null;
        int status = 200;
        if (handler == null) {
            status = 404;
            answer.addProperty("code", "-404");
            answer.addProperty("message", "no such path: " + path);
            body = answer.toString();
        } else {
            try {
                Object result;
                synchronized (this) {
                    result = handler.handle(new Request(exchange.getRequestMethod(), path, params, sessionId));
                }
                if (result instanceof byte[]) {
                    contentType = "image/png";
                    bytes = (byte[]) result;
                    body = "(" + bytes.length + " bytes of PNG)";
                } else if (result instanceof Html) {
                    contentType = "text/html; charset=utf-8";
                    body = ((Html) result).body;
                } else {
                    answer.addProperty("code", "0");
                    answer.addProperty("message", "成功");
                    answer.add("data", result == null ? new JsonObject() : gson.toJsonTree(result));
                    answer.addProperty("time", String.valueOf(System.currentTimeMillis()));
                    body = answer.toString();
                }
            } catch (ApiError e) {
                answer.addProperty("code", e.code);
                answer.addProperty("message", e.getMessage());
                answer.add("data", new JsonObject());
                answer.addProperty("time", String.valueOf(System.currentTimeMillis()));
                body = answer.toString();
            }
        }
        System.out.println("[stand-in] " + exchange.getRequestMethod() + " /" + path + " " + params + " -> " + body);
        bytes = bytes == null ? body.getBytes(StandardCharsets.UTF_8) : bytes;
        exchange.getResponseHeaders().add("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parse(String query, Map<String, String> params) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stand-in server at " + server.baseUrl());
    }
}
