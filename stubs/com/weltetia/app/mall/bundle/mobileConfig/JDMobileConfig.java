// Stand-in for the maker's remote-config SDK (mobileConfig), which no registry serves. Its config
// server is the manifest's meta-data MOBILE_CONFIG_URL (the stand-in backend's /mobileconfig, which
// answers {"data": {configName: {key: value}}}): a forced update fetches every config there and
// tells the listeners; getConfigs and getConfig answer from the last fetch (null, or the caller's
// default, before one or for a config the server does not have). The fetch is made at once, on
// the caller's thread, so the values are in place when forceCheckUpdate returns.
package com.weltetia.app.mall.bundle.mobileConfig;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class JDMobileConfig {

    private static final JDMobileConfig INSTANCE = new JDMobileConfig();

    private final CopyOnWriteArrayList<JDMoblieConfigListener> listeners = new CopyOnWriteArrayList<>();
    private volatile Context context;
    private volatile Map<String, Map<String, String>> configs = new HashMap<>();

    private JDMobileConfig() {
    }

    public static JDMobileConfig getInstance() {
        return INSTANCE;
    }

    public void init(Builder builder) {
        context = builder.context;
    }

    public void registerListener(JDMoblieConfigListener listener) {
        if (listener != null) {
            listeners.addIfAbsent(listener);
        }
    }

    public void unregisterListener(JDMoblieConfigListener listener) {
        listeners.remove(listener);
    }

    /** Fetches the configs from the config server; on an answer, tells each listener. */
    public void forceCheckUpdate() {
        String url = serverUrl();
        if (url == null) {
            return;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            JSONObject data;
            try (InputStream in = connection.getInputStream()) {
                data = new JSONObject(read(in)).optJSONObject("data");
            } finally {
                connection.disconnect();
            }
            if (data == null) {
                return;
            }
            Map<String, Map<String, String>> fetched = new HashMap<>();
            for (Iterator<String> names = data.keys(); names.hasNext(); ) {
                String name = names.next();
                JSONObject values = data.getJSONObject(name);
                Map<String, String> config = new HashMap<>();
                for (Iterator<String> keys = values.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    config.put(key, values.isNull(key) ? null : values.getString(key));
                }
                fetched.put(name, config);
            }
            configs = fetched;
        } catch (Exception e) {
            return; // no server or no answer: the values stay as they were
        }
        for (JDMoblieConfigListener listener : listeners) {
            listener.onConfigUpdate();
        }
    }

    /** The values of one config entry of a space, or null when there is none. */
    public Map<String, String> getConfigs(String space, String configName) {
        Map<String, String> config = configs.get(configName);
        return config == null ? null : new HashMap<>(config);
    }

    public String getConfig(String space, String configName, String keyName, String defaultValue) {
        Map<String, String> config = configs.get(configName);
        return config == null || !config.containsKey(keyName) ? defaultValue : config.get(keyName);
    }

    private String serverUrl() {
        Context c = context;
        if (c == null) {
            return null;
        }
        try {
            Bundle meta = c.getPackageManager().getApplicationInfo(c.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return meta == null ? null : meta.getString("MOBILE_CONFIG_URL");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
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
