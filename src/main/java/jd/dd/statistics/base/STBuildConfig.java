package jd.dd.statistics.base;

/**
 * Switches of the statistics' own logging; off in this build.
 */
public final class STBuildConfig {
    public static final boolean DEV_LOG = false;
    public static final boolean DEBUG_LOG = false;

    private STBuildConfig() {
    }
}
