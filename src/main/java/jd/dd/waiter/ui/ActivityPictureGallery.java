/*
 * Lets the user pick images from device storage and returns them to the caller as an activity
 * result. onCreate first checks read permission and finishes if it is denied. Otherwise a cursor
 * loader queries MediaStore, and the rows become an Image list sorted newest first by file
 * modification time plus a Bucket list, which feed the grid and the bucket popup. Grid taps toggle
 * selection within a limit. The navigation button runs a second loader that writes JPEG thumbnails
 * for the selected images into a temporary directory and then returns them, while the preview path
 * forwards the preview screen's result instead. Both results put the image list under
 * EXTRA_IMAGE_PATHES and the show-original flag under EXTRA_SHOW_ORIGINAL.
 */
package jd.dd.waiter.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.PermissionChecker;
import androidx.core.util.Pair;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.bumptech.glide.Glide;

import dd.ddui.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;

import jd.dd.utils.DensityUtil;
import jd.dd.utils.FileUtils;
import jd.dd.utils.ToastUtils;
import jd.dd.waiter.ui.adapter.BucketListAdapter;
import jd.dd.waiter.ui.adapter.PictureGalleryGridAdapter;
import jd.dd.waiter.ui.base.BaseActivity;
import jd.dd.waiter.ui.widget.dialog.OverflowPopWindow;
import jd.dd.waiter.util.TaskLoader;
import jd.dd.waiter.util.album.Bucket;
import jd.dd.waiter.util.album.Image;

import me.tangke.navigationbar.NavigationBar;

/**
 * 图片选择界面.<br/>
 */
public class ActivityPictureGallery extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Request code for the preview screen; onActivityResult acts only on this code.
     */
    public static final int CODE_PREVIEW_IMAGE = 1;
    public static final String EXTRA_IMAGE_PATHES = "ImagePathes";
    public static final String EXTRA_LIMIT = "Limit";
    public static final String EXTRA_SHOW_ORIGINAL = "ShowOriginal";

    private static final int LOADER_LOAD_IMAGES = 0;
    private static final int LOADER_PREPARE_IMAGES = 1;

    public static final int PICTURE_TYPE_NONE = -1;
    public static final int PICTURE_TYPE_CHAT = 0xfffff1;
    public static final int PICTURE_TYPE_DETAIL_INFO = 0xfffff2;
    public static final int PICTURE_TYPE_SYSTEM_CHAT = 0xfffff3;

    private GridView mGridView;
    private TextView mBucketToggle;
    private ListView mBucketList;
    private OverflowPopWindow mPopupWindow;
    private PictureGalleryGridAdapter mPictureGalleryAdapter;
    private BucketListAdapter mBucketListAdapter;

    private ArrayList<Image> mImages;
    private boolean mShowOriginal;

    /**
     * Static, so one value is shared by every instance. Within this class it is only reset to null
     * in onDestroy.
     */
    public static ArrayList<Image> sSelectedImages;
    /**
     * Read from EXTRA_LIMIT and -1 when the extra is absent. 1 means single choice, a value above
     * 1 caps the count, and -1 or 0 sets no cap because onItemClick checks mLimit > 1.
     */
    private int mLimit;

    /**
     * Sets only the limit. Callers start the activity for a result and read EXTRA_IMAGE_PATHES and
     * EXTRA_SHOW_ORIGINAL from it.
     */
    public static Intent getIntent(Context context, int limit) {
        Intent intent = new Intent(context, ActivityPictureGallery.class);
        intent.putExtra(EXTRA_LIMIT, limit);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Activity context = this;
        String[] permissions = {android.Manifest.permission.READ_EXTERNAL_STORAGE};
        // Checked before setContentView. On denial the early return means no views, popup or
        // loaders are created.
        boolean isGet = isGet(context, permissions);
        if (!isGet) {
            ToastUtils.showToast("未获取读取本地相册权限", Toast.LENGTH_SHORT);
            finish();
            return;
        }

        setContentView(R.layout.dd_activity_picture_gallery);

        NavigationBar navigationBar = getNavigationBar();
        // ORing in DISPLAY_CUSTOM keeps the bar's current display options while turning on the
        // custom view.
        navigationBar.setDisplayOptions(navigationBar.getDisplayOptions() | NavigationBar.DISPLAY_CUSTOM);

        View view = getLayoutInflater().inflate(R.layout.dd_layout_navigation_button, null, false);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        navigationBar.setCustomView(view, layoutParams);
        // This button confirms the selection: onClick runs the thumbnail loader and then finishes
        // with the result.
        findViewById(R.id.navigationButton).setOnClickListener(this);

        mLimit = getIntent().getIntExtra(EXTRA_LIMIT, -1);
        mGridView = (GridView) findViewById(R.id.grid);
        mGridView.setOnItemClickListener(this);
        mBucketToggle = (TextView) findViewById(R.id.bucketToggle);
        mPictureGalleryAdapter = new PictureGalleryGridAdapter(this);
        mGridView.setAdapter(mPictureGalleryAdapter);

        initPopMenu();

        // restartLoader drops any earlier loader with this id and runs a fresh MediaStore query,
        // so onLoadFinished always receives new data.
        LoaderManager.getInstance(this).restartLoader(LOADER_LOAD_IMAGES, null, mLoadImageCallback);
    }

    private void initPopMenu() {
        ViewGroup root = (ViewGroup) LayoutInflater.from(ActivityPictureGallery.this).inflate(R.layout.dd_pop_window_menu, null, false);
        mBucketList = (ListView) root.findViewById(R.id.pop_window_menu_listview);
        mBucketListAdapter = new BucketListAdapter(ActivityPictureGallery.this);
        mBucketList.setOnItemClickListener(this);
        mBucketList.setAdapter(mBucketListAdapter);

        // Sizes the popup for four 50-unit rows by 180 units, scaled by density. At density 2 it
        // is 400 pixels high and 360 wide.
        int height = (int) (50f * DensityUtil.getDensity() * 4f);
        int width = (int) (180f * DensityUtil.getDensity());
        mPopupWindow = new OverflowPopWindow(this, root, width, height);
        mPopupWindow.setAnimationStyle(R.style.GalleryAnimationPreview);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bucketToggle) {
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            int x = location[0];
            int y = location[1];
            // Subtracting the popup's height puts it above the toggle. A toggle at screen y 1800
            // with a 400-pixel popup places the popup's top at 1400.
            mPopupWindow.showPopWindowAtLocation(v, Gravity.NO_GRAVITY, x, y - mPopupWindow.getHeight());


        } else if (id == R.id.preview) {
            ArrayList<Image> selectedImages = mPictureGalleryAdapter.getSelectedImages();
            // Previewing needs at least one selected image; with none, the user sees a message and
            // nothing opens.
            if (selectedImages.size() == 0) {
                showMsg(getString(R.string.notification_empty_image));
                return;
            }

            startActivityForResult(ActivityImageSelect.getIntent(this, selectedImages), CODE_PREVIEW_IMAGE);

        } else if (id == R.id.navigationButton) {
            if (mPictureGalleryAdapter.getSelectedImages().size() == 0) {
                showMsg(getString(R.string.notification_empty_image));
                return;
            }
            // The thumbnail work goes through a loader, and its onLoadFinished sets the result and
            // finishes the activity.
            LoaderManager.getInstance(this).restartLoader(LOADER_PREPARE_IMAGES, null, mPrepareImageCallback);
        }
    }

    /**
     * Handles the MediaStore query. Each delivered cursor rebuilds the grid images and the bucket
     * list.
     */
    private LoaderManager.LoaderCallbacks<Cursor> mLoadImageCallback = new LoaderManager.LoaderCallbacks<Cursor>() {
        @NonNull
        @Override
        public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
            // The progress dialog opens when the loader is created and closes in onLoadFinished.
            showRequestDialog();
            // No selection, arguments or sort order are given, so every external image is returned
            // in provider order. Ordering is applied afterwards by sort.
            return new CursorLoader(ActivityPictureGallery.this, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{
                            MediaStore.Images.ImageColumns._ID,
                            MediaStore.Images.ImageColumns.BUCKET_ID,
                            MediaStore.Images.ImageColumns.DATA,
                            MediaStore.Images.ImageColumns.TITLE,
                            MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
                            MediaStore.Images.ImageColumns.SIZE,

                    }, null, null, null);
        }

        @Override
        public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
            dismissRequestDialog();
            if (data == null) return;
            // Passing the adapter's current images lets a reload keep an existing Image object
            // whenever indexOf finds a match. Fields that are not overwritten below survive on
            // that object.
            Pair<ArrayList<Image>, ArrayList<Bucket>> result = resovleImageQueryResult(data, mPictureGalleryAdapter.getImages());
            mImages = result.first;
            mPictureGalleryAdapter.setImages(result.first);
            mBucketListAdapter.setBucketItems(result.second);
            // The toggle is hidden until the first load. That load reveals it and clicks bucket
            // position 0, the all-pictures entry, through onItemClick, which sets the filter and
            // the label. Later reloads keep the bucket the user chose.
            if (mBucketToggle.getVisibility() != View.VISIBLE) {
                mBucketToggle.setVisibility(View.VISIBLE);
                mBucketList.performItemClick(null, 0, 0);
            }
        }

        @Override
        public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        }
    };


    /**
     * Produces the final selection: thumbnails are written for selected images that lack one, and
     * the same list is returned.
     */
    private LoaderManager.LoaderCallbacks<ArrayList<Image>> mPrepareImageCallback = new LoaderManager.LoaderCallbacks<ArrayList<Image>>() {
        @NonNull
        @Override
        public Loader<ArrayList<Image>> onCreateLoader(int id, @Nullable Bundle args) {
            showRequestDialog();
            // The callable returns the adapter's selected list itself, with thumbnailPath filled
            // in on each image that needed one.
            return new TaskLoader<>(ActivityPictureGallery.this, new Callable<ArrayList<Image>>() {

                @Override
                public ArrayList<Image> call() throws Exception {
                    ArrayList<Image> selectedImages = mPictureGalleryAdapter.getSelectedImages();
                    File file = new File(FileUtils.getDirTemporary());
                    for (Image image : selectedImages) {
                        // Only images without a thumbnail are rendered: scaled within 480x480 and
                        // written as JPEG at quality 80. A null title falls back to the current
                        // time in milliseconds, and the image id prefixes the file name.
                        if (image.thumbnailPath == null) {
                            // get() blocks until Glide has decoded the image at a size that fits
                            // within 480x480.
                            Bitmap bitmap = Glide.with(ActivityPictureGallery.this).asBitmap().load(image.path).into(480, 480).get();
                            File thumbnail = new File(file, image.id + "_" + (image.name==null?String.valueOf(System.currentTimeMillis()):image.name));
                            FileOutputStream out = new FileOutputStream(thumbnail);
                            // The finally block closes the output stream even when compress
                            // throws. The exception then leaves call() before thumbnailPath is
                            // set.
                            try {
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                            } finally {
                                out.close();
                            }
                            // The path is set only after the file is written, so a later run skips
                            // images that already have a thumbnail.
                            image.thumbnailPath = thumbnail.getAbsolutePath();
                        }
                    }
                    return selectedImages;
                }
            });
        }

        @Override
        public void onLoadFinished(@NonNull Loader<ArrayList<Image>> loader, ArrayList<Image> data) {
            dismissRequestDialog();
            Intent intent = new Intent();
            // data is the selected list with thumbnail paths. mShowOriginal is set only by the
            // preview result in onActivityResult.
            intent.putExtra(EXTRA_IMAGE_PATHES, data);
            intent.putExtra(EXTRA_SHOW_ORIGINAL, mShowOriginal);
            setResult(RESULT_OK,intent);
            finish();
        }

        @Override
        public void onLoaderReset(@NonNull Loader<ArrayList<Image>> loader) {
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CODE_PREVIEW_IMAGE) {
            // A cancelled preview leaves the gallery open. An OK result copies the preview's list
            // and flag into this activity's result and finishes without generating thumbnails.
            if (android.app.Activity.RESULT_OK != resultCode) return;
            ArrayList<Image> imagePathes = (ArrayList<Image>) data.getSerializableExtra(EXTRA_IMAGE_PATHES);
            mShowOriginal = data.getBooleanExtra(EXTRA_SHOW_ORIGINAL, false);
            Intent intent = new Intent();
            intent.putExtra(EXTRA_IMAGE_PATHES, imagePathes);
            intent.putExtra(EXTRA_SHOW_ORIGINAL, mShowOriginal);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // One listener serves both the bucket popup and the grid, and parent tells them apart.
        if (parent == mBucketList) {
            //点击了列表项
            Bucket bucket = (Bucket) parent.getItemAtPosition(position);
            // The grid is filtered by the tapped bucket's id; the all-pictures entry carries id 0.
            mPictureGalleryAdapter.filteByBucketId(bucket.id);
            mBucketToggle.setText(bucket.name);
            mPopupWindow.dismiss();
        } else {
            //点击gird
            Image imageItem = (Image) parent.getItemAtPosition(position);
            // The cap only blocks adding. With mLimit 9 and 9 images selected, tapping an
            // unchecked image shows the limit message, while tapping a checked one passes and
            // unchecks it. With mLimit 1, everything is unselected before the toggle, so the new
            // pick replaces the old one.
            if (!imageItem.isChecked() && mLimit > 1 && mPictureGalleryAdapter.getSelectedImages().size() >= mLimit) {
                showMsg(getString(R.string.notification_image_limit, mLimit));
                return;
            }
            if (mLimit == 1) mPictureGalleryAdapter.unselectAll();
            imageItem.toggle();
            mPictureGalleryAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Scratch objects used as lookup keys in resovleImageQueryResult. Only their id is set before
     * each indexOf, so the match depends on how Bucket and Image define equals.
     */
    private Bucket mTempImageBucket = new Bucket(0, null);
    private Image mTempImageItem = new Image();

    /**
     * Builds the grid items and the bucket list in one pass over the cursor. Index 0 of the bucket
     * list is always the all-pictures entry with id 0, and every other bucket id is added once, in
     * the order it is first seen.
     */
    private Pair<ArrayList<Image>, ArrayList<Bucket>> resovleImageQueryResult(Cursor cursor, ArrayList<Image> selectedImages) {
        ArrayList<Image> imageItems = new ArrayList<>();
        ArrayList<Bucket> bucketItems = new ArrayList<>();

        bucketItems.add(new Bucket(0, getString(R.string.label_all_picture)));

        if (cursor != null) {
            // Rewinds before reading, so a cursor that has already been moved through is still
            // read from its first row.
            cursor.moveToPosition(-1);
            while (cursor.moveToNext()) {
                long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                long bucketId = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID));
                mTempImageBucket.id = bucketId;
                mTempImageItem.id = id;

                // indexOf scans the whole list, so building buckets costs the number of rows times
                // the number of buckets.
                if (bucketItems.indexOf(mTempImageBucket) < 0) {
                    String bucketDisplayName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                    bucketItems.add(new Bucket(bucketId, bucketDisplayName));
                }

                Image image = null;
                // A matched object from the previous list is reused and refreshed below; unmatched
                // rows, or a null previous list, get a new Image.
                if (selectedImages != null) {
                    int indexOf = selectedImages.indexOf(mTempImageItem);
                    if (indexOf >= 0) {
                        image = selectedImages.get(indexOf);
                    } else image = new Image();
                } else {
                    image = new Image();
                }

                image.id = id;
                image.bucketId = bucketId;
                image.path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                image.name = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.TITLE));
                image.size = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.SIZE));
                imageItems.add(image);
            }
        }
        sort(imageItems);
        return Pair.create(imageItems, bucketItems);
    }

    private MyComparator mMyComparator = new MyComparator();

    /**
     * Lists with zero or one item are left as they are. Any exception from the sort is caught, so
     * a failed sort does not stop the gallery from loading.
     */
    public void sort(List<Image> list) {
        if (list.size() > 1) {
            try {
                Collections.sort(list, mMyComparator);
            } catch (Exception e) {
                e.toString();
            }
        }
    }

    /**
     * Orders images newest first. Each comparison reads both files' modification times through
     * FileUtils again.
     */
    public class MyComparator implements Comparator<Object> {

        @Override
        public int compare(Object lhs, Object rhs) {
            Image image1 = (Image) lhs;
            Image image2 = (Image) rhs;
            //修改时间
            long t1 = FileUtils.getFileModifyTime(image1.path);
            long t2 = FileUtils.getFileModifyTime(image2.path);
            // Returns -1 when image1 is newer: t1=200, t2=100 gives -1, so image1 comes first.
            // Equal times give 0.
            return t1 > t2 ? -1 : (t1 < t2 ? 1 : 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared static selection when the gallery is destroyed.
        sSelectedImages = null;
    }

    /**
     * 判断是否获取权限,必须全部都获取权限才算正确
     */
    public static boolean isGet(Activity context, String... permissions) {
        // Returns false as soon as any permission reports PERMISSION_DENIED. An empty permission
        // list returns true.
        for (String permission : permissions) {
            if (PermissionChecker.checkSelfPermission(context, permission) == PermissionChecker.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }
}
