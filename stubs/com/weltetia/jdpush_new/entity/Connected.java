// Stand-in for the push service SDK (com.weltetia.jdpush_new), which no registry serves: the
// answer to MixPushManager.isConnected.
package com.weltetia.jdpush_new.entity;

public interface Connected {
    void isConnected(boolean connected);
}
