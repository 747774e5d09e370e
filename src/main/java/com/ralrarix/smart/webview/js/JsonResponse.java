/*
 * Serializes status, data and message into one JSON object string with Gson, the reply format the
 * bridge sends back to the page.
 */
package com.ralrarix.smart.webview.js;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * web端 <=> 原生JS
 * <p>
 * 通信回包
 */

public class JsonResponse {
    public static String buildResponse(String status, Object data, String msg) {
        Map<String, Object> response = new HashMap<>();
        response.put("status", status);
        response.put("data", data);
        response.put("msg", msg);
        Gson gson = new Gson();
        String jsonStr = gson.toJson(response);
        return jsonStr;
    }
}
