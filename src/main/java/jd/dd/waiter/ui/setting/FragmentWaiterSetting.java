/*
 * Builds the per-account settings page: quick replies, clearing the chat list, messages or file
 * cache, the strong-reminder entry, a keyboard-send switch and a hidden log upload. The account
 * key arrives in the fragment arguments, and the app id and pin are derived from it. Each clear
 * action first shows a confirm dialog, then runs in the background, through ContentDatabaseManager
 * for chat data or a restarted loader for the cache, and reports success with a toast. The
 * fragment registers as the UploadLogManager listener in initView and unregisters in
 * onDestroyView, so upload progress and completion reach it only while its view exists.
 */
package jd.dd.waiter.ui.setting;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.jd.jmworkstation.view.SwitchView;

import dd.ddui.R;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import jd.dd.config.SwitchCenter;
import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.data.service.ChatListService;
import jd.dd.log.UploadLogManager;
import jd.dd.network.tcp.protocol.down.msg_read_ack;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.utils.FileUtils;
import jd.dd.utils.ToastUtils;
import jd.dd.waiter.DDUniversalUI;
import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.db.MaxMidItem;
import jd.dd.waiter.dependency.IJMContextProvider;
import jd.dd.waiter.flavors.FlavorsManager;
import jd.dd.waiter.ui.base.BaseFragment;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.ui.strongremind.StrongRemindHelper;
import jd.dd.waiter.util.AsyncUtils;
import jd.dd.waiter.util.DialogUtil;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.TaskLoader;
import jd.dd.waiter.v2.data.runnable.ChatListDataTask;

public class FragmentWaiterSetting extends BaseFragment implements View.OnClickListener, LoaderManager.LoaderCallbacks<Boolean>, SwitchView.OnStateChangedListener, UploadLogManager.UploadListener {

	/**
	 * Loader id that routes the cache-clear request through onCreateLoader and onLoadFinished; any
	 * other id yields no loader.
	 */
	private static final int LOADER_CLEAR_CACHE = 2;
	public static final String TAG = "FragmentWaiterSetting";
	private View mRoot;

	private String myKey;
	private String myAppId;
	private View mRemindRedPotView;
	/**
	 * Kept so that a red-dot state set before the view is inflated is applied later by
	 * initStringRemindView.
	 */
	private boolean isShowRemindRedPot = false;
	private ProgressBar mUploadProgressBar;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Stores the key under the same extra name the activity reads; onViewCreated reads it back
	 * from the arguments, so it survives fragment recreation.
	 */
	public static FragmentWaiterSetting newInstance(String myKey) {
		Bundle bundle = new Bundle();
		bundle.putString("key_myKey", myKey);
		FragmentWaiterSetting fragment = new FragmentWaiterSetting();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The root view is kept across onDestroyView, so a later onCreateView returns the same
		// tree and the red-dot setup runs only on first inflation, while onViewCreated still runs
		// initView each time.
		if (mRoot == null) {
			mRoot = inflater.inflate(R.layout.dd_fragment_waiter_setting, container, false);
			initStringRemindView();
		}

		return mRoot;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		myKey = getArguments().getString("key_myKey");
		// The app id is derived here because the log upload in the long-click handler needs it.
		myAppId = LogicHelper.getWaiterAppIdFromKey(myKey);
		initView(view);
	}

	private void initStringRemindView() {
		mRemindRedPotView = mRoot.findViewById(R.id.remindRedpot);
		boolean canShowStrongRemindSwitch = StrongRemindHelper.getInstance().remindSwitch();
		// The dot shows only when the strong-reminder feature is on and the stored flag is true;
		// with the feature off it stays hidden whatever setRemindRedPotVisible was given.
		if (canShowStrongRemindSwitch) {
			mRemindRedPotView.setVisibility(isShowRemindRedPot ? View.VISIBLE : View.GONE);
		} else {
			mRemindRedPotView.setVisibility(View.GONE);
		}
	}

	private void initView(View view) {
		//设置常用语
		View quickReplayView = view.findViewById(R.id.activity_waiter_setting_quick_reply);
		quickReplayView.setOnClickListener(this);

		View quickReplayGoView = view.findViewById(R.id.iv_go0);
		quickReplayGoView.setBackgroundResource(R.drawable.ic_go);

		// For this flavor the whole chat settings group is hidden; the click listeners below are
		// still attached.
		if (FlavorsManager.getInstance().isJSLFlavor()) {
			//金商乐版本隐藏聊天相关设置
			View chatLayout = view.findViewById(R.id.setting_chat_layout);
			chatLayout.setVisibility(View.GONE);
		}

		//清除记录
		View clearChatList = view.findViewById(R.id.clearChatList);
		View clearChatMessages = view.findViewById(R.id.clearChatMessages);
		View clearCache = view.findViewById(R.id.clearCache);
		clearChatList.setOnClickListener(this);
		clearChatMessages.setOnClickListener(this);
		clearCache.setOnClickListener(this);
		//超级消息
		View superNotifySettingView = view.findViewById(R.id.setting_strong_reminder);
		boolean canShowSettingView = StrongRemindHelper.getInstance().remindSwitch();
		// Same feature check as the red dot; when the feature is off the entry is hidden and gets
		// no click listener.
		if (canShowSettingView) {
			superNotifySettingView.setVisibility(View.VISIBLE);
			superNotifySettingView.setOnClickListener(this);
		} else {
			superNotifySettingView.setVisibility(View.GONE);
		}

		SwitchView switchView = (SwitchView) view.findViewById(R.id.setting_keyboard_send_switch);
		// The initial position comes from the stored preference; later changes arrive through
		// toggleToOn and toggleToOff.
		switchView.setOpened(SwitchCenter.getInstance().getKeyboardActionSendSwitch(mHostActivity));
		switchView.setOnStateChangedListener(this);

		// Long-pressing the log view starts an upload only when a context provider exists and
		// storage permission is granted; returning false leaves the long press unconsumed.
		// Progress and the result come back through onProcess and complete.
		mRoot.findViewById(R.id.logView).setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				IJMContextProvider contextProvider = DDUniversalUI.getInstance().getContextProvider();
				if (contextProvider == null || !contextProvider.isPermissonStorageAvailable(getContext())) {
					return false;
				}
				String mMyPin = LogicHelper.getWaiterPinFromKey(myKey);
				UploadLogManager.getInstance().uploadLogFile(4, mMyPin, myAppId);
				return true;
			}
		});

		mUploadProgressBar = (ProgressBar) mRoot.findViewById(R.id.progress_uploade);
		// The manager is shared, so onDestroyView sets the listener back to null to stop callbacks
		// once the view is gone.
		UploadLogManager.getInstance().setUploadListener(this);
	}

	@Override
	public void onDestroyView() {
		UploadLogManager.getInstance().setUploadListener(null);
		super.onDestroyView();
	}

	/**
	 * Works before or after the view exists: the flag is stored for initStringRemindView, and the
	 * view is updated directly once found. This path does not check the feature switch.
	 */
	public void setRemindRedPotVisible(boolean isShow) {
		isShowRemindRedPot = isShow;
		if (mRemindRedPotView != null) {
			mRemindRedPotView.setVisibility(isShow ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (mHostActivity == null) return;

		if (id == R.id.activity_waiter_setting_quick_reply) {
			// Quick-reply editing opens only for an online account; otherwise a toast reports the
			// offline state.
			if (LogicHelper.isOfflineByPin(myKey)) {
				ToastUtils.showToast(R.string.tip_dd_offline);
			} else {
				DDUIHelper.openEditQuickReplayActivity(mHostActivity, myKey);
			}
		} else if (id == R.id.clearChatList) {
			// 清空消息列表
			DialogUtil.showDialog(mHostActivity, true,
					getString(R.string.title_notify),
					getString(R.string.message_clear_chat_list),
					getString(R.string.confirm),
					getString(R.string.dd_cancel),
					new View.OnClickListener() {
						// Runs only when the user confirms; the cancel listener is null, so
						// cancelling just closes the dialog.
						@Override
						public void onClick(View v) {
							clearChatList();
						}
					}, null);
		} else if (id == R.id.clearChatMessages) {
			// 清除本地聊天记录(含联系人列表)
			DialogUtil.showDialog(mHostActivity, true,
					getString(R.string.title_notify),
					getString(R.string.message_clear_chat_message),
					getString(R.string.confirm),
					getString(R.string.dd_cancel),
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							cleatChatMessage();
						}
					}, null);

		} else if (id == R.id.clearCache) {
			// 清除缓存
			DialogUtil.showDialog(mHostActivity, true,
					getString(R.string.title_notify),
					getString(R.string.message_clear_cahce),
					getString(R.string.confirm),
					getString(R.string.dd_cancel), new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// restartLoader makes each confirm run a fresh deletion instead of
							// reusing an earlier result; the loader is scoped to the host
							// activity.
							LoaderManager.getInstance(mHostActivity).restartLoader(LOADER_CLEAR_CACHE, null, FragmentWaiterSetting.this);
						}
					}, null);
		} else if (id == R.id.setting_strong_reminder) {
			IJMContextProvider contextProvider = DDUniversalUI.getInstance().getContextProvider();
			// Needs both a context provider and an attached activity; the pin-based log call is
			// made before the settings screen opens.
			if (contextProvider == null || getActivity() == null) return;
			String mMyPin = LogicHelper.getWaiterPinFromKey(myKey);
			StrongRemindHelper.getInstance().startStrongRemindSettingLog(mMyPin);
			contextProvider.startStrongRemindActivity(getActivity());
		}
	}

	@Override
	public void complete(final String path) {
		// UI work is posted to the main thread; once the fragment is detached nothing is done.
		if (getActivity() == null) return;
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					// The clipboard gets the pin and path joined by " : ", e.g. pin "abc" and path
					// "/x/y.zip" give "abc : /x/y.zip"; any exception shows the copy-failed toast
					// instead.
					String mMyPin = LogicHelper.getWaiterPinFromKey(myKey);
					ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
					cmb.setPrimaryClip(ClipData.newPlainText("", mMyPin + " : " + path));
					ToastUtils.showToastAsSquare(R.drawable.ic_dd_toast_success, "请将剪切版内容发送给咚咚人员，谢谢");
				} catch (Exception e) {
					ToastUtils.showToastAsSquare(R.drawable.ic_dd_toast_fail, getActivity().getString(R.string.dd_copy_msg_failed));
				}
			}
		});
	}

	@Override
	public void onProcess(String path, final long current, final long total) {
		final Activity activity = getActivity();
		if (activity == null) return;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (mUploadProgressBar == null) return;
				// The percentage is computed in float before the cast, e.g. 512 of 2048 gives 25;
				// the bar becomes visible on the first report.
				int progress = (int) (current * 100.0F / total);
				mUploadProgressBar.setVisibility(View.VISIBLE);
				mUploadProgressBar.setProgress(progress);
			}
		});
	}

	@Override
	public void toggleToOn(com.jd.jmworkstation.view.SwitchView view) {
		// Persists the choice only for the keyboard-send switch and only while attached, then sets
		// the view to match.
		if (view.getId() == R.id.setting_keyboard_send_switch && mHostActivity != null) {
			SwitchCenter.getInstance().putKeyboardActionSendSwitch(mHostActivity, true);
			view.setOpened(true);
		}
	}

	@Override
	public void toggleToOff(com.jd.jmworkstation.view.SwitchView view) {
		if (view.getId() == R.id.setting_keyboard_send_switch && mHostActivity != null) {
			SwitchCenter.getInstance().putKeyboardActionSendSwitch(mHostActivity, false);
			view.setOpened(false);
		}
	}


	@Override
	public Loader<Boolean> onCreateLoader(int id, Bundle args) {
		// The progress dialog is shown as the loader is created; onLoadFinished dismisses it.
		if (mHostActivity == null) return null;
		showRequestDialog();
		switch (id) {
			case LOADER_CLEAR_CACHE:
				return new TaskLoader<Boolean>(mHostActivity, new Callable<Boolean>() {

					@Override
					public Boolean call() {
						try {
							// Any exception during deletion yields false, which onLoadFinished
							// treats as no success message.
							return FileUtils.deleteRecursively(FileUtils.getFileCacheDir());
						} catch (Exception e) {
							return false;
						}
					}
				});
			default:
				break;
		}
		return null;
	}

	@Override
	public void onLoadFinished(Loader<Boolean> loaded, Boolean result) {
		// Dismissed before the checks so the dialog never stays up; the toast needs a true result
		// and a fragment that is still added.
		dismissRequestDialog();
		if (result == null || mHostActivity == null || !isAdded()) return;

		int id = loaded.getId();
		switch (id) {
			case LOADER_CLEAR_CACHE:
				if (result) showMyMsg(true, this.getString(R.string.notification_clear_success));
				break;
			default:
				break;
		}

	}

	@Override
	public void onLoaderReset(Loader<Boolean> loader) {
	}

	/**
	 * 清除消息列表未读数
	 */
	private void clearChatList() {
		final Context context = getContext();
		if (context == null) return;

		// Posted on the database queue for this key; the result is delivered to taskFinish.
		ChatListDataTask task = new ChatListDataTask(context, 1, myKey);
		task.setOnTaskFinish(new ChatListDataTask.OnTaskFinish() {
			@Override
			public void taskFinish(Object object) {
				try {
					// A non-negative Integer counts as success; a null or non-Integer result
					// throws and is only logged.
					int fRet = (Integer) object;
					if (fRet >= 0) {
						SendUnReadMsg();
						showMyMsg(true, getString(R.string.notification_clear_success));
					}
				} catch (Exception ex) {
					LogUtils.e(TAG, ex.toString());
				}
			}
		});
		ContentDatabaseManager.getInstance().post(myKey, task);
	}

	private void cleatChatMessage() {
		ContentDatabaseManager.getInstance().post(myKey, new ContentDatabaseManager.OnDatabaseOperationRunnable<Boolean>() {
			@Override
			public Boolean doInBackground() throws Exception {
				// Messages are deleted first and the chat list is reset only if that worked, so a
				// failed delete leaves the list untouched.
				boolean ret = ChatDbHelper.deleteChatMessages(myKey);
				if (!ret) return false;

				return ChatListService.resetChatList(getContext(), myKey);
			}

			@Override
			public void onSuccess(Boolean o) {
				try {
					// This may run after the user has left, so UI work is skipped when the
					// fragment is no longer valid or added; a null result counts as failure.
					if (AsyncUtils.checkInValid(FragmentWaiterSetting.this) || !isAdded()) {
						return;
					}
					boolean ret = o != null && o;
					if (ret) {
						SendUnReadMsg();
						// Broadcasts so other screens refresh their unread counts for this
						// account.
						BCLocaLightweight.notifyRefreshAllUnreadMsgCount(mHostActivity, myKey, myKey);
						showMyMsg(true, getString(R.string.notification_clear_success));
					}
				} catch (Exception e) {
					LogUtils.e(TAG, e.toString());
				}
			}
		});
	}

	/**
	 * 为未读消息构建已读回执列表（列表未被发送）
	 */
	private void SendUnReadMsg() {
		ArrayList<MaxMidItem> list = ChatDbHelper.getUnReadMsgByMaxMid(myKey);
		ArrayList<msg_read_ack.BodyRead> arr = new ArrayList<>();
		for (MaxMidItem item : list) {
			// Keeps ids below 2000000000 except exactly 1000000000: 1999999999 and 5 pass, while
			// 2000000000 and 1000000000 are dropped.
			if (item.mid < 2000000000L && item.mid != 1000000000L) {
				msg_read_ack.BodyRead bodyRead = new msg_read_ack.BodyRead();
				bodyRead.sender = item.sender;
				bodyRead.mid = item.mid;
				arr.add(bodyRead);
			}
		}
	}

}
