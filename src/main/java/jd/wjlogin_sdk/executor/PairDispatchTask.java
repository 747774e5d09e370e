/*
 * Runnable that LgsController.dispatchResult posts; on the main thread it passes the stored
 * (encrypt type, TLV pack) pair to callback.onResult.
 */
package jd.wjlogin_sdk.executor;

import android.util.Pair;

class PairDispatchTask implements Runnable {
    final LgsController controller;

    final Pair result;

    PairDispatchTask(LgsController controller, Pair result) {
        this.controller = controller;
        this.result = result;
    }

    @Override
    public void run() {
        controller.callback.onResult(result);
    }
}
