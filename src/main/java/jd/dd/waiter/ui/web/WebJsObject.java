/*
 * Exposes a bridge that web pages can call as the JavaScript object "client". addToWeb registers
 * an instance tied to the hosting Activity, and the page can then show a short toast or a
 * one-button dialog. Each bridge call first drops empty messages and dead Activities, then posts
 * its UI work to the Activity's main thread, because WebView calls JavascriptInterface methods off
 * that thread. The dialog overloads each fill in one default and delegate to the five-argument
 * form.
 */
package jd.dd.waiter.ui.web;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import dd.ddui.R;

import jd.dd.DDApp;
import jd.dd.waiter.proguard.ICommonProguard;
import jd.dd.waiter.util.DialogUtil;

public class WebJsObject implements ICommonProguard {
    private Activity mWebContainer;

    public static void addToWeb(WebView webView, Activity webContainer) {
        WebJsObject jsObject = new WebJsObject(webContainer);
        webView.addJavascriptInterface(jsObject, "client");
    }

    /**
     * Returns true for null; otherwise uses isDestroyed on API 17 and above and isFinishing below,
     * since isDestroyed does not exist before JELLY_BEAN_MR1.
     */
    public static boolean checkInValid(Activity activity) {

        if (activity == null) {
            return true;
        }

        boolean invalid;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            invalid = activity.isDestroyed();
        } else {
            invalid = activity.isFinishing();
        }

        return invalid;

    }

    public WebJsObject(Activity wc) {
        mWebContainer = wc;
    }


    @JavascriptInterface
    public void toastMessage(final String message) {
        if (TextUtils.isEmpty(message)) return;

        if (checkInValid(mWebContainer)) return;

        // Toasts must be shown from the UI thread, but the bridge call arrives on a WebView
        // background thread.
        mWebContainer.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mWebContainer, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Defaults chain through the overloads: a null title, then null action text, then no finish,
     * then a null extra.
     */
    @JavascriptInterface
    public void dialoWithMsg(String message) {
        dialoWithMsg(null, message);
    }

    @JavascriptInterface
    public void dialoWithMsg(String title, String message) {

        dialoWithMsg(title, message, null);

    }

    @JavascriptInterface
    public void dialoWithMsg(String title, String message, String actionText) {

        dialoWithMsg(title, message, actionText, false);
    }

    @JavascriptInterface
    public void dialoWithMsg(String title, String message, String action, boolean finishCurrent) {

        dialoWithMsg(title, message, action, finishCurrent, null);
    }

    @JavascriptInterface
    public void dialoWithMsg(final String title, final String message, final String actionText, final boolean needFinish, String extra) {

        if (TextUtils.isEmpty(message)) return;

        if (checkInValid(mWebContainer)) return;

        mWebContainer.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Title and button text go through DDApp.stringWithDefault together with the
                // notify-title and ok string resources before display.
                String displayTitle = DDApp.stringWithDefault(title, R.string.title_notify);
                String displayButtonText = DDApp.stringWithDefault(actionText, R.string.ok);

                DialogUtil.showDialogOnlyOk(mWebContainer,
                        displayTitle,
                        message,
                        displayButtonText,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The dialog has only the OK button, so pressing it closes the
                                // hosting Activity when needFinish was true.
                                if (needFinish) {
                                    mWebContainer.finish();
                                }
                            }
                        });
            }
        });


    }

}
