package com.weltetia.lib.userAnalysis.strategy;

import com.weltetia.lib.userAnalysis.utils.Log;

/**
 * The report strategy. It starts once (only after the user has agreed to the privacy terms);
 * later calls do nothing.
 */
public final class StrategyHandler {

    private static boolean initialized;

    private StrategyHandler() {
    }

    public static synchronized void initialize() {
        if (initialized) {
            return;
        }
        initialized = true;
        Log.d("report strategy initialized");
    }
}
