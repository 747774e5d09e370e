/*
 * Passes network-state changes on to registered listeners. Adding, removing and dispatching are
 * each posted to a Handler on the main looper. As a result, the list is only read or changed on
 * the main thread, and the operations take effect in the order they were posted. Each dispatch
 * also records the latest availability and intent in fields.
 */
package jd.dd.waiter.ui.receiver;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class NetworkListenerDelivery {

    /**
     * This list is only touched inside runnables posted to the main-thread handler, which
     * serialises access to it.
     */
    private List<INetworkListener> list = new ArrayList<INetworkListener>();
    /**
     * The handler is bound to the main looper whatever thread builds the delivery, so posted work
     * always runs there.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private Intent extra;
    private boolean availavle;


    public NetworkListenerDelivery(){

    }

    public NetworkListenerDelivery(boolean availavle){
        this.availavle = availavle;
    }


    /**
     * Because the add is posted, a dispatch that was queued earlier will not reach this listener.
     */
    public void addListener(INetworkListener l) {
        AddWork work = new AddWork(l);
        handler.post(work);
    }

    public void removeListener(INetworkListener l) {
        RemoveWork work = new RemoveWork(l);
        handler.post(work);
    }

    public void dispatchNetworkChanged(boolean available, Intent extra) {
        DispatchWork work = new DispatchWork(available, extra);
        handler.post(work);
    }


    class DispatchWork implements Runnable {

        public DispatchWork(boolean available, Intent extra) {
            this.available = available;
            this.extra = extra;
        }

        private  boolean available;
        private  Intent extra;

        @Override
        public void run() {
            dispatchNetworkChangedAsync(available, extra);

        }
    }

    class AddWork implements Runnable {
        private INetworkListener l;

        public AddWork(INetworkListener l) {
            this.l = l;
        }

        @Override
        public void run() {
            addListenerAsyn(l);
        }
    }

    class RemoveWork implements Runnable {
        private INetworkListener l;

        public RemoveWork(INetworkListener l) {
            this.l = l;
        }

        @Override
        public void run() {
            removeListenerAsyn(l);
        }
    }

    private void addListenerAsyn(INetworkListener l) {
        if (l == null) {
            return;
        }
        // Duplicates are ignored by an equals-based contains check.
        if (!list.contains(l)) {
            list.add(l);
        }
    }

    private void removeListenerAsyn(INetworkListener l) {
        if (l == null) {
            return;
        }
        if (list.contains(l)) {
            list.remove(l);
        }
    }

    private void dispatchNetworkChangedAsync(boolean available, Intent extra) {
        this.availavle = available;
        this.extra = extra;
        // Listeners are called newest first. A listener that asks to be removed during its
        // callback only posts that removal, so the list is not changed inside this loop.
        for (int i = list.size() - 1; i >= 0; --i) {
            list.get(i).onNetworkChanged(available, extra);
        }
    }

}
