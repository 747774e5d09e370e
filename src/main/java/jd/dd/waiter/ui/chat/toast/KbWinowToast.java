package jd.dd.waiter.ui.chat.toast;

/**
 * The styles of the chat's toasts: kind, show/hide animation and background.
 */
public class KbWinowToast {

    public enum Type {
        STANDARD, BUTTON
    }

    public enum Animations {
        FADE, FLYIN, SCALE, POPUP
    }

    public enum Background {
        BLACK(0xE6000000), GRAY(0xE6666666), WHITE(0xF2FFFFFF);

        final int color;

        Background(int color) {
            this.color = color;
        }
    }
}
