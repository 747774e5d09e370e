// Stand-in for the maker's log SDK (OKLog): its settings. A plain stand-in: the values are kept
// only so the builder chain works.
package com.weltetia.sdk.oklog;

import android.content.Context;

public class OKLogConfig {

    private final String appId;
    private final String accountId;
    private final String uuid;

    private OKLogConfig(Builder builder) {
        this.appId = builder.appId;
        this.accountId = builder.accountId;
        this.uuid = builder.uuid;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private String appId;
        private String accountId;
        private String uuid;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setAccountId(String accountId) {
            this.accountId = accountId;
            return this;
        }

        public Builder setUuid(String uuid) {
            this.uuid = uuid;
            return this;
        }

        public OKLogConfig build() {
            return new OKLogConfig(this);
        }
    }
}
