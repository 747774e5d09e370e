/*
 * Holds one red-packet entry: the packet's id, title and int state, and its sender's pin and app.
 * Each is read by field name, since no SerializedName is given.
 */
package jd.dd.network.tcp.protocol.bodybean;

import java.io.Serializable;

/**
 * Data of a red-packet message (an element of the message's _data list): the red packet (its id,
 * title, state and who sent it).
 */
public class RedPacketData implements Serializable {

    /**
     * The JSON key must be exactly "redpacket"; otherwise getRedpacket returns null.
     */
    private RedpacketBean redpacket;

    public RedpacketBean getRedpacket() {
        return redpacket;
    }

    public static class RedpacketBean implements Serializable {
        private String id;
        private String title;
        /**
         * An int, so a missing state reads as 0.
         */
        private int state;
        private SenderBean sender;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getState() {
            return state;
        }

        /**
         * state and the sender's pin and app have setters, so a received packet can be changed in
         * place.
         */
        public void setState(int state) {
            this.state = state;
        }

        public SenderBean getSender() {
            return sender;
        }

        public static class SenderBean implements Serializable {
            private String pin;
            private String app;

            public String getPin() {
                return pin;
            }

            public void setPin(String pin) {
                this.pin = pin;
            }

            public String getApp() {
                return app;
            }

            public void setApp(String app) {
                this.app = app;
            }
        }
    }
}
