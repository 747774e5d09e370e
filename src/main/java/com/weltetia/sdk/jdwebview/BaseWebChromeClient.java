package com.weltetia.sdk.jdwebview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.weltetia.sdk.jdwebview.utils.WebFileChooserUtils;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * Chrome client of JDWebView: runs a page's file input through WebFileChooserUtils and hands the
 * picked files (or nothing, on cancel) back to the page.
 */
public class BaseWebChromeClient extends WebChromeClient {

    protected final Context context;
    private ValueCallback<Uri[]> filePathCallback;
    private ValueCallback<Uri> uploadMessage;

    public BaseWebChromeClient(Context context) {
        this.context = context;
    }

    /**
     * File input on older web views: one file.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        destroyUploadMessage();
        uploadMessage = uploadMsg;
        listenForCancel();
        WebFileChooserUtils.chooseFileBelow21(context, acceptType, !TextUtils.isEmpty(capture));
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback,
                                     WebChromeClient.FileChooserParams params) {
        destroyUploadMessage();
        filePathCallback = callback;
        listenForCancel();
        WebFileChooserUtils.chooseFile(context, params);
        return true;
    }

    private void listenForCancel() {
        WebFileChooserUtils.setChooserCancelCallback(new WebFileChooserUtils.ChooserCancelCallback() {
            @Override
            public void onChooseCancel() {
                destroyUploadMessage();
            }
        });
    }

    /**
     * The result of the file picker: the picked files go to the waiting file input.
     */
    public void onActivityResult(Intent data, int requestCode, int resultCode) {
        if (filePathCallback == null && uploadMessage == null) {
            return;
        }
        Uri[] uris = data == null ? null : WebFileChooserUtils.getFileFromIntent(data, requestCode, resultCode);
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(uris);
            filePathCallback = null;
        }
        if (uploadMessage != null) {
            uploadMessage.onReceiveValue(uris == null || uris.length == 0 ? null : uris[0]);
            uploadMessage = null;
        }
        WebFileChooserUtils.setChooserCancelCallback(null);
    }

    /**
     * The back key: this client has nothing of its own open, so it leaves the key to the page's
     * host (false).
     */
    public boolean onBack() {
        return false;
    }

    /**
     * Ends a file input that is still waiting, with no file, so the page is not left hanging.
     */
    public void destroyUploadMessage() {
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
        if (uploadMessage != null) {
            uploadMessage.onReceiveValue(null);
            uploadMessage = null;
        }
        WebFileChooserUtils.setChooserCancelCallback(null);
    }
}
