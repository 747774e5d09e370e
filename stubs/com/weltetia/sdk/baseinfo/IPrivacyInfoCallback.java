// Stand-in for the maker's device-info SDK (baseinfo), which no registry serves: the app's
// callbacks for the SDK's privacy-call records (the stand-in keeps no records).
package com.weltetia.sdk.baseinfo;

public interface IPrivacyInfoCallback {

    String getUserPin();

    boolean isNeedRecord(String apiName, String callerClassName, String callerMethodName, long callTimes);
}
