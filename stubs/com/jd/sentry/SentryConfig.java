// Stand-in for the Sentry ("Shooter") performance SDK: its settings. A plain stand-in: the values
// are kept only so the builder chain works; nothing reads them.
package com.jd.sentry;

import android.content.Context;

public class SentryConfig {

    private final String appId;
    private final String accountId;

    private SentryConfig(Builder builder) {
        this.appId = builder.appId;
        this.accountId = builder.accountId;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public String getAppId() {
        return appId;
    }

    public String getAccountId() {
        return accountId;
    }

    public static class Builder {
        private String appId;
        private String accountId;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setAccountId(String accountId) {
            this.accountId = accountId;
            return this;
        }

        public SentryConfig build() {
            return new SentryConfig(this);
        }
    }
}
