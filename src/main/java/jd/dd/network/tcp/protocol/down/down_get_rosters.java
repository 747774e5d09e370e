/*
 * Gson fills Body with a label id and its contacts as Roster entries, each giving the contact's
 * pin, app, label id and note.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * Contacts of a label.
 */
public class down_get_rosters extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public down_get_rosters() {
    }

    public static class Body implements Serializable {
        /**
         * A boxed Long, so a missing key stays null instead of becoming 0.
         */
        @Expose
        @SerializedName("labelId")
        public Long labelId;
        @Expose
        @SerializedName("rosters")
        public List<Roster> rosters;
        public static class Roster implements Serializable {
            @Expose
            @SerializedName("pin")
            public String pin;
            @Expose
            @SerializedName("app")
            public String app;
            /**
             * A String here, while Body.labelId is a Long, so comparing the two needs a
             * conversion.
             */
            @Expose
            @SerializedName("labelId")
            public String labelId;
            @Expose
            @SerializedName("note")
            public String note;
        }
    }
}
