/*
 * Shows and edits the quick-reply groups and their entries for one account key, keeping a local
 * database copy in step with the server. Callers set the key with setMyKey, optionally call
 * setCanEdit, then call initData, which uses a saved preference flag to pick the first screen and
 * may start a sync. Every server request follows one pattern: build a protocol task from the pin
 * and app id taken from the key, register it with the BaseUIHelper, attach an EventLister tagged
 * with a WHAT code, execute it and show the request dialog. EventLister.onFinished writes
 * successful results to the database and sends a refresh broadcast, and onLocalLightweightNotify
 * reloads the list from the database.
 */
package jd.dd.waiter.ui.quickreplay.widget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import dd.ddui.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import jd.dd.database.entities.DDMallShortCutsGroup;
import jd.dd.network.http.HttpTaskRunner;
import jd.dd.network.http.TBaseProtocol;
import jd.dd.network.http.entities.IeqAllPhases;
import jd.dd.network.http.protocol.TDeleteAPhase;
import jd.dd.network.http.protocol.TDeleteAPhaseGroup;
import jd.dd.network.http.protocol.TGetAllPhase;
import jd.dd.network.http.protocol.TUpdateAPhase;
import jd.dd.network.http.protocol.TUpdateAPhaseGroup;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.utils.DensityUtil;
import jd.dd.utils.ToastUtils;
import jd.dd.waiter.AppPreference;
import jd.dd.waiter.db.QuickReplyDBHelper;
import jd.dd.waiter.ui.base.BaseUIHelpInterface;
import jd.dd.waiter.ui.base.BaseUIHelper;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.ui.quickreplay.widget.adapter.QuickReplyAdapter;
import jd.dd.waiter.ui.widget.dialog.DialogClickListener;
import jd.dd.waiter.ui.widget.dialog.EditDialog;
import jd.dd.waiter.ui.widget.dialog.InputDialog;
import jd.dd.waiter.ui.widget.dialog.ListDialog;
import jd.dd.waiter.util.DialogUtil;
import jd.dd.waiter.util.InputMethodUtils;
import jd.dd.waiter.util.StaticUtil;
import jd.dd.waiter.util.StringUtils;

public class QuickReplayEditView extends LinearLayout implements View.OnClickListener,
		AdapterView.OnItemLongClickListener, ExpandableListView.OnGroupClickListener, BaseUIHelpInterface,
		QuickReplyAdapter.QuickViewEditListener {
	private String TAG = getClass().getSimpleName();
	/**
	 * Created in every constructor on the constructing thread's looper; used only to delay the
	 * first sync in initData.
	 */
	private Handler myHandler;
	private View mXmlView;
	private TextView mQuickReplayAddBtn;
	private Button mQuickReplySyncBtn;
	private ProgressBar mQuickReplySyncPb;
	private View mQuickReplyFirstLl;
	private View mQuickReplyDataLl;
	private ExpandableListView mQuickReplyExlv;
	private QuickReplyAdapter mListAdapter;
	/**
	 * Weak reference to the outside click listener, so this view does not keep it alive;
	 * dispatchViewClickEvent drops it once the target is collected.
	 */
	private WeakReference<OnClickListener> mDelagateRef;
	/**
	 * Account key from which pin and app id are derived for every request; it also prefixes the
	 * sync preference flag and selects the database rows, so it must be set before initData.
	 */
	private String myKey;
	/**
	 * Switches between full-size editing and a 300 dp read-only panel, gates the long-press menus
	 * and changes what the tv_left and tv_right clicks do.
	 */
	private boolean mCanEdit;
	/**
	 * Holds the latest sync task; onFinished reads the result from this field rather than from the
	 * message, so a newer sync replaces the one whose result is read.
	 */
	private TGetAllPhase mTGetAllPhase;
	private BaseUIHelper mBaseHelper;
	/**
	 * True once a sync has succeeded with data for this key, or whenever the key is empty.
	 */
	private boolean isSync;
	/**
	 * Like the three request fields below, this is replaced by each new request of its kind, and
	 * onFinished reads the response and the echoed parameters back from it.
	 */
	private TUpdateAPhaseGroup mTUpdateAPhaseGroup;
	private TDeleteAPhaseGroup mTDeleteAPhaseGroup;
	private TUpdateAPhase mTUpdateAPhase;
	private TDeleteAPhase mTDeleteAPhase;
	/**
	 * Codes handed to each EventLister to choose its branch in onFinished; they are kept in the
	 * listener, not in the Message.
	 */
	final private static int WHAT_SYN_GROUP = 1;
	final private static int WHAT_UPDATE_GROUP = 2;
	final private static int WHAT_DELETE_GROUP = 3;
	final private static int WHAT_UPDATE_PHASE = 4;
	final private static int WHAT_DELETE_PHASE = 5;

	/**
	 * All three constructors create the handler before init so the view is fully wired as soon as
	 * construction returns.
	 */
	public QuickReplayEditView(Context context) {
		super(context);
		myHandler = new Handler();
		init();
	}

	public QuickReplayEditView(Context context, AttributeSet attrs) {
		super(context, attrs);
		myHandler = new Handler();
		init();
	}

	public QuickReplayEditView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		myHandler = new Handler();
		init();
	}

	/**
	 * Cancelling the request dialog does nothing here; requests already started still report to
	 * their listeners.
	 */
	@Override
	public void onRequestDialogCancel() {

	}

	/**
	 * Releases the BaseUIHelper, with which every request task was registered through
	 * addAutoFinishTasker.
	 */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		mBaseHelper.destroy();
	}

	// 初始化默认的参数
	private void init() {
		// The context is cast to Activity, so this view can only be built inside an Activity.
		mBaseHelper = new BaseUIHelper((Activity) getContext(), this);
		// Inflates the layout without a parent and adds it as the only child, so setCanEdit can
		// later resize it through mXmlView.
		mXmlView = inflate(getContext(), R.layout.dd_widget_quick_reply_layout, null);
		addView(mXmlView);
		setId(R.id.quick_reply_view);
		mQuickReplyFirstLl = findViewById(R.id.quick_reply_first_ll);
		mQuickReplayAddBtn = (Button) findViewById(R.id.quick_reply_add_btn);
		mQuickReplayAddBtn.setOnClickListener(this);
		mQuickReplayAddBtn.setVisibility(GONE);
		mQuickReplySyncBtn = (Button) findViewById(R.id.quick_reply_sync_btn);
		mQuickReplySyncBtn.setOnClickListener(this);
		mQuickReplyDataLl = findViewById(R.id.quick_reply_data_ll);
		mQuickReplyExlv = (ExpandableListView) findViewById(R.id.quick_reply_exlv);
		// init runs from every constructor, before setMyKey can be called, so the adapter starts
		// with whatever getQuickReply returns for the unset key; the rows are replaced later
		// through putGroupData.
		mListAdapter = new QuickReplyAdapter(getContext(), mQuickReplyExlv, QuickReplyDBHelper.getInstance()
				.getQuickReply(myKey), true);
		mListAdapter.setQuickViewEditListener(this);
		mQuickReplyExlv.setAdapter(mListAdapter);
		mQuickReplyExlv.setOnGroupClickListener(this);
		mQuickReplyExlv.setOnItemLongClickListener(this);
		mQuickReplySyncPb = (ProgressBar) findViewById(R.id.quick_reply_sync_pb);
	}

	public void setMyKey(String key) {
		this.myKey = key;
	}

	/**
	 * Reads the flag stored under the key plus "quickreply"; for key "k1" that is "k1quickreply".
	 * An empty key skips the lookup and is treated as synced.
	 */
	public void initData() {
		if (!TextUtils.isEmpty(myKey)) {
			isSync = AppPreference.getBoolean(getContext(), myKey + "quickreply");
		} else {
			isSync = true;
		}
		// 是否同步过快捷回复
		initQuickReply(isSync);
		// Only an already-synced account re-syncs automatically, 100 ms after the first screen is
		// chosen; an unsynced one waits for the sync button.
		if (isSync) {
			myHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					getSynPhases();
				}
			}, 100);
		}
	}

	/**
	 * Editing fills the parent; otherwise the layout is capped at 300 dp high, converted to pixels
	 * with DensityUtil.
	 */
	public void setCanEdit(boolean canEdit) {
		this.mCanEdit = canEdit;
		if (mCanEdit) {
			LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			mXmlView.setLayoutParams(params);
		} else {
			LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(
					getContext(), 300));
			mXmlView.setLayoutParams(params);
		}
	}

	// 只持有监听器的弱引用
	public void setButtonClickListener(OnClickListener listener) {
		// Passing null clears any stored listener, so later forwarded clicks go nowhere.
		if (listener == null) {
			mDelagateRef = null;
			return;
		}
		mDelagateRef = new WeakReference<>(listener);
	}

	/**
	 * Forwards a click only while the listener is still reachable, and clears the stale reference
	 * the first time it is found collected.
	 */
	private void dispatchViewClickEvent(View viewClicked) {
		if (mDelagateRef != null) {
			View.OnClickListener listener = mDelagateRef.get();
			if (listener == null) {
				mDelagateRef = null;
			} else {
				listener.onClick(viewClicked);
			}
		}
	}

	/**
	 * Reloads every group from the database, refreshes the DB helper's cached copy, then shows
	 * either the empty state with the add button or the list filled with the rows.
	 */
	private void updateLocalData() {
		final ArrayList<DDMallShortCutsGroup> temp = QuickReplyDBHelper.queryAllPhases(myKey, 0);// 本地数据
		QuickReplyDBHelper.getInstance().setQuickReply(myKey, temp);
		if (temp == null || temp.size() == 0) {
			showQuickReplayFirstLlAddBtn();
		} else {
			showQuickReplayData();
			mListAdapter.putGroupData(temp);
		}
	}

	// 如果已经同步过了，有数据则显示快捷回复列表，没有则显示添加按钮；如果没有同步过，则显示同步按钮。
	private void initQuickReply(boolean isSync) {
		// With local data it hides every panel instead of showing the list, because initData then
		// starts a sync whose result decides the final screen.
		if (isSync) {
			final ArrayList<DDMallShortCutsGroup> temp = QuickReplyDBHelper.queryAllPhases(myKey, 0);// 本地数据
			QuickReplyDBHelper.getInstance().setQuickReply(myKey, temp);
			if (temp == null || temp.size() == 0) {
				showQuickReplayFirstLlAddBtn();
			} else {
				showLoadingDataViewAndGoOther();
			}
		} else {
			showQuickReplayFirstLlSynbtn();
		}
	}

	@Override
	public void onClick(View v) {
		// tv_left and tv_right change meaning with mCanEdit: when editing, left is forwarded to
		// the outside listener and right opens the add screen with both positions set to -1;
		// otherwise left re-syncs and right opens the edit screen.
		int id = v.getId();
		if (id == R.id.tv_left) {
			if (mCanEdit) {
				dispatchViewClickEvent(v);
				StaticUtil.onEvent(getContext(), "Dongdong_EditShortcutPhrase_AddGroupButton");
			} else {
				StaticUtil.onEvent(getContext(), "Dongdong_ChatScreen_EditShortcutPhraseUpdateButton");
				getSynPhases();
			}
		} else if (id == R.id.quick_reply_sync_btn) {
			StaticUtil.onEvent(getContext(), "Dongdong_ChatScreen_EditShortcutPhraseButton");
			getSynPhases();
		} else if (id == R.id.tv_right) {
			if (mCanEdit) {
				DDUIHelper.openAddQuickReplayActivity(getContext(), myKey, -1, -1);
				StaticUtil.onEvent(getContext(), "Dongdong_EditShortcutPhrase_AddShortcutPhraseButton");
			} else {
				StaticUtil.onEvent(getContext(), "Dongdong_ChatScreen_EditShortcutPhraseSettingButton");
				DDUIHelper.openEditQuickReplayActivity(getContext(), myKey);
			}
		} else if (id == R.id.quick_reply_add_btn) {
			// The empty-state add button opens the add screen in the same way whatever the edit
			// mode.
			DDUIHelper.openAddQuickReplayActivity(getContext(), myKey, -1, -1);
		}
	}

	/**
	 * Starts the full download; the WHAT_SYN_GROUP branch of onFinished handles the result.
	 */
	private void getSynPhases() {
		String pin = LogicHelper.getWaiterPinFromKey(myKey);
		String appkey = LogicHelper.getWaiterAppIdFromKey(myKey);
		mTGetAllPhase = new TGetAllPhase(pin, appkey);
		mBaseHelper.addAutoFinishTasker(mTGetAllPhase);
		mTGetAllPhase.setOnEventListener(new EventLister(WHAT_SYN_GROUP));
		mTGetAllPhase.execute();
		// The list is hidden while the request runs, so old rows stay out of sight until
		// onFinished picks a screen.
		mQuickReplySyncPb.setVisibility(GONE);
		mQuickReplyDataLl.setVisibility(GONE);
		mBaseHelper.showRequestDialog(null, true);
	}

	/**
	 * The task keeps groupId and groupName, and onFinished reads them back to update the matching
	 * database row.
	 */
	private void updateAPhaseGroup(int groupId, String groupName) {
		String pin = LogicHelper.getWaiterPinFromKey(myKey);
		String appkey = LogicHelper.getWaiterAppIdFromKey(myKey);
		mTUpdateAPhaseGroup = new TUpdateAPhaseGroup(pin, appkey);
		mBaseHelper.addAutoFinishTasker(mTUpdateAPhaseGroup);
		mTUpdateAPhaseGroup.setParam(groupId, groupName);
		mTUpdateAPhaseGroup.setOnEventListener(new EventLister(WHAT_UPDATE_GROUP));
		mTUpdateAPhaseGroup.execute();
		mBaseHelper.showRequestDialog(null, true);
	}

	/**
	 * Same request pattern; onFinished deletes the group locally using the id echoed by the task.
	 */
	private void deleteAPhaseGroup(int groupId) {
		String pin = LogicHelper.getWaiterPinFromKey(myKey);
		String appkey = LogicHelper.getWaiterAppIdFromKey(myKey);
		mTDeleteAPhaseGroup = new TDeleteAPhaseGroup(pin, appkey);
		mBaseHelper.addAutoFinishTasker(mTDeleteAPhaseGroup);
		mTDeleteAPhaseGroup.setParam(groupId);
		mTDeleteAPhaseGroup.setOnEventListener(new EventLister(WHAT_DELETE_GROUP));
		mTDeleteAPhaseGroup.execute();
		mBaseHelper.showRequestDialog(null, true);
	}

	/**
	 * The task echoes groupId, phaseId and content so onFinished can write the new content to the
	 * database.
	 */
	private void updateAPhase(int groupId, int phaseId, String content) {
		String pin = LogicHelper.getWaiterPinFromKey(myKey);
		String appkey = LogicHelper.getWaiterAppIdFromKey(myKey);
		mTUpdateAPhase = new TUpdateAPhase(pin, appkey);
		mBaseHelper.addAutoFinishTasker(mTUpdateAPhase);
		mTUpdateAPhase.setParam(groupId, phaseId, content);
		mTUpdateAPhase.setOnEventListener(new EventLister(WHAT_UPDATE_PHASE));
		mTUpdateAPhase.execute();
		mBaseHelper.showRequestDialog(null, true);
	}

	/**
	 * Same pattern; the local row is removed only after the server answers with code 1.
	 */
	private void deleteAPhase(int groupId, int phaseId) {
		String pin = LogicHelper.getWaiterPinFromKey(myKey);
		String appkey = LogicHelper.getWaiterAppIdFromKey(myKey);
		mTDeleteAPhase = new TDeleteAPhase(pin, appkey);
		mBaseHelper.addAutoFinishTasker(mTDeleteAPhase);
		mTDeleteAPhase.setParam(groupId, phaseId);
		mTDeleteAPhase.setOnEventListener(new EventLister(WHAT_DELETE_PHASE));
		mTDeleteAPhase.execute();
		mBaseHelper.showRequestDialog(null, true);
	}

	/**
	 * Returns null for positions at or past the group count, so the click handler can ignore rows
	 * that are no longer backed by data.
	 */
	private DDMallShortCutsGroup getGroupOnPosition(int position) {
		if (position < mListAdapter.getGroupCount()) {
			return (DDMallShortCutsGroup) mListAdapter.getGroup(position);
		}
		return null;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		DDMallShortCutsGroup group = getGroupOnPosition(groupPosition);
		if (group == null) {
			return true;
		} else {
			group.isExpandGroup = !group.isExpandGroup;
			ImageView icon = (ImageView) v.findViewById(R.id.chatting_bottom_quick_reply_item_icon);
			if (icon != null) {
				icon.setSelected(group.isExpandGroup);
			}
			QuickReplyDBHelper.updateAGroupIsExpand(myKey, group.groupid, group.isExpandGroup);
			return false;
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// Outside edit mode the long press is not consumed, so other handlers still get it.
		if (mCanEdit == false) {
			return false;
		}
		// The packed id tells a group row from a child row; group id, name and entry id are read
		// from tags on the row view.
		if (ExpandableListView.getPackedPositionType(id) == ExpandableListView.PACKED_POSITION_TYPE_GROUP) {
			// 分组
			DDMallShortCutsGroup info = (DDMallShortCutsGroup) parent.getItemAtPosition(position);
			// A group whose id is 0 gets no menu, yet the long press is still consumed by the
			// return true below.
			if (info.groupid != 0) {
				onGroupLongClick(view, (Integer) view.getTag(R.id.quick_reply_group_id),
						(String) view.getTag(R.id.quick_reply_group_name));
			}
		} else if (ExpandableListView.getPackedPositionType(id) == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
			// 普通
			onChildLongClick(view, (Integer) view.getTag(R.id.quick_reply_group_id),
					(Integer) view.getTag(R.id.quick_reply_phase_id), (String) view.getTag(R.id.quick_reply_phase_name));
		} else {
			return false;
		}
		return true;
	}

	/**
	 * Builds a two-item menu whose order fixes the indexes: 0 opens the edit dialog and 1 the
	 * delete confirmation.
	 */
	public void onChildLongClick(View view, final int groupid, final int childid, final String content) {
		ArrayList<Object> list = new ArrayList<Object>();
		ListDialog.Data data1 = new ListDialog.Data();
		data1.content = StringUtils.string(R.string.dd_edit);
		data1.resourceId = R.drawable.menu_icon_mark;
		list.add(data1);

		ListDialog.Data data2 = new ListDialog.Data();
		data2.content = StringUtils.string(R.string.dd_delete);
		data2.resourceId = R.drawable.dialog_delete_icon;
		list.add(data2);

		ListDialog listDialog = new ListDialog(getContext(), new ListDialog.ListItemClick() {
			@Override
			public void onItemClick(int index) {
				switch (index) {
				case 0:
					showEditePhasedialog(content, groupid, childid);
					break;
				case 1:
					showDeletePhasedialog(groupid, childid);
					break;
				default:
					break;
				}
			}
		});
		listDialog.setListData(list);
		listDialog.show();
	}

	/**
	 * The menu holds only the delete item, so choosing index 0 opens the delete-group
	 * confirmation.
	 */
	public void onGroupLongClick(View view, final int groupid, final String groupName) {
		ArrayList<Object> list = new ArrayList<Object>();

		ListDialog.Data data2 = new ListDialog.Data();
		data2.content = StringUtils.string(R.string.dd_delete);
		data2.resourceId = R.drawable.dialog_delete_icon;
		list.add(data2);

		ListDialog listDialog = new ListDialog(getContext(), new ListDialog.ListItemClick() {

			@Override
			public void onItemClick(int index) {
				switch (index) {
				case 0:
					showDeleteGroupdialog(groupid);
					break;
				case 1:
					showDeleteGroupdialog(groupid);
					break;
				default:
					break;
				}
			}
		});
		listDialog.setListData(list);
		listDialog.show();
	}

	/**
	 * The text is trimmed before checking, so "  abc " is sent as "abc" and blank input only shows
	 * the prompt. The name is limited to 20 characters and the cursor starts at the end of the old
	 * name.
	 */
	private void showEditeGroupdialog(String content, final int groupid) {
		final InputDialog dialog = new InputDialog(getContext(), R.style.CustomInputDialog);
		dialog.setOnInputListener(new InputDialog.OnInputListener() {

			@Override
			public void onInput(CharSequence sequence) {
				String text = sequence.toString().trim();
				if (!TextUtils.isEmpty(text)) {
					updateAPhaseGroup(groupid, text);
					InputMethodUtils.hideImm(getContext(), dialog.getCurrentFocus());
				} else {
					mBaseHelper.showMsg(StringUtils.string(R.string.dd_please_input_group_name));
				}
			}
		});
		dialog.setMaxLength(20);
		dialog.setTitle(StringUtils.string(R.string.dd_edit_group_name));
		dialog.setInputHint(StringUtils.string(R.string.dd_please_input_group_name));
		dialog.setInputContent(content);
		dialog.setConfirmButtonText(StringUtils.string(R.string.dd_save));
		dialog.setCurrentPosition(TextUtils.isEmpty(content) ? 0 : content.length());
		dialog.show();
	}

	/**
	 * Confirm sends the delete request and cancel does nothing; the dialog cannot be dismissed any
	 * other way, so one of the buttons must be pressed.
	 */
	private void showDeleteGroupdialog(final int groupid) {
		DialogUtil
				.showDialogWithOkCancel(getContext(), StringUtils.string(R.string.dd_delete_group_tips),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								deleteAPhaseGroup(groupid);
							}
						}, getResources().getString(R.string.dd_button_confirm),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
							}
						}, getResources().getString(R.string.dd_button_cancel)).setCancelable(false);
	}

	/**
	 * Unlike the group dialog, the text is checked without trimming. Length is limited to 700, and
	 * the keyboard is hidden on both save and cancel.
	 */
	private void showEditePhasedialog(String content, final int groupid, final int phaseid) {
		final EditDialog dialog = new EditDialog(getContext(), R.style.CustomInputDialog);
		dialog.setOnClickListener(new DialogClickListener() {

			@Override
			public void onCommitClick(String string) {
				if (!TextUtils.isEmpty(string)) {
					updateAPhase(groupid, phaseid, string);
					InputMethodUtils.hideImm(getContext(), dialog.getCurrentFocus());
				} else {
					mBaseHelper.showMsg(StringUtils.string(R.string.dd_please_input_rebuild_quick_replay));
				}
			}

			@Override
			public void onCancleClick() {
				InputMethodUtils.hideImm(getContext(), dialog.getCurrentFocus());
			}
		});
		dialog.setEditEms(700);
		dialog.setMaxCount(700);
		dialog.setEditMaxCount(700);
		dialog.setMessage(content);
		dialog.setCurrentPosition(content == null || content.equals("") ? 0 : content.length());
		dialog.setTitleText(StringUtils.string(R.string.dd_edit_quick_replay));
		dialog.setEditHint(StringUtils.string(R.string.dd_please_input_rebuild_quick_replay));
		dialog.setConfirmButtonText(StringUtils.string(R.string.dd_save));
		dialog.show();
	}

	/**
	 * Only the confirm button starts deleteAPhase; the dialog cannot be dismissed without choosing
	 * a button.
	 */
	private void showDeletePhasedialog(final int groupid, final int phaseid) {
		DialogUtil
				.showDialogWithOkCancel(getContext(), StringUtils.string(R.string.dd_delete_quick_replay_tips),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								deleteAPhase(groupid, phaseid);
							}
						}, getResources().getString(R.string.dd_button_confirm),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
							}
						}, getResources().getString(R.string.dd_button_cancel)).setCancelable(false);
	}

	@Override
	public void onGroupAppendChild(int position, int name) {
		// Opens the add screen with the group's position and -1 for the entry position.
		DDUIHelper.openAddQuickReplayActivity(getContext(), myKey, position, -1);
		StaticUtil.onEvent(getContext(), "Dongdong_EditPersonalShortcutPhrase_AddShortcutPhraseButton", null,
				"Dongdong_EditShortcutPhrase");
	}

	@Override
	public void onGroupNameEdit(String oldText, int position) {
		// The position argument is passed on as the group id that the update request sends to the
		// server.
		showEditeGroupdialog(oldText, position);
		StaticUtil
				.onEvent(getContext(), "Dongdong_EditPersonalShortcutPhrase_EditGroupButton", null, "Dongdong_EditShortcutPhrase");
	}

	@Override
	public void onChildContentEdit(String oldContent, int delId, int id, int groupPosition, int childPosition) {
		// Child edits open the add screen with the group and entry positions instead of the
		// in-place edit dialog used by the long-press menu.
		DDUIHelper.openAddQuickReplayActivity(getContext(), myKey, groupPosition, childPosition);
	}

	/**
	 * A server message wins over the default text. For example bo true with msg "" shows the
	 * success text and icon, bo false with "name exists" shows that message with the fail icon,
	 * and nothing shows if both texts are empty.
	 */
	private void showToast(boolean bo, String msg, String sucess, String fail) {
		if (bo) {
			String info = TextUtils.isEmpty(msg) ? sucess : msg;
			if (!TextUtils.isEmpty(info)) {
				ToastUtils.showToastAsSquare(R.drawable.ic_dd_toast_success, info);
			}
		} else {
			String info = TextUtils.isEmpty(msg) ? fail : msg;
			if (!TextUtils.isEmpty(info)) {
				ToastUtils.showToastAsSquare(R.drawable.ic_dd_toast_fail, info);
			}
		}
	}

	/**
	 * Empty but synced state: empty image, add button, no sync button, list hidden.
	 */
	private void showQuickReplayFirstLlAddBtn() {
		// 这里需要切换背景图片
		View emptyImg = findViewById(R.id.iv_quick_reply_ll_empty_icon);
		if (emptyImg != null) {
			((ImageView) emptyImg).setImageResource(R.drawable.jm_ic_empty_quick_reply);
			emptyImg.setVisibility(View.VISIBLE);
		}
		mQuickReplySyncPb.setVisibility(GONE);
		mQuickReplyFirstLl.setVisibility(VISIBLE);
		mQuickReplySyncBtn.setVisibility(GONE);

		mQuickReplayAddBtn.setVisibility(VISIBLE);
		mQuickReplyDataLl.setVisibility(GONE);
	}

	/**
	 * Never-synced state: a different empty image and the sync button, with the add button and
	 * list hidden.
	 */
	private void showQuickReplayFirstLlSynbtn() {
		// 这里需要切换背景图片
		View emptyImg = findViewById(R.id.iv_quick_reply_ll_empty_icon);
		if (emptyImg != null) {
			((ImageView) emptyImg).setImageResource(R.drawable.jm_ic_empty_quick_reply_another);
			emptyImg.setVisibility(View.VISIBLE);
		}
		mQuickReplySyncPb.setVisibility(GONE);
		mQuickReplyFirstLl.setVisibility(VISIBLE);
		mQuickReplySyncBtn.setVisibility(VISIBLE);
		mQuickReplayAddBtn.setVisibility(GONE);
		mQuickReplyDataLl.setVisibility(GONE);
	}

	/**
	 * List state; every empty-state element is hidden.
	 */
	private void showQuickReplayData() {
		mQuickReplySyncBtn.setVisibility(View.GONE);
		mQuickReplySyncPb.setVisibility(GONE);
		mQuickReplayAddBtn.setVisibility(GONE);
		mQuickReplyFirstLl.setVisibility(GONE);
		mQuickReplyDataLl.setVisibility(VISIBLE);
		findViewById(R.id.iv_quick_reply_ll_empty_icon).setVisibility(View.GONE);
	}

	/**
	 * Everything hidden while initData's pending sync decides the final screen.
	 */
	private void showLoadingDataViewAndGoOther() {
		mQuickReplySyncBtn.setVisibility(View.GONE);
		mQuickReplySyncPb.setVisibility(GONE);
		mQuickReplayAddBtn.setVisibility(GONE);
		mQuickReplyFirstLl.setVisibility(GONE);
		mQuickReplyDataLl.setVisibility(GONE);
		findViewById(R.id.iv_quick_reply_ll_empty_icon).setVisibility(View.GONE);
	}

	/**
	 * One listener per request; its stored what code picks the branch, and as an inner class it
	 * reads the request fields of the enclosing view.
	 */
	public class EventLister implements HttpTaskRunner.IEventListener {
		private int what;

		public EventLister(int what) {
			this.what = what;
		}

		@Override
		public void onFinished(Message message) {

			// The request dialog is dismissed first, whatever the outcome.
			mBaseHelper.dismissRequestDialog();
			switch (what) {
			case WHAT_SYN_GROUP: {
				// Success needs a network success, code 1 and a non-null body. The old local rows
				// are deleted before saving, so an empty server list leaves the database empty,
				// shows the add button and leaves the preference flag unset.
				if (mTGetAllPhase != null && mTGetAllPhase.netResponseSuccess()) {
					IeqAllPhases glist = mTGetAllPhase.mData;
					if (mTGetAllPhase.code == 1 && glist != null) {
						QuickReplyDBHelper.deleteAllPhases(myKey, 0);
						if (glist.groups != null && glist.groups.size() > 0) {
							ToastUtils.showToastAsSquare(R.drawable.ic_dd_toast_success, getResources()
									.getString(R.string.sync_success));
							// For example three groups returned are saved, the key plus
							// "quickreply" flag is set to true and the list becomes visible; this
							// branch does not call putGroupData itself.
							QuickReplyDBHelper.saveAllPhases(myKey, 0, glist.groups);
							AppPreference.putBoolean(getContext(), myKey + "quickreply", true);
							showQuickReplayData();
						} else {
							showQuickReplayFirstLlAddBtn();
						}
						BCLocaLightweight.notifyRefreshQuickReplay(getContext());
					} else {
						// On any failure the view falls back to local data, which also ends the
						// hidden state set by getSynPhases.
						updateLocalData();
						ToastUtils.showToastAsSquare(R.drawable.ic_dd_toast_fail, getResources().getString(
								R.string.sync_fail));
					}
				} else {
					updateLocalData();
					ToastUtils
							.showToastAsSquare(R.drawable.ic_dd_toast_fail, getResources().getString(R.string.sync_fail));
				}
			}
				break;
			case WHAT_UPDATE_GROUP: {
				boolean bo = false;
				// The server message is kept only when the network call worked but the code was
				// not 1; a network failure uses the default fail text.
				String msg = "";
				if (mTUpdateAPhaseGroup != null && mTUpdateAPhaseGroup.netResponseSuccess()) {
					if (mTUpdateAPhaseGroup.code == 1) {
						QuickReplyDBHelper.updateAPhaseGroup(myKey, mTUpdateAPhaseGroup.getGroupid(),
								mTUpdateAPhaseGroup.getGroupName());
						bo = true;
						BCLocaLightweight.notifyRefreshQuickReplay(getContext());
					} else {
						msg = mTUpdateAPhaseGroup.msg;
					}
				}
				showToast(bo, msg, StringUtils.string(R.string.dd_update_success),
						StringUtils.string(R.string.dd_update_fail));
				break;
			}
			case WHAT_DELETE_GROUP: {
				// Follows the same rules as the group update branch, with the remove texts.
				boolean bo = false;
				String msg = "";
				if (mTDeleteAPhaseGroup != null && mTDeleteAPhaseGroup.netResponseSuccess()) {
					if (mTDeleteAPhaseGroup.code == 1) {
						QuickReplyDBHelper.deleteAPhaseGroup(myKey, mTDeleteAPhaseGroup.getGroupid());
						bo = true;
						BCLocaLightweight.notifyRefreshQuickReplay(getContext());
					} else {
						msg = mTDeleteAPhaseGroup.msg;
					}
				}
				showToast(bo, msg, StringUtils.string(R.string.dd_remove_success),
						StringUtils.string(R.string.dd_remove_fail));
				break;
			}
			case WHAT_UPDATE_PHASE:
			    {
				// These two entry branches ignore the server message and always show the fixed
				// success or fail text.
				boolean bo = false;
				if (mTUpdateAPhase != null && mTUpdateAPhase.netResponseSuccess()) {
					if (mTUpdateAPhase.code == 1) {
						QuickReplyDBHelper.updateAPhase(myKey, mTUpdateAPhase.getGroupid(),
								mTUpdateAPhase.getPhaseid(), mTUpdateAPhase.getContent());
						bo = true;
						BCLocaLightweight.notifyRefreshQuickReplay(getContext());
					}
				}
				if (bo) {
					ToastUtils.showToastAsSquare(R.drawable.ic_dd_toast_success,
							StringUtils.string(R.string.dd_update_success));
				} else {
					ToastUtils.showToastAsSquare(R.drawable.ic_dd_toast_fail,
							StringUtils.string(R.string.dd_update_fail));
				}
			}
				break;
			case WHAT_DELETE_PHASE:
			    {
				boolean bo = false;
				if (mTDeleteAPhase != null && mTDeleteAPhase.netResponseSuccess()) {
					if (mTDeleteAPhase.code == 1) {
						QuickReplyDBHelper.deleteAPhase(myKey, mTDeleteAPhase.getGroupid(), mTDeleteAPhase.getPhaseid());
						bo = true;
						BCLocaLightweight.notifyRefreshQuickReplay(getContext());
					}
				}
				if (bo) {
					ToastUtils.showToastAsSquare(R.drawable.ic_dd_toast_success,
							StringUtils.string(R.string.dd_remove_success));
				} else {
					ToastUtils.showToastAsSquare(R.drawable.ic_dd_toast_fail,
							StringUtils.string(R.string.dd_remove_fail));
				}
			}
				break;

			default:
				break;
			}
			// Detaches the listener from the protocol carried in the message and clears the
			// reference once the result has been handled.
			if (message != null && message.obj != null && message.obj instanceof TBaseProtocol) {
				((TBaseProtocol) message.obj).setOnEventListener(null);
				message.obj = null;
			}
		}
	}

	@Override
	public void onLocalLightweightNotify(Intent intent) {
		// Only the "refresh_quick_reply" key reloads; it runs the same reload as updateLocalData,
		// and other keys are ignored.
		String key = intent.getStringExtra("key");
		if (key.equals("refresh_quick_reply")) {
			final ArrayList<DDMallShortCutsGroup> temp = QuickReplyDBHelper.queryAllPhases(myKey, 0);// 本地数据
			QuickReplyDBHelper.getInstance().setQuickReply(myKey, temp);
			if (temp == null || temp.size() == 0) {
				showQuickReplayFirstLlAddBtn();
			} else {
				showQuickReplayData();
				mListAdapter.putGroupData(temp);
			}
		}
	}

	@Override
	public void onServiceCommand(int command, Object data, Object arg) {
	}

	@Override
	public void onServiceSentPacket(BaseMessage data) {
	}

	@Override
	public void onServiceReceivedPacket(BaseMessage data) {
	}
}
