/*
 * Lets the user create a new quick-reply phrase or edit an existing one; edit mode is chosen when
 * the "child" extra is zero or more. onCreate reads the extras, and setContentView then triggers
 * onContentChanged, which binds views and loads the account's groups from the local database into
 * mList and the parallel mDropDownList. The shared indexes mGroupSelectePos and mChildSelectPos
 * locate the group and phrase being worked on. Saving validates the input and sends a network
 * request. Its EventLister callback, keyed by a what code, writes the result to the local
 * database, broadcasts a refresh, shows a toast, and closes the screen after a phrase is added or
 * updated.
 */
package jd.dd.waiter.ui.quickreplay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import dd.ddui.R;

import java.util.ArrayList;
import java.util.List;

import jd.dd.database.entities.DDMallShortCutsChild;
import jd.dd.database.entities.DDMallShortCutsGroup;
import jd.dd.database.framework.dbtable.TbPhase;
import jd.dd.network.http.HttpTaskRunner;
import jd.dd.network.http.TBaseProtocol;
import jd.dd.network.http.entities.IepAddAPhase;
import jd.dd.network.http.entities.IepAddAPhaseGroup;
import jd.dd.network.http.entities.IeqAllPhases;
import jd.dd.network.http.protocol.TAddAPhase;
import jd.dd.network.http.protocol.TAddAPhaseGroup;
import jd.dd.network.http.protocol.TGetAllPhase;
import jd.dd.network.http.protocol.TUpdateAPhase;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.utils.CollectionUtils;
import jd.dd.utils.ToastUtils;
import jd.dd.waiter.AppPreference;
import jd.dd.waiter.db.QuickReplyDBHelper;
import jd.dd.waiter.ui.base.DDBaseImmersiveActivity;
import jd.dd.waiter.ui.dialog.ListDialog;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.ui.quickreplay.adapter.QuickReplyGroupAdapter;
import jd.dd.waiter.ui.quickreplay.model.DDMultipleItem;
import jd.dd.waiter.ui.widget.dialog.InputDialog;
import jd.dd.waiter.util.InputMethodUtils;
import jd.dd.waiter.util.StringUtils;

import me.tangke.navigationbar.NavigationBar;
import me.tangke.navigationbar.NavigationItem;

/**
 * 添加短语页/编辑短语页
 */
public class ActivityQuickReplayAdd extends DDBaseImmersiveActivity implements TextWatcher,
        View.OnClickListener, AdapterView.OnItemSelectedListener {
    /**
     * One EventLister class serves all four requests, so each instance carries one of these codes
     * to pick the branch that handles the finished task.
     */
    private static final int WHAT_ADD_GROUP = 1; //添加分组
    private static final int WHAT_ADD_PHASE = 2; //添加短语
    private static final int WHAT_SYN_GROUP = 3; //同步分组
    private static final int WHAT_UPDATE_PHASE = 4; //更新短语

    /**
     * onActivityResult only acts on a result that has this request code and RESULT_OK.
     */
    private static final int CODE_PICK_GROUP = 0x3e9; //选择分组

    /**
     * Sentinel for "no group chosen". initData replaces it with 0 when at least one group exists.
     */
    private static final int DEFAULT_GROUP_POSITION = -1;

    private TextView mNavTitle;
    private TextView mNavLeft;
    private TextView mNavRight;
    private View mArrowRight;
    private TextView mTvGroup;
    private View mDivGroup;
    private EditText mEtv;

    private ArrayList<DDMallShortCutsGroup> mList;
    /**
     * Index into mList and into mDropDownList. It is -1 when nothing is selected, and
     * getSelecteGroup then yields a value the callers treat as null.
     */
    private int mGroupSelectePos = 0; //默认选中的分组

    /**
     * Built from mList in the same order, so a position picked in the group dialog is also a
     * position in mList. UIAndDbChangeForGroup appends to both lists to keep them aligned.
     */
    private List<DDMultipleItem> mDropDownList;

    private TAddAPhaseGroup mTAddGroup;
    private TAddAPhase mTAddPhase;
    private TGetAllPhase mTGetAllPhase;
    private TUpdateAPhase mTUpdateAPhase;
    /**
     * Index of the phrase inside the selected group's sps. Zero or more means edit mode and -1
     * means a new phrase. It drives the title, the add-group button, the group-row lock, and which
     * request saving sends.
     */
    private int mChildSelectPos = 0;
    private Context mContext;

    private View mBtAddGroup;
    private QuickReplyGroupAdapter mAdapter;
    private ListDialog mGroupDialog;
    /**
     * Account key, used for database reads and writes, deriving the pin and app id, the offline
     * check and the preference key.
     */
    private String myKey;
    private String myAppId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // A missing "param" extra gives the sentinel, so initData can choose the first group
        // itself.
        mGroupSelectePos = intent.getIntExtra("param", DEFAULT_GROUP_POSITION);
        mChildSelectPos = intent.getIntExtra("child", -1);
        myKey = intent.getStringExtra("key_myKey");
        myAppId = LogicHelper.getWaiterAppIdFromKey(myKey);
        mContext = this;
        // setContentView triggers onContentChanged, which already reads mChildSelectPos and myKey,
        // so the extras must be read before this call.
        setContentView(R.layout.dd_activity_add_quick_replay);
    }

    private void initNavigationBar() {
        NavigationBar bar = getNavigationBar();
        bar.setDisplayOptions(NavigationBar.DISPLAY_TITLE);
        // The framework bar is hidden; the layout's own tv_left, txt_title and tv_right act as the
        // title bar.
        bar.hide();

        if (mChildSelectPos >= 0) {
            mNavTitle.setText(StringUtils.string(R.string.dd_edit_quick_replay));
        } else {
            mNavTitle.setText(StringUtils.string(R.string.dd_rebuild_quick_replay));
        }

        mNavLeft.setOnClickListener(this);
        mNavRight.setOnClickListener(this);
        mEtv.addTextChangedListener(this);
    }

    @Override
    public void onNavigationItemClick(NavigationItem item) {
        if (item.getId() == R.id.back) {
            finish();
        } else if (item.getId() == R.id.save) {
            if (checkInput()) {
                if (mChildSelectPos >= 0) {
                    // 编辑短语
                    updateAPhase();
                } else {
                    // 新建短语
                    addNewPhase();
                }
            }
        }
    }

    /**
     * Returns true only when a group is selected and the text is non-blank after trimming. For
     * example, "   " trims to "" and shows the not-null warning. The content sent later comes from
     * getContent and is not trimmed.
     */
    private boolean checkInput() {
        if (getSelecteGroup() == null) {
            ToastUtils.showToastAsSquare(R.drawable.ic_dd_toast_warn
                    , mContext.getResources().getString(R.string.dd_build_group_add_first));
            return false;
        }

        // 对快捷文字进行校验
        String title = TextUtils.isEmpty(mEtv.getText()) ? null : mEtv.getText().toString();
        // Trim is applied only when the text is non-empty, so a null title never reaches trim().
        title = TextUtils.isEmpty(title) ? title : title.trim();
        boolean isEmpty = TextUtils.isEmpty(title) || title.length() <= 0;
        if (isEmpty) {
            ToastUtils.showToastAsSquare(R.drawable.ic_dd_toast_warn, StringUtils.string(R.string.dd_input_not_null));
            return false;
        }

        return true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Runs from setContentView in onCreate. Every view must be found here before initNavigationBar
     * and initData use them.
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();

        mNavLeft = (TextView) findViewById(R.id.tv_left);
        mNavTitle = (TextView) findViewById(R.id.txt_title);
        mNavRight = (TextView) findViewById(R.id.tv_right);
        mArrowRight = findViewById(R.id.icon);
        mDivGroup = findViewById(R.id.div_top);
        mDivGroup.setOnClickListener(this);
        mTvGroup = (TextView) findViewById(R.id.title);
        mEtv = (EditText) findViewById(R.id.input);

        mBtAddGroup = findViewById(R.id.quick_reply_add_btn);
        mBtAddGroup.setOnClickListener(this);

        // In edit mode the group cannot change, so the picker arrow and the add-group button are
        // hidden.
        if (mChildSelectPos >= 0) {
            mArrowRight.setVisibility(View.GONE);
            mBtAddGroup.setVisibility(View.GONE);
        } else {
            mBtAddGroup.setVisibility(View.VISIBLE);
        }

        initNavigationBar();
        initData();
    }

    /**
     * Loads the account's groups from the database. If the screen opened without a "param" extra
     * and three groups exist, the first group is selected; with no groups the index stays -1 and
     * the placeholder is shown.
     */
    private void initData() {
        mList = new ArrayList<>();

        List<DDMallShortCutsGroup> all = QuickReplyDBHelper.getInstance().getQuickReply(myKey);
        if (CollectionUtils.isListNotEmpty(all)) {
            mList.addAll(all);
        } else {
            mList.clear();
        }
        if (!mList.isEmpty() && mGroupSelectePos == DEFAULT_GROUP_POSITION) {
            mGroupSelectePos = 0;
        }

        // Built only after mList is final, so both lists share the same indexes.
        mDropDownList = makeData(mList);

        updateSelectedGroup(mGroupSelectePos);
    }

    private List<DDMultipleItem> makeData(List<DDMallShortCutsGroup> list) {
        List<DDMultipleItem> dropDownList = new ArrayList<>();
        for (DDMallShortCutsGroup item : list) {
            DDMultipleItem dropDownItem = new DDMultipleItem(0, item, false);
            dropDownList.add(dropDownItem);
        }
        return dropDownList;
    }

    /**
     * Stores the index. If it points at a group, the name is shown; in edit mode the group row is
     * also locked and the phrase text is prefilled. Otherwise the index is reset to -1 and the
     * placeholder is shown. The row is greyed and disabled only when no groups exist, so the user
     * can still pick a group when some are available.
     */
    private void updateSelectedGroup(int selectIndex) {
        mGroupSelectePos = selectIndex;
        DDMallShortCutsGroup selectedGroup = CollectionUtils.objectAtIndex(mList, mGroupSelectePos);
        if (selectedGroup != null) {
            mTvGroup.setTextColor(getResources().getColor(R.color.jm_666666));
            mTvGroup.setText(selectedGroup.groupName);

            if (mChildSelectPos >= 0) {
                mDivGroup.setEnabled(false);
                DDMallShortCutsChild selectedChild = CollectionUtils.objectAtIndex(selectedGroup.sps, mChildSelectPos);
                if (selectedChild != null) {
                    String content = selectedChild.content;
                    if (!TextUtils.isEmpty(content)) {
                        mEtv.setText(content);
                        int length = content.length();
                        // Places the cursor after the prefilled text; for 12 characters the
                        // selection is 12.
                        mEtv.setSelection(length);
                    }
                }
            } else {
                mDivGroup.setEnabled(true);
            }

        } else {
            if (CollectionUtils.isListEmpty(mList)) {
                mTvGroup.setTextColor(getResources().getColor(R.color.jm_D2D2D2));
                mDivGroup.setEnabled(false);
            } else {
                mTvGroup.setTextColor(getResources().getColor(R.color.jm_666666));
                mDivGroup.setEnabled(true);
            }
            // Turns an out-of-range index into -1, so getSelecteGroup and the group dialog see one
            // consistent "none" value.
            mGroupSelectePos = -1;
            mTvGroup.setText(R.string.select_quick_reply_group);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelTasker();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Only stores the position; unlike updateSelectedGroup it does not refresh the group
        // label.
        mGroupSelectePos = position;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * tv_left hides the keyboard and closes. tv_right saves. The add button opens the group-name
     * dialog when online. The final branch handles the only other registered view, the group row:
     * it offers to create a group when none exist and otherwise opens the picker.
     */
    @Override
    public void onClick(View view) {
        final int id = view.getId();
        if (id == R.id.tv_left) {
            // 返回
            InputMethodUtils.hideImm(this, mEtv);
            finish();

        } else if (id == R.id.tv_right) {
            // 保存
            if (checkInput()) {
                // The offline check comes after validation, so invalid input shows its warning
                // first.
                if (LogicHelper.isOfflineByPin(myKey)) {
                    ToastUtils.showToast(R.string.tip_dd_offline);
                    return;
                }
                if (mChildSelectPos >= 0) {
                    // 编辑短语
                    updateAPhase();
                } else {
                    // 新建短语
                    addNewPhase();
                }
            }

        } else if (id == R.id.quick_reply_add_btn) {
            if (LogicHelper.isOfflineByPin(myKey)) {
                ToastUtils.showToast(R.string.tip_dd_offline);
                return;
            }
            showAddGroupdialog();

        } else {
            if (CollectionUtils.isListEmpty(mList)) {
                showAddGroupdialog();
            } else {
                showGroupDialog();
            }
        }
    }

    /**
     * The group name is trimmed. A blank name shows a warning and sends no request. Input is
     * capped at 20 characters.
     */
    private void showAddGroupdialog() {
        InputDialog addGroupDialog = new InputDialog(this, R.style.CustomInputDialog);
        addGroupDialog.setOnInputListener(new InputDialog.OnInputListener() {
            @Override
            public void onInput(CharSequence text) {
                String groupName = text.toString().trim();
                if (!TextUtils.isEmpty(groupName)) {
                    addNewGroup(groupName, true);
                } else {
                    ToastUtils.showToastAsSquare(R.drawable.ic_dd_toast_warn, StringUtils.string(R.string.dd_please_input_rebuild_quick_replay));
                }
            }
        });
        addGroupDialog.setMaxLength(20);
        addGroupDialog.setTitle(StringUtils.string(R.string.dd_build_group_name));
        addGroupDialog.setInputHint(StringUtils.string(R.string.dd_please_input_group_name));
        addGroupDialog.show();
    }

    /**
     * 调用同步分组接口
     */
    private void getSynPhases() {
        String myPin = LogicHelper.getWaiterPinFromKey(myKey);
        mTGetAllPhase = new TGetAllPhase(myPin, myAppId);
        addAutoFinishTasker(mTGetAllPhase);
        // Each request gets its own listener carrying its what code.
        mTGetAllPhase.setOnEventListener(new EventLister(WHAT_SYN_GROUP));
        mTGetAllPhase.execute();
        showRequestDialog();
    }

    /**
     * 调用添加分组接口
     */
    private void addNewGroup(String groupName, boolean showLoadingDialog) {
        String myPin = LogicHelper.getWaiterPinFromKey(myKey);
        mTAddGroup = new TAddAPhaseGroup(myPin, myAppId);
        mTAddGroup.setParam(groupName);
        addAutoFinishTasker(mTAddGroup);
        mTAddGroup.setOnEventListener(new EventLister(WHAT_ADD_GROUP));
        mTAddGroup.execute();
        if (showLoadingDialog)
            showRequestDialog();
    }

    /**
     * 调用更新短语接口
     */
    private void updateAPhase() {
        DDMallShortCutsGroup selectedGroup = getSelecteGroup();
        if (selectedGroup != null) {
            DDMallShortCutsChild selectedPhase = CollectionUtils.objectAtIndex(selectedGroup.sps, mChildSelectPos);
            if (selectedPhase != null) {
                String myPin = LogicHelper.getWaiterPinFromKey(myKey);
                mTUpdateAPhase = new TUpdateAPhase(myPin, myAppId);
                addAutoFinishTasker(mTUpdateAPhase);
                String content = getContent();
                mTUpdateAPhase.setParam(selectedGroup.groupid, selectedPhase.phaseid, content);
                mTUpdateAPhase.setOnEventListener(new EventLister(WHAT_UPDATE_PHASE));
                mTUpdateAPhase.execute();
                showRequestDialog(null, true);
            }
        }
    }

    /**
     * 关闭分组列表
     */
    private void dismissGroupDialog() {
        if (mGroupDialog != null) {
            mGroupDialog.dismiss();
        }
    }

    /**
     * 显示分组列表
     */
    private void showGroupDialog() {
        // The adapter and the dialog are created on first use and then reused.
        if (mAdapter == null) {
            mAdapter = new QuickReplyGroupAdapter(this, mDropDownList);
            mAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    DDMultipleItem item = (DDMultipleItem) adapter.getItem(position);
                    if (item != null) {
                        mAdapter.setSelectIndex(position);
                    }
                    // Runs even when the item is null; an invalid position then resets the
                    // selection to -1 and shows the placeholder.
                    updateSelectedGroup(position);
                    dismissGroupDialog();
                }
            });
        }

        if (mGroupDialog == null) {
            mGroupDialog = new ListDialog(this);
            mGroupDialog.setAdapter(mAdapter);
        }

        mGroupDialog.show();

        // The highlight is set after showing, so it reflects the current selection, including -1
        // for none.
        mAdapter.setSelectIndex(mGroupSelectePos);
    }

    /**
     * 调用添加短语接口
     */
    private void addNewPhase() {
        String myPin = LogicHelper.getWaiterPinFromKey(myKey);
        mTAddPhase = new TAddAPhase(myPin, myAppId);
        mTAddPhase.setParam(getGroupId(), getContent());
        addAutoFinishTasker(mTAddPhase);
        mTAddPhase.setOnEventListener(new EventLister(WHAT_ADD_PHASE));
        mTAddPhase.execute();
        showRequestDialog();
    }

    private DDMallShortCutsGroup getSelecteGroup() {
        return CollectionUtils.objectAtIndex(mList, mGroupSelectePos);
    }

    /**
     * Returns -1 when no group is selected.
     */
    private int getGroupId() {
        DDMallShortCutsGroup selectedGroup = getSelecteGroup();
        if (selectedGroup != null) {
            return selectedGroup.groupid;
        }
        return -1;
    }

    private String getGroupIdName() {
        DDMallShortCutsGroup selectedGroup = getSelecteGroup();
        if (selectedGroup != null) {
            return selectedGroup.groupName;
        }
        return "";
    }

    private String getContent() {
        return mEtv.getText().toString();
    }

    /**
     * Prefers the server message and falls back to the default for the outcome. For example,
     * success with an empty resultMsg shows defaultSuccessMsg with the success icon. Nothing is
     * shown when both are empty.
     */
    private void showToast(boolean success, String resultMsg, String defaultSuccessMsg, String defaultFailedMsg) {
        if (success) {
            if (TextUtils.isEmpty(resultMsg)) {
                resultMsg = defaultSuccessMsg;
            }
            if (!TextUtils.isEmpty(resultMsg)) {
                ToastUtils.showToastAsSquare(R.drawable.ic_dd_toast_success, resultMsg);
            }
        } else {
            if (TextUtils.isEmpty(resultMsg)) {
                resultMsg = defaultFailedMsg;
            }
            if (!TextUtils.isEmpty(resultMsg)) {
                ToastUtils.showToastAsSquare(R.drawable.ic_dd_toast_fail, resultMsg);
            }
        }
    }

    /**
     * Saves the new group row, broadcasts a refresh, appends the group to both lists and selects
     * it. With two groups already present, the new group lands at index 2.
     */
    private void UIAndDbChangeForGroup(int groupId, String groupName, int groupOrder) {
        TbPhase tbPhase = new TbPhase();
        tbPhase.groupid = groupId;
        tbPhase.group_name = groupName;
        tbPhase.group_order = groupOrder;

        QuickReplyDBHelper.saveAPhaseGroup(myKey, tbPhase);
        BCLocaLightweight.notifyRefreshQuickReplay(this);

        DDMallShortCutsGroup item = new DDMallShortCutsGroup();
        item.groupid = groupId;
        item.groupName = groupName;
        item.order = groupOrder;

        mList.add(item);
        mDropDownList.add(new DDMultipleItem(0, item, false));
        mGroupSelectePos = CollectionUtils.size(mList) - 1;
        updateSelectedGroup(mGroupSelectePos);
    }

    /**
     * Saves a row holding both group and phrase fields through saveAPhaseGroup, broadcasts a
     * refresh, and closes the screen.
     */
    private void UIAndDbChangeForPhase(int groupId, String groupName, int phaseId, int phaseOrder, String phaseName) {
        TbPhase tbPhase = new TbPhase();
        tbPhase.groupid = groupId;
        tbPhase.group_name = groupName;
        tbPhase.phaseid = phaseId;
        tbPhase.phase_order = phaseOrder;
        tbPhase.phase_name = phaseName;

        QuickReplyDBHelper.saveAPhaseGroup(myKey, tbPhase);
        BCLocaLightweight.notifyRefreshQuickReplay(this);

        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK && requestCode == CODE_PICK_GROUP) {
            int selectIndex = data.getIntExtra("param", -1);
            // -1, the value for a missing extra, leaves the current selection unchanged.
            if (selectIndex != -1) {
                updateSelectedGroup(selectIndex);
            }
        }
    }

    /**
     * Reads each result from the activity field for that request type. That field holds the most
     * recently started task of the type.
     */
    public class EventLister implements HttpTaskRunner.IEventListener {
        private int what;

        public EventLister(int what) {
            this.what = what;
        }

        @Override
        public void onFinished(Message msg) {
            // The loading dialog is dismissed first, whatever the outcome.
            dismissRequestDialog();

            // Defaults mean that a failure without a server message shows the default failure
            // text.
            boolean success = false;
            String resultMsg = "";

            switch (what) {
                case WHAT_ADD_GROUP:
                    // 添加分组
                    if (mTAddGroup != null && mTAddGroup.netResponseSuccess()) {
                        IepAddAPhaseGroup data = mTAddGroup.mData;
                        if (data != null) {
                            // Code 1 means the request succeeded; any other code shows the
                            // server's msg. If data is null, the default failure text is shown.
                            if (mTAddGroup.code == 1) {
                                UIAndDbChangeForGroup(data.groupid, mTAddGroup.getGroupName(), data.order);
                                success = true;
                            } else {
                                resultMsg = mTAddGroup.msg;
                            }
                        }
                    }
                    showToast(success, resultMsg, getResources().getString(R.string.create_success), getResources().getString(R.string.create_failed));
                    break;

                case WHAT_ADD_PHASE:
                    // 添加短语
                    if (mTAddPhase != null && mTAddPhase.netResponseSuccess()) {
                        IepAddAPhase data = mTAddPhase.mData;
                        if (data != null) {
                            if (mTAddPhase.code == 1) {
                                // The group id and name are read from the current selection when
                                // the callback runs, not from the request.
                                UIAndDbChangeForPhase(getGroupId(), getGroupIdName(), data.phaseid, data.order, mTAddPhase.getContent());
                                success = true;
                            } else {
                                resultMsg = mTAddPhase.msg;
                            }
                        }
                    }
                    showToast(success, resultMsg, mContext.getResources().getString(R.string.dd_toast_save_suc),
                            mContext.getResources().getString(R.string.dd_build_group_save_failed));
                    break;

                // No toast is shown for this branch, whatever the outcome.
                case WHAT_SYN_GROUP:
                    // 调用同步分组接口
                    if (mTGetAllPhase != null && mTGetAllPhase.netResponseSuccess()) {
                        IeqAllPhases data = mTGetAllPhase.mData;
                        if (mTGetAllPhase.code == 1) {
                            if (data != null) {
                                // Records, under myKey followed by "quickreply", that a sync has
                                // completed for this account.
                                AppPreference.putBoolean(mContext, myKey + "quickreply", true);
                                // Deleting before saving replaces the local set. An empty response
                                // leaves the local groups cleared.
                                QuickReplyDBHelper.deleteAllPhases(myKey, 0);
                                if (data.groups != null && data.groups.size() > 0) {
                                    QuickReplyDBHelper.saveAllPhases(myKey, 0, data.groups);
                                }
                                BCLocaLightweight.notifyRefreshQuickReplay(mContext);
                            }
                        }
                    }
                    break;
                case WHAT_UPDATE_PHASE:
                    if (mTUpdateAPhase != null && mTUpdateAPhase.netResponseSuccess()) {
                        if (mTUpdateAPhase.code == 1) {
                            // Uses the values stored in the request object, so later edits to the
                            // input box do not matter.
                            QuickReplyDBHelper.updateAPhase(myKey, mTUpdateAPhase.getGroupid()
                                    , mTUpdateAPhase.getPhaseid(), mTUpdateAPhase.getContent());
                            BCLocaLightweight.notifyRefreshQuickReplay(ActivityQuickReplayAdd.this);
                            success = true;
                            // finish() does not stop this method, so the toast below is still
                            // shown.
                            finish();
                        } else {
                            resultMsg = mTUpdateAPhase.msg;
                        }
                    }
                    showToast(success, resultMsg,
                            StringUtils.string(R.string.dd_update_success),
                            StringUtils.string(R.string.dd_update_fail));
                    break;
            }

            // Detaches the listener and clears msg.obj, so the protocol object no longer refers to
            // this callback.
            if (msg != null && msg.obj != null && (msg.obj instanceof TBaseProtocol)) {
                ((TBaseProtocol) msg.obj).setOnEventListener(null);
                msg.obj = null;
            }
        }
    }
}
