package com.weltetia.jdsdk.utils;

/** Told of the device's wifi MAC address once it is read (null when it cannot be). */
public interface MacAddressListener {
    void setMacAddress(String macAddress);
}
