/*
 * Base for returned results, carrying an error message and a caught exception; hasError reports an
 * error only when errorMsg is non-null and non-empty, regardless of e.
 */
package com.jd.android.sdk.coreinfo.entity;

import android.text.TextUtils;

/**
 * 返回值的基类
 */
public class BasicReturnValue {
    /**
     * 错误信息
     */
    public String errorMsg;
    /**
     * 异常
     */
    public Throwable e;

    /**
     * @return 是否初始化过程有错误
     */
    public boolean hasError() {
        return !TextUtils.isEmpty(errorMsg);
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public Throwable getException() {
        return e;
    }
}
