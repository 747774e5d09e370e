// Stand-in for the maker's crash-report SDK: its settings. A plain stand-in: the values are kept
// only so the builder chain works.
package com.weltetia.sdk.jdcrashreport;

import android.content.Context;

public class JDCrashReportConfig {

    private final String appId;
    private final String userId;

    private JDCrashReportConfig(Builder builder) {
        this.appId = builder.appId;
        this.userId = builder.userId;
    }

    public String getAppId() {
        return appId;
    }

    public String getUserId() {
        return userId;
    }

    public static class Builder {
        private Context context;
        private String appId;
        private String userId;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public JDCrashReportConfig build() {
            return new JDCrashReportConfig(this);
        }
    }
}
