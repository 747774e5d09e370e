/*
 * Reports start and end marks of named timing events to a pluggable provider, which receives the
 * event's string name plus true for start or false for end.
 */
package jd.dd.waiter.util;

public class TimeTracker {
    public enum TrackEvent {


        /**
         * Each constant's toString returns the string given here, which is the key the provider
         * sees; several differ from the constant name, e.g. TS_SYC_MSG reports "TS_SycMsg".
         */
        TS_DdLogin("TS_DdLogin"),
        TS_SYC_MSG("TS_SycMsg"),
        TS_SESSION("TS_Session"),
        TS_SEND_MSG("TS_SendMsg"),
        TS_MESSAGE_TAB("TS_MessageTab"),
        TS_KEYBOARD("TS_Keyboard"),
        TS_CONTACT_LIST("TS_ContactList"),
        TS_GET_CONTACT_LABELS("TS_GET_CONTACT_LABELS"),
        TS_GET_TOP_EST_GROUP_ID("TS_GET_TOP_EST_GROUP_ID"),
        TS_GET_CONTACT_ROSTERS("TS_GET_CONTACT_ROSTERS"),
        TS_GET_CHAT_LOG_FROM_NET("TS_GET_CHAT_LOG_FROM_NET"),
        TS_SERVICE_START("TS_SERVICE_START"),
        TS_CONNECT("TS_CONNECT");

        private String name;

        TrackEvent(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    private static ITimeTrackerProvider timeTrackerProvider;
    private static final boolean isEnable = true;

    public interface ITimeTrackerProvider {
        void collectTimeElapse(String event, boolean start);
    }

    public static void setTimeTrackerProvider(ITimeTrackerProvider timeTrackerProvider) {
        TimeTracker.timeTrackerProvider = timeTrackerProvider;
    }

    public static void start(final TrackEvent event) {
        if (!isEnable) return;
        // Any exception from the provider, including the NullPointerException when none has been
        // set, is swallowed, so tracking never interrupts the caller.
        try {
            timeTrackerProvider.collectTimeElapse(event.toString(), true);
        } catch (Exception e) {

        }
    }

    public static void end(final TrackEvent event) {
        if (!isEnable) return;
        try {
            timeTrackerProvider.collectTimeElapse(event.toString(), false);
        } catch (Exception e) {

        }
    }
}
