/*
 * Shows chat image previews by choosing between a cached file, a local file and a remote
 * thumbnail, and toggles the progress bar and size label around loading. The showUrlImage
 * overloads all funnel into one method, which hands the load to ImageLoader with undownloaded and
 * not-found placeholders.
 */
package jd.dd.waiter.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.Target;

import dd.ddui.R;
import jd.dd.utils.FileUtils;

public class MessageImageUtil {
    /**
     * Tries cacheName first, then fileName, hiding the progress bar when a file is found. If
     * neither exists it loads thumbName remotely with caching off and no adapter or size label.
     * The two file branches call ImageLoader differently, the second with no placeholder (0).
     */
    public static void showPreViewImage(Context mContext, ImageView view,
                                        ProgressBar progressBar, String thumbName, String fileName,
                                        String cacheName) {
        if (FileUtils.isFileExist(cacheName)) {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            ImageLoader.displayImage(mContext, cacheName, view, R.drawable.chatting_file_msg_jpg_notfound, null);
        } else {
            if (FileUtils.isFileExist(fileName)) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                ImageLoader.getInstance().displayImage(view, fileName,
                        0, R.drawable.chatting_file_msg_jpg_notfound, null);
            } else {
                showUrlImage(mContext, null, progressBar, view, thumbName, null, false);
            }
        }
    }

    public static void showUrlImage(Context mContext, ProgressBar progressBar,
                                    ImageView view, String thumbName, TextView picSize) {
        showUrlImage(mContext, null, progressBar, view, thumbName, picSize);
    }

    public static void showUrlImage(Context mContext, RecyclerView.Adapter adapter, ProgressBar progressBar,
                                    ImageView view, String thumbName, TextView picSize) {
        showUrlImage(mContext, adapter, progressBar, view, thumbName, picSize, true);
    }

    /**
     * The callback hides the bar and the size label whether or not loading succeeded. It refreshes
     * the adapter only when a size label was given and the bitmap did not come from cache.
     */
    public static void showUrlImage(Context mContext, RecyclerView.Adapter adapter, final ProgressBar progressBar,
                                    ImageView view, String thumbName, final TextView picSize,
                                    boolean useCache) {
            if (progressBar != null){
                progressBar.setVisibility(View.VISIBLE);
        }
        ImageLoader.getInstance().displayImage(view, thumbName,
                R.drawable.chatting_file_msg_jpg_undownload,
                R.drawable.chatting_file_msg_jpg_notfound, new OnImageLoadListener() {
                    @Override
                    public void onImageLoad(Bitmap bitmap, String url, Target<Bitmap> target,
                                            boolean isCache, boolean success) {

                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }
                        if (picSize != null) {
                            picSize.setVisibility(View.GONE);
                        }
                        if (picSize != null && isCache == false) {
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }, useCache);
    }

    /**
     * Reads only the image bounds: with inJustDecodeBounds no pixels are allocated and
     * outWidth/outHeight carry the size, or -1 when the file can't be decoded. An exception yields
     * null.
     */
    public static BitmapFactory.Options getBitmapOption(String fileName) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(fileName, options);
            return options;
        } catch (Exception e) {

        }
        return null;
    }

}
