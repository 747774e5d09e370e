package com.weltetia.common.frame;

/**
 * Told when the activity it was added to (IMyActivity.addDestroyListener) is destroyed.
 */
public interface IDestroyListener {
    void onDestroy();
}
