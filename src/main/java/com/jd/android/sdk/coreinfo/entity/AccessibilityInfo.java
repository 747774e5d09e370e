/*
 * Carries the accessibility-enabled flag and the enabled services, plus the inherited error
 * fields, and renders them as text; valuesToString joins the services with a caller's separator
 * and optional converter.
 */
package com.jd.android.sdk.coreinfo.entity;

import android.text.TextUtils;

import com.jd.android.sdk.coreinfo.util.Function;

/**
 * 无障碍服务的信息
 */
public class AccessibilityInfo<T> extends BasicReturnValue {
    /**
     * 当前是否开启
     */
    public boolean enabled;
    /**
     * 已开启的无障碍服务
     */
    public T[] values;

    /**
     * 格式化输出
     */
    public String valuesToString(CharSequence delimiter, Function<T, String> function) {
        String error = errorMsg;
        // A null array yields errorMsg, which may itself be null, while an empty array yields an
        // empty string.
        if (values == null) {
            return error;
        }
        int len = values.length;
        if (len == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len; i++) {
            if (i != 0) {
                sb.append(delimiter);
            }
            if (function == null) {
                sb.append(values[i]);
            } else {
                // Each element becomes the converter's string; e.g. two values with delimiter ","
                // give "a,b".
                sb.append(function.apply(values[i]));
            }
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        if (!enabled) {
            return "AccessibilityInfo{enabled=false}";
        }
        return "AccessibilityInfo{" +
                TextUtils.join(",", values) +
                '}';
    }
}
