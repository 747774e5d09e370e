package com.weltetia.jdsdk.network.toolbox;

/**
 * One request handed to an HttpGroup (HttpGroup.add).
 */
public class HttpSetting {
}
