package com.jd.android.sdk.coreinfo;

/**
 * The app's access to privacy-sensitive device APIs, handed to the base-info SDK at start
 * (BaseInfoConfig.Builder.setSensitiveApi). The SDK asks nothing of it here.
 */
public class SensitiveApiImpl {
}
