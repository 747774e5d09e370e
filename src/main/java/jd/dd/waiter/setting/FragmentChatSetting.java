/*
 * Settings screen for one chat account, identified by the key given to newInstance. It toggles
 * message roaming and keyboard send, and after a confirmation dialog clears the chat list, the
 * chat messages or the file cache. It also opens strong remind settings and uploads logs on a long
 * press. Database clears are posted to ContentDatabaseManager under the account key, while cache
 * deletion runs through a LoaderManager loader whose callbacks show and dismiss a request dialog.
 * The roaming flag sits in a TbMySetting shared with the account's Waiter and is saved only in
 * onDestroy, whereas the keyboard switch is stored at once through SwitchCenter. UploadLogManager
 * reports progress and results to this fragment between onViewCreated and onDestroyView.
 */
package jd.dd.waiter.setting;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.jd.jmworkstation.view.SwitchView;

import dd.ddui.R;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import jd.dd.config.SwitchCenter;
import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.data.service.ChatListService;
import jd.dd.database.framework.dbtable.TbMySetting;
import jd.dd.log.UploadLogManager;
import jd.dd.network.tcp.protocol.down.msg_read_ack;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.utils.FileUtils;
import jd.dd.utils.ToastUtils;
import jd.dd.waiter.DDUniversalUI;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.db.MaxMidItem;
import jd.dd.waiter.db.SettingDbHelper;
import jd.dd.waiter.dependency.IJMContextProvider;
import jd.dd.waiter.ui.base.BaseFragment;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.ui.strongremind.StrongRemindHelper;
import jd.dd.waiter.util.AsyncUtils;
import jd.dd.waiter.util.DialogUtil;
import jd.dd.waiter.util.LogImpl;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.TaskLoader;
import jd.dd.waiter.util.concurrent.DDThreadFactory;
import jd.dd.waiter.v2.data.runnable.ChatListDataTask;

public class FragmentChatSetting extends BaseFragment implements View.OnClickListener, LoaderManager.LoaderCallbacks<Boolean>, SwitchView.OnStateChangedListener,
    UploadLogManager.UploadListener {
    public final static String TAG = "FragmentChatSetting";
    /**
     * onCreateLoader and onLoadFinished both check this id, and restartLoader with it discards any
     * earlier run.
     */
    private final static int LOADER_CLEAR_CACHE = 2;
    /**
     * This is the same object the account's Waiter holds, so toggles here are visible there before
     * onDestroy saves them. It stays null if onViewCreated found no waiter.
     */
    private TbMySetting mSettings;
    private String myAppId;
    private String myKey;
    private View mRoot;
    /**
     * Kept so that a red dot requested before the view exists is applied when the view is
     * inflated.
     */
    private boolean isShowRemindRedPot = false;
    private View mRemindRedPotView;// 小红点
    private ProgressBar mUploadProgressBar;// 上传日志进度

    /**
     * The key is the only argument; onCreate reads it back and derives the app id from it.
     */
    public static FragmentChatSetting newInstance(String arg) {
        Bundle bundle = new Bundle();
        bundle.putString("myKey", arg);
        FragmentChatSetting fragment = new FragmentChatSetting();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, both myKey and myAppId stay null.
        if (getArguments() != null) {
            myKey = getArguments().getString("myKey");
            myAppId = LogicHelper.getWaiterAppIdFromKey(myKey);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and returned when the view is recreated, so red dot setup runs
        // only on the first inflation.
        if (mRoot == null) {
            mRoot = inflater.inflate(R.layout.dd_fragment_chat_setting, container, false);
            initStringRemindView();
        }
        return mRoot;
    }

    /**
     * 初始化强提醒提示小红点
     */
    private void initStringRemindView() {
        mRemindRedPotView = mRoot.findViewById(R.id.remindRedpot);
        // A requested red dot still stays hidden while the strong remind switch is off.
        if (StrongRemindHelper.getInstance().remindSwitch()) {
            mRemindRedPotView.setVisibility(isShowRemindRedPot ? View.VISIBLE : View.GONE);
        } else {
            mRemindRedPotView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //初始化设置设置
        Waiter curWaiter = WaiterManager.getInstance().getWaiter(myKey);
        // Without a waiter nothing below is wired, so the switches and buttons do nothing and
        // mSettings stays null.
        if (null == curWaiter) {
            LogImpl.getInstance().e("DD_CRASH", "FragmentChatSetting 初始化失败。myKey:" + myKey);
            return;
        }
        TbMySetting tempSetting = curWaiter.getMySetting();
        // A setting missing from memory is read from the database and attached to the waiter, so
        // the waiter and this screen share one object.
        if (tempSetting == null) {// 为空时从数据库读取
            tempSetting = SettingDbHelper.getMySetting(myKey);
            Waiter waiter = WaiterManager.getInstance().getWaiter(myKey);
            waiter.setMySetting(tempSetting);
        }
        mSettings = tempSetting;
        SwitchView swMsgRoaming = (SwitchView) view.findViewById(R.id.messageRoaming);
        swMsgRoaming.setOpened(mSettings.msg_roaming);
        swMsgRoaming.setOnStateChangedListener(this);

        View vClearList = view.findViewById(R.id.clearChatList);
        View vClearMessage = view.findViewById(R.id.clearChatMessages);
        View vClearCache = view.findViewById(R.id.clearCache);
        vClearList.setOnClickListener(this);
        vClearMessage.setOnClickListener(this);
        vClearCache.setOnClickListener(this);
        // 设置强提醒界面
        View tvStrongRemindSettingBtn = view.findViewById(R.id.setting_strong_reminder);
        if (StrongRemindHelper.getInstance().remindSwitch()) {
            tvStrongRemindSettingBtn.setVisibility(View.VISIBLE);
            tvStrongRemindSettingBtn.setOnClickListener(this);
        } else {
            tvStrongRemindSettingBtn.setVisibility(View.GONE);
        }

        // 聊天发送键盘项发送功能切换
        SwitchView keyboardSendSwitchView = (SwitchView) view.findViewById(R.id.setting_keyboard_send_switch);
        // The keyboard send state is read from SwitchCenter, not from mSettings, and the toggle
        // callbacks write it back there.
        keyboardSendSwitchView.setOpened(SwitchCenter.getInstance().getKeyboardActionSendSwitch(mHostActivity));
        keyboardSendSwitchView.setOnStateChangedListener(this);

        // 上传日志
        mRoot.findViewById(R.id.logView).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                IJMContextProvider contextProvider = DDUniversalUI.getInstance().getContextProvider();
                // The upload starts only when a context provider exists and storage permission is
                // granted; otherwise false leaves the long press unconsumed.
                if ((contextProvider != null) && contextProvider.isPermissonStorageAvailable(getContext())) {
                    String myPin = LogicHelper.getWaiterPinFromKey(myKey);
                    UploadLogManager.getInstance().uploadLogFile(4, myPin, myAppId);
                    return true;
                }
                return false;
            }
        });
        mUploadProgressBar = mRoot.findViewById(R.id.progress_uploade);
        // Registering on the singleton routes complete and onProcess to this fragment.
        UploadLogManager.getInstance().setUploadListener(this);
    }

    @Override
    public void onDestroyView() {
        // The listener is cleared before the view goes, so later upload callbacks no longer reach
        // this instance.
        UploadLogManager.getInstance().setUploadListener(null);
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        // The dialogs and the loader below all use the host activity.
        if (mHostActivity == null) {
            return;
        }

        if (v.getId() == R.id.clearChatList) {
            // Each clear action runs only from its dialog's confirm listener; the cancel listener
            // is null.
            DialogUtil.showDialog(mHostActivity, true, getString(R.string.title_notify), getString(R.string.message_clear_chat_list), getString(R.string.confirm), getString(R.string.dd_cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clearChatList();
                }
            }, null);
            return;
        } else if (v.getId() == R.id.clearChatMessages) {
            DialogUtil.showDialog(mHostActivity, true, getString(R.string.title_notify), getString(R.string.message_clear_chat_message), getString(R.string.confirm), getString(R.string.dd_cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cleatChatMessage();
                }
            }, null);
            return;
        } else if (v.getId() == R.id.clearCache) {
            DialogUtil.showDialog(mHostActivity, true, getString(R.string.title_notify), getString(R.string.message_clear_cahce), getString(R.string.confirm), getString(R.string.dd_cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // restartLoader rather than initLoader, so each confirmation runs a fresh
                    // deletion even if an earlier result exists.
                    LoaderManager.getInstance(mHostActivity).restartLoader(LOADER_CLEAR_CACHE, null, FragmentChatSetting.this);
                }
            }, null);
            return;
        } else if (v.getId() == R.id.setting_strong_reminder) {
            IJMContextProvider contextProvider = DDUniversalUI.getInstance().getContextProvider();
            if (contextProvider != null && getActivity() != null) {
                // The entry is logged before the provider is given the activity to open the strong
                // remind screen.
                StrongRemindHelper.getInstance().startStrongRemindSettingLog(myKey);
                contextProvider.startStrongRemindActivity(getActivity());
            }
        }
    }

    /**
     * 清空聊天列表
     */
    private void clearChatList() {
        Context context = getContext();
        if (context == null) {
            // 说明界面已经退出了，外层防护。
            return;
        }
        // The task goes to ContentDatabaseManager under this key. Its result is read as an
        // Integer, and a negative value means no success message.
        ChatListDataTask task = new ChatListDataTask(context, 1, myKey);
        task.setOnTaskFinish(new ChatListDataTask.OnTaskFinish() {
            @Override
            public void taskFinish(Object ret) {
                try {
                    // A null or non-Integer result throws here and is only logged, so no message
                    // is shown.
                    if ((Integer) ret >= 0) {
                        SendUnReadMsg();
                        showMyMsg(true, getString(R.string.notification_clear_success));
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, e.toString());
                }
            }
        });
        ContentDatabaseManager.getInstance().post(myKey, task);
    }

    /**
     * 清空消息列表
     */
    private void cleatChatMessage() {
        // Posted under the account key, the same key clearChatList uses.
        ContentDatabaseManager.getInstance().post(myKey, new ContentDatabaseManager.OnDatabaseOperationRunnable<Boolean>() {
            @Override
            public Boolean doInBackground() throws Exception {
                // The chat list is reset only after the messages were deleted; a failed delete
                // returns false and skips both the reset and the success message.
                if (!ChatDbHelper.deleteChatMessages(myKey)) {
                    return false;
                }
                return ChatListService.resetChatList(getContext(), myKey);
            }

            @Override
            public void onSuccess(Boolean ret) {
                try {
                    // The fragment may have been detached while the work ran, so the UI is left
                    // alone unless it is still added.
                    if (AsyncUtils.checkInValid(FragmentChatSetting.this) || !isAdded()) {
                        return;
                    }
                    if (ret != null && ret) {
                        SendUnReadMsg();
                        BCLocaLightweight.notifyRefreshAllUnreadMsgCount(mHostActivity, myKey, myKey);
                        showMyMsg(true, getString(R.string.notification_clear_success));
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, e.toString());
                }
            }
        });
    }

    @Override
    public Loader<Boolean> onCreateLoader(int id, Bundle args) {
        // Without a host activity no dialog is shown and no loader is built.
        if (mHostActivity == null) {
            return null;
        }

        // Shown before the task starts; onLoadFinished dismisses it for every result.
        showRequestDialog();

        switch (id) {
            case LOADER_CLEAR_CACHE:
                return new TaskLoader<Boolean>(mHostActivity, new Callable<Boolean>() {
                    @Override
                    public Boolean call() {
                        try {
                            // Any exception from the recursive delete becomes false, so no success
                            // message is shown.
                            return FileUtils.deleteRecursively(FileUtils.getFileCacheDir());
                        } catch (Exception e) {
                            return false;
                        }
                    }
                });
        }
        return null;
    }

    @Override
    public void onLoadFinished(Loader<Boolean> loader, Boolean data) {
        // Dismissed first so the dialog is closed even when the fragment is already gone.
        dismissRequestDialog();

        if (data == null || mHostActivity == null || !isAdded()) {
            return;
        }

        // For this loader the success message is shown only when the deletion succeeded.
        if (loader.getId() == LOADER_CLEAR_CACHE && data) {
            showMyMsg(true, getString(R.string.notification_clear_success));
        }
    }

    @Override
    public void onLoaderReset(Loader<Boolean> loader) {

    }


    /**
     * 收集未读消息中各会话最大消息id的已读回执
     */
    private void SendUnReadMsg() {
        ArrayList<MaxMidItem> maxMidItems = ChatDbHelper.getUnReadMsgByMaxMid(myKey);
        ArrayList<msg_read_ack.BodyRead> mList = new ArrayList<msg_read_ack.BodyRead>();
        for (MaxMidItem item : maxMidItems) {
            // Keeps ids below 2000000000 except exactly 1000000000: 1500 is kept, while 1000000000
            // and 2000000001 are skipped.
            if (item.mid < 2000000000L && item.mid != 1000000000L) {
                msg_read_ack.BodyRead bodyRead = new msg_read_ack.BodyRead();
                bodyRead.sender = item.sender;
                bodyRead.mid = item.mid;
                mList.add(bodyRead);
            }
        }
    }

    @Override
    public void onDestroy() {
        // The save runs on a pool thread instead of the calling thread; mSettings carries the
        // latest roaming toggle.
        DDThreadFactory.obtainThreadDispatcher().getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                SettingDbHelper.saveMySetting(myKey, mSettings);
            }
        });
        super.onDestroy();
    }

    @Override
    public void toggleToOn(SwitchView view) {
        if (view.getId() == R.id.messageRoaming) {
            // Only the in-memory setting changes here; it reaches the database when onDestroy
            // saves it.
            mSettings.msg_roaming = true;
            view.setOpened(true);
        } else if (view.getId() == R.id.setting_keyboard_send_switch) {
            if (mHostActivity == null) {
                return;
            }
            // Unlike roaming, the keyboard preference is stored at once.
            SwitchCenter.getInstance().putKeyboardActionSendSwitch(mHostActivity, true);
            view.setOpened(true);
        }
    }

    @Override
    public void toggleToOff(SwitchView view) {
        if (view.getId() == R.id.messageRoaming) {
            mSettings.msg_roaming = false;
            view.setOpened(false);
        } else if (view.getId() == R.id.setting_keyboard_send_switch) {
            if (mHostActivity == null) {
                return;
            }
            SwitchCenter.getInstance().putKeyboardActionSendSwitch(mHostActivity, false);
            view.setOpened(false);
        }

    }

    /**
     * 刷新红点显示状态
     *
     * @param isShowRemindRedPot
     */
    public void setRemindRedPotVisible(boolean isShowRemindRedPot) {
        // The flag is stored even without a view, so initStringRemindView applies it after
        // inflation.
        this.isShowRemindRedPot = isShowRemindRedPot;
        if (mRemindRedPotView != null) {
            mRemindRedPotView.setVisibility(isShowRemindRedPot ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void complete(final String logName) {
        // 复制上传结果到剪切板
        final Activity activity = getActivity();
        if (activity == null) {// 页面已经退出。
            return;
        }
        // The clipboard and toast calls are posted to this activity's UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    String myPin = LogicHelper.getWaiterPinFromKey(myKey);
                    ClipboardManager clip = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    // The clip joins pin and log name, so pin a with log b.zip gives "a : b.zip";
                    // any failure here falls to the copy-failed toast.
                    clip.setPrimaryClip(ClipData.newPlainText("", myPin + " : " + logName));
                    // 提示上传成功
                    ToastUtils.showToastAsSquare(R.drawable.ic_dd_toast_success, "请将剪切版内容发送给咚咚人员，谢谢");
                } catch (Exception e) {
                    ToastUtils.showToastAsSquare(R.drawable.ic_dd_toast_fail, activity.getString(R.string.dd_copy_msg_failed));
                }
            }
        });

    }

    @Override
    public void onProcess(String fileName, final long current, final long total) {
        Activity activity = getActivity();
        if (activity == null) {// 页面已经退出。
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mUploadProgressBar == null) {
                    return;
                }
                // Percent of the total: current 50 of total 200 gives 50 * 100.0 / 200 = 25.
                int progress = (int) (current * 100.0f / total);
                // Each update makes the bar visible, and nothing in this class hides it again.
                mUploadProgressBar.setVisibility(View.VISIBLE);
                mUploadProgressBar.setProgress(progress);
            }
        });
    }
}
