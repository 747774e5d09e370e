// Stand-in for the push service SDK (com.weltetia.jdpush_new), which no registry serves: what the
// app knows of one channel's device token and of reporting it to the push server.
package com.weltetia.jdpush_new.entity;

public class DeviceTokenContext {

    private String deviceToken;

    private boolean registerDtSuccess;

    private long lastTryRegisterTimeMillis;

    private int retryRegisterDtTimes;

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public boolean isRegisterDtSuccess() {
        return registerDtSuccess;
    }

    public void setRegisterDtSuccess(boolean registerDtSuccess) {
        this.registerDtSuccess = registerDtSuccess;
    }

    public long getLastTryRegisterTimeMillis() {
        return lastTryRegisterTimeMillis;
    }

    public void setLastTryRegisterTimeMillis(long lastTryRegisterTimeMillis) {
        this.lastTryRegisterTimeMillis = lastTryRegisterTimeMillis;
    }

    public int getRetryRegisterDtTimes() {
        return retryRegisterDtTimes;
    }

    public void setRetryRegisterDtTimes(int retryRegisterDtTimes) {
        this.retryRegisterDtTimes = retryRegisterDtTimes;
    }

    /**
     * Counts one more retry and returns the new count.
     */
    public synchronized int incRetryRegisterDtTimes() {
        return ++retryRegisterDtTimes;
    }
}
