/*
 * Builds a shareable image of a group's QR code card and lets the user save it or share it.
 * getShareBitmap inflates an off-screen card with the group name and id and measures it against
 * the screen size. It then loads the avatar, and once that succeeds, the QR code, through
 * ImageLoader listeners; only when the QR code arrives is the card drawn into mShareBitmap.
 * showShareToast opens a dialog whose buttons either write that bitmap to a JPEG file or pass it
 * to the context provider's share call. Save results are posted as message codes to mHandler,
 * which shows one toast per code.
 */
package jd.dd.waiter.ui.groupsetting;

import android.Manifest;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import dd.ddui.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import jd.dd.database.framework.dbtable.TbGroupInfo;
import jd.dd.utils.FileType;
import jd.dd.utils.FileUtils;
import jd.dd.utils.ToastUtils;
import jd.dd.waiter.DDUniversalUI;
import jd.dd.waiter.dependency.IJMContextProvider;
import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.util.MediaScanner;
import jd.dd.waiter.util.PermissionsUtil;

/**
 * Tied to one host activity and one group record for its whole life, since mGroupInfo is final and
 * set only in the constructor.
 */
public class GroupQRcodeShare {

    private final TbGroupInfo mGroupInfo;
    private Activity mHostActivity;
    private Resources mResources;

    /**
     * Message codes for mHandler; each selects one toast in handleMessage.
     */
    private static final int SAVE_SUCCESS = 1;
    private static final int SAVE_FAILED = 2;
    private static final int PERMISSION_DENY = 0;

    /**
     * Set only by getBitmap after both images have loaded; it stays null until then, which makes
     * showShareToast return without showing anything.
     */
    private Bitmap mShareBitmap;
    /**
     * The no-argument Handler runs handleMessage on the thread that created this object, so save
     * results become toasts there; codes other than the three known ones are ignored.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == PERMISSION_DENY) {
                ToastUtils.showToastAsSquare(R.drawable.ic_dd_toast_warn, mResources.getString(R.string.dd_title_permission_allow_tips), Toast.LENGTH_SHORT);
            } else if (msg.what == SAVE_SUCCESS) {
                ToastUtils.showToastAsSquare(R.drawable.ic_dd_toast_success, mResources.getString(R.string.dd_title_save_success), Toast.LENGTH_SHORT);
            } else if (msg.what == SAVE_FAILED) {
                ToastUtils.showToastAsSquare(R.drawable.ic_dd_toast_fail, mResources.getString(R.string.dd_title_save_fail_and_try_again), Toast.LENGTH_SHORT);
            }
        }
    };

    // 分享自定义图片
    private static final int SHARE_IMAGE = 1;
    // 微信好友
    private static final int SHARE_WX_FRIEND = 1;
    // 微信朋友圈
    private static final int SHARE_WX_MOMENT = 2;
    // QQ好友
    private static final int SHARE_QQ_FRIEND = 3;

    /**
     * Resources are read once from the activity and reused for every toast and label string.
     */
    public GroupQRcodeShare(Activity context, TbGroupInfo groupInfo) {
        this.mGroupInfo = groupInfo;
        this.mHostActivity = context;
        mResources = context.getResources();
    }

    /**
     * 加载离屏的布局 给二维码的来源URL转化图片 Draw成Bitmap
     */
    public void getShareBitmap() {
        // Without a QR code URL nothing is built, so mShareBitmap keeps whatever value it had.
        if (mGroupInfo != null && !TextUtils.isEmpty(mGroupInfo.twoBarCode)) {
            measureAndLayoutView();
        }
    }

    /**
     * 加载自定义分享布局 计算自定义布局的显示大小 允许内容与屏幕大小一致
     */
    private void measureAndLayoutView() {
        // Inflated with no parent, so the view never joins a window and must be measured and laid
        // out by hand before it can be drawn.
        View shareView = LayoutInflater.from(mHostActivity).inflate(R.layout.dd_share_bitmap_xml, null);
        TextView groupNameTv = (TextView) shareView.findViewById(R.id.dd_share_group_name_tv);
        TextView groupPinTv = (TextView) shareView.findViewById(R.id.dd_share_group_pin_tv);

        // Falls back to the group id when the group has no name.
        if (TextUtils.isEmpty(mGroupInfo.groupName)) {
            groupNameTv.setText(mGroupInfo.gid);
        } else {
            groupNameTv.setText(mGroupInfo.groupName);
        }
        // The format string gets the group id as its only argument.
        groupPinTv.setText(String.format(mResources.getString(R.string.dd_title_group_share_group_pin), mGroupInfo.gid));
        DisplayMetrics metrics = mResources.getDisplayMetrics();
        // AT_MOST lets the card keep its natural size but caps it at the screen, e.g. on a
        // 1080x2340 screen the card can be at most 1080 wide and 2340 tall.
        shareView.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.AT_MOST)
                , View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.AT_MOST));
        // Layout assigns the measured size, so getWidth and getHeight in getBitmap return that
        // size instead of zero.
        shareView.layout(0, 0, shareView.getMeasuredWidth(), shareView.getMeasuredHeight());
        initShareView(shareView);
    }

    /**
     * 异步加载头像 二维码 将View中图像属性重画在Bitmap上
     * 因为外分享中二维码和头像为异步加载 所以有监听
     */
    private void initShareView(final View shareView) {
        final ImageView groupAvatarIv = (ImageView) shareView.findViewById(R.id.dd_share_bitmap_group_avatar_iv);
        final ImageView qrcode = (ImageView) shareView.findViewById(R.id.dd_share_bitmap_group_qrcode_iv);
        // The QR code load starts only from the avatar's success callback; if the avatar fails,
        // onLoadFailed returns false, the QR code is never requested and no snapshot is taken.
        ImageLoader.getInstance().displayCircleImage(groupAvatarIv, mGroupInfo.avatar, R.drawable.ic_dd_default_avatar
                , new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // Returning false lets the image library carry on with its normal failure
                        // handling for the target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        ImageLoader.getInstance().displayImage(qrcode, mGroupInfo.twoBarCode, false, new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // The drawable is set by hand because the snapshot is taken inside
                                // this callback, before the library sets it on the target after
                                // false is returned.
                                qrcode.setImageDrawable(resource);
                                getBitmap(shareView);
                                return false;
                            }
                        });
                        return false;
                    }
                });
    }

    /**
     * Snapshots the laid-out card into a new bitmap of the view's size; RGB_565 uses two bytes per
     * pixel and has no alpha channel, e.g. a 900x1200 card needs 900*1200*2 = 2,160,000 bytes.
     */
    private void getBitmap(View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        Bitmap mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(mBitmap);
        // Re-applies the same bounds before drawing, so the view draws at the size the bitmap was
        // made for.
        view.layout(0, 0, width, height);
        view.draw(canvas);
        mShareBitmap = mBitmap;
    }

    /**
     * 分享进行保存本地可以分享出去 并分享
     */
    public void showShareToast() {
        // Until the async loads started by getShareBitmap finish, there is no image to save or
        // share, so no dialog is shown.
        if (mShareBitmap == null) return;
        // The dialog shows its own copy of the card, filled the same way as the off-screen one;
        // its images load without listeners because only the snapshot is saved or shared.
        LinearLayout saveShareView = (LinearLayout) LayoutInflater.from(mHostActivity).inflate(R.layout.dd_dialog_group_share, null);
        ImageView groupAvatarIv = (ImageView) saveShareView.findViewById(R.id.dd_share_bitmap_group_avatar_iv);
        TextView groupNameTv = (TextView) saveShareView.findViewById(R.id.dd_share_group_name_tv);
        TextView groupPinTv = (TextView) saveShareView.findViewById(R.id.dd_share_group_pin_tv);
        ImageView groupQrcodeIv = (ImageView) saveShareView.findViewById(R.id.dd_share_bitmap_group_qrcode_iv);
        ImageLoader.getInstance().displayCircleImage(groupAvatarIv, mGroupInfo.avatar, R.drawable.ic_dd_default_avatar);
        if (TextUtils.isEmpty(mGroupInfo.groupName)) {
            groupNameTv.setText(mGroupInfo.gid);
        } else {
            groupNameTv.setText(mGroupInfo.groupName);
        }
        groupPinTv.setText(String.format(mResources.getString(R.string.dd_title_group_share_group_pin), mGroupInfo.gid));
        ImageLoader.getInstance().displayImage(groupQrcodeIv, mGroupInfo.twoBarCode);

        // The content view is set on the window after show(), so it takes the place of the
        // dialog's own layout.
        AlertDialog alertDialog = new AlertDialog.Builder(mHostActivity, R.style.dialog_cancel_frame).create();
        alertDialog.show();
        alertDialog.getWindow().setContentView(saveShareView);

        RelativeLayout saveToLocalRl = (RelativeLayout) saveShareView.findViewById(R.id.save_to_local_rl);
        ImageView qqShareIv = (ImageView) saveShareView.findViewById(R.id.dd_dialog_group_share_qq);
        ImageView wxShareIv = (ImageView) saveShareView.findViewById(R.id.dd_dialog_group_share_wechat);
        ImageView wxMomentShareIv = (ImageView) saveShareView.findViewById(R.id.dd_dialog_group_share_wechat_moment);
        // Every button acts on mShareBitmap, the snapshot, not on the views shown in this dialog.
        saveToLocalRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveQRcodeLocal();
            }
        });

        qqShareIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The platform constants are passed straight through to the context provider as
                // the plate type.
                shareToPlate(SHARE_QQ_FRIEND);
            }
        });

        wxShareIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareToPlate(SHARE_WX_FRIEND);
            }

        });
        wxMomentShareIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareToPlate(SHARE_WX_MOMENT);
            }
        });
    }

    /**
     * 分享处理
     */
    private void shareToPlate(int plateType) {
        // Sharing is handed to the context provider with the platform code, the snapshot and the
        // SHARE_IMAGE kind; with no provider registered or no host activity, the click does
        // nothing.
        IJMContextProvider contextProvider = DDUniversalUI.getInstance().getContextProvider();
        if (contextProvider != null && mHostActivity != null) {
            contextProvider.shareQrcode(mHostActivity, plateType, mShareBitmap, SHARE_IMAGE);
        }
    }

    /**
     * 保存二维码本地处理
     */
    private void saveQRcodeLocal() {
        // Only the what code of this Message is used; it is passed to sendEmptyMessage instead of
        // sending the Message itself.
        Message msg = new Message();
        // Without storage write permission nothing is written and only the permission toast is
        // shown; the permission is not requested from here.
        if (!PermissionsUtil.getInstance().hasPermission(mHostActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            msg.what = PERMISSION_DENY;
            mHandler.sendEmptyMessage(msg.what);
        } else {
            saveImageLocal(mShareBitmap, msg);
        }
    }

    /**
     * 保存本地的实现
     */
    private void saveImageLocal(Bitmap mBitmap, Message msg) {
        // The file name comes from the QR code URL through FileUtils, so saving the same group
        // again targets the same path, and the existing file is deleted first.
        String path = FileUtils.getImageSaveDir() + "/" + FileUtils.getFileName(mGroupInfo.twoBarCode) + ".jpg";
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            // JPEG at quality 90 of 100; compress returning false selects the failed toast.
            boolean isSuccess = mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
            // Asks MediaScanner to scan the written path with the MIME type looked up from its
            // .jpg name; this runs whether or not compress succeeded.
            MediaScanner mediaScanner = new MediaScanner(mHostActivity);
            mediaScanner.scanFile(path, FileType.getMimeType(path));
            if (isSuccess) {
                msg.what = SAVE_SUCCESS;
            } else {
                msg.what = SAVE_FAILED;
            }
            mHandler.sendEmptyMessage(msg.what);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(SAVE_FAILED);
        } catch (IOException e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(SAVE_FAILED);
        }
    }

    /**
     * Drops all pending toast messages; call it when the host goes away so no toast fires
     * afterwards.
     */
    public void destoryHandler() {
        mHandler.removeCallbacksAndMessages(null);
    }
}
