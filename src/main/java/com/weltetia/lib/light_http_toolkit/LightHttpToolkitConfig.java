/*
 * Collects the toolkit's global settings in a Builder whose setters return the Builder so calls
 * chain, then copies them into a config whose fields are all final when build() runs.
 * LightHttpToolkit.init reads isEnableLog from it to switch its shared logger on or off.
 */
package com.weltetia.lib.light_http_toolkit;

import android.content.Context;

import com.weltetia.lib.light_http_toolkit.util.Supplier;

/**
 * Global configuration of the toolkit, built once and handed to {@link LightHttpToolkit#init}.
 */
public class LightHttpToolkitConfig {

    /**
     * The application context from the Builder, or null when the Builder was given none.
     */
    private final Context context;
    /**
     * Never null: the Builder keeps an empty string for a partner that is unset or set to null.
     */
    private final String partner;
    private final boolean enableLog;
    /**
     * Stays null when setUuidSupplier was never called or was given null.
     */
    private final Supplier<String> uuidSupplier;

    /**
     * Copies the Builder's values, so changing the Builder after build() does not alter a config
     * already built.
     */
    private LightHttpToolkitConfig(Builder builder) {
        this.context = builder.context;
        this.partner = builder.partner;
        this.enableLog = builder.enableLog;
        this.uuidSupplier = builder.uuidSupplier;
    }

    public boolean isEnableLog() {
        return enableLog;
    }

    public static class Builder {
        private final Context context;
        private String partner = "";
        private boolean enableLog = false;
        private Supplier<String> uuidSupplier;

        public Builder(Context context) {
            // Only the application context is kept.
            this.context = context == null ? null : context.getApplicationContext();
        }

        public Builder setPartner(String partner) {
            this.partner = partner == null ? "" : partner;
            return this;
        }

        public Builder setEnableLog(boolean enableLog) {
            this.enableLog = enableLog;
            return this;
        }

        public Builder setUuidSupplier(Supplier<String> uuidSupplier) {
            this.uuidSupplier = uuidSupplier;
            return this;
        }

        /**
         * Each call makes a new config from the Builder's current values, so one Builder can build
         * several configs.
         */
        public LightHttpToolkitConfig build() {
            return new LightHttpToolkitConfig(this);
        }
    }
}
