package jd.wjlogin_sdk.executor;

import android.util.Pair;

import jd.wjlogin_sdk.model.ErrorResult;
import jd.wjlogin_sdk.tlvtype.TlvPack;

/**
 * Runs a controller's executors on the dispatcher's thread, in order, until one gets a parsed
 * answer; that answer goes to the callback through dispatchResult. When none does, the last
 * executor's error code goes through dispatchError. Each attempt is logged with logCall.
 */
class ExecutionTask implements Runnable {
    final LgsController controller;

    ExecutionTask(LgsController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        ErrorResult error = new ErrorResult(-100, "no request to send", null);
        for (RequestExecutor executor : controller.createExecutors()) {
            long start = System.currentTimeMillis();
            int code = executor.execute();
            Pair<Byte, TlvPack> result = executor.getResult();
            long cost = System.currentTimeMillis() - start;
            if (code == 200 && result != null) {
                controller.logCall(0, "", executor, code, cost);
                controller.dispatchResult(result);
                return;
            }
            // Negative codes are the executor's own (no answer); others are the HTTP status.
            String message = code < 0 ? "network error" : "unreadable answer, HTTP " + code;
            controller.logCall(code, message, executor, code, cost);
            error = new ErrorResult(code, message, null);
        }
        controller.dispatchError(error);
    }
}
