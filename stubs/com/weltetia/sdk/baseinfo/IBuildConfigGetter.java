// Stand-in for the maker's device-info SDK (baseinfo), which no registry serves: the app's build
// facts handed to it.
package com.weltetia.sdk.baseinfo;

public interface IBuildConfigGetter {

    String getAppName();

    String getPackageName();

    int getVersionCode();

    String getVersionName();
}
