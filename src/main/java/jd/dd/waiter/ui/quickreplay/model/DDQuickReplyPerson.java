/*
 * Supplies the personal quick-reply groups for one account key and chat partner. loadCache shows
 * groups already held by QuickReplyDBHelper, but only once an earlier refresh has set the
 * per-account flag. loadData fetches the groups over HTTP with TGetAllPhase, and onFinished
 * replaces the database rows and sends a local refresh notification. onLocalLightweightNotify
 * handles a refresh by re-reading the database, setting the flag, updating the helper's copy and
 * passing the groups to the listener.
 */
package jd.dd.waiter.ui.quickreplay.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import dd.ddui.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import jd.dd.DDApp;
import jd.dd.database.entities.DDMallShortCutsGroup;
import jd.dd.network.http.HttpTaskRunner;
import jd.dd.network.http.entities.IeqAllPhases;
import jd.dd.network.http.protocol.TGetAllPhase;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.utils.CollectionUtils;
import jd.dd.waiter.AppPreference;
import jd.dd.waiter.DDUniversalUI;
import jd.dd.waiter.db.QuickReplyDBHelper;
import jd.dd.waiter.ui.base.BaseUIHelpInterface;
import jd.dd.waiter.ui.base.BaseUIHelper;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.ui.quickreplay.entity.LastQuickReplyEntity;
import jd.dd.waiter.ui.quickreplay.entity.LastQuickReplyUtils;
import jd.dd.waiter.ui.quickreplay.interf.IDDQuickReplyModelListener;

public class DDQuickReplyPerson extends DDQuickReplyModelBasic
        implements HttpTaskRunner.IEventListener, BaseUIHelpInterface {
    private static final String TAG = DDQuickReplyPerson.class.getSimpleName();
    private TGetAllPhase mTGetAllPhase;
    // 通知相关的 包裹层
    private BaseUIHelper mBaseHelper;
    private String myKey;
    private String myAppId;
    private String mChattingAppPin;
    private WeakReference<Context> mContext;

    public DDQuickReplyPerson(Context context, IDDQuickReplyModelListener listener, String myKey, String chattingAppPin) {
        super(listener);
        // The context is cast to Activity, so it must be one; the helper is handed this object to
        // receive its callbacks.
        mBaseHelper = new BaseUIHelper((Activity) context, this);
        // 拿到 登录信息 myAppId
        this.myKey = myKey;
        myAppId = LogicHelper.getWaiterAppIdFromKey(myKey);
        mChattingAppPin = chattingAppPin;

        // Held weakly so the model does not keep the Activity alive; getContext falls back to the
        // application once it is gone.
        mContext = new WeakReference<>(context);
    }

    @Override
    public void loadCache() {
        super.loadCache();
        // 本地有缓存时 再进行 数据的解析
        if (AppPreference.getBoolean(getContext(), myKey + "quickreply", false)) {
            // 读数据库中的缓存 来显示个人的快捷短语
            List<DDMallShortCutsGroup> shortCutsGroups = QuickReplyDBHelper.getInstance().getQuickReply(myKey);
            // If the helper holds nothing, the rows stored under type 0 are read from the database
            // and stored back into the helper.
            if (CollectionUtils.isListEmpty(shortCutsGroups)) {
                // 查询最新的 个人快捷回复 更新后 重新读取一下
                List<DDMallShortCutsGroup> ddGroups = QuickReplyDBHelper.queryAllPhases(myKey, 0);
                shortCutsGroups = ddGroups;
                QuickReplyDBHelper.getInstance().setQuickReply(myKey, ddGroups);
            }
            // A new list is passed on, so the listener never gets the helper's own list; it may be
            // empty, and deletePic is false for cache loads.
            List<DDMallShortCutsGroup> cacheData = new ArrayList<>();
            if (CollectionUtils.isListNotEmpty(shortCutsGroups)) {
                cacheData.addAll(shortCutsGroups);
            }
            dispatchModelLoadSuccess(cacheData, false);
        }
    }

    /**
     * Returns the Activity while it is still referenced, or else the application, so storage calls
     * still get a context after the Activity is gone.
     */
    private Context getContext() {
        Context context = null;
        if (mContext != null && mContext.get() != null) {
            context = mContext.get();
        }
        if (context == null) {
            context = DDApp.getApplication();
        }
        return context;
    }

    @Override
    public LastQuickReplyEntity getLastSelectedQuickReply() {
        return LastQuickReplyUtils.getCache(getContext(), myKey,
                mChattingAppPin, getQuickReplyType());
    }

    @Override
    public int getEmptyHint() {
        return R.string.quick_reply_person_empty;
    }

    @Override
    public void loadData() {
        super.loadData();
        // 取消 上次网络请求
        cancelLast();
        // 个人快捷组接口
        // 获取商家reply 个人的快捷短语
        String waiterPin = LogicHelper.getWaiterPinFromKey(myKey);
        // The request is built from the pin and app id derived from myKey. onFinished reads its
        // result from this same field, which is why an older request is cancelled before it is
        // replaced.
        mTGetAllPhase = new TGetAllPhase(waiterPin, myAppId);
        mTGetAllPhase.setOnEventListener(this);
        mTGetAllPhase.execute();
    }

    @Override
    public int getQuickReplyType() {
        return LastQuickReplyEntity.TYPE_PERSON;
    }

    private void cancelLast() {
        if (mTGetAllPhase != null) {
            mTGetAllPhase.cancel();
        }
    }

    @Override
    public void releaseResource() {
        super.releaseResource();
        cancelLast();
        if (mBaseHelper != null) {
            mBaseHelper.destroy();
        }
    }

    @Override
    public void onFinished(Message msg) {
        // A null request or a failed network response is reported as a failure without touching
        // stored data.
        if (mTGetAllPhase == null || !mTGetAllPhase.netResponseSuccess()) {
            dispatchModelLoadFail("请求失败");
            return;
        }
        IeqAllPhases mIeqAllPhases = mTGetAllPhase.mData;
        if (mTGetAllPhase.code == 1 && mIeqAllPhases != null) {
            // Old rows are deleted before the new ones are saved, so a successful reply with no
            // groups leaves no rows for this account.
            QuickReplyDBHelper.deleteAllPhases(myKey, 0);
            if (mIeqAllPhases.groups != null && mIeqAllPhases.groups.size() > 0) {
                QuickReplyDBHelper.saveAllPhases(myKey, 0, mIeqAllPhases.groups);
            }
            // Success is not dispatched here; the notification is sent with value 1, which
            // onLocalLightweightNotify turns into deletePic true.
            BCLocaLightweight.notifyRefreshQuickReplay(DDUniversalUI.getInstance().getApplication(), 1);
        } else {
            dispatchModelLoadFail("请求失败");
        }
    }

    @Override
    public void onServiceCommand(int id, Object object1, Object object2) {

    }

    @Override
    public void onServiceSentPacket(BaseMessage pMsg) {

    }

    @Override
    public void onServiceReceivedPacket(BaseMessage pMsg) {

    }

    @Override
    public void onRequestDialogCancel() {

    }


    @Override
    public void onLocalLightweightNotify(Intent intent) {
        if (intent.getStringExtra("key").equals("refresh_quick_reply")) {
            boolean deletePic;
            // 表示本地有缓存, 加载缓存即可, 如果为0 则表示没有数据
            AppPreference.putBoolean(DDUniversalUI.getInstance().getApplication(), myKey + "quickreply", true);
            int value = intent.getIntExtra("value", 0);
            if (value == 1) {
                deletePic = true;
            } else {
                deletePic = false;
            }
            // 读数据库中的缓存 来显示个人的快捷短语
            List<DDMallShortCutsGroup> shortCutsGroups = QuickReplyDBHelper.queryAllPhases(myKey, 0);

            // With no rows, the helper gets an empty list and the listener gets null, so
            // isEmptyData becomes true.
            if (CollectionUtils.isListEmpty(shortCutsGroups)) {
                List<DDMallShortCutsGroup> ddGroups = new ArrayList<>();
                QuickReplyDBHelper.getInstance().setQuickReply(myKey, ddGroups);
            } else {
                List<DDMallShortCutsGroup> cacheData = new ArrayList<>();
                cacheData.addAll(shortCutsGroups);
                QuickReplyDBHelper.getInstance().setQuickReply(myKey, shortCutsGroups);
                dispatchModelLoadSuccess(cacheData, deletePic);
                return;
            }
            dispatchModelLoadSuccess(null, deletePic);
        }
    }

    @Override
    public void sendLog(Context context) {
    }
}
