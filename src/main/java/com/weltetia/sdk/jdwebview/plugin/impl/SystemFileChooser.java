/*
 * Opens the platform's ACTION_GET_CONTENT picker for web file inputs and reads the chosen Uris
 * back from the result Intent. Both chooseFile overloads convert their input to an accept-type
 * array and an allow-multiple flag, then startFileManager builds the Intent and picks a request
 * code. The Activity must route the result, tagged with one of the constants below, into
 * getFileFromIntent, which uses that code to decide between a single Uri and a ClipData list. Each
 * failure path (no handling app, an exception) ends with onChooseCancel.
 */
package com.weltetia.sdk.jdwebview.plugin.impl;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.weltetia.sdk.jdwebview.plugin.WebFileChooser;
import com.weltetia.sdk.jdwebview.utils.Log;
import com.tencent.smtt.sdk.WebChromeClient;

/**
 * 系统文件选择器
 */
public class SystemFileChooser extends WebFileChooser {

    /**
     * isMyRequestCode recognises all three codes; startFileManager sends only 257 or 258.
     */
    public static final int REQUEST_CODE_WEB_GET_FILE = 257;
    public static final int REQUEST_CODE_WEB_GET_FILE_MULTIPLE = 258;
    public static final int REQUEST_CODE_WEB_GET_FILE_CAPTURE = 259;

    @Override
    public void chooseFileBelow21(Context context, String acceptType, boolean capture) {
        // A null accept string stays null instead of being split.
        startToGetFile(context, acceptType == null ? null : acceptType.split("[;,]"), capture, false);
    }

    @Override
    public void chooseFile(Context context, WebChromeClient.FileChooserParams params) {
        // mode 1: multiple files
        startToGetFile(context, params.getAcceptTypes(), params.isCaptureEnabled(),
                params.getMode() == 1);
    }

    @Override
    public Uri[] getFileFromIntent(Intent intent, int requestCode, int resultCode) {
        // Any result other than RESULT_OK, such as a user cancel, yields null.
        if (Activity.RESULT_OK != resultCode) {
            return null;
        }

        if (REQUEST_CODE_WEB_GET_FILE == requestCode) {
            // The one-element array can hold null if the picker returned no data Uri.
            Uri result = intent.getData();
            return new Uri[]{result};
        }

        // Several picks arrive in ClipData (three picks give a three-Uri array); if there is no
        // ClipData, the single data Uri is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && REQUEST_CODE_WEB_GET_FILE_MULTIPLE == requestCode) {
            final ClipData data = intent.getClipData();
            if (data != null) {
                Uri[] uris = new Uri[data.getItemCount()];
                for (int i = 0; i < data.getItemCount(); i++) {
                    final ClipData.Item item = data.getItemAt(i);
                    uris[i] = item.getUri();
                }
                return uris;
            }

            return new Uri[]{intent.getData()};
        }
        return null;
    }

    private void startToGetFile(final Context context, final String[] acceptTypes, boolean capture, final boolean allowMultiple) {
        startFileManager(context, acceptTypes, allowMultiple);
    }

    private void startCamera(Context context, String[] acceptTypes) {
        onChooseCancel();
    }

    private void startFileManager(final Context context, final String[] acceptTypes, boolean allowMultiple) {
        try {
            final Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && isMultipleTypeAccepted(acceptTypes)) {
                // As google says：
                // Note: If using EXTRA_MIME_TYPES, you should leave the MIME type set to
                // some generic value (such as "*/*") and place your specific mime
                // types in the EXTRA_MIME_TYPES extra parameter.
                intent.setType("*/*");
                intent.putExtra(Intent.EXTRA_MIME_TYPES, acceptTypes);
            } else {
                intent.setType(acceptTypes != null && acceptTypes.length > 0 ? acceptTypes[0] : "*/*");
            }

            // allow multiple files
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && allowMultiple) {
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                allowMultiple = true;
            } else {
                allowMultiple = false;
            }

            // resolveActivity returns null when no installed app handles the Intent, and that case
            // is reported as a cancel.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                // Only an Activity can receive a result; a plain Context starts the picker with no
                // result coming back here.
                if (context instanceof Activity) {
                    ((Activity) context).startActivityForResult(intent, allowMultiple ? REQUEST_CODE_WEB_GET_FILE_MULTIPLE : REQUEST_CODE_WEB_GET_FILE);
                } else {
                    context.startActivity(intent);
                }
            } else {
                onChooseCancel();
            }
        } catch (Exception e) {
            if (Log.DEBUG) {
                Log.e(SystemFileChooser.class.getSimpleName(), e.getMessage(), e);
            }
            onChooseCancel();
        }
    }

    public boolean isMyRequestCode(int requestCode) {
        return REQUEST_CODE_WEB_GET_FILE == requestCode || REQUEST_CODE_WEB_GET_FILE_MULTIPLE == requestCode
                || REQUEST_CODE_WEB_GET_FILE_CAPTURE == requestCode;
    }
}
