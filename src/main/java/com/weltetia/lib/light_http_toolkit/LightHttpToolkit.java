package com.weltetia.lib.light_http_toolkit;

import com.weltetia.lib.light_http_toolkit.log.Logger;

/**
 * Entry of the toolkit: holds the global configuration and the shared logger.
 */
public final class LightHttpToolkit {

    private static LightHttpToolkitConfig sConfig;

    /**
     * Output stays off until init() turns it on from the configuration.
     */
    private static final Logger sLogger = new Logger();

    private LightHttpToolkit() {
    }

    public static void init(LightHttpToolkitConfig config) {
        sConfig = config;
        sLogger.setEnableLog(config != null && config.isEnableLog());
    }

    public static Logger getLogger() {
        return sLogger;
    }
}
