/*
 * Implements every IJMContextProvider method as a no-op: methods that return objects give null,
 * boolean methods give false, and void methods do nothing. Subclasses override only what they
 * need, as DefaultDependencyFactory does for the camera and gallery launches, so every other
 * result here must be handled as null or false by callers.
 */
package jd.dd.waiter.dependency;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import jd.dd.waiter.DDPluginGroupModel;
import jd.dd.waiter.IDDUriCallBack;

public class SimpleContextProvider implements IJMContextProvider {

    /**
     * Returns null, so callers must not rely on getting an Application from this class.
     */
    @Override
    public Application getApplication() {
        return null;
    }

    @Override
    public void startTestActivity(Context context) {
        //nothing
    }

    /**
     * Returns null for any resId instead of a resource string.
     */
    @Override
    public String string(int resId) {
        return null;
    }

    @Override
    public void startCameraActivity(Context context, IDDUriCallBack iddUriCallBack, int requestCode) {
        //nothing
    }

    @Override
    public void startGalleryActivity(Context context, Bundle bundle, int requestCode) {
        //nothing
    }

    @Override
    public void startPicAndVideoGalleryActivity(Context context, int requestCode) {
        //nothing
    }

    @Override
    public void startVideoTakeActivity(Context context, int requestCode) {
        //nothing
    }

    @Override
    public void startRedPacketHistory(Context context, String venderId) {
        //nothing
    }

    @Override
    public void startStrongRemindActivity(Context context) {
        //nothing
    }

    @Override
    public void startChatting(Context context, final Bundle extras) {
        // no implement
    }

    @Override
    public String getAccountPin() {
        return null;
    }

    /**
     * False means the open chat list search is never intercepted.
     */
    @Override
    public boolean interceptOpenChatListSearch() {
        return false;
    }

    @Override
    public void startOpenChatListSearch(Context context, String sourceEntry) {
        // no implement
    }

    @Override
    public void startChatPluginSetActivity(Context context, String venderId, int pluginType) {
        // no implement
    }

    @Override
    public void startChatPlugin(Context context, String urlschema, String transparam, String venderId, DDPluginGroupModel plugin) {
        // no implement
    }

	@Override
	public void sendLog(Context context, String key, String value, String eventTarget) {
		//nothing
	}

    /**
     * Returns null, so a caller that starts this intent must check for null first.
     */
    @Override
    public Intent getFragmentIntent(Context context, String tag, String key) {
        return null;
    }

    @Override
    public boolean hideDiagnoseLayout() {
        return false;
    }

    @Override
    public void shareQrcode(Activity context, int brandId, Bitmap bitmap, int qrcodeType) {
        //nothing
    }

    /**
     * Reports storage as unavailable whatever the actual permission state is.
     */
    @Override
    public boolean isPermissonStorageAvailable(Context context) {
        return false;
    }
}
