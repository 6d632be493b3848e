/*
 * Sends one form-encoded POST per call. The payload is URL-encoded into a single data field, and
 * any status other than 200 becomes an IOException. The response body is read as UTF-8 and parsed
 * for the callback before the text is returned. One lazily created instance is shared, but it
 * keeps no per-request state: each call opens its own connection and always disconnects it in
 * finally.
 */
package com.fennono.mobile.net;

import com.fennono.mobile.Configuration;
import com.fennono.mobile.utils.CallBack;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上报请求: 请求体放在表单字段 data 中提交
 */
public class HttpEngine {
    private static HttpEngine instance;

    private HttpEngine() {
    }

    public static synchronized HttpEngine getInstance() {
        if (instance == null) {
            instance = new HttpEngine();
        }
        return instance;
    }

    /**
     * Returns the answer's text. The callback gets the answer as a JSON object, or null when the
     * text is not one.
     */
    public String post(String url, String body, CallBack callBack) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            int timeout = Configuration.getInstance().getRequestTimeout();
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            OutputStream out = connection.getOutputStream();
            // Encoding first keeps characters such as & and = inside the one value. For example,
            // the body {"a":1} is sent as data=%7B%22a%22%3A1%7D.
            out.write(("data=" + URLEncoder.encode(body, "UTF-8")).getBytes("UTF-8"));
            out.close();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " from " + url);
            }
            String text = read(connection.getInputStream());
            JSONObject json = null;
            try {
                json = new JSONObject(text);
            } catch (JSONException e) {
                // 应答不是 JSON 对象, 例如设备注册返回的 union id
            }
            // On success the callback is reached, with null when the text is not a JSON object.
            // Any exception thrown before this line skips the callback, so callers must report
            // that failure themselves.
            callBack.onResult(json);
            return text;
        } finally {
            connection.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int n;
        // Bytes are collected first and decoded as UTF-8 once at the end. This way a multi-byte
        // character split across two reads is not broken.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
