/*
 * Contact settings screen that adds a contact or updates an existing one, with an optional remark
 * and a group. initData looks up the user by the formatted app pin and takes that user's label as
 * the current group; the remark and group pickers report back through onActivityResult. The
 * confirm button sends an add-contact request. The answer arrives as a local notify; if the remark
 * changed, the screen then sends a modify-remark request and waits for a second notify before
 * refreshing contacts and labels and finishing. Both receivers are registered only between
 * onResume and onPause.
 */
package jd.dd.waiter.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dd.ddui.R;

import jd.dd.contentproviders.data.entity.LabelEntity;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.data.service.LabelService;
import jd.dd.contentproviders.data.service.UserService;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.failure;
import jd.dd.utils.ToastUtils;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.ui.base.DDBaseImmersiveActivity;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.util.LogUtils;

import me.tangke.navigationbar.NavigationBar;
import me.tangke.navigationbar.NavigationItem;

public class ActivityContactRemarksGuide extends DDBaseImmersiveActivity {

    public static final String NICK_NAME = "nick_name";
    public static final String USER_PIN = "user_pin";
    public static final String LABEL_ID = "label_id";
    public static final String APP_ID = "app_id";
    public static final String SELECT_ITEM = "select_item";
    public static final String IS_ADD_CONTACT = "is_add_Contact";
    public static final int TYPE_MANAGE_GROUP = 2;
    public static final int TYPE_ADD_CONTACT = 17;

    /**
     * Request codes that onActivityResult uses to tell the group picker result from the remark
     * result.
     */
    public static final int GO_TO_GROUP_REQUEST = 100;
    public static final int GO_TO_REMARK_REQUEST = 200;
    public static final int TYPE_SET_CONTACT = 18;

    private RelativeLayout goToRemarks;
    private TextView note;
    private TextView guideButton;
    private RelativeLayout goRoRroup;
    //用户pin
    private String userPin;
    private String appId;
    private String mNickName;
    //当前选中的item
    private LabelEntity tbGetLabel;
    /**
     * Account key passed to every service, waiter and picker call in this screen.
     */
    private String myKey;
    /**
     * Holds TYPE_ADD_CONTACT or TYPE_SET_CONTACT from the intent; it stays 0 when there is no
     * intent, and then both mode branches in onLocalLightweightNotify are skipped.
     */
    private int contactSetType;
    private TextView groupBgText;
    /**
     * Remark text shown when the screen opened; a later remark counts as a change only if it
     * differs from this.
     */
    private String mOldNote;
    /**
     * Set only from the remark screen's result and null until then, so without that result no
     * remark change is sent.
     */
    private String mNewNote;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_remarks_guide);
        initNavigationBar();
        initData();
        initView();
        initListener();
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            userPin = intent.getStringExtra(USER_PIN);
            appId = intent.getStringExtra(APP_ID);
            mNickName = intent.getStringExtra(NICK_NAME);
            myKey = intent.getStringExtra("key_myKey");

            //根据app_pin查询用户信息
            String app = CommonUtil.formatAppPin(userPin, appId);
            // The lookup uses the pin combined with the app id; when no user matches, tbGetLabel
            // stays null and the screen falls back to the default group.
            UserEntity entity = UserService.queryByAppPin(ActivityContactRemarksGuide.this, myKey, app);
            if (null != entity) {
                //获取label_id
                String label_id = String.valueOf(entity.getLabelId());
                //根据label_id查询标签实体
                tbGetLabel = LabelService.getLabelById(ActivityContactRemarksGuide.this, myKey, label_id);
            }
            // Defaults to true, so an intent without this extra opens in add mode.
            boolean isAddContact = intent.getBooleanExtra(IS_ADD_CONTACT, true);
            if (isAddContact) {
                contactSetType = TYPE_ADD_CONTACT;
            } else {
                contactSetType = TYPE_SET_CONTACT;
            }
        }
    }

    /**
     * @param context   上下文
     * @param userPin   当前对话的用户PIN，为空时不启动
     * @param labelId   标签ID
     * @param appId     与 userPin 一起定位一个联系人
     * @param isAddContact 是否是添加联系人，为false的时候就是设置联系人的信息。
     * @param nickName  当前用户的昵称
     * @param myKey     当前账号的key
     * 功能： 启动备注页面
     */
    public static void startActivity(Context context, String userPin, String labelId, String appId, boolean isAddContact, String nickName, String myKey) {
        // Refuses to start when the pin is empty and shows a toast instead.
        if (TextUtils.isEmpty(userPin)) {
            ToastUtils.showToast("用户pin不能为空");
            return;
        }
        Intent intent;
        intent = new Intent(context, ActivityContactRemarksGuide.class);
        Bundle bundle = new Bundle();
        bundle.putString(USER_PIN, userPin);
        bundle.putString(LABEL_ID, labelId);
        bundle.putString(APP_ID, appId);
        bundle.putBoolean(IS_ADD_CONTACT, isAddContact);
        bundle.putString(NICK_NAME, nickName);
        intent.putExtras(bundle);
        // myKey goes as a separate extra under key_myKey, which is the key initData reads.
        intent.putExtra("key_myKey", myKey);
        context.startActivity(intent);
    }
    private void initNavigationBar() {
        NavigationBar navigationBar = getNavigationBar();
        navigationBar.setDisplayOptions(NavigationBar.DISPLAY_TITLE);
        navigationBar.setTitle(R.string.contact_setting);
        NavigationItem back = navigationBar.newItem(R.id.back, null, R.drawable.ic_dd_back_indicator, Gravity.START);
        navigationBar.getLeftItemGroup().addItem(back);
    }

    private void initView() {
        goToRemarks = (RelativeLayout) findViewById(R.id.gotoremarks);
        groupBgText = (TextView) findViewById(R.id.groupBgText);
        guideButton = (TextView) findViewById(R.id.guideButton);
        goRoRroup = (RelativeLayout) findViewById(R.id.gotogroup);
        note = (TextView)findViewById(R.id.myNote);
        if (tbGetLabel!=null){
            guideButton.setText(tbGetLabel.getName());
        }
        if (!TextUtils.isEmpty(mNickName)) {
            note.setText(mNickName);
        }
        // Captured after the nickname is applied, so the baseline is either the nickname or the
        // layout's default text.
        mOldNote = note.getText().toString().trim();

        if (contactSetType == TYPE_ADD_CONTACT) {
            guideButton.setText(R.string.confirm_add);
        } else if (contactSetType == TYPE_SET_CONTACT) {
            guideButton.setText(R.string.contact_confirm);
        }
        // In add mode the group line always shows the default group name; in any other mode it
        // shows the stored label.
        if (contactSetType == TYPE_ADD_CONTACT) {
            groupBgText.setText(getString(R.string.dd_my_contact));
        } else {
            setGroupText();
        }
    }

    private void setGroupText() {
        // Does nothing when no label was found, leaving the layout's text in place.
        if (null != tbGetLabel && null != groupBgText) {
            if (TextUtils.equals("1", tbGetLabel.getLabelId())) {
                // 将ID为1的GroupName设置为我的联系人
                groupBgText.setText(getString(R.string.dd_my_contact));
            } else {
                groupBgText.setText(tbGetLabel.getName());
            }
        }
    }

    private void initListener() {
        goToRemarks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the remark currently shown, so the editor opens prefilled with it.
                String charSequence = note.getText().toString().trim();
                Intent intent = new Intent(ActivityContactRemarksGuide.this, ActivityContactRemarks.class);
                Bundle bundle = new Bundle();
                bundle.putString(USER_PIN,userPin);
                bundle.putString(APP_ID,appId);
                bundle.putString(ActivityContactRemarks.REMARK,charSequence);
                intent.putExtras(bundle);
                startActivityForResult(intent, GO_TO_REMARK_REQUEST);
            }
        });

        guideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String labelId = "1"; //默认分组ID为1
                // Falls back to "1" when there is no label, its id is empty, or its id is the text
                // NULL in any letter case, such as "null".
                if (tbGetLabel != null && !TextUtils.isEmpty(tbGetLabel.getLabelId()) && !"NULL".equalsIgnoreCase(tbGetLabel.getLabelId())) {
                    labelId = tbGetLabel.getLabelId();
                }
                addContact(labelId);
            }
        });

        goRoRroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker returns its choice as a LabelEntity under SELECT_ITEM.
                DDUIHelper.openManageGroupActivity(ActivityContactRemarksGuide.this, GO_TO_GROUP_REQUEST, TYPE_SET_CONTACT, myKey);
            }
        });
    }

    private void addContact(String labelId) {
        // Stops with a toast when the network is down, no waiter exists for myKey, or that waiter
        // is offline; the null check comes first, so getState is never called on a missing waiter.
        if (!CommonUtil.isNetworkAvailable() || WaiterManager.getInstance().getWaiter(myKey) == null || WaiterManager.getInstance().getWaiter(myKey).getState().isOffLine()) {
            ToastUtils.showToast(R.string.tip_add_contact_offline);
            return;
        }
        //发送添加联系人请求
        ServiceManager.getInstance().sendAddContact(myKey, labelId, userPin, appId);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; cancelling the remark screen finishes without data, so that
        // case returns here and keeps the current text.
        if (data == null || data.getExtras() == null) {
            return;
        }
        if (requestCode == GO_TO_GROUP_REQUEST) {
            // Replaces the current label, and the confirm button then uses its id as the group id.
            tbGetLabel = (LabelEntity) data.getExtras().getSerializable(SELECT_ITEM);
            setGroupText();
        } else if (requestCode == GO_TO_REMARK_REQUEST) {
            mNewNote = data.getStringExtra(ActivityContactRemarks.REMARK);
            // An empty remark leaves the displayed note unchanged, although mNewNote is still
            // overwritten.
            if (!TextUtils.isEmpty(mNewNote)) {
                note.setText(mNewNote);
            }
        }
    }

    @Override
    public void onNavigationItemClick(NavigationItem navigationItem) {
        super.onNavigationItemClick(navigationItem);
        if (navigationItem.getId() == R.id.back) {
            finish();
        }
    }

    @Override
    public void onLocalLightweightNotify(Intent localIntent) {
        if (localIntent == null) {
            return;
        }
        // Notifies are told apart by the key extra; only add_contact and event_modify_roster are
        // handled, and any other key is ignored.
        String key = localIntent.getStringExtra("key");
        if (TextUtils.isEmpty(key)) return;
        if ("add_contact".equals(key)) { // 联系人添加
            if (contactSetType == TYPE_ADD_CONTACT) {
                // The remark edit is sent only after the contact add succeeds. For example, old
                // note Tom and new note Tommy sends the modify request, and the screen then waits
                // for event_modify_roster instead of finishing.
                if (!TextUtils.isEmpty(mNewNote) && !TextUtils.equals(mNewNote, mOldNote)) {
                    modifyRemark();
                } else {
                    showMyMsg(true, getString(R.string.add_success));
                    finish();
                }
            } else if (contactSetType == TYPE_SET_CONTACT) {
                if (!TextUtils.isEmpty(mNewNote) && !TextUtils.equals(mNewNote, mOldNote)) {
                    modifyRemark();
                } else {
                    showMyMsg(true, getString(R.string.set_success));
                    finish();
                }
            }
        } else if ("event_modify_roster".equals(key)) { // 修改备注
            //刷新联系人及分组
            ServiceManager.getInstance().sendOrgNewRequest("1",
                    "ById", "ByIdAsc", myKey);
            // Requests a fresh contact list and label set for this account, then shows the success
            // toast for the current mode and finishes.
            ServiceManager.getInstance().sendGetLabels(myKey);
            if (contactSetType == TYPE_ADD_CONTACT) {
                showMyMsg(true, getString(R.string.add_success));
            } else if (contactSetType == TYPE_SET_CONTACT) {
                showMyMsg(true, getString(R.string.set_success));
            }
            finish();
        }

    }

    /**
     * 修改备注
     */
    private void modifyRemark() {
        // Sends the displayed note, trimmed, which holds the remark the editor returned; pin and
        // app id must both be non-empty, otherwise only an error log is written.
        String charSequence = note.getText().toString().trim();
        if (!TextUtils.isEmpty(userPin) && !TextUtils.isEmpty(appId)) {
            ServiceManager.getInstance().sendModifyRemark(myKey, userPin, appId, charSequence);
        } else {
            LogUtils.e("错误！pin :" + userPin + ",app:" + appId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered here and unregistered in onPause, so this screen listens only while it is
        // resumed.
        registerLocalNotifyReceiver();
        registServiceNotifyBroadcast();
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterLocalNotifyReceiver();
        unregistServiceNotifyBroadcast();
    }

    @Override
    public void onServiceReceivedPacket(BaseMessage message) {
        super.onServiceReceivedPacket(message);
        // Only failure packets are handled: a set_roster failure shows its message as a toast and
        // a modify_roster failure closes the screen; a failure with no body or an empty message is
        // ignored.
        if (message.type.equals("failure")) {
            failure failure = (jd.dd.network.tcp.protocol.down.failure) message;
            if (failure.body == null) {
                return;
            }
            String msg = failure.body.msg;
            if (TextUtils.isEmpty(msg)) return;
            if ("set_roster".equals(failure.body.type)) {
                ToastUtils.showToastAsSquare(R.drawable.ic_dd_toast_fail, msg);
            } else if ("modify_roster".equals(failure.body.type)) {
                finish();
            }
        }
    }

}
