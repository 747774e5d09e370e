/*
 * Opens the TCP connection for a login through ConnectionPanel. If it cannot be opened, a
 * ReleaseCommand is queued on PriorityTaskQueue and false is returned; cancel asks the panel to
 * abort connecting.
 */
package jd.dd.service.login;

import jd.dd.network.tcp.ConnectionPanel;
import jd.dd.service.PriorityTaskQueue;
import jd.dd.service.ReleaseCommand;

public class ConnectSubTask implements SubTask {

    public final static String TAG = ConnectSubTask.class.getSimpleName();
    private ConnectionPanel mConnectionPanel;

    public ConnectSubTask(ConnectionPanel connectionPanel) {
        this.mConnectionPanel = connectionPanel;
    }

    @Override
    public boolean execute() {
        if (mConnectionPanel.startConnection()) {
            return true;
        } else {
            PriorityTaskQueue.getInstance().append(new ReleaseCommand());
            return false;
        }
    }

    @Override
    public void cancel() {
        mConnectionPanel.cancelConnection();
    }
}
