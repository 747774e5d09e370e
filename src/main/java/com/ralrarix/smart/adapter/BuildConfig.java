package com.ralrarix.smart.adapter;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.ralrarix.smart.adapter";
  public static final String BUILD_TYPE = "release";
}
