// Stand-in for the maker's device-info SDK (baseinfo), which no registry serves: the app's answer
// to whether the user has agreed to the privacy terms.
package com.weltetia.sdk.baseinfo;

public interface IPrivacyCheck {

    boolean isUserAgreed();
}
