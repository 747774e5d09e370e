/*
 * Shows chat images full screen in a ViewPager, with one zoomable PhotoView page per ImageInfo.
 * Pages load a screen-sized thumbnail URL, or the raw URL for GIFs and originals; a tap finishes
 * the host Activity, and a long press opens a dialog whose first entry saves the image. Saving
 * looks up the chat message in the single-chat or group database by key and message id, loads its
 * URL as a bitmap, writes a JPEG to the image save directory, has the media scanner index it, and
 * reports the result on the UI thread. The context must be an Activity, and ActivityImagePreview
 * also gets its progress dialog and result message.
 */
package jd.dd.waiter.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.request.target.Target;

import dd.com.github.chrisbanes.photoview.PhotoView;
import dd.com.github.chrisbanes.photoview.OnPhotoTapListener;
import dd.ddui.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.utils.DensityUtil;
import jd.dd.utils.FileType;
import jd.dd.utils.FileUtils;
import jd.dd.utils.ToastUtils;
import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.db.GroupMessageDbService;
import jd.dd.waiter.flavors.FlavorsManager;
import jd.dd.waiter.ui.ActivityImagePreview;
import jd.dd.waiter.ui.ActivityImagePreview.ImageInfo;
import jd.dd.waiter.ui.utils.DDDensityUtils;
import jd.dd.waiter.ui.widget.dialog.ListDialog;
import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.util.MediaScanner;
import jd.dd.waiter.util.MessageImageUtil;
import jd.dd.waiter.util.OnImageLoadListener;
import jd.dd.waiter.util.StringUtils;

public class ViewPagerAdapter extends PagerAdapter
{
    ArrayList<ImageInfo> mImageInfos;

    /**
     * Set by setPrimaryItem to the page on screen, so showOrginal can work on the visible page
     * only.
     */
    private View mCurrentView;
    private Context mContext;
    private String myKey;
    private TextView mOriginalText;

    public ViewPagerAdapter(Context context, String key, ArrayList<ImageInfo> infos, TextView orintialText)
    {
        this.myKey = key;
        this.mImageInfos = infos;
        this.mContext = context;
        this.mOriginalText = orintialText;
    }

    @Override
    public boolean isViewFromObject(final View view, final Object object)
    {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position)
    {
        // getCount returns 0 for a null list, so the pager does not normally reach this.
        if (mImageInfos == null)
        {
            return null;
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.dd_layout_image_preview_content, null);
        container.addView(view);
        final PhotoView photoView = view.findViewById(R.id.layout_image_preview_image);
        ProgressBar progressBar = view.findViewById(R.id.layout_image_preview_pb);

        //gif 图片不采用缩放方案，
        final ImageInfo imageInfo = mImageInfos.get(position);
        // Asks for a thumbnail sized to the screen. GIFs and images already marked original skip
        // it below.
        String url = FlavorsManager.getInstance().splitThumbnailUrl(imageInfo.getUrl(), DDDensityUtils.getScreenWidth(photoView.getContext()), DDDensityUtils.getScreenHeight(photoView.getContext()), imageInfo.getAppType());

        // GIFs and originals load the raw URL with no progress bar; other images use the scaled
        // URL with one.
        if (StringUtils.isGif(imageInfo.getUrl()) || 1 == imageInfo.getOriginal())
        {
            MessageImageUtil.showPreViewImage(mContext, photoView, null, imageInfo.getUrl(), imageInfo.getLocalPath(), imageInfo.getThumbnailPath());
        }
        else
        {
            MessageImageUtil.showPreViewImage(mContext, photoView, progressBar, url, imageInfo.getLocalPath(), imageInfo.getThumbnailPath());
        }
        photoView.setOnLongClickListener(new View.OnLongClickListener()
        {

            @Override
            public boolean onLongClick(View view)
            {
                try
                {
                    showListDialog(imageInfo);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });

        photoView.setOnPhotoTapListener(new OnPhotoTapListener()
        {

            @Override
            public void onPhotoTap(ImageView view, float x, float y)
            {
                ((Activity) mContext).finish();
            }
        });

        return view;
    }

    @Override
    public int getCount()
    {
        return mImageInfos == null ? 0 : mImageInfos.size();
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object)
    {
        container.removeView((View) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object)
    {
        View view = (View) object;
        // ViewPager calls this repeatedly for the same page, and only a change is stored.
        if (view != mCurrentView)
            mCurrentView = (View) object;
    }

    /**
     * Needs setPrimaryItem to have run, and position should be the page now on screen, because the
     * views come from mCurrentView while the URL comes from mImageInfos.
     */
    public void showOrginal(int position)
    {
        PhotoView photoView = (PhotoView) mCurrentView.findViewById(R.id.layout_image_preview_image);
        ProgressBar progressBar = (ProgressBar) mCurrentView.findViewById(R.id.layout_image_preview_pb);
        MessageImageUtil.showUrlImage(mContext, progressBar, photoView, mImageInfos.get(position).getUrl(), null);
    }

    private void showListDialog(ImageInfo info)
    {
        // The message is looked up once, when the dialog opens, and is captured for the click
        // handler.
        final TbChatMessages msg = getMessage(myKey, info);
        String[] itemName = mContext.getResources().getStringArray(R.array.list_dialog_picetur);
        // The dialog takes the screen height divided by 2.7; for example, 1920 px gives 711.
        int height = (int) (DensityUtil.getHeightPixels() / 2.7);
        ListDialog dialog = new ListDialog(mContext, WindowManager.LayoutParams.MATCH_PARENT, height, new ListDialog.ListItemClick()
        {
            @Override
            public void onItemClick(int position)
            {
                // Only the first entry has an action; other entries do nothing here.
                switch (position)
                {
                    case 0:// 保存图片
                        saveImage(msg);
                        break;
                }
            }
        });
        ArrayList<Object> data = new ArrayList<>();
        for (String str : itemName)
        {
            data.add(str);
        }
        dialog.setTitleText(mContext.getResources().getString(R.string.dd_picture_image));
        dialog.setListData(data);
        dialog.setCancleVisibility(true);
        dialog.show();
    }

    private void saveImage(TbChatMessages msg)
    {
        // With no matching message nothing happens: no progress dialog and no message to the user.
        if (msg != null)
        {
            String url = msg.url;
            String path = null;
            if (TextUtils.isEmpty(msg.localFilePath))
                url = msg.url;
            else
                path = msg.localFilePath;
            // SaveToLocal loads the image from the url argument.
            SaveToLocal(url, path, new SaveBitmapListener()
            {
                @Override
                public void onFinish(final boolean result_final)
                {
                    ((Activity) mContext).runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            // ActivityImagePreview shows its own progress dialog and message; any
                            // other Activity gets a plain toast.
                            if (mContext instanceof ActivityImagePreview)
                            {
                                ((ActivityImagePreview) mContext).dismissRequestDialog();
                                if (result_final)
                                    ((ActivityImagePreview) mContext).showMyMsg(true, mContext.getResources().getString(R.string.dd_toast_save_suc));
                                else
                                    ((ActivityImagePreview) mContext).showMyMsg(false, mContext.getResources().getString(R.string.dd_toast_save_failed));
                            }
                            else
                            {
                                if (result_final)
                                    ToastUtils.showToast("保存成功！", 0);
                                else
                                    ToastUtils.showToast("图片保存失败，请重新尝试", 0);
                            }
                        }
                    });
                }
            });
        }
    }

    private void SaveToLocal(final String uri, String path, final SaveBitmapListener listener)
    {
        // The progress dialog opened here is dismissed by saveImage's finish callback.
        if (mContext instanceof ActivityImagePreview)
            ((ActivityImagePreview) mContext).showRequestDialog();
        ImageLoader.getInstance().loadUrlDrawable(mContext, uri, new OnImageLoadListener()
        {
            String savePath = "";

            @Override
            public void onImageLoad(Bitmap bitmap, String url, Target<Bitmap> target, boolean isImmediately, boolean isFromCache)
            {
                // A failed load still reports false, so the progress dialog is always dismissed.
                if (bitmap == null)
                {
                    if (listener != null)
                        listener.onFinish(false);
                    return;
                }
                // The name comes from the URL's file name plus .jpg, so saving the same URL again
                // overwrites the earlier file.
                savePath = FileUtils.getImageSaveDir() + "/" + FileUtils.getFileName(uri) + ".jpg";
                File file = new File(savePath);
                boolean saved = false;
                try
                {
                    if (file.exists())
                    {
                        file.delete();
                    }
                    FileOutputStream fos = new FileOutputStream(file);
                    try
                    {
                        // JPEG at quality 90, whatever the source format was.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                        fos.flush();
                    }
                    finally
                    {
                        // The finally block closes the stream even when compressing or flushing
                        // throws.
                        fos.close();
                    }
                    // Indexing the file makes it appear in the gallery; saved turns true only
                    // after this step.
                    MediaScanner scan = new MediaScanner(mContext);
                    scan.scanFile(savePath, FileType.getMimeType(savePath));
                    saved = true;
                }
                catch (FileNotFoundException e)
                {
                    e.printStackTrace();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
                // Reports false on any IOException caught above.
                if (listener != null)
                    listener.onFinish(saved);
            }
        });
    }

    public ImageInfo item(int position)
    {
        // Returns null for a null or empty list; an out-of-range position on a non-empty list
        // still throws.
        if (mImageInfos == null || mImageInfos.size() == 0)
        {
            return null;
        }
        return mImageInfos.get(position);
    }

    public ArrayList<ImageInfo> items()
    {
        return mImageInfos;
    }

    private interface SaveBitmapListener
    {
        void onFinish(boolean result_sucess);
    }

    /**
     * Public entry point for saving without the dialog. Lookup and load errors are printed instead
     * of thrown.
     */
    public void saveImage(String key, ImageInfo info)
    {
        try
        {
            saveImage(getMessage(key, info));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private TbChatMessages getMessage(String key, ImageInfo info)
    {
        // Messages with no group id are looked up in the single-chat store, and the rest in the
        // group store.
        if (TextUtils.isEmpty(info.getGid()))
            return ChatDbHelper.getChatMessageByMsgId(key, info.getMsgId());
        else
            return GroupMessageDbService.getChatMessageByMsgId(key, info.getMsgId());
    }
}
