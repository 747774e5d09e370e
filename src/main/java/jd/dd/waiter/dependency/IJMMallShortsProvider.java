package jd.dd.waiter.dependency;

import jd.dd.waiter.ui.quickreplay.interf.IDDMallShortCutsListener;

/**
 * The host app's shop quick replies (shortcuts) for a waiter.
 */
public interface IJMMallShortsProvider {
    void getDDMallShortCuts(String pin, IDDMallShortCutsListener listener, boolean needNetRequest);

    void clearDDMallShortCutsListener(IDDMallShortCutsListener listener);
}
