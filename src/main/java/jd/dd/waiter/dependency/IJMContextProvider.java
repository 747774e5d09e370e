/*
 * Declares the host services the chat code calls out for: starting screens such as camera,
 * gallery, video, chat and plugin pages, resolving strings, sending logs, sharing a QR code bitmap
 * and checking storage permission. SimpleContextProvider implements each method as a no-op, and
 * DefaultDependencyFactory overrides only the camera and gallery launches.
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

public interface IJMContextProvider {

    Application getApplication();

    void startTestActivity(Context context);

    String string(int resId);

    /**
     * requestCode identifies the result, and in the default factory it is also used as the
     * permission request code.
     */
    void startCameraActivity(Context context, IDDUriCallBack iddUriCallBack, int requestCode);

    void startGalleryActivity(Context context, Bundle bundle, int requestCode);

    void startPicAndVideoGalleryActivity(Context context, int requestCode);

    void startVideoTakeActivity(Context context, int requestCode);

    void startRedPacketHistory(Context context, String venderId);

    void startStrongRemindActivity(Context context);

    void startChatting(Context context, final Bundle extras);

    @Deprecated
    String getAccountPin();

    boolean interceptOpenChatListSearch();

    void startOpenChatListSearch(Context context, String sourceEntry);

    void startChatPluginSetActivity(Context context, String venderId, int pluginType);

    void startChatPlugin(Context context, String urlschema, String transparam, String venderId
            , DDPluginGroupModel plugin);

    void sendLog(Context context, String key, String value, String eventTarget);

    Intent getFragmentIntent(Context context, String tag, String key);

    boolean hideDiagnoseLayout();

    void shareQrcode(Activity context, int brandId, Bitmap bitmap, int qrcodeType);

    boolean isPermissonStorageAvailable(Context context);


}
