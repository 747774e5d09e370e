// Stand-in for the maker's remote-config SDK (mobileConfig), which no registry serves. A plain
// stand-in with no remote source: no config group has values, so getConfigs gives null and
// getConfig gives the default the caller passes; a forced update finds nothing new and tells no
// listener.
package com.weltetia.app.mall.bundle.mobileConfig;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class JDMobileConfig {

    private static final JDMobileConfig INSTANCE = new JDMobileConfig();

    private final CopyOnWriteArrayList<JDMoblieConfigListener> listeners = new CopyOnWriteArrayList<>();

    private JDMobileConfig() {
    }

    public static JDMobileConfig getInstance() {
        return INSTANCE;
    }

    public void init(Builder builder) {
    }

    public void registerListener(JDMoblieConfigListener listener) {
        if (listener != null) {
            listeners.addIfAbsent(listener);
        }
    }

    public void unregisterListener(JDMoblieConfigListener listener) {
        listeners.remove(listener);
    }

    public void forceCheckUpdate() {
    }

    /** The values of one config entry of a space, or null when there is none. */
    public Map<String, String> getConfigs(String space, String configName) {
        return null;
    }

    public String getConfig(String space, String configName, String keyName, String defaultValue) {
        return defaultValue;
    }

    public static class Builder {
        private final Context context;
        private String appId;
        private String uuid;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setUuid(String uuid) {
            this.uuid = uuid;
            return this;
        }
    }
}
