/*
 * Declares the binding for a layout with a content container and a web view; it holds only the two
 * view references passed in by its subclass and has no bindable variables.
 */
package com.ralrarix.smart.buyer.setting.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

public abstract class BuyerSettingIcpWebviewBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final LinearLayoutCompat contentLayout;
    @NonNull
    public final WebView webView;

    protected BuyerSettingIcpWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayoutCompat contentLayout, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.webView = webView;
    }
    
    

}
