package com.ralrarix.smart.buyer.setting;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.ralrarix.smart.buyer.setting";
  public static final String BUILD_TYPE = "release";
}
