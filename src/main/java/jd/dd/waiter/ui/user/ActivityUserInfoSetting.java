/*
 * Shows the current account's avatar, nickname and signature and lets the user change each one
 * through the chat service. The edit items start disabled, and a loader reads the saved account
 * info from the database; once it arrives, updateAccountInfo fills the views, enables the items
 * and copies the values into the pending fields. Each edit sends a set_user_info packet carrying
 * only the changed field and records the new value in its pending field. An avatar edit first
 * uploads the picked image and uses the name returned by the upload. When the service acks, all
 * pending fields are written into the waiter's account info, broadcast and saved by a second
 * loader. When it reports failure, the pending fields are reset from the waiter.
 */
package jd.dd.waiter.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import dd.ddui.R;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import jd.dd.database.framework.dbtable.TbAccountInfo;
import jd.dd.network.http.HttpManager;
import jd.dd.network.http.upload.TBitmapUploader;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.MessageFactory;
import jd.dd.network.tcp.protocol.down.down_ack;
import jd.dd.network.tcp.protocol.down.failure;
import jd.dd.network.tcp.protocol.up.set_user_info;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.db.AccountDbHelper;
import jd.dd.waiter.ui.ActivityImageSelect;
import jd.dd.waiter.ui.ActivityPictureGallery;
import jd.dd.waiter.ui.UIHelper;
import jd.dd.waiter.ui.base.BaseActivity;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.ui.widget.dialog.InputDialog;
import jd.dd.waiter.ui.widget.dialog.ListDialog;
import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.TaskLoader;
import jd.dd.waiter.util.TimLineCameraCacheFileUtil;
import jd.dd.waiter.util.album.Image;

public class ActivityUserInfoSetting extends BaseActivity implements View.OnClickListener, LoaderManager.LoaderCallbacks<TbAccountInfo> {

    /**
     * Both loaders produce a TbAccountInfo and share onLoadFinished, so a finished save refreshes
     * the views the same way a load does.
     */
    private static final int LOADER_LOAD_ACCOUNT_INFO = 0;
    private static final int LOADER_SAVE_ACCOUNT_INFO = 1;

    /**
     * CODE_CAPTURE is only a step: its result is passed on to the image select screen, which
     * returns through CODE_PICK_IMAGE.
     */
    private static final int CODE_PICK_IMAGE = 1;
    private static final int CODE_CAPTURE = 2;

    /**
     * Taken from the intent extra "key_myKey"; used to find the waiter, the database row, the pin
     * and the app id.
     */
    private String myKey;
    private String myAppId;

    private View mAvatarItem;
    private ImageView mAvatar;

    private View mNicknameItem;
    private TextView mNickname;

    private View mSignatureItem;
    private TextView mSignature;

    private View mVerifyItem;
    private TextView mVerify;

    /**
     * The full profile expected once the request in flight succeeds: seeded from loaded info,
     * overwritten by one edit, copied into the waiter's account info on ack and restored from it
     * on failure.
     */
    private String mPendingNickname;
    private String mPendingSignature;
    private String mPendingAvatar;
    /**
     * Written just before the camera is launched and read when its result comes back.
     */
    private String mPhotoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dd_activity_user_info_setting);
        Intent intent = getIntent();
        this.myKey = intent.getStringExtra("key_myKey");
        myAppId = LogicHelper.getWaiterAppIdFromKey(myKey);
    }

    /**
     * Runs from setContentView, so the views exist here; the items stay disabled until account
     * info arrives, which keeps edits from starting before the pending fields are seeded.
     */
    @Override
    public void onContentChanged() {
        mAvatarItem = findViewById(R.id.avatarItem);
        mAvatarItem.setEnabled(false);
        mAvatar = (ImageView) findViewById(R.id.avatar);
        mAvatar.setImageResource(R.drawable.ic_dd_default_avatar);
        mNicknameItem = findViewById(R.id.nicknameItem);
        mNicknameItem.setEnabled(false);
        mNickname = (TextView) findViewById(R.id.nickname);
        mSignatureItem = findViewById(R.id.signtureItem);
        mSignatureItem.setEnabled(false);
        // the verification item is kept hidden
        mVerifyItem = findViewById(R.id.verifyItem);
        mVerifyItem.setEnabled(false);
        mVerifyItem.setVisibility(View.GONE);
        mSignature = (TextView) findViewById(R.id.signture);
        mVerify = (TextView) findViewById(R.id.verify);

        // restartLoader drops any earlier loader with this id, so the database is queried again
        // instead of reusing an old result.
        LoaderManager.getInstance(this).restartLoader(LOADER_LOAD_ACCOUNT_INFO, null, this);
    }

    private void showHeadListDialog() {
        String[] list = getResources().getStringArray(R.array.list_dialog_head);
        ListDialog.ListItemClick listItemClick = new ListDialog.ListItemClick() {
            // Index 0 opens the picture gallery and index 1 the camera; any other index does
            // nothing.
            public void onItemClick(int index) {
                switch (index) {
                    case 0:
                        startActivityForResult(ActivityPictureGallery.getIntent(ActivityUserInfoSetting.this, 1), CODE_PICK_IMAGE);
                        break;
                    case 1:
                        // The path is created before launch so onActivityResult knows where the
                        // photo was written.
                        mPhotoPath = TimLineCameraCacheFileUtil.CreateCameraPhotoPath(ActivityUserInfoSetting.this);
                        UIHelper.showCamera(ActivityUserInfoSetting.this, mPhotoPath, CODE_CAPTURE);
                        break;
                }
            }
        };
        ListDialog dialog = new ListDialog(this, listItemClick);
        dialog.setListData(list);
        dialog.setTitleText(getString(R.string.title_image_pick_dialog));
        dialog.setCancleVisibility(true);
        dialog.show();
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.avatarItem) {
            showHeadListDialog();
        } else if (id == R.id.nicknameItem) {
            InputDialog dialog = new InputDialog(this);
            dialog.setOnInputListener(new InputDialog.OnInputListener() {
                public void onInput(CharSequence val) {
                    // An empty nickname is refused with a message and no packet is sent.
                    if (TextUtils.isEmpty(val)) {
                        showMyMsg(false, getString(R.string.notification_invalid_nickname));
                        return;
                    }
                    // Set before sending so the ack handler can copy it into the account info.
                    mPendingNickname = val.toString();
                    showRequestDialog();
                    sendSetUserInfoMessage(null, null, val.toString());
                }
            }).setInputHint(R.string.hint_nickname).setInputContent(mNickname.getText().toString());
            dialog.setTitle(R.string.title_change_nickname);
            dialog.show();
        } else if (id == R.id.signtureItem) {
            InputDialog dialog2 = new InputDialog(this);
            dialog2.setTitle(R.string.title_change_signture);
            dialog2.setOnInputListener(new InputDialog.OnInputListener() {
                public void onInput(CharSequence val) {
                    // Unlike the nickname, empty input is accepted here; an empty signature is
                    // sent and clears it.
                    sendSetUserInfoMessage(null, val.toString(), null);
                    mPendingSignature = val.toString();
                    showRequestDialog();
                }
            }).setMaxLength(50).setInputHint(R.string.hint_signture).setInputContent(mSignature.getText().toString()).show();
        }

    }

    /**
     * Reacts to the account_info_loaded broadcast, such as the one this activity posts after an
     * ack, by refreshing the views from the carried TbAccountInfo.
     */
    public void onLocalLightweightNotify(Intent intent) {
        if ("account_info_loaded".equals(intent.getStringExtra("key"))) {
            updateAccountInfo((TbAccountInfo) intent.getSerializableExtra("value"));
        }
    }

    @Override
    public Loader<TbAccountInfo> onCreateLoader(int id, Bundle args) {
        switch (id) {
            case LOADER_LOAD_ACCOUNT_INFO:
                return new TaskLoader<TbAccountInfo>(this, new Callable<TbAccountInfo>() {
                    @Override
                    public TbAccountInfo call() throws Exception {
                        return AccountDbHelper.queryAccountInfo(myKey);
                    }
                });
            case LOADER_SAVE_ACCOUNT_INFO:
                return new TaskLoader<TbAccountInfo>(this, new Callable<TbAccountInfo>() {
                    @Override
                    public TbAccountInfo call() throws Exception {
                        // Without a waiter there is nothing to save; the null result is ignored by
                        // onLoadFinished.
                        Waiter waiter = WaiterManager.getInstance().getWaiter(myKey);
                        if (waiter == null) {
                            LogUtils.e("LOADER_SAVE_ACCOUNT_INFO waiter is null");
                            return null;
                        }
                        // Saves the waiter's in-memory info, which the ack handler has just
                        // updated with the pending values.
                        AccountDbHelper.saveAccountInfo(myKey, waiter.getAccountInfo());
                        return waiter.getAccountInfo();
                    }
                });
        }
        // Any other loader id gets no loader.
        return null;
    }

    @Override
    public void onLoadFinished(Loader<TbAccountInfo> loader, TbAccountInfo data) {
        // A null result, for example from the save loader when no waiter is found, leaves the
        // views and pending fields unchanged.
        if (data == null) {
            return;
        }
        updateAccountInfo(data);
    }

    @Override
    public void onLoaderReset(Loader<TbAccountInfo> loader) {
    }

    /**
     * Resets all three pending fields to the given info, so an edit not yet acked is replaced by
     * these values.
     */
    private void updateAccountInfo(TbAccountInfo info) {

        mPendingNickname = info.nickname;
        mPendingSignature = info.signature;
        mPendingAvatar = info.avatar;

        mAvatarItem.setEnabled(true);
        mNickname.setText(info.nickname);
        mNicknameItem.setEnabled(true);
        mSignature.setText(info.signature);
        mSignatureItem.setEnabled(true);
        // Enabled like the others, but the item stays hidden because onContentChanged set it to
        // GONE.
        mVerifyItem.setEnabled(true);
        ImageLoader.getInstance().displayImage(mAvatar, info.avatar);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so a cancelled capture leaves mPhotoPath
        // unused.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case CODE_PICK_IMAGE: {
                if (data == null) {
                    return;
                }
                @SuppressWarnings("unchecked")
                ArrayList<Image> images = (ArrayList<Image>) data.getSerializableExtra("ImagePathes");
                // Only the first selected image is uploaded, using its thumbnail path.
                if (images != null && images.size() > 0) {
                    showRequestDialog();
                    HttpManager.UploadBitmapMessage(this, images.get(0).thumbnailPath, "", new TBitmapUploader.TBitMapUploaderListener() {

                        @Override
                        public void onCompleted(final String bucket, final String object, String recvName, String cloudUrl, boolean delRcvFile) {
                            // The upload's dialog is dismissed here, and the packet below is then
                            // sent without showing it again.
                            dismissRequestDialog();
                            // The upload's recvName is both the pending avatar and the avatar sent
                            // in the profile.
                            mPendingAvatar = recvName;
                            sendSetUserInfoMessage(recvName, null, null);
                        }

                        @Override
                        public void onError(String bucket, String object, String err, boolean isImage) {
                            dismissRequestDialog();
                            showMyMsg(false, getString(R.string.notification_image_upload_error));
                        }
                    }, false, myKey);
                }
                break;
            }
            case CODE_CAPTURE: {
                // Wraps the captured photo into a one-item list for the image select screen, whose
                // result comes back as CODE_PICK_IMAGE and so reaches the upload branch above.
                ArrayList<Image> images = new ArrayList<>();
                Image image = new Image();
                image.path = mPhotoPath;
                images.add(image);
                startActivityForResult(ActivityImageSelect.getIntent(this, images), CODE_PICK_IMAGE);
            }
        }
    }

    /**
     * Only a non-empty avatar and nickname, and a non-null signature ("" clears it), are put into the
     * profile, so each call carries just the field being changed; null leaves a field unset.
     */
    private void sendSetUserInfoMessage(String logo, String sig, String nick) {
        // For example, a nickname edit to "Ann" calls this with (null, null, "Ann"), so the
        // profile carries only the nickname.
        set_user_info.Body body = new set_user_info.Body();
        set_user_info.Body.Profile pro = new set_user_info.Body.Profile();
        if (!TextUtils.isEmpty(logo)) {
            pro.avatar = logo;
        }
        if (sig != null) {
            pro.signature = sig;
        }
        if (!TextUtils.isEmpty(nick)) {
            pro.nickname = nick;
        }
        body.profile = pro;

        // The pin and the app id are both derived from myKey, and the aid lookup is also given
        // myKey.
        String waiterPin = LogicHelper.getWaiterPinFromKey(myKey);
        BaseMessage packet = MessageFactory.createSetUserInfoMessage(
                WaiterManager.getInstance().getAidByPin(myKey), waiterPin, myAppId, body);
        ServiceManager.getInstance().sendPacket(packet);
    }

    @Override
    public void onServiceReceivedPacket(BaseMessage message) {
        super.onServiceReceivedPacket(message);
        // Only two outcomes are handled: an ack or a failure whose inner type is set_user_info;
        // every other packet just goes to the base class.
        if (message.type.equalsIgnoreCase("ack")) {
            down_ack ack_packet = (down_ack) message;
            if (ack_packet.body.type.equalsIgnoreCase("set_user_info")) {
                dismissRequestDialog();

                Waiter waiter = WaiterManager.getInstance().getWaiter(myKey);
                if (waiter == null) {
                    LogUtils.e("onServiceReceivedPacket waiter is null");
                    return;
                }
                TbAccountInfo accountInfo = waiter.getAccountInfo();
                // All three pending values are copied, so the two fields that were not edited keep
                // the values seeded at load time.
                accountInfo.avatar = mPendingAvatar;
                accountInfo.nickname = mPendingNickname;
                accountInfo.signature = mPendingSignature;
                //将新的头像等信息，发送给UI进行更新
                BCLocaLightweight.notifyAccountInfoLoaded(this, accountInfo);
                // Writes the updated info to the database in the background; its result then
                // refreshes the views through onLoadFinished.
                LoaderManager.getInstance(this).restartLoader(LOADER_SAVE_ACCOUNT_INFO, null, this);
                showMyMsg(true, getString(R.string.notification_user_info_edit_success));
            }
        } else if (message.type.equalsIgnoreCase("failure")) {
            failure failure_packet = (failure) message;
            String msg = failure_packet.body.msg;
            String type = failure_packet.body.type;
            if ("set_user_info".equalsIgnoreCase(type)) {
                dismissRequestDialog();
                Waiter waiter = WaiterManager.getInstance().getWaiter(myKey);
                // Rolling the pending fields back to the waiter's current values keeps a rejected
                // value out of the profile applied by a later successful ack.
                if (waiter != null) {
                    TbAccountInfo accountInfo = waiter.getAccountInfo();
                    mPendingAvatar = accountInfo.avatar;
                    mPendingNickname = accountInfo.nickname;
                    mPendingSignature = accountInfo.signature;
                }
                // Shows the service's own failure message.
                showMyMsg(false, msg);
            }
        }
    }
}
