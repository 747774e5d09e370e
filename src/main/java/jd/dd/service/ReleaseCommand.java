/*
 * Releases the TCP connection held by WorkBenchCenter if there is one, then the wake lock, and
 * finally tells the optional listener that release is done. Its fixed id and LOW priority mean
 * PriorityTaskQueue keeps at most one queued and refuses it while a higher-priority task is
 * queued.
 */
package jd.dd.service;

import jd.dd.network.tcp.ConnectionPanel;
import jd.dd.utils.TelephoneUtils;
import jd.dd.waiter.util.LogUtils;

public class ReleaseCommand extends RunnableTask {

    private ReleaseListener mListener;

    public ReleaseCommand() {
        setId(ReleaseCommand.class.getSimpleName());
        setPriority(RunnableTask.LOW);
    }

    public interface ReleaseListener {
        void finishRelease();
    }

    public void setReleaseListener(ReleaseListener listener) {
        this.mListener = listener;
    }

    @Override
    public void execute() {

        ConnectionPanel conjection = WorkBenchCenter.getInstance().getConnectionPanel();

        if (conjection != null) {
            LogUtils.log("=DD=", "ReleaseCommand() start");
            conjection.releaseConnection();
        }

        TelephoneUtils.releaseWakeLock();
        // The listener is called even when there was no connection panel to release.
        if (mListener != null) {
            mListener.finishRelease();
        }
    }

    @Override
    protected void cancel() {

    }
}
