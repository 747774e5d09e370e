/*
 * Runnable that LgsController.dispatchError posts to the main-thread handler; when it runs, it
 * passes the stored ErrorResult to the controller's callback.onError.
 */
package jd.wjlogin_sdk.executor;

import jd.wjlogin_sdk.model.ErrorResult;

class ErrorDispatchTask implements Runnable {
    final LgsController controller;
    final ErrorResult error;

    ErrorDispatchTask(LgsController controller, ErrorResult error) {
        this.controller = controller;
        this.error = error;
    }

    @Override
    public void run() {
        controller.callback.onError(error);
    }
}
