package jd.dd.network.tcp.protocol.bodybean;

import java.io.Serializable;

/**
 * Data of a red-packet message (an element of the message's _data list): the red packet and its
 * state.
 */
public class RedPacketData implements Serializable {

    private Redpacket redpacket;

    public Redpacket getRedpacket() {
        return redpacket;
    }

    public static class Redpacket implements Serializable {
        private int state;

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
