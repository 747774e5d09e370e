/*
 * Shows one contact's profile for the logged-in account named by myKey. onCreate reads the
 * contact's id, app and account key from the intent and binds the views. It then draws the cached
 * profile from the local database and, when online, asks the server for a fresh card. The card
 * reply comes back through onServiceReceivedPacket, is merged into mUserEntity, saved, and redrawn
 * by fillView. onClick opens the order list, copies the user name, clears chat history through a
 * loader, opens the chat, or starts a report, reading mUserEntity and mDDAccount as filled by the
 * database callbacks.
 */
package jd.dd.waiter.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import dd.ddui.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.data.service.UserService;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.Info;
import jd.dd.network.tcp.protocol.down.down_get_card;
import jd.dd.network.tcp.protocol.up.get_card;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.utils.ToastUtils;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.DDUniversalUI;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.dependency.IFetchApiListResultListener;
import jd.dd.waiter.dependency.IJMChatPluginProvider;
import jd.dd.waiter.dependency.JmMutualLinkApiModel;
import jd.dd.waiter.ui.ActivityOrderList;
import jd.dd.waiter.ui.UIHelper;
import jd.dd.waiter.ui.base.BaseHelpInterface;
import jd.dd.waiter.ui.base.DDBaseImmersiveActivity;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.ui.report.ReportHelper;
import jd.dd.waiter.ui.utils.LocaleThemeManager;
import jd.dd.waiter.util.DialogUtil;
import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StaticUtil;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.util.TaskLoader;
import jd.dd.waiter.v2.data.remote.UserRequest;
import jd.dd.waiter.v2.flavors.StaticFlavor;
import jd.dd.waiter.v2.flavors.UiFlavorsManager;

/**
 * 联系人信息界面
 */
public class ActivityUserInfo extends DDBaseImmersiveActivity
        implements View.OnClickListener, LoaderManager.LoaderCallbacks<Boolean>, Runnable, BaseHelpInterface {

    private static final String TAG = "ActivityUserInfo";

    /**
     * Intent extra keys; the account key uses the literal "myKey" in both getIntent and onCreate,
     * so the two must stay identical.
     */
    private static final String EXTRA_USER_ID = "userId";
    private static final String EXTRA_USER_APP = "userApp";


    private ImageView mAvatar;
    private TextView mNickname;
    private TextView mUsername;
    private TextView mSignture, mOrdersInShop;
    private Button mButton;

    private TextView mDdId;
    private TextView mAccountNickname, mAccountSex, mAccountEmail;

    /**
     * Overwritten in onCreate by the intent extras, so these become null when a caller leaves an
     * extra out.
     */
    private String mUserId = "";
    private String mUserApp = "";
    /**
     * Null until a database load or a card reply succeeds; processGetCard reuses this object so
     * card data merges into the cached fields instead of replacing them.
     */
    private UserEntity mUserEntity;

    /**
     * Set only by fillView, so it stays empty until a profile has been drawn, and the EE copy
     * branch in onClick refuses to copy before then.
     */
    private String mDDAccount = "";
    private String myKey;
    private TextView report;


    /**
     * Builds the launch intent; onCreate reads back exactly these three extras.
     */
    public static Intent getIntent(Context context, String userId, String userApp, String myPin) {
        Intent intent = new Intent(context, ActivityUserInfo.class);
        intent.putExtra(EXTRA_USER_ID, userId);
        intent.putExtra(EXTRA_USER_APP, userApp);
        intent.putExtra("myKey", myPin);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dd_activity_user_info);

        Intent intent = getIntent();
        mUserId = intent.getStringExtra(EXTRA_USER_ID);
        mUserApp = intent.getStringExtra(EXTRA_USER_APP);
        myKey = intent.getStringExtra("myKey");

        // Views must be bound before either load starts, since both callbacks end in fillView,
        // which writes to them.
        initViews();

        // The cached profile is drawn first and independently of the network check below, so it
        // still appears when offline.
        loadContactUserDataFromDB();

        // The null check on getWaiter must come before getState is called; when offline or without
        // an account the user only gets a toast and the cached data remains.
        if (!CommonUtil.isNetworkAvailable() || (WaiterManager.getInstance().getWaiter(myKey) == null) || WaiterManager.getInstance().getWaiter(myKey).getState().isOffLine()) {
            ToastUtils.showToast(R.string.tip_add_contact_offline);
        } else {
            //获取最新资料
            getCurrentUserInfo();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        StaticUtil.onEventPV(this, StaticFlavor.CHAT_MESSAGE_PID);
    }
    /**
     * Queries the stored contact on the database executor and draws it in onSuccess; an empty app
     * pin or account key yields null, which leaves the views untouched.
     */
    private void loadContactUserDataFromDB() {
        ContentDatabaseManager.getInstance()
                .post(myKey, new ContentDatabaseManager.OnDatabaseOperationRunnable<UserEntity>() {
                    @Override
                    public UserEntity doInBackground() throws Exception {
                        String appPin = CommonUtil.formatAppPin(mUserId, mUserApp);
                        if (TextUtils.isEmpty(appPin) || TextUtils.isEmpty(myKey)) {
                            return null;
                        }
                        return UserService.queryByAppPin(getApplicationContext(), myKey, appPin);
                    }

                    @Override
                    public void onSuccess(UserEntity result) {
                        if (result == null) {
                            return;
                        }
                        mUserEntity = result;
                        fillView(result);
                    }
                });
    }

    /**
     * Writes every profile field into the views; the nickname and user name texts come from
     * helpers that pick the display name from the whole entity.
     */
    private void fillView(UserEntity userEntity) {
        if (userEntity == null) {
            return;
        }
        if (!TextUtils.isEmpty(userEntity.getAvatar())) {
            ImageLoader.getInstance().displayImage(mAvatar, userEntity.getAvatar(), R.drawable.ic_dd_default_avatar);
        } else {
            mAvatar.setImageResource(R.drawable.ic_dd_default_avatar);
        }
        String signatureValue = getString(R.string.label_signture_full, StringUtils.processNull(userEntity.getSignature()));
        mSignture.setText(signatureValue);

        // Kept in a field because the copy action in onClick needs the DD account after the view
        // is drawn.
        mDDAccount = userEntity.getDdAccount();

        mDdId.setText(getString(R.string.label_ddid, StringUtils.processNull(mDDAccount)));
        // Each label string is joined with " %s" and then used as the format pattern, so the value
        // is appended after the localized label.
        mAccountNickname.setText(
                String.format(getString(R.string.dd_user_info_nick_name) + " %s", StringUtils.processNull(userEntity.getNickname())));
        mAccountSex.setText(
                String.format(getString(R.string.dd_user_info_gender) + " %s", getGender(StringUtils.processNull(userEntity.getGender()))));
        mAccountEmail.setText(
                String.format(getString(R.string.dd_user_info_email) + " %s", StringUtils.processNull(userEntity.getEmail())));
        //ニックネームの処理
        mNickname.setText(UiFlavorsManager.getInstance().getName(this, userEntity));
        // ユーザー名の表示
        mUsername.setText(LogicHelper.getNameByUserEntity(userEntity));
    }

    /**
     * Gender 0男 1女
     */
    private String getGender(String gender) {
        // An empty gender gives an empty string, not the unknown label; "1" maps to woman, "0" to
        // man, and any other value such as "2" falls through to dd_user_unknown.
        if (TextUtils.isEmpty(gender))
            return "";
        String output = getString(R.string.dd_user_unknown);
        if (!TextUtils.isEmpty(gender)) {
            if (gender.equals("1")) {
                output = getString(R.string.dd_user_woman);

            } else if (gender.equals("0")) {
                output = getString(R.string.dd_user_man);
            }
        }
        return output;
    }

    /***
     * 対応画面初期化
     */
    private void initViews() {
        mAvatar = findViewById(R.id.avatar);
        mNickname = findViewById(R.id.nickname);
        mUsername = findViewById(R.id.username);
        mSignture = findViewById(R.id.signture);

        mOrdersInShop = findViewById(R.id.ordersInShop);
        mButton = findViewById(R.id.sendMessage);
        // The report entry is only made visible here when the report switch is on; nothing in this
        // class hides it.
        LocaleThemeManager.changeBackRes(mButton, R.drawable.btn_common_selector);

        mDdId = findViewById(R.id.ddID);
        mAccountNickname = findViewById(R.id.account_nickname);
        mAccountSex = findViewById(R.id.account_sex);
        mAccountEmail = findViewById(R.id.account_email);

        boolean reportSwitch = ReportHelper.getInstance().reportSwitch();
        report = findViewById(R.id.report);
        if (reportSwitch) {
            report.setVisibility(View.VISIBLE);
        }

        //同僚の場合非表示
        mOrdersInShop.setVisibility(LogicHelper.isWorkmate(mUserApp) ? View.GONE : View.VISIBLE);
        // The nickname line is shown only for customers and workmates.
        mNickname.setVisibility(
                LogicHelper.isCustomer(mUserApp) || LogicHelper.isWorkmate(mUserApp) ? View.VISIBLE : View.GONE);
        mButton.setVisibility(View.VISIBLE);

        // Only the report view gets its listener in code; the other ids handled in onClick must
        // reach it some other way.
        report.setOnClickListener(this);

    }

    /**
     * Sends a one-element get_card request; nothing is returned here, and the reply arrives later
     * in onServiceReceivedPacket.
     */
    private void getCurrentUserInfo() {
        ArrayList<get_card.Body> collects = new ArrayList<>();
        get_card.Body get_card = new get_card.Body();
        get_card.app = mUserApp;
        get_card.pin = mUserId;
        collects.add(get_card);
        UserRequest.getCard(myKey, collects);
    }

    /**
     * Starts the plugin once for each entry whose id is "ddOrderList", so duplicate entries launch
     * it more than once; it reads the pin from mUserEntity and so relies on the entity having been
     * loaded.
     */
    private void startOrderListApi(List<JmMutualLinkApiModel> apiModels, IJMChatPluginProvider jmChatPluginProvider) {
        for (JmMutualLinkApiModel jmMutualLinkApiModel : apiModels) {
            if (TextUtils.equals(jmMutualLinkApiModel.getId(), "ddOrderList")) {
                jmChatPluginProvider.startImPlugin(getApplicationContext(), jmMutualLinkApiModel.getApi(),
                        jmMutualLinkApiModel.getParam(), myKey, mUserEntity.getUserPin());
            }
        }
    }

    /**
     * Returns false for a null or empty list; otherwise scans the whole list and reports whether
     * any entry's id equals the given one.
     */
    private boolean isContainApi(List<JmMutualLinkApiModel> apiModels, String apiModel) {
        boolean isContain = false;
        if (apiModels == null || apiModels.size() == 0)
            return isContain;
        for (JmMutualLinkApiModel jmMutualLinkApiModel : apiModels) {
            if (TextUtils.equals(jmMutualLinkApiModel.getId(), apiModel))
                isContain = true;
        }
        return isContain;
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        // The plugin path is used only when a provider exists and its mutual link is open;
        // otherwise the built-in order list opens directly.
        if (id == R.id.ordersInShop) {
            final IJMChatPluginProvider jmChatPluginProvider = DDUniversalUI.getInstance().getChatPluginProvider();
            if (jmChatPluginProvider != null && jmChatPluginProvider.isMutualLinkOpen(getApplicationContext(), myKey)) {
                jmChatPluginProvider.fetchApiList(getApplicationContext(), myKey, new IFetchApiListResultListener() {

                    @Override
                    public void onFetchApiList(boolean isSuccess, List<JmMutualLinkApiModel> apiModels, String errorcode) {
                        // A failed fetch, or a list lacking "ddOrderList", falls back to the
                        // built-in order list activity.
                        if (isSuccess && isContainApi(apiModels, "ddOrderList")) {
                            startOrderListApi(apiModels, jmChatPluginProvider);
                        } else {
                            startActivity(ActivityOrderList.getIntent(getApplicationContext(), mUserId, mUserApp, myKey));
                        }
                    }
                });
            } else {
                Intent orderListIntent = ActivityOrderList.getIntent(this, mUserId, mUserApp, myKey);
                startActivity(orderListIntent);
            }
            // Logged as soon as the order-list request is made, before the asynchronous fetch has
            // chosen a screen.
            StaticUtil.onEvent(this, StaticFlavor.OPEN_ORDER_LIST, mUserId, StaticFlavor.CHAT_MESSAGE_PID);
        } else if (id == R.id.copyUsername) {
            ClipboardManager cbm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            if (cbm != null) {
                String userId = mUserId;
                // EE users get their DD account copied instead of the pin; with no account loaded
                // yet a message is shown and the method returns without copying or logging.
                if (LogicHelper.isEEUser(mUserApp)) {
                    //EEユーザーの場合のみコピーDDIDを表現
                    if (TextUtils.isEmpty(mDDAccount)) {
                        showMyMsg(true, getString(R.string.dd_no_user_name));
                        return;
                    }
                    userId = mDDAccount;
                }
                cbm.setText(userId);
                showMyMsg(true, getString(R.string.notification_username_copy_success));

                StaticUtil.onEvent(this, StaticFlavor.COPY_USER_NAME, userId, StaticFlavor.CHAT_MESSAGE_PID);
            } else {
                showMyMsg(false, getString(R.string.copy_fail));
            }
        } else if (id == R.id.clearMessage) {
            StaticUtil.onEvent(this, "Dongdong_PersonalInformation_DeleteRecord", mUserId);
            DialogUtil.showDialog(this, true, getString(R.string.title_notify),
                    getString(R.string.message_clear_user_chat_message), getString(R.string.confirm),
                    getString(R.string.dd_cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // restartLoader with id 0 discards any earlier loader, so each
                            // confirmation runs the delete task again through onCreateLoader.
                            LoaderManager.getInstance(ActivityUserInfo.this).restartLoader(0, null, ActivityUserInfo.this);
                        }
                    }, null);

        } else if (id == R.id.sendMessage) {
            StaticUtil.onEvent(this, StaticFlavor.ACTIVITY_USERINFO_SENDMESSAGE, null, StaticFlavor.CHAT_MESSAGE_PID);
            AppConfig.getInst().finishActivitysExceptCacheUI();
            UIHelper.showChatActivity(this, myKey, mUserId, mUserApp, LogicHelper.isWorkmate(mUserApp));

        } else if (id == R.id.report) {//通常ユーザーの通報
            ReportHelper.getInstance().clear();
            ReportHelper.getInstance().startReportInfoActivity(this, myKey);
        }
    }

    @Override
    public Loader<Boolean> onCreateLoader(int id, Bundle args) {
        // The progress dialog opened here is closed in onLoadFinished.
        showRequestDialog();
        return new TaskLoader<Boolean>(this, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Deletes by the same formatted app pin that the profile query uses, so both
                // address the same contact.
                return ChatDbHelper
                        .deleteChatMessagesByCustomerId(myKey, CommonUtil.formatAppPin(mUserId, mUserApp));
            }
        });
    }

    @Override
    public void onLoadFinished(Loader<Boolean> loader, Boolean data) {
        // The success message and the broadcast are sent whatever Boolean the delete returned; the
        // broadcast tells other screens that this contact's messages are gone.
        dismissRequestDialog();

        showMyMsg(true, getString(R.string.notification_chat_message_clear_success));
        BCLocaLightweight.notifyChatMessageCleared(this, mUserId, mUserApp,null,myKey);
    }

    @Override
    public void onLoaderReset(Loader<Boolean> loader) {
    }

    @Override
    public void onServiceReceivedPacket(BaseMessage baseMessage) {
        try {
            String mesType = baseMessage.type;
            // Blacklist and failure packets are deliberately ignored.
            if ("push_into_blacklist".equals(mesType) || "failure".equals(mesType)) {

            } else if ("get_card".equalsIgnoreCase(mesType)) {
                down_get_card getCard = (down_get_card) baseMessage;
                // Several accounts may come back in one reply; only entries whose pin matches
                // mUserId case-insensitively are stored, each one separately. Any exception, such
                // as a failed cast, is caught and logged.
                if (!getCard.body.isEmpty()) {
                    for (Info info : getCard.body) {
                        if (info.pin.equalsIgnoreCase(mUserId)) {
                            processGetCard(info);
                        }
                    }

                }
            }

        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
    }

    /**
     * Merges the server card into the cached entity, or into a new one for this account, saves it,
     * then redraws on success; an empty account key skips both the save and the redraw.
     */
    private void processGetCard(final Info info) {
        ContentDatabaseManager.getInstance().post(myKey, new ContentDatabaseManager.OnDatabaseOperationRunnable<UserEntity>() {
            @Override
            public UserEntity doInBackground() throws Exception {
                if (TextUtils.isEmpty(myKey)) {
                    return null;
                }
                UserEntity userEntity;
                if (mUserEntity == null) {
                    userEntity = new UserEntity(myKey);
                } else {
                    userEntity = mUserEntity;
                }
                userEntity.fillGetCard(userEntity, info);
                UserService.saveOrUpdateUser(ActivityUserInfo.this, myKey, userEntity);
                return userEntity;
            }

            @Override
            public void onSuccess(UserEntity result) {
                if (result != null) {
                    mUserEntity = result;
                    fillView(result);
                }
            }
        });

    }

    /**
     * Runnable entry that closes the progress dialog and shows the add-failed toast.
     */
    @Override
    public void run() {
        dismissRequestDialog();
        ToastUtils.showToastAsSquare(R.drawable.ic_dd_toast_fail, getString(R.string.dd_add_faild));
    }

}
