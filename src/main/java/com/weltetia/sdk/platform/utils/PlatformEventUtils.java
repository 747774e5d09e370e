package com.weltetia.sdk.platform.utils;

import de.greenrobot.event.EventBus;

/**
 * Tells the owner of a floor (the page named by the floor's manage key) what happens in it: the
 * events go out on the default EventBus as PlatformEvents; the owner takes those of its key.
 */
public class PlatformEventUtils {

    public static final String EVENT_DIALOG_SHOW = "com.weltetia.sdk.platform.EVENT_PLATFORM_DIALOG_SHOW";
    public static final String EVENT_DIALOG_HIDE = "com.weltetia.sdk.platform.EVENT_PLATFORM_DIALOG_HIDE";

    private PlatformEventUtils() {
    }

    /** A floor's pop-up layer opened. */
    public static void sendDialogShowStatus(String manageKey) {
        EventBus.getDefault().post(new PlatformEvent(manageKey, EVENT_DIALOG_SHOW));
    }

    /** A floor's pop-up layer closed. */
    public static void sendDialogHideStatus(String manageKey) {
        EventBus.getDefault().post(new PlatformEvent(manageKey, EVENT_DIALOG_HIDE));
    }

    /** An event of a floor for its owner: the owner's manage key and the event's type. */
    public static class PlatformEvent {
        public final String manageKey;
        public final String type;

        PlatformEvent(String manageKey, String type) {
            this.manageKey = manageKey;
            this.type = type;
        }
    }
}
