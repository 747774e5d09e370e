package jd.dd.service;

import android.content.Context;
import android.os.Message;

import jd.dd.network.tcp.ConnectionPanel;
import jd.dd.network.tcp.Dispatcher;

/**
 * The core the long link reports to: its handler (state codes such as 1028 closed, 1032 error), its
 * dispatcher and its connection panel.
 */
public interface ICoreContext {

    Context getContext();

    void sendHandlerMessage(Message message);

    void sendHandlerMessage(int what);

    void sendHandlerMessageDelayed(Message message, long delayMillis);

    Dispatcher getDispatcher();

    ConnectionPanel getConnectionPanel();
}
