// Stand-in for the maker's log-upload SDK (Talos LogX): its settings. A plain stand-in: the values
// are kept only so the builder chain works.
package com.weltetia.sdk.talos;

import android.content.Context;

public class LogXConfig {

    private final Builder builder;

    private LogXConfig(Builder builder) {
        this.builder = builder;
    }

    public static class Builder {
        private final Context context;
        private String appKey;
        private String deviceId;
        private String userId;
        private boolean logcatEnable;
        private int intervalTime;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setLogcatEnable(boolean logcatEnable) {
            this.logcatEnable = logcatEnable;
            return this;
        }

        public Builder setIntervalTime(int intervalTime) {
            this.intervalTime = intervalTime;
            return this;
        }

        public LogXConfig build() {
            return new LogXConfig(this);
        }
    }
}
