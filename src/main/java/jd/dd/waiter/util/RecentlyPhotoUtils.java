package jd.dd.waiter.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.provider.MediaStore;

/**
 * The newest photo of the device's gallery, offered in the chat input right after it was taken
 * ("recommend photo"). Each photo is offered once: its path is remembered.
 */
public class RecentlyPhotoUtils {

    /** A photo counts as new for this long after it was added to the gallery. */
    static final long NEW_PHOTO_MILLIS = 30 * 1000L;
    private static final String PREFS = "dd_recently_photo";
    private static final String KEY_LAST_PATH = "last_path";

    public static class FileItem {
        public long id;
        public String filePath;
        /** When the gallery got it, in milliseconds. */
        public long addedTime;
    }

    /** The newest image of the gallery, or null when there is none or it cannot be read. */
    public static FileItem getRecentlyPhotoId(Context context) {
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                    null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
            if (cursor != null && cursor.moveToFirst()) {
                FileItem item = new FileItem();
                item.id = cursor.getLong(0);
                item.filePath = cursor.getString(1);
                item.addedTime = cursor.getLong(2) * 1000L;
                return item;
            }
        } catch (Exception e) {
            LogUtils.e("RecentlyPhotoUtils: " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    public static boolean isNewPhoto(FileItem item) {
        return item != null && System.currentTimeMillis() - item.addedTime <= NEW_PHOTO_MILLIS;
    }

    public static boolean equalsLastPath(String path) {
        return path != null && path.equals(prefs().getString(KEY_LAST_PATH, null));
    }

    public static void saveLastPath(String path) {
        prefs().edit().putString(KEY_LAST_PATH, path).apply();
    }

    private static SharedPreferences prefs() {
        return jd.dd.DDApp.getApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
