package com.weltetia.common.network;

import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpGroupSetting;

import java.util.HashMap;
import java.util.Map;

/**
 * The shared asynchronous request groups, one for each pool id, created on first use. A screen
 * that takes one binds the group's settings to itself (HttpGroupSetting.setMyActivity).
 */
public class HttpGroupUtils {

    private static final Map<Integer, HttpGroup> ASYN_POOLS = new HashMap<Integer, HttpGroup>();

    /** The shared group of the default pool (id 0). */
    public static HttpGroup getHttpGroupaAsynPool() {
        return getHttpGroupaAsynPool(0);
    }

    public static synchronized HttpGroup getHttpGroupaAsynPool(int id) {
        HttpGroup httpGroup = ASYN_POOLS.get(id);
        if (httpGroup == null) {
            httpGroup = new HttpGroup(new HttpGroupSetting());
            ASYN_POOLS.put(id, httpGroup);
        }
        return httpGroup;
    }
}
