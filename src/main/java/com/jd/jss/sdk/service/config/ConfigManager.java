package com.jd.jss.sdk.service.config;

import android.content.Context;

/**
 * The JSS clients' settings: the service host and the request timeout (milliseconds, as text),
 * set once the chat server hands them out.
 */
public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();

    private Context context;
    private int mode;
    private String hostName;
    private String timeout;

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context, int mode, String hostName, String timeout) {
        this.context = context;
        this.mode = mode;
        this.hostName = hostName;
        this.timeout = timeout;
    }

    public synchronized Context getContext() {
        return context;
    }

    public synchronized int getMode() {
        return mode;
    }

    /** The service host ("host:port", or a url with scheme). */
    public synchronized String getHostName() {
        return hostName;
    }

    /** The request timeout in ms (10 s when unset or not a number). */
    public synchronized int getTimeoutMillis() {
        try {
            return Integer.parseInt(timeout.trim());
        } catch (RuntimeException e) {
            return 10000;
        }
    }
}
