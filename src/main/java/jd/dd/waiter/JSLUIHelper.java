/*
 * Entry points that open the transfer screen and the chat list through explicit intents carrying
 * the caller's key, and open a chat through the configured context provider.
 */
package jd.dd.waiter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.Map;

import jd.dd.waiter.transfer.JSLTransferActivity;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.v2.gui.activities.DDChatListActivity;

public class JSLUIHelper {

    public static void openTransferActivity(final Context context, final String myKey) {
        Intent intent = new Intent(context, JSLTransferActivity.class);
        // The extra is named key_myKey here but myKey in openChatListMain.
        intent.putExtra("key_myKey", myKey);
        context.startActivity(intent);
    }

    /**
     * xParams is accepted but not put into the intent.
     */
    public static void openChatListMain(Context context, String myKey, Map<String, Object> xParams) {
        Intent intent = new Intent(context, DDChatListActivity.class);
        intent.putExtra("myKey", myKey);
        context.startActivity(intent);
    }

	public static void openChatting(Context context, Bundle bundle) {
        // If DDUniversalUI has not been initialized, getInstance() returns null; the resulting
        // exception is caught and logged, and the chat does not open.
        try {
            if (DDUniversalUI.getInstance().getContextProvider() != null) {
                DDUniversalUI.getInstance().getContextProvider().startChatting(context, bundle);
            }
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
    }

}
