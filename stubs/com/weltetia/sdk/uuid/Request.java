// Stand-in for the maker's device-UUID SDK, which no registry serves: what a read of the device
// UUID may use. The stand-in reads only the context; the other switches are kept as given.
package com.weltetia.sdk.uuid;

import android.content.Context;

public class Request {

    private final Context context;
    private final boolean logEnabled;
    private final boolean wifiMacReadable;
    private final boolean imeiReadable;
    private final boolean fileCacheEnabled;

    private Request(Builder builder) {
        this.context = builder.context;
        this.logEnabled = builder.logEnabled;
        this.wifiMacReadable = builder.wifiMacReadable;
        this.imeiReadable = builder.imeiReadable;
        this.fileCacheEnabled = builder.fileCacheEnabled;
    }

    public Context getContext() {
        return context;
    }

    public static class Builder {
        private Context context;
        private boolean logEnabled;
        private boolean wifiMacReadable;
        private boolean imeiReadable;
        private boolean fileCacheEnabled;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setLogEnabled(boolean logEnabled) {
            this.logEnabled = logEnabled;
            return this;
        }

        public Builder setWifiMacReadable(boolean wifiMacReadable) {
            this.wifiMacReadable = wifiMacReadable;
            return this;
        }

        public Builder setImeiReadable(boolean imeiReadable) {
            this.imeiReadable = imeiReadable;
            return this;
        }

        public Builder setFileCacheEnabled(boolean fileCacheEnabled) {
            this.fileCacheEnabled = fileCacheEnabled;
            return this;
        }

        public Request build() {
            return new Request(this);
        }
    }
}
