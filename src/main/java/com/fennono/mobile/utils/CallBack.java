/*
 * Receives the parsed server answer of a report. The answer is also null when the response text
 * was not a JSON object.
 */
package com.fennono.mobile.utils;

import org.json.JSONObject;

/**
 * 上报结果回调, 失败时为 null
 */
public interface CallBack {
    void onResult(JSONObject jsonObject);
}
