/*
 * Shows chat images full-screen in a ViewPager, with a list grouped by month as a second view of
 * the same images. The image list and starting index come as intent extras. onCreate turns away
 * missing or out-of-range input before InitView wires the views and InitData fills both adapters.
 * The current page index is shared state: paging updates it, and the download and original-image
 * buttons act on it. A ValueAnimator works as a three-second timer that hides the gallery and
 * download buttons, and each page change restarts it. Choosing the original image saves that
 * choice in the group or single-chat message database, depending on whether the image has a group
 * id.
 */
package jd.dd.waiter.ui;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import dd.ddui.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.db.GroupMessageDbService;
import jd.dd.waiter.ui.adapter.GridViewListAdapter;
import jd.dd.waiter.ui.adapter.ViewPagerAdapter;
import jd.dd.waiter.ui.base.BaseActivity;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.util.StringUtils;

/**
 * 图片浏览
 */
public class ActivityImagePreview extends BaseActivity implements View.OnClickListener,
        GridViewListAdapter.ImagePreViewListener {

    /**
     * Intent extra key for the parcelable list of ImageInfo; checkParamsValid checks it before
     * onCreate reads it.
     */
    private static final String EXTRA_IMAGES = "images";
    /**
     * Intent extra key for the page to open first; it must be below the list size or the activity
     * finishes.
     */
    private static final String EXTRA_INDEX = "index";

    private GridViewListAdapter mGridViewListAdapter;
    private ViewPager mViewPager;
    private ListView mListView;
    /**
     * The list the pager adapter is built from and the one getIndexByMsgId searches; positions in
     * it are the pager's page indices.
     */
    private ArrayList<ImageInfo> mImages;
    /**
     * Index of the page on screen: it starts from the index extra and onPageSelected updates it,
     * and the original-image click reads it.
     */
    private int mCurrentIndex;
    private TextView mOriginalTextView;
    private ImageView mGoGalleryButton;

    private ImageView mDownLoadButton;
    private ImageView mMenuButton;
    private View mBottomLine;
    private ViewPagerAdapter mPagerAdapter;
    /**
     * Three-second timer whose end hides the gallery and download buttons; onStop cancels it.
     */
    private ValueAnimator animation;

    /**
     * Account key passed to the pager adapter, to image saving and to both database updates.
     */
    private String myKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dd_activity_image_preview);
        // Finishing and returning here keeps the unchecked getExtras calls below from running on a
        // missing list or an index past its end.
        if (!checkParamsValid()) {
            finish();
            return;
        }
        myKey = getIntent().getStringExtra("key_myKey");
        mImages = getIntent().getExtras().getParcelableArrayList(EXTRA_IMAGES);
        mCurrentIndex = getIntent().getExtras().getInt(EXTRA_INDEX);
        // InitView must run first, because InitData fills mGridViewListAdapter, which InitView
        // creates.
        InitView();
        InitData();
    }

    private boolean checkParamsValid() {
        if (getIntent() == null || getIntent().getExtras() == null) {
            return false;
        }
        ArrayList<?> o = getIntent().getExtras().getParcelableArrayList(EXTRA_IMAGES);
        // Valid only with a non-empty list and an index below its size; with three images, index 3
        // fails and index 2 passes. getInt gives 0 when the index extra is absent.
        return !(o == null || o.isEmpty()) &&
                (getIntent().getExtras().getInt(EXTRA_INDEX) < o.size());
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        // The home button acts like back, and the item is still passed on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onMenuItemSelected(featureId, item);
    }

    private void InitView() {
        getNavigationBar().hide();
        mViewPager = (ViewPager) findViewById(R.id.activity_image_preview_viewpager);
        mListView = (ListView) findViewById(R.id.activity_image_preview_gridviewList);
        // The activity is both the adapter's context and its ImagePreViewListener, so grid taps
        // come back through onGridViewItemClick.
        mGridViewListAdapter = new GridViewListAdapter(this, this);
        mListView.setAdapter(mGridViewListAdapter);

        mBottomLine = findViewById(R.id.acitvity_image_preview_bottom_line);

        mOriginalTextView = (TextView) findViewById(R.id.activity_image_preview_original_button_text);

        mMenuButton = (ImageView) findViewById(R.id.activity_image_preview_menu_button);
        mMenuButton.setOnClickListener(this);
        mMenuButton.setVisibility(View.GONE);

        mGoGalleryButton = (ImageView) findViewById(R.id.activity_image_preview_goto_gallery);
        mDownLoadButton = (ImageView) findViewById(R.id.activity_image_preview_download);
        mGoGalleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DDUIHelper.showPictureAndVideoGallery(ActivityImagePreview.this, 1004);
            }
        });
        mDownLoadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves whichever image the pager shows now, not the one it opened on.
                mPagerAdapter.saveImage(myKey, mPagerAdapter.item(mViewPager.getCurrentItem()));
            }
        });
        mOriginalTextView.setOnClickListener(this);
    }

    private void InitData() {
        // Fills only the month list and does not touch the pager, so it can run before the pager
        // adapter exists.
        LoadTbMessageToDataList();
        //set adapter
        mPagerAdapter = new ViewPagerAdapter(this, myKey, mImages, mOriginalTextView);
        mViewPager.setAdapter(mPagerAdapter);
        // The page listener is attached only after this call, so the original-button setup for the
        // first page is done by hand below.
        mViewPager.setCurrentItem(mCurrentIndex);
        mViewPager.setOnPageChangeListener(new ViewPagerChangeListener());

        //显示原图按钮
        ImageInfo imageInfo = mImages.get(mCurrentIndex);
        String url = imageInfo.getUrl();
        // The original-image button appears only when the image has no local file, no thumbnail,
        // is not a GIF and has original 0; any one of these failing hides it.
        if (TextUtils.isEmpty(mImages.get(mCurrentIndex).getLocalPath())
                && TextUtils.isEmpty(mImages.get(mCurrentIndex).getThumbnailPath())
                && !StringUtils.isGif(url)
                && imageInfo.original == 0) {
            //如果本地文件不存在,且不是gif，那么显示原图按钮
            mOriginalTextView.setText(StringUtils.string(ActivityImagePreview.this, R.string.dd_original_drawable));
            mOriginalTextView.setVisibility(View.VISIBLE);
        } else {
            mOriginalTextView.setVisibility(View.GONE);
        }

        // 图片跳转相册 下载按钮动画
        animation = ValueAnimator.ofInt(500);
        animation.setDuration(3000);
        animation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mGoGalleryButton.setVisibility(View.GONE);
                mDownLoadButton.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // Nothing is running yet, so the cancel has no effect and only the start matters here.
        animation.cancel();
        animation.start();
    }

    private void LoadTbMessageToDataList() {
        // A null or empty list leaves nothing to group, and the grid list stays empty.
        if (mImages == null || mImages.size() == 0) {
            return;
        }
        // monthList keeps each month once, in first-seen order, while imageMap collects its
        // images; only monthList gets sorted.
        HashMap<String, ArrayList<ImageInfo>> imageMap = new HashMap<String, ArrayList<ImageInfo>>();
        List<String> monthList = new ArrayList<String>();

        for (int i = 0; i < mImages.size(); i++) {
            ImageInfo info = mImages.get(i);
            // Only the month number is kept, so images from the same month of different years fall
            // into one group. An image with no datetime, or one that fails to parse, gets null and
            // is left out of the grid list, though it stays in the pager.
            String month = getMonthByDate(info.datetime);
            if (TextUtils.isEmpty(month)) {
                continue;
            }
            // The first image of a month creates its group and records the label.
            if (imageMap.get(month) == null) {
                ArrayList<ImageInfo> temp = new ArrayList<ImageInfo>();
                monthList.add(month);
                imageMap.put(month, temp);
                temp.add(info);
            } else {
                imageMap.get(month).add(info);
            }
        }

        // Order comes from numeric comparison of the month labels. Descending gives e.g. "12",
        // "10", "9", "2".
        Collections.sort(monthList, new ComparatorValues());

        // For each month the adapter gets a header label followed by that month's images, for
        // example add("5") and its list, then add("3") and its list.
        for (String month : monthList) {
            ArrayList<ImageInfo> imageList = imageMap.get(month);
            mGridViewListAdapter.add(month);
            mGridViewListAdapter.add(imageList);
        }
    }

    /**
     * Puts an empty string first, otherwise sorts month numbers in descending order.
     */
    public static final class ComparatorValues implements Comparator<String> {
        @Override
        public int compare(String s1, String s2) {
            // Integer.valueOf throws NumberFormatException on labels that are not whole numbers;
            // getMonthByDate only produces 1 to 12.
            if (TextUtils.isEmpty(s1)) {
                return -1;
            } else if (TextUtils.isEmpty(s2)) {
                return 1;
            } else {
                // The arguments are swapped so larger months come first: comparing "3" with "11"
                // gives a positive result, which places "11" before "3".
                return Integer.valueOf(s2).compareTo(Integer.valueOf(s1));
            }
        }
    }

    private String getMonthByDate(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        Date date = null;
        // Text that does not match the year-month-day and 24-hour time pattern throws
        // ParseException, and the method returns null.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            date = format.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        if (date == null) {
            return null;
        }
        try {
            calendar.setTime(date);
            // Calendar.MONTH counts from 0, so 1 is added: a March datetime gives 2 and returns
            // "3".
            return String.valueOf(calendar.get(Calendar.MONTH) + 1);
        } catch (Exception e) {
            try {
                // Falls back to the deprecated Date.getMonth, which is also zero-based; if that
                // fails too, the method returns null.
                return String.valueOf(date.getMonth() + 1);
            } catch (Exception e2) {

            }
        }
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        // Cancelling a running animator also fires onAnimationEnd, so the buttons are hidden as
        // the activity stops.
        if (animation != null) {
            animation.cancel();
        }
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        // The menu button switches to the month list and hides the pager and the bottom bar.
        if (v.getId() == R.id.activity_image_preview_menu_button) {
            mListView.setVisibility(View.VISIBLE);
            mViewPager.setVisibility(View.GONE);
            mBottomLine.setVisibility(View.GONE);
        } else if (v.getId() == R.id.activity_image_preview_original_button_text) {
            // The original button makes the adapter switch the current page to its original image.
            // The item is then marked original 1 and the flag is saved, so the button stays hidden
            // for that image.
            mPagerAdapter.showOrginal(mCurrentIndex);
            mPagerAdapter.notifyDataSetChanged();
            ImageInfo imageInfo = mPagerAdapter.items().get(mCurrentIndex);
            imageInfo.original = 1;

            // A non-empty group id means a group message, stored through GroupMessageDbService;
            // otherwise the flag goes through ChatDbHelper. Both calls take the account key and
            // the message id.
            if (!TextUtils.isEmpty(imageInfo.gid)) {
                GroupMessageDbService.updateMsgImageOriginal(myKey, imageInfo.msgId, true);
            } else {
                ChatDbHelper.updateMsgImageOriginal(myKey, imageInfo.msgId, true);
            }
            mOriginalTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGridViewItemClick(String msgId) {
        // An unknown message id gives -1 and leaves the view as it is.
        int index = getIndexByMsgId(msgId);
        if (-1 != index) {
            mViewPager.setCurrentItem(index);
            mListView.setVisibility(View.GONE);
            mViewPager.setVisibility(View.VISIBLE);
            mBottomLine.setVisibility(View.VISIBLE);
        }
    }

    private int getIndexByMsgId(String msgId) {
        for (int i = 0; i < mImages.size(); ++i) {
            ImageInfo imageInfo = mImages.get(i);
            // The first match wins, and an empty msgId never matches, so the loop then ends with
            // -1.
            if (imageInfo != null && !TextUtils.isEmpty(msgId)
                    && imageInfo.msgId.equals(msgId)) {
                return i;
            }
        }
        return -1;
    }

    class ViewPagerChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }

        @Override
        public void onPageSelected(int i) {
            // Kept in step with the pager, so the original-image click uses the page on screen.
            mCurrentIndex = i;

            String url = mImages.get(mCurrentIndex).getUrl();
            // Any original value other than 1 counts as not yet shown.
            int isOriginal = (1 == mImages.get(mCurrentIndex).getOriginal() ? 1 : 0);
            if (TextUtils.isEmpty(mImages.get(mCurrentIndex).getLocalPath())
                    && TextUtils.isEmpty(mImages.get(mCurrentIndex).getThumbnailPath())
                    && !StringUtils.isGif(url)
                    && isOriginal == 0) {
                //如果本地文件不存在,且不是gif，那么显示原图按钮
                mOriginalTextView.setText(StringUtils.string(ActivityImagePreview.this, R.string.dd_original_drawable));
                mOriginalTextView.setVisibility(View.VISIBLE);
            } else {
                mOriginalTextView.setVisibility(View.GONE);
            }

            // The order matters: cancel fires onAnimationEnd and hides the buttons. They are made
            // visible after it, and the restart begins a new three-second countdown.
            if (animation != null) {
                animation.cancel();
                mGoGalleryButton.setVisibility(View.VISIBLE);
                mDownLoadButton.setVisibility(View.VISIBLE);
                animation.start();
            }
        }
    }

    /**
     * Parcelable record for one chat image: remote url, local file and thumbnail paths, message
     * id, the datetime used for month grouping, the group id that picks the database, and the
     * original flag, where 1 means the original was requested. The outer activity reads original
     * and gid directly.
     */
    public static class ImageInfo implements Parcelable {
        private String url;
        private String localPath;
        private String msgId;
        private String datetime;
        private String thumbnailPath;
        private int original;
        private int sel;
        private String appType;
        private String gid;

        /**
         * The parameters put sel before original, matching the order in which writeToParcel writes
         * them and CREATOR reads them back.
         */
        public ImageInfo(String url, String localPath, String msgId, String datetime, String thumbnailPath, int sel, int original, String appType, String gid) {
            this.sel = sel;
            this.url = url;
            this.localPath = localPath;
            this.msgId = msgId;
            this.datetime = datetime;
            this.thumbnailPath = thumbnailPath;
            this.original = original;
            this.appType = appType;
            this.gid = gid;
        }

        public String getAppType() {
            return appType;
        }

        public void setAppType(String appType) {
            this.appType = appType;
        }

        public int getSel() {
            return sel;
        }

        public void setSel(int sel) {
            this.sel = sel;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getLocalPath() {
            return localPath;
        }

        public void setLocalPath(String localPath) {
            this.localPath = localPath;
        }

        public String getMsgId() {
            return msgId;
        }

        public void setMsgId(String msgId) {
            this.msgId = msgId;
        }

        public String getDatetime() {
            return datetime;
        }

        public void setDatetime(String datetime) {
            this.datetime = datetime;
        }

        public String getThumbnailPath() {
            return thumbnailPath;
        }

        public void setThumbnailPath(String thumbnailPath) {
            this.thumbnailPath = thumbnailPath;
        }

        public int getOriginal() {
            return original;
        }

        public void setOriginal(int original) {
            this.original = original;
        }

        public String getGid() {
            return gid;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Fields are written in a fixed order: five strings, sel, original, then two strings.
            // createFromParcel must read them in exactly this order, so any added field has to go
            // into both places at the same position.
            dest.writeString(url);
            dest.writeString(localPath);
            dest.writeString(msgId);
            dest.writeString(datetime);
            dest.writeString(thumbnailPath);
            dest.writeInt(sel);
            dest.writeInt(original);
            dest.writeString(appType);
            dest.writeString(gid);
        }

        public static final Creator<ImageInfo> CREATOR = new Creator<ImageInfo>() {
            @Override
            public ImageInfo createFromParcel(Parcel in) {
                // Reads the values back in write order and passes them straight to the
                // constructor, whose parameter order matches.
                return new ImageInfo(in.readString(),
                        in.readString(),
                        in.readString(),
                        in.readString(),
                        in.readString(),
                        in.readInt(),
                        in.readInt(),
                        in.readString(),
                        in.readString());
            }

            @Override
            public ImageInfo[] newArray(int size) {
                return new ImageInfo[size];
            }
        };
    }
}
