// Stand-in for the maker's device-info SDK (baseinfo), which no registry serves: the app's answer
// to whether density values are read from the original system call.
package com.weltetia.sdk.baseinfo;

public interface IDensityRelateCheck {

    boolean isOriginalCall();
}
