/*
 * Drives a WebView's page-load progress bar and turns web file-upload requests into a system
 * content picker for the host activity. Both file-chooser entry points go through the private
 * openFileChooser, which stores the page's callback in one of two fields and starts the picker
 * with request code 0x08. The host activity must pass its results on to onActivityResult, which
 * answers whichever callback is set. The activity is held weakly, so a chooser request made after
 * it is gone starts nothing.
 */
package jd.dd.waiter.ui.widget.webkit;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import java.lang.ref.WeakReference;

public class DongDongChromeClient extends WebChromeClient {
    private static final String LOG_TAG = DongDongChromeClient.class.getCanonicalName();
    /**
     * The same code tags the picker launch and is checked in onActivityResult; results with any
     * other code are left to the caller.
     */
    private static final int REQUEST_CODE_GET_CONTENT = 0x08;

    /**
     * Held weakly so this client does not keep the activity alive; openFileChooser returns early
     * once it has been collected.
     */
    private WeakReference<Activity> mActivity;
    /**
     * Single-file callback from the legacy entry; when it is non-null, onActivityResult answers it
     * instead of mMultiCallback.
     */
    private ValueCallback<Uri> mCallback;
    private ValueCallback<Uri[]> mMultiCallback;
    /**
     * May be null, in which case onProgressChanged only forwards to super.
     */
    private ProgressBar mProgressBar;

    public DongDongChromeClient(Activity activity, ProgressBar progressBar) {
        mActivity = new WeakReference<>(activity);
        mProgressBar = progressBar;
    }

    @Override
    public void onConsoleMessage(String message, int lineNumber, String sourceID) {

    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // Returning false reports the message as not handled by this client.
        return false;
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        // Only the legacy single-file entry uses this path; the capture hint is not passed on.
        openFileChooser(uploadMsg, acceptType, false);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        StringBuilder acceptType = new StringBuilder();
        String[] array = fileChooserParams.getAcceptTypes();
        if (array != null) {
            if (array.length > 0) {
                acceptType.append(array[0]);
            }
            for (int i = 1; i < array.length; i++) {
                acceptType.append(",").append(array[i]);
            }
        }
        openFileChooser(filePathCallback, acceptType.toString(), true);
        return true;
    }

    /**
     * Returns true only for REQUEST_CODE_GET_CONTENT, so the host can try other handlers on false;
     * any non-OK result answers null.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == REQUEST_CODE_GET_CONTENT) {
            if (resultCode == Activity.RESULT_OK) {
                // A successful pick that carries no data URI is answered from its clip data, if
                // any.
                if (intent.getData() == null) {
                    ClipData clipData = intent.getClipData();
                    Uri[] uris = null;
                    if (clipData != null && clipData.getItemCount() > 0) {
                        // Items are copied in order; with two files picked uris has length 2, and
                        // a single-file callback receives only uris[0].
                        uris = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < uris.length; i++) {
                            uris[i] = clipData.getItemAt(i).getUri();
                        }
                    }
                    if (mCallback != null) {
                        mCallback.onReceiveValue(uris != null ? uris[0] : null);
                    } else {
                        mMultiCallback.onReceiveValue(uris);
                    }
                    return true;
                }
                // A plain single pick: the multi-file callback gets it wrapped as a one-element
                // array.
                if (mCallback != null) {
                    mCallback.onReceiveValue(intent.getData());
                } else {
                    mMultiCallback.onReceiveValue(new Uri[]{intent.getData()});
                }
            } else {
                if (mCallback != null) {
                    mCallback.onReceiveValue(null);
                } else {
                    mMultiCallback.onReceiveValue(null);
                }
            }
            return true;
        } else {
            return false;
        }
    }

    private void openFileChooser(ValueCallback<?> uploadMsg, String acceptType, boolean allowMultiple) {
        Activity activity = mActivity.get();
        if (activity == null) {
            return;
        }
        // Only the field for this mode is overwritten; the other keeps whatever callback it held
        // before.
        if (allowMultiple) {
            mMultiCallback = (ValueCallback<Uri[]>) uploadMsg;
        } else {
            mCallback = (ValueCallback<Uri>) uploadMsg;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Multiple selection is requested only on the onShowFileChooser path, and EXTRA_LOCAL_ONLY
        // limits the picker to local content.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple);
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        intent.setType(TextUtils.isEmpty(acceptType) ? "*/*" : acceptType);
        activity.startActivityForResult(intent, REQUEST_CODE_GET_CONTENT);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (mProgressBar == null) {
            return;
        }
        // At 100 the bar is hidden; any lower value updates it and shows it again if hidden, so a
        // new load after a finished one makes it visible again.
        if (newProgress == 100) {
            mProgressBar.setVisibility(View.GONE);
        } else {
            mProgressBar.setProgress(newProgress);
            if (mProgressBar.getVisibility() == View.GONE) {
                mProgressBar.setVisibility(View.VISIBLE);
            }
        }
        super.onProgressChanged(view, newProgress);
    }

}
