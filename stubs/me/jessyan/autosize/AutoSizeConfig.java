// Stand-in for AndroidAutoSize (me.jessyan.autosize), which Maven Central does not serve: its
// global settings. The stand-in does not rescale the screen density, so layouts keep the device's
// own density; the settings are kept for whoever reads them.
package me.jessyan.autosize;

public final class AutoSizeConfig {

    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    private boolean excludeFontScale;

    private AutoSizeConfig() {
    }

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    /** Whether text sizes ignore the user's system font scale. */
    public boolean isExcludeFontScale() {
        return excludeFontScale;
    }

    public AutoSizeConfig setExcludeFontScale(boolean excludeFontScale) {
        this.excludeFontScale = excludeFontScale;
        return this;
    }
}
