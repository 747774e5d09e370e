// Stand-in for the maker's device-info SDK (baseinfo), which no registry serves: the app's answer
// to whether the app is in the foreground.
package com.weltetia.sdk.baseinfo;

public interface IBackForegroundCheck {

    boolean isAppForeground();
}
