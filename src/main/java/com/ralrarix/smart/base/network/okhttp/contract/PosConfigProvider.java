/*
 * Declares the device identifier and app version that a configuration source must supply.
 */
package com.ralrarix.smart.base.network.okhttp.contract;

public interface PosConfigProvider {

    String getDeviceId();

    String getAppVersion();

}
