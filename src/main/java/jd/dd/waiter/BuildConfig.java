package jd.dd.waiter;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "jd.dd.waiter";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "JSL";
  public static final int VERSION_CODE = 100;
  public static final String VERSION_NAME = "5.9.0";
  public static final String sdkVersion = "1.0.20";
}
