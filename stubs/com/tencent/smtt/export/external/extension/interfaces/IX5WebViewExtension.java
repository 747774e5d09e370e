// Stand-in for the Tencent X5 web view SDK (TBS): the extra calls of the X5 core. The stand-in
// web view always runs on the system core, so WebView.getX5WebViewExtension() returns null.
package com.tencent.smtt.export.external.extension.interfaces;

public interface IX5WebViewExtension {

    void setScrollBarFadingEnabled(boolean enabled);
}
