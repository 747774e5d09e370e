/*
 * Static helpers that read the current state of a waiter and of the long-link TCP connection, each
 * falling back to a default value instead of failing.
 */
package jd.dd.waiter;

import jd.dd.network.tcp.AbstractConnection;
import jd.dd.network.tcp.ConnectionPanel;
import jd.dd.network.tcp.LonglinkConnection;
import jd.dd.service.WorkBenchCenter;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.util.LogUtils;

public class GlobalStateHelper {
    public static int getWaiterState(String waiterKey) {
        // An unknown key yields 0, the same value as State.STATUS_OFFLINE, so a missing waiter
        // reads as offline.
        int state = 0;
        Waiter waiter = WaiterManager.getInstance().getWaiter(waiterKey);
        if (waiter != null) {
            state = waiter.getState().getState();
        }
        return state;
    }

    public static int getTcpConnectStae() {
        // DISCONNECTED is returned when there is no panel or connection, or when the lookup throws.
        int state = AbstractConnection.DISCONNECTED;
        try {
            WorkBenchCenter workCenter = WorkBenchCenter.getInstance();
            ConnectionPanel connPanel = workCenter.getConnectionPanel();
            if (connPanel != null) {
                LonglinkConnection conn = connPanel.getConnection();
                if (conn != null) {
                    state = conn.getTcpState();
                }
            }
        } catch (Exception e) {
            LogUtils.e(GlobalStateHelper.class.getSimpleName(), e);
        }
        return state;
    }
}
