/*
 * Reports non-fatal diagnostic events to the crash-reporting SDK by packing key/value data into
 * the stack trace of a synthetic Throwable. Both entry points first collect the non-empty named
 * arguments and any extras into one map. Each map entry then becomes a fabricated
 * StackTraceElement, and the array is attached to a Throwable whose message is EXCEPTION_NAME.
 * That Throwable is posted as a caught exception tagged with EXCEPTION_MODULE_NAME_PRE plus the
 * module name. Nothing is posted when the map ends up empty, and no state is kept between calls.
 */
package com.weltetia.common.crash;

import android.text.TextUtils;

import com.weltetia.sdk.jdcrashreport.JdCrashReport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BLogReport {
    public static final String EXCEPTION_NAME = "Apollo Custom Exception";
    /**
     * Prefixed to moduleName to form the tag passed to postCaughtException; a null moduleName
     * gives the tag "Apollo-null" through string concatenation.
     */
    public static final String EXCEPTION_MODULE_NAME_PRE = "Apollo-";
    public static final String KEY_MODULENAME = "moduleName";
    public static final String KEY_PAGENAME = "pageName";
    public static final String KEY_FUNCTIONID = "functionId";
    public static final String KEY_PARAM = "param";
    public static final String KEY_RESPONSE = "response";
    public static final String KEY_ERROR = "error";


    /**
     * Builds each frame with the key as declaring class and the value as method name, so every
     * extras value must be non-null because StackTraceElement rejects a null class or method name.
     */
    public static void reportNetError(String moduleName, String functionId, String param, String response, String error, Map<String, String> extras){
        Map<String, String> keyValuemap = new HashMap<>();
        if (!TextUtils.isEmpty(moduleName))
            keyValuemap.put(KEY_MODULENAME, moduleName);
        if (!TextUtils.isEmpty(functionId))
            keyValuemap.put(KEY_FUNCTIONID, functionId);
        if (!TextUtils.isEmpty(param))
            keyValuemap.put(KEY_PARAM, param);
        if (!TextUtils.isEmpty(response))
            keyValuemap.put(KEY_RESPONSE, response);
        if (!TextUtils.isEmpty(error))
            keyValuemap.put(KEY_ERROR, error);
        // putAll runs after the named fields, so an extras entry keyed "error" replaces the value
        // passed in the error argument.
        if (extras != null && !extras.isEmpty()){
            keyValuemap.putAll(extras);
        }
        if (!keyValuemap.isEmpty()){
            // HashMap iteration order is unspecified, so the frame order in the posted trace need
            // not match the order in which keys were added.
            Set<Map.Entry<String, String>> entries = keyValuemap.entrySet();
            List<StackTraceElement> stackTraceElementList = new ArrayList<>();
            // each entry becomes a pseudo stack frame: key as class, value as method
            for (Map.Entry<String, String> entry : entries) {
                stackTraceElementList.add(new StackTraceElement(entry.getKey(), entry.getValue(), "", 0));
            }
            StackTraceElement[] stackTraceElements = new StackTraceElement[stackTraceElementList.size()];
            stackTraceElementList.toArray(stackTraceElements);
            if (stackTraceElements !=null && stackTraceElements.length > 0){
                Throwable throwable = new Throwable(EXCEPTION_NAME);
                throwable.setStackTrace(stackTraceElements);
                JdCrashReport.postCaughtException(throwable, EXCEPTION_MODULE_NAME_PRE + moduleName);
            }
        }
    }


    /**
     * Unlike reportNetError, every frame shares one class name and carries the key as method and
     * the value as file name, so a null extras value is accepted here as a file name.
     */
    public static void report(String moduleName, String pageName, Map<String, String> extras){
        Map<String, String> keyValuemap = new HashMap<>();
        if (!TextUtils.isEmpty(moduleName))
            keyValuemap.put(KEY_MODULENAME, moduleName);
        if (!TextUtils.isEmpty(pageName))
            keyValuemap.put(KEY_PAGENAME, pageName);
        if (extras != null && !extras.isEmpty()){
            keyValuemap.putAll(extras);
        }
        if (!keyValuemap.isEmpty()){
            Set<Map.Entry<String, String>> entries = keyValuemap.entrySet();
            String className;
            if (!TextUtils.isEmpty(moduleName)) {
                className = moduleName;
            }else{
                // Fallback class name when moduleName is null or empty; for example, report(null,
                // "home", null) yields one frame Apollo.pageName with file "home", posted under
                // the tag "Apollo-null".
                className = "Apollo";
            }
            List<StackTraceElement> stackTraceElementList = new ArrayList<>();
            // each entry becomes a pseudo stack frame: key as method, value as file name
            for (Map.Entry<String, String> entry : entries) {
                stackTraceElementList.add(new StackTraceElement(className, entry.getKey(), entry.getValue(), 0));
            }
            int size = stackTraceElementList.size();
            StackTraceElement[] stackTraceElements = new StackTraceElement[size];
            stackTraceElementList.toArray(stackTraceElements);
            if (size > 0){
                Throwable throwable = new Throwable(EXCEPTION_NAME);
                throwable.setStackTrace(stackTraceElements);
                JdCrashReport.postCaughtException(throwable, EXCEPTION_MODULE_NAME_PRE + moduleName);
            }
        }
    }
}
