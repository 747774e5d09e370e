/*
 * Carries one network-state snapshot: the measured speed, whether a network is up, a State grade
 * and whether a user started the measurement. The single constructor overwrites every default (-1
 * speed, disconnected, NONE, not by user) with its arguments.
 */
package com.ralrarix.smart.base.network.okhttp.models;

public class NetStateEvent {

    /**
     * 实时网速
     */
    public float speed = -1;

    /**
     * true 有网络 ，false 无网络
     */
    public boolean connected = false;

    /**
     * 网速状态
     */
    public State state = State.NONE;

    /**
     * 手动测速
     */
    public boolean byUser = false;

    public NetStateEvent(float speed, boolean connected, State state, boolean byUser) {
        this.speed = speed;
        this.connected = connected;
        this.state = state;
        this.byUser = byUser;
    }

    @Override
    public String toString() {
        return "NetStateEvent{" +
                "speed=" + speed +
                ", connected=" + connected +
                ", state=" + state +
                ", byUser=" + byUser +
                '}';
    }
}
