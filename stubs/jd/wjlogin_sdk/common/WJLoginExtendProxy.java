// Stand-in for the login SDK (jd.wjlogin_sdk), which no registry serves: what the app tells the SDK
// about the device; sent with every request.
package jd.wjlogin_sdk.common;

public interface WJLoginExtendProxy {

    String getUuid();

    String getDeviceFinger();

    String getArea();

    String getJMAFinger();
}
