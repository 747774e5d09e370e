/*
 * Shows image thumbnails in a grid whose cells are as tall as a third of the screen width, using
 * one bare ImageView per cell. Each item is an ActivityImagePreview.ImageInfo. A non-empty local
 * path is decoded to a bitmap bounded by a third of the screen size. Otherwise the URL goes to
 * MessageImageUtil, and while the network is available any URL that is not a GIF is first
 * rewritten to a thumbnail size.
 */
package jd.dd.waiter.ui.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dd.ddui.R;

import jd.dd.network.NetUtils;
import jd.dd.network.http.utils.GenerateThumbnailUrl;
import jd.dd.utils.DensityUtil;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.ui.ActivityImagePreview;
import jd.dd.waiter.util.MessageImageUtil;
import jd.dd.waiter.util.StringUtils;

public class PicturePerViewGridViewAdapter extends VHAdapter implements View.OnClickListener {

    private int mImageWidth;
    private String mMsgIDForRequestGroupKick;

    public PicturePerViewGridViewAdapter(Activity context) {
        super(context);
    }

    @Override
    protected View createItemView(int position, ViewGroup parent) {
        // No layout is inflated; the cell is a bare ImageView, which setupViewItem casts back.
        return new ImageView(mContext);
    }

    @Override
    protected VH createViewHolder(int type) {
        return new VHGroupInfo();
    }

    @Override
    public void onClick(View v) {
    }

    private void showName(boolean isGroup, RelativeLayout layoutInfo, TextView textInfo, ImageView avator) {
    }

    class VHGroupInfo extends VH implements View.OnClickListener {
        private ImageView imageView;

        @Override
        public void setupViewItem(View view, int type) {
            // Cell height is a third of the screen width, e.g. a screen 1080 px wide gives 360 px
            // cells, and the width fills the column.
            int gridWidth = DensityUtil.getWidthPixels() / 3;
            view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, gridWidth));
            imageView = (ImageView) view;
            // CENTER scaling shows the bitmap unscaled in the middle, so the decode bounds below
            // decide how much of the image fits in the cell.
            imageView.setScaleType(ImageView.ScaleType.CENTER);
        }

        @Override
        public void fillViewItem(Object object, int type) {
            ActivityImagePreview.ImageInfo item = (ActivityImagePreview.ImageInfo) object;
            String showUrl = item.getUrl();
            Bitmap imagePathBitmap;
            // The network check only changes how URL items are handled; local paths are handled
            // the same way in both branches.
            if (NetUtils.isNetworkAvailable(mContext)) {

                if (!TextUtils.isEmpty(item.getLocalPath())) {
                    // Decode bounds are a third of the screen width and height; if the decode
                    // returns null, the undownloaded placeholder is shown.
                    imagePathBitmap = CommonUtil.loadBitmapFromStream(item.getLocalPath(), DensityUtil.getWidthPixels() / 3, DensityUtil.getHeightPixels() / 3);
                    if (imagePathBitmap == null) {
                        imageView.setImageResource(R.drawable.chatting_file_msg_jpg_undownload);
                    } else {
                        imageView.setImageBitmap(imagePathBitmap);
                    }
                } else {

                    // GIF URLs stay whole; any other URL becomes a thumbnail URL at the send-image
                    // size.
                    if (!StringUtils.isGif(showUrl)) {
                        showUrl = GenerateThumbnailUrl.splitUrl(showUrl, GenerateThumbnailUrl.SIZE_SEND_IMAGE, GenerateThumbnailUrl.SIZE_SEND_IMAGE, null);
                    }

                    MessageImageUtil.showUrlImage(mContext, null, imageView, showUrl, null);
                }
            } else {
                if (!TextUtils.isEmpty(item.getLocalPath())) {
                    imagePathBitmap = null;
                    if (!TextUtils.isEmpty(item.getLocalPath())) {
                        imagePathBitmap = CommonUtil.loadBitmapFromStream(item.getLocalPath(), DensityUtil.getWidthPixels() / 3, DensityUtil.getHeightPixels() / 3);
                    }
                    if (imagePathBitmap == null) {
                        imageView.setImageResource(R.drawable.chatting_file_msg_jpg_undownload);
                    } else {
                        imageView.setImageBitmap(imagePathBitmap);
                    }
                } else {
                    // Offline, the original URL is passed on without thumbnail rewriting.
                    MessageImageUtil.showUrlImage(mContext, null, imageView, showUrl, null);
                }
            }

        }

        @Override
        public void onClick(View v) {
            v.getId();
        }

    }

}
