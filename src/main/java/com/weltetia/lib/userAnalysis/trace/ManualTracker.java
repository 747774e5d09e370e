package com.weltetia.lib.userAnalysis.trace;

/**
 * Pages timed by the app itself through UserAnalysis.onPageStart()/onPageEnd().
 */
public interface ManualTracker {

    void startPage(String pageName);

    void endPage(String pageName);
}
