package com.weltetia.common.unification.statusbar;

/**
 * What a screen wants of the status bar (read by UnStatusBarTintUtil).
 */
public interface IStatusController {

    /**
     * True when the screen lays its content under a transparent status bar.
     */
    boolean statusBarTransparentEnable();

    /**
     * The look the screen asks for: 1 is a transparent status bar.
     */
    int statusBarHint();

    /**
     * True when the screen has a cutout (notch).
     */
    boolean isDisplayCutout();

    /**
     * The screen's value of the server-side switch of its status bar; null when it has none.
     */
    String getServerConfigValue();
}
