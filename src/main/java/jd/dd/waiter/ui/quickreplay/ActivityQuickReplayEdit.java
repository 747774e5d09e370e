/*
 * Lets the user manage quick replies and add reply groups. The screen hosts an editable
 * QuickReplayEditView bound to the account key from the launching intent. The header add button
 * opens the add-reply screen, and the view's tv_left button opens a name dialog. A non-empty name
 * is sent as a TAddAPhaseGroup request, and on a success response the new group is saved to the
 * local quick-reply database and a local broadcast asks listeners to refresh.
 */
package jd.dd.waiter.ui.quickreplay;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import dd.ddui.R;

import jd.dd.database.framework.dbtable.TbPhase;
import jd.dd.network.http.HttpTaskRunner;
import jd.dd.network.http.entities.IepAddAPhaseGroup;
import jd.dd.network.http.protocol.TAddAPhaseGroup;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.utils.ToastUtils;
import jd.dd.waiter.db.QuickReplyDBHelper;
import jd.dd.waiter.ui.base.DDBaseImmersiveActivity;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.ui.quickreplay.widget.QuickReplayEditView;
import jd.dd.waiter.ui.widget.dialog.InputDialog;
import jd.dd.waiter.util.AsyncUtils;
import jd.dd.waiter.util.StaticUtil;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.v2.flavors.StaticFlavor;

import me.tangke.navigationbar.NavigationBar;
import me.tangke.navigationbar.NavigationItem;

/**
 * 常用语设置页面
 */
public class ActivityQuickReplayEdit extends DDBaseImmersiveActivity implements  View.OnClickListener {

    private Context mContext;
    private QuickReplayEditView mQuickReplyView;
    //添加分组操作
    private TAddAPhaseGroup mTAddGroup;
    /**
     * Account key from the intent extra key_myKey; the waiter pin and app id are split out of it,
     * and it also scopes the view's data and the database save.
     */
    private String myKey;
    private View mBtAddGroup;

    private LinearLayout linearLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dd_activity_edit_quick_replay);
        mContext = this;
        myKey = getIntent().getStringExtra("key_myKey");
        initNavigationBar();
        mQuickReplyView = (QuickReplayEditView) findViewById(R.id.quick_reply_view);
        // The view is put in edit mode and given this activity as its button listener, so its
        // tv_left button reaches onClick; the key is handed over before initData runs.
        mQuickReplyView.setCanEdit(true);
        mQuickReplyView.setButtonClickListener(this);
        mQuickReplyView.setMyKey(myKey);
        mQuickReplyView.initData();
    }

    private void initNavigationBar() {
        NavigationBar bar = getNavigationBar();
        bar.setDisplayOptions(NavigationBar.DISPLAY_TITLE);
        bar.getLeftItemGroup().addItem(bar.newItem(R.id.back, 0, R.drawable.ic_dd_back_indicator, Gravity.LEFT));
        bar.getRightItemGroup().addItem(bar.newItem(R.id.right, 0, R.drawable.jm_ic_add, Gravity.RIGHT));
        bar.setTitle(StringUtils.string(R.string.dd_quick_replay_setting));

        linearLayout = (LinearLayout) findViewById(R.id.id_ll_bg);
        linearLayout.setBackgroundResource(R.color.edit_quick_reply_bg);
    }

    @Override
    public void onNavigationItemClick(NavigationItem item) {
        int id = item.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.right) {
            // The two -1 arguments are passed as they stand, and the click is also logged as an
            // analytics event.
            DDUIHelper.openAddQuickReplayActivity(this, myKey, -1, -1);
            StaticUtil.onEvent(mContext, StaticFlavor.OPEN_QUICK_REPLY_ACTIVITY, null, StaticFlavor.CHAT_MESSAGE_PID);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the base teardown; addNewGroup registers each group request through
        // addAutoFinishTasker, which this call is paired with.
        cancelTasker();
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        if (v.getId() == R.id.tv_left) {
            showAddGroupdialog();
        }
    }

    /**
     * 显示dialog
     */
    private void showAddGroupdialog() {
        InputDialog dialog = new InputDialog(this, R.style.CustomInputDialog);
        dialog.setOnInputListener(new InputDialog.OnInputListener() {
            @Override
            public void onInput(CharSequence text) {

                // The name is trimmed, so input made only of spaces counts as empty and shows a
                // warning toast instead of sending a request.
                String groupName = text.toString().trim();
                if (!TextUtils.isEmpty(groupName)) {
                    addNewGroup(myKey, groupName, true);
                } else {
                    ToastUtils.showToastAsSquare(R.drawable.ic_dd_toast_warn, StringUtils.string(R.string.dd_please_input_group_name));
                }
            }
        });
        dialog.setMaxLength(20);
        dialog.setTitle(StringUtils.string(R.string.dd_please_input_group_name));
        dialog.setInputHint(StringUtils.string(R.string.dd_please_input_group_name));
        dialog.setInputType(InputType.TYPE_CLASS_TEXT);
        dialog.show();
    }

    private void addNewGroup(final String myKey, String groupName, boolean isShowDialog) {
        // Pin and app id both come from the same key; the request is built from them, and the
        // group name is its only parameter.
        String myPin = LogicHelper.getWaiterPinFromKey(myKey);
        String myAppid = LogicHelper.getWaiterAppIdFromKey(myKey);
        mTAddGroup = new TAddAPhaseGroup(myPin, myAppid);

        mTAddGroup.setParam(groupName);
        // The task is registered with the activity before execute; the loading dialog is shown
        // only after execution starts and only when isShowDialog is true.
        addAutoFinishTasker(mTAddGroup);
        mTAddGroup.setOnEventListener(new HttpTaskRunner.IEventListener() {
            @Override
            public void onFinished(Message msg) {
                // Returns early when AsyncUtils.checkInValid reports the activity unusable, so no
                // dialog or toast is touched.
                if (AsyncUtils.checkInValid(ActivityQuickReplayEdit.this)) {
                    return;
                }
                dismissRequestDialog();
                boolean isResponseSuccess = false;
                // Success needs all three checks: a successful network response, a non-null parsed
                // entity and a code of 1. Any other outcome, including a null task, shows the
                // failure toast.
                if (mTAddGroup != null) {
                    if (mTAddGroup.netResponseSuccess()) {
                        IepAddAPhaseGroup entity = mTAddGroup.mData;
                        if (entity != null && mTAddGroup.code == 1) {
                            // The id comes from the server entity, and the name is read back from
                            // the task rather than from the dialog text.
                            UIAndDbChangeForGroup(myKey, entity.groupid, mTAddGroup.getGroupName());
                            isResponseSuccess = true;
                        }
                    }
                }
                if (isResponseSuccess) {
                    ToastUtils.showToastAsSquare(R.drawable.ic_dd_toast_success, mContext.getResources().getString(R.string.dd_toast_save_suc));
                } else {
                    ToastUtils.showToastAsSquare(R.drawable.ic_dd_toast_fail, mContext.getResources().getString(R.string.dd_toast_save_failed));
                }
            }
        });
        mTAddGroup.execute();
        if (isShowDialog) {
            showRequestDialog();
        }
    }


    /**
     * Stores the new group as a TbPhase holding only its id and name, then sends a local broadcast
     * so quick-reply lists reload; it is reached only after a confirmed success.
     */
    private void UIAndDbChangeForGroup(String myKey, int groupId, String groupName) {
        TbPhase phase = new TbPhase();
        phase.groupid = groupId;
        phase.group_name = groupName;
        QuickReplyDBHelper.saveAPhaseGroup(myKey, phase);
        BCLocaLightweight.notifyRefreshQuickReplay(this);
    }
}
