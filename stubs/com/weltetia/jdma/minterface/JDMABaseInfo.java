// Stand-in for the maker's analytics SDK (JDMA): the device facts the app hands to it.
package com.weltetia.jdma.minterface;

public abstract class JDMABaseInfo {

    public abstract String getSubscriberId();

    public abstract String getDeviceId();

    public abstract String getAndroidId();

    public abstract String getDeviceBrand();

    public abstract String getDeviceModel();

    public abstract String getOsVersionName();

    public abstract int getOsVersionInt();

    public abstract String getScreenSize();
}
