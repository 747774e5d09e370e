package com.weltetia.common.frame;

/**
 * Told when the activity it was added to (IMyActivity.addPauseListener) pauses.
 */
public interface IPauseListener {
    void onPause();
}
