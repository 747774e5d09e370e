/*
 * Holds process-wide client state in one lazily created singleton. This includes image sizes
 * derived from the screen, a list of open activities, a stack of chat partners currently on
 * screen, presence records per account, pending navigation targets and logout flags. Incoming
 * messages enter through notifyRemind, which filters them through own-message, group-system,
 * global do-not-disturb, group do-not-disturb and foreground-chat checks before notifyJm builds a
 * notification carrying the total unread count. initApp must run before anything that uses
 * mAppContext or mNotifier, since both start null. Logout is split in two: quitSelf records the
 * force flag and asks ServiceManager to log out, and releaseResourceAfterLogout reads that flag,
 * clears caches and resets it.
 */
package jd.dd.waiter;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonObject;
import com.jd.jss.sdk.service.JCSService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import jd.dd.DDApp;
import jd.dd.config.ConfigCenter;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.data.service.ChatListService;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbAccountInfo;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbGroupInfo;
import jd.dd.database.framework.dbtable.TbMySetting;
import jd.dd.database.framework.dbtable.TbNoticeType;
import jd.dd.database.framework.dbtable.TbTracker;
import jd.dd.dependency.DefaultDependencyFactory;
import jd.dd.dependency.INotifier;
import jd.dd.mta.MtaService;
import jd.dd.network.tcp.TcpConstant;
import jd.dd.network.tcp.message.MessageUtil;
import jd.dd.utils.DateUtils;
import jd.dd.utils.ManifestUtils;
import jd.dd.utils.WeakHandler;
import jd.dd.utils.mmkv.MMKVManager;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.db.GroupInfoService;
import jd.dd.waiter.util.LocalStatus;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.SmilyParser;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.util.jss.JSSConfigUtils;
import jd.dd.waiter.util.jss.autoreply.AutoReplyEntities;

public class AppConfig {

    public static final String TAG = AppConfig.class.getSimpleName();

    /**
     * Shared instance, created on the first getInst call and dropped by clear, after which the
     * next getInst builds a new object with default field values.
     */
    private static AppConfig instance = null;

    public boolean mIsGestureShow = false;

    public JCSService service;

    public Context mAppContext;

    /**
     * When false, sendExBroadcast delivers intents only inside this process through
     * LocalBroadcastManager; when true it sends system broadcasts so receivers in other processes
     * can get them.
     */
    public static boolean Multiprocessing = false;

    public String mConnectIp = "";

    public List<Object> mSmilyRecentList = new ArrayList<>();

    /**
     * These defaults of 540 by 960 hold until initDisplayData rescales them; that method can only
     * lower the send size, never raise it.
     */
    public static int THUMBNAIL_WIDTH = 540;
    public static int THUMBNAIL_HEIGHT = 960;
    public static int SEND_IMAGE_WIDTH = 540;
    public static int SEND_IMAGE_HEIGHT = 960;

    /**
     * Recomputed by initDisplayData as fractions of the portrait screen size.
     */
    public static int MIN_IMAGE_WIDTH = 100;
    public static int MIN_IMAGE_HEIGHT = 100;

    public static final int FILTER_ALL      = -1;
    public static final int FILTER_UNMARK   = 0;
    public static final int FILTER_MARK     = 1;
    public static final int FILTER_COMPLETE = 2;


    /**
     * 已经发送过聊天记录分析消息
     */
    public boolean mMsgHasSendChatSessinLogInInit = false;

    /**
     * 当前运行的页面前kill调用
     */
    public List<Activity> mRuningActivitys = new ArrayList<>();

    /**
     * 需求来源的渠道
     */
    public int mFromChannel = -1;

    public Activity mActivityChatRecord;
    /**
     * 是否在拍照截图
     */
    public boolean mSendPhoto = false;
    public boolean isVideoTake = false;
    /**
     * 是否由登录界面进入
     **/
    public boolean isFromLoginAction = false;

    public String networkType = "ACCESS_TYPE_OTHER";

    /**
     * Copy-on-write list, so each iteration walks a snapshot and may run while other threads add
     * or remove entries.
     */
    public CopyOnWriteArrayList<TbTracker> mAPNs = new CopyOnWriteArrayList<>();

    /**
     * Substrings checked by isHasPrompt; content containing any one of them counts as a match.
     */
    public ArrayList<String> mFilts = new ArrayList<>();

    public String mAutoReplyBucketName = "storage.example";

    public String mCurrentNoticeTypeVer;

    /**
     * Keyed by the app-qualified pin built with CommonUtil.formatAppPin, which is how
     * setAccountInfo looks entries up.
     */
    private HashMap<String,LocalStatus> mPresencesInfo= new HashMap<>();

    /**
     * 聊天界面是否处于顶部
     */
    public boolean isFragmentChattingVisible = false;

    public JSSConfigUtils jssConfig;

    public AutoReplyEntities mAutoReplyEntitys;

    public HashMap<Integer, TbNoticeType> mNoticeTypes = new HashMap<>();

    public INotifier mNotifier;

    //pending open group
    public String mPendingGroupId;

    //pending open chater
    public String mPendingChater;
    /**
     * Targets handed over by another app; clearPendingInfo resets the strings but leaves
     * mPendingTypeFromThirdApp and mPendingIsWorkmateFromThirdApp as they were.
     */
    public String mPendingChaterFromThirdApp;
    public String mPendingGroupIdFromThirdApp;
    public String mPendingUserFromThirdApp;
    public int mPendingTypeFromThirdApp;
    public boolean mPendingIsWorkmateFromThirdApp;

    /**
     * 30 × 60 × 1000 = 1,800,000 ms, thirty minutes; the L suffix makes the product a long.
     */
    public static final long TRACKER_TIME   = 30*60*1000L;
    /**
     * 10 × 60 × 1000 = 600,000 ms, ten minutes, which fits in an int.
     */
    public static final int LOCK_TIME       = 10*60*1000;

    /**
     * Display text used in place of counts above 99.
     */
    public static final String NEW_MSG_COUNT_MORE_99 = "99+";
    public String mPhotoPath;

    public long mLastPlaySoundTime = 0;
    public String mLang;

    public TbChatMessages mMessageContent;
    public List<TbChatMessages> mMessages;

    public String mAutoReplyFileName;

    public String mAutoReplyLocalFilePath;

    /**
     * Handler of the chat screen, set and dropped through setChatHandler and releaseChatHandler;
     * null while no chat screen has registered one.
     */
    private WeakHandler mChattingHandler;

    /**
     * Written by the quitSelf methods before logout starts and read by releaseResourceAfterLogout,
     * which sets it back to false at the end.
     */
    public boolean mIsForceLogout;

    public static final String DEFAULT_TIME_START = "22:00";
    public static final String DEFAULT_TIME_END = "08:00";

    /**
     * Synchronized so two threads calling at once cannot each create an instance; later field
     * access is not covered by this lock.
     */
    public static synchronized AppConfig getInst(){
        if( instance == null ){
            instance = new AppConfig();
        }
        return instance;
    }

    /**
     * Maps the stored access type to a short label. For example, "ACCESS_TYPE_4G" gives "4G",
     * while the starting value "ACCESS_TYPE_OTHER" or any unknown value gives "internet".
     */
    public String getCacheNetworkType() {
        return networkType.equals("ACCESS_TYPE_WIFI")?"wifi":
            networkType.equals("ACCESS_TYPE_2G")?"2G":
            networkType.equals("ACCESS_TYPE_3G")?"3G":
            networkType.equals("ACCESS_TYPE_4G")?"4G":
            "internet";
    }

    public void initApp() {
        // Uses the default notifier and the language code of Locale.CANADA, which is "en".
        initApp(DefaultDependencyFactory.createDefaultNotifier(),Locale.CANADA.getLanguage());
    }

    /**
     * mAppContext is set before initDisplayData because that method gets the window service
     * through it. A null notifier falls back to the default so that cancelNotice, which calls
     * mNotifier without a null check, has a target.
     */
    public void initApp(INotifier notifier,String lang) {
        mAppContext = DDApp.getApplication();
        initDisplayData();
        if (notifier == null) {
            mNotifier = DefaultDependencyFactory.createDefaultNotifier();
        } else {
            mNotifier = notifier;
        }
        mLang = lang;
    }

    public void initDisplayData() {
        try {
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager wm = (WindowManager) mAppContext.getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(dm);
            mScreenWidth = dm.widthPixels;
            mScreenHeight = dm.heightPixels;

            // Swaps so width is the short side and height the long side in either orientation; a
            // landscape reading of 1920×1080 becomes 1080×1920.
            if (mScreenWidth > mScreenHeight) {
                mScreenWidth = dm.heightPixels;
                mScreenHeight = dm.widthPixels;
            }

            mDensity = dm.density;

            // The emoji size is 20 × density, so density 3.0 gives 60. When the product falls
            // below 20, as density 0.75 giving 15 does, it is set to 50 instead.
            SmilyParser.SMILY_WIDTH  = (int)(mDensity*20);
            SmilyParser.SMILY_WIDTH = SmilyParser.SMILY_WIDTH < 20 ? 50 : SmilyParser.SMILY_WIDTH;
            SmilyParser.SMILY_HEIGHT = SmilyParser.SMILY_WIDTH;

            // On a 1080×1920 screen, integer division gives a minimum image size of 67×73
            // (1080/16, 1920/26) and a thumbnail size of 270×480.
            MIN_IMAGE_WIDTH =  mScreenWidth / 16;
            MIN_IMAGE_HEIGHT =  mScreenHeight / 26;

            THUMBNAIL_WIDTH = mScreenWidth / 4;
            THUMBNAIL_HEIGHT = mScreenHeight / 4;


            //为了在低 屏幕上面取高清图片
            if(mScreenWidth < SEND_IMAGE_WIDTH && mScreenHeight < SEND_IMAGE_HEIGHT){
                // Only when the screen is smaller than the send size in both directions, for
                // example 480×800 against 540×960, is the send size cut down to the screen size.
                SEND_IMAGE_WIDTH = AppConfig.getInst().getScreenWidth();
                SEND_IMAGE_HEIGHT = AppConfig.getInst().getScreenHeight();
            }

            System.out.println(String.format("AppConfig#ScreenWidth=%d,ScreenHeight=%d,Density=%f,smilySize=%d,minWidth=%d,minHeight=%d,thumbnailWidth=%d,thumbnailHeight=%d,sendWidth=%d,sendHeight=%d",
                    mScreenWidth,
                    mScreenHeight,
                    mDensity,
                    SmilyParser.SMILY_WIDTH,
                    MIN_IMAGE_WIDTH,
                    MIN_IMAGE_HEIGHT,
                    THUMBNAIL_WIDTH,
                    THUMBNAIL_HEIGHT,
                    SEND_IMAGE_WIDTH,
                    SEND_IMAGE_HEIGHT
            )
            );
        } catch (Exception e) {
            // A failure, such as a null context or window service, is printed only; values
            // assigned before the failure stay, and the rest keep their earlier values.
            System.out.println("AppConfig.initDisplayData.Exception:" + e.toString());
        }
    }

    /**
     * Drops the singleton so the next getInst makes a new one; this object's activity list is
     * emptied, but code still holding the old reference sees its other fields unchanged.
     */
    public void clear() {
        instance = null;
        mRuningActivitys.clear();
    }

    //屏幕密度
    private float mDensity;
    //屏幕高度
    private int mScreenHeight;
    //屏幕宽度
    private int mScreenWidth;

    public float getDensity() {
        return mDensity;
    }

    public int getScreenWidth() {
        return mScreenWidth;
    }


    public int getScreenHeight() {
        return mScreenHeight;
    }

    /**
     * Each check returns early. notifyJm runs only for messages from someone else that are not
     * group system messages, when a notifier exists, the global setting allows it, the group is
     * not muted (or the message mentions this account), and the sender is not the partner open in
     * the foreground chat.
     */
    public void notifyRemind(String myKey,TbChatMessages msg){
        LogUtils.d(TAG,msg.msgid);

        /*
         *  拦截自己主动发送的消息 .
         */
        if(CommonUtil.isMyMsg(myKey,msg)){
            LogUtils.d("message's from is myself, ignore ring"+ msg.from2 + " | " + msg.msgid);
            return ;
        }

        if(TextUtils.equals(msg.type, "group_sys_msg")){
            return ;
        }

        if(mNotifier == null){
            return ;
        }

        /*
         * 全局免打扰逻辑
         */
        if (!isTipGlobalNotification(msg)) {
            return;
        }

        if(isDndGroupMessage(myKey, msg)){
            LogUtils.d("message is dnd, ignore ring" + msg.gid);
            return ;
        }
        /*
         * 如果在聊天界面 则忽略notify 逻辑
         */
        if(isChattingUser(myKey,msg) && isAppForground()){
            LogUtils.d( myKey + " is chatting, ignore " + msg.msgid );
            return ;
        }
        notifyJm(myKey, msg);
    }

    /**
     * Looks only at the most recently pushed ChattingUser; a message counts as already seen when
     * both the account key and the sender pin match that entry.
     */
    private boolean isChattingUser(String myKey,TbChatMessages msg) {
        final ChattingUser tmp = getChattingUser();
        if( tmp != null ){
            String current = tmp.chattingPin;

            if( LogicUtils.comparePins(myKey,tmp.myKey ) &&
                    LogicUtils.comparePins(msg.from2, current) ){
                return true;
            }
        }
        return false;
    }

    private void notifyJm(final String myKey,final TbChatMessages msg) {
        final String myAppName = LogicUtils.getWaiterAppIdFromKey(myKey);
        final String myPin = LogicUtils.getWaiterPinFromKey(myKey);
        final String myAppPin = CommonUtil.formatAppPin(ConfigCenter.getServer(),myAppName);
        int unreadCount = 0;

        // Unread messages are summed over every logged-in pin, not only myKey, so the title shows
        // the total across all accounts.
        for (String tmpPin: WaiterManager.getInstance().getAllPins()) {
            unreadCount += ChatListService.allUnreadCount(DDApp.getApplication(), tmpPin);
        }

        // Floors the count at 1 so the title never shows zero or a negative number for the message
        // being announced.
        if( unreadCount <= 0){
            unreadCount = 1;
        }
        String content = CommonUtil.formatRawMsgContent2(mNotifier.getContext(), msg);
        final String title = StringUtils.stringWithFormat(R.string.fmt_unread_title, new Object[]{unreadCount});
        final String from2 = msg.from2;
        final String app_pin = msg.app_pin;

        String uid = from2;
        // Group messages keep the sender pin as the label. Messages whose app_pin equals this
        // app's server pin are system notices: they show raw content under the localized
        // system-notice label, and the hard-coded text is kept if the lookup throws. Other senders
        // get the cached user's display name, or from2 when the waiter or cache entry is missing.
        if(MessageUtil.isGroupMessage(msg)){
            uid = from2 ;
        }else if(TextUtils.equals(app_pin, myAppPin)){
            // 系统通知直接显示原始内容
            content = msg.content;
            uid = "咚咚系统消息";
            try {
                uid = StringUtils.getString(DDApp.getApplication(), R.string.dd_system_notice);
            } catch (Throwable e) {
            }
        }else{
            Waiter waiter = WaiterManager.getInstance().getWaiter(myKey);
            if(waiter != null && waiter.getCacheUser(app_pin) != null){
                UserEntity user = waiter.getCacheUser(app_pin);
                uid = LogicUtils.getNameByAppType(user.getAppType(), user.getNote(),
                        user.getNickname(), user.getDdAccount(), user.getUserPin());
            }
        }

        // fullUid keeps the bare label for the notifier's key and id, while uid is then rewritten
        // into the detail line from fmt_unread_detail using the label and content.
        final String fullUid = uid;
        final long msgCount = unreadCount;

        uid = StringUtils.stringWithFormat(R.string.fmt_unread_detail, new Object[]{uid, content});

        JsonObject data = new JsonObject();
        try {
            data.addProperty("app",msg.app);
            // Falls back to an empty string when the sender or its clientType is null, so the
            // payload always carries the clientType property.
            String clientType = (msg.from != null && msg.from.clientType != null) ? msg.from.clientType : "";
            data.addProperty("clientType",clientType);
            data.addProperty("pin",msg.from2);
            data.addProperty("id",msg.msgid);
            data.addProperty("type","140001");
            data.addProperty("toPin",myPin);
            data.addProperty("toApp",myAppName);
            data.addProperty("gid",msg.gid);
            data.addProperty("content",content);
        } catch (Exception e) {
            e.printStackTrace();
        }

        final String bizData = data.toString();
        final String detail = uid;
        // Every value the Runnable reads is captured in a final local first, so the posted call
        // uses the values computed here even though it runs later.
        DDApp.runDelay(new Runnable() {
            @Override
            public void run() {
                LogUtils.d("notify jm ring" + msg.msgid + " :"+ msg.title );
                mNotifier.notify(
                        fullUid,
                        fullUid.hashCode(),
                        title,
                        detail,
                        msgCount,
                        true,
                        bizData);
                MtaService.getNoticePoint(msg);
            }
        },0);
    }

    /**
     * Returns false for a null message, a message without a group id, or one whose atUsers mention
     * this account's pin, so mentions get through a muted group. Otherwise the locally stored
     * group record decides, and a missing record counts as not muted.
     */
    private boolean isDndGroupMessage(String myKey,TbChatMessages msg) {
        if( msg == null ){
            return false;
        }
        String groupId = msg.gid;
        if( TextUtils.isEmpty(groupId)){
            return false;
        }
        String myPin = LogicUtils.getWaiterPinFromKey(myKey);

        if(LogicUtils.isAtMe(myPin, msg.atUsers))
            return false;

        TbGroupInfo groupInfo = GroupInfoService.queryGroupInfo(myKey,groupId);

        return groupInfo != null && groupInfo.isDND() ;
    }

    /**
     * 本地全局消息免打扰 是否提示通知设置
     * @param msg
     */

    private boolean isTipGlobalNotification(final TbChatMessages msg) {
        // Every missing piece of data yields true, so notifications are shown by default. The only
        // path to false is a setting with msg_notify_pc_online off together with an account record
        // showing the PC client online.
        if (msg == null || TextUtils.isEmpty(msg.myKey)) {
            return true;
        }

        final Waiter waiter = WaiterManager.getInstance().getWaiter(msg.myKey);
        if (waiter == null) {
            return true;
        }

        TbMySetting itemSetting = waiter.getMySetting();

        if (itemSetting == null) {
            return true;
        } else if (itemSetting.msg_notify_pc_online) {
            return true;
        } else {
            TbAccountInfo tmpItem = waiter.getAccountInfo();
            if ( tmpItem == null ){
                return true;
            }
            return !tmpItem.isPCOnline;
        }
    }

    /**
     * Loops 0 through 6, so cancelNotice's offset cancels ids 2000 through 2006, seven in all.
     */
    public void cancelAllNotice(){
        for(int i=0;i<=6;i++){
            cancelNotice(i);
        }
    }

    /**
     * Adds 2000 to the type, so type 3 cancels id 2003; mNotifier must already be set by initApp.
     */
    public void cancelNotice(int type){
        mNotifier.cancel(type+2000);
    }

    /**
     * Creates and initializes the configuration only once; later calls reuse the first instance.
     */
    public void initJSSConfig(){
        if(jssConfig==null){
            jssConfig = new JSSConfigUtils();
            jssConfig.init(DDApp.getApplication());
        }
    }

    /**
     * 查找当前最顶部Activity和栈内Activity
     * @return
     */
    public Activity findTopActivity() {
        // Matches by suffix because the platform reports a fully qualified name while
        // getLocalClassName is relative to the package, so "a.b.ui.Foo" ends with "ui.Foo".
        // Returns null when the top activity is not tracked here.
        String className = ManifestUtils.getTopActivityName(DDApp.getApplication());

        for (Activity activity : mRuningActivitys) {
            if (className.endsWith(activity.getLocalClassName())) {
                return activity;
            }
        }
        return null;
    }


    /**
     * Finishes every tracked activity, then empties the list in one step instead of removing
     * entries one at a time.
     */
    public void finishActivitys() {
        for (Activity act : mRuningActivitys) {
            act.finish();
        }

        mRuningActivitys.clear();
    }



    /**
     * Compares simple class names and finishes every instance that matches; entries stay in the
     * list until removeActivity is called for them.
     */
    public void finishActivity(final String className){
        for(Activity act:mRuningActivitys){
            if(act.getClass().getSimpleName().equals(className)){
                act.finish();
            }
        }
    }

    /**
     * Simple class name match, so classes with the same simple name in different packages are not
     * told apart.
     */
    public boolean hasActivity(final String className){
        for(Activity act:mRuningActivitys){
            if(act.getClass().getSimpleName().equals(className)){
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first match in insertion order, which is the oldest tracked instance of that
     * class.
     */
    public Activity getActivity(String className) {
        for(Activity act:mRuningActivitys){
            if(act.getClass().getSimpleName().equals(className)){
                return act;
            }
        }
        return null;
    }

    /**
     * 从运行栈中移除所有窗口（不调用finish）
     */
    public void finishActivitysExceptCacheUI() {
        // Walks from the last index down to zero so each removal does not shift positions still to
        // visit; activities are only dropped from tracking, not finished.
        int top = mRuningActivitys.size()-1;
        if (top >= 0) {
            for (int index = top; index >= 0; --index) {
                Activity act = mRuningActivitys.get(index);
                mRuningActivitys.remove(index);
            }
        }
    }

    /**
     * 把Activity加入运行栈内
     *
     * @param activity
     */
    public void addActivity(Activity activity) {
        // Appended at the end, which getTopActivityContext treats as the top.
        mRuningActivitys.add(activity);
    }

    public void removeActivity(Activity act) {
        mRuningActivitys.remove(act);
    }

    /**
     * Returns the most recently added activity, or null when none are tracked.
     */
    public Context getTopActivityContext() {
        if (mRuningActivitys == null || mRuningActivitys.isEmpty()) {
            return null;
        } else {
            return mRuningActivitys.get(mRuningActivitys.size() - 1);
        }
    }

    public void recordGetGroupRequest(){
        // Stores the current full date-time text under the "get.group.time" key.
        AppPreference.putString(mAppContext, "get.group.time", DateUtils.getFullDateTimeCN());
    }

    public void putVideoSwitchConfig(boolean isOpen){
        AppPreference.putBoolean(mAppContext,"isVideoSwitchOpen",isOpen);
    }

    /**
     * Reads false when the switch has never been written.
     */
    public boolean getVideoSwitchConfig(){
        return AppPreference.getBoolean(mAppContext,"isVideoSwitchOpen",false);
    }

    public void putRevokeMsgSwitchConfig(boolean isOpen){
        AppPreference.putBoolean(mAppContext,"isRevokeMsgSwitchOpen",isOpen);
    }

    /**
     * Reads false when the switch has never been written.
     */
    public boolean getRevokeMsgSwitchConfig(){
        return AppPreference.getBoolean(mAppContext,"isRevokeMsgSwitchOpen",false);
    }
    public boolean isExpireForGetGroup(){
        String time = AppPreference.getString(mAppContext, "get.group.time", null);

        TextUtils.isEmpty(time);
        return false;
    }

    public boolean isAppForground(){
        boolean res = false;
        Context context = DDApp.getApplication();

        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningAppProcessInfo> allProcess = null;
        try {
            // A NullPointerException from the platform call is swallowed; allProcess then stays
            // null and the method returns false.
            allProcess = mActivityManager.getRunningAppProcesses();
        } catch (NullPointerException event) {
        }
        if ( allProcess == null ) {
            return false;
        }

        // Asks for at most one task, the one on top, used below to confirm this app's activity is
        // visible.
        List<ActivityManager.RunningTaskInfo> taskInfo = mActivityManager.getRunningTasks(1);
        for (ActivityManager.RunningAppProcessInfo appProcess : allProcess) {
            if (appProcess == null) {
                continue;
            }
            String packageName = appProcess.processName;
            if (TextUtils.isEmpty(packageName)) {
                continue;
            }
            // Strips a ":suffix" so a secondary process such as "pkg:remote" still matches the
            // package name.
            if (packageName.contains(":")) {
                packageName = packageName.split(":")[0];
            }
            if (packageName.equals(DDApp.getApplication().getPackageName())) {
                // 应用程序处于前台。此方法仅适用于应用程序自己的进程。
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    // Needs both foreground importance and a top task whose top activity belongs
                    // to this package. The loop stops at the first own process with foreground
                    // importance, whatever the task check gives.
                    if (taskInfo != null && taskInfo.size() > 0 && context.getPackageName().equals(taskInfo.get(0).topActivity.getPackageName())) {
                        res = true;
                    }
                    break;
                }
            }
        }
        return res;
    }

    public void setChatHandler(WeakHandler tmp){
        mChattingHandler = tmp;
    }

    public WeakHandler getChatHandler(){
        return mChattingHandler;
    }

    public void releaseChatHandler(){
        mChattingHandler = null;
    }

    public void setAccountInfo(TbAccountInfo item){
        if(item == null || TextUtils.isEmpty(item.myKey)){
            return ;
        }

        String myKey = item.myKey;
        String appId = LogicUtils.getWaiterAppIdFromKey(myKey);
        // Builds the app-qualified pin used as the presence key. A ct of 1 marks the PC client
        // online, and with no presence record the item's isPCOnline stays as passed in.
        String myPin = CommonUtil.formatAppPin(LogicUtils.getWaiterPinFromKey(myKey),appId);
        LocalStatus status = getInst().getPresenceInfo(myPin);
        if( status != null ){
            item.isPCOnline = (status.ct == 1);
        }
        Waiter waiter = WaiterManager.getInstance().getWaiter(myKey);
        // When no waiter exists for the key, the account info is not stored anywhere.
        if(waiter!=null){
            waiter.setAccountInfo(item);
        }

    }

    public TbAccountInfo getAccountInfo(String myKey){
        Waiter waiter = WaiterManager.getInstance().getWaiter(myKey);
        if(waiter!=null){
            return waiter.getAccountInfo();
        }
        return null;
    }

    public void toggleFragmentChattingStatus(boolean isVisible){
        isFragmentChattingVisible = isVisible;
    }

    /**
     * Clears pending targets and string fields from other apps; the pending type and workmate flag
     * are left as they were.
     */
    public void clearPendingInfo(){
        mPendingChater = null;
        mPendingGroupId = null;
        mPendingUserFromThirdApp = null;
        mPendingChaterFromThirdApp = null;
        mPendingGroupIdFromThirdApp = null;
    }

    /**
     * Plain substring test, so the filter "abc" matches "xabcx"; content must not be null while
     * mFilts has entries.
     */
    public boolean isHasPrompt(String content) {
        for (String temp : mFilts) {
            if (content.contains(temp)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Requires mAppContext from initApp; the Multiprocessing flag picks local or system delivery.
     */
    public void sendExBroadcast(Intent intent){
        if (!Multiprocessing) {
            LocalBroadcastManager.getInstance(mAppContext).sendBroadcast(intent);
        } else {
            mAppContext.sendBroadcast(intent);
        }
    }

    public void putPresenceInfo(String fullMyPin,LocalStatus status){
        // A later put for the same pin replaces the earlier status.
        mPresencesInfo.put(fullMyPin,status);
    }

    public LocalStatus getPresenceInfo(String fullMyPin){
        // Null or empty pins return null without touching the map.
        if(TextUtils.isEmpty(fullMyPin))
            return null;
        return mPresencesInfo.get(fullMyPin);
    }

    /**
     * One entry per open chat page, pushed by pushChattingUser and matched in popChattingUser by
     * account key and partner pin.
     */
    public static class ChattingUser{
        public long pageCode;
        public String myKey;
        public String chattingPin;
        public boolean isGroup;
    }

    /**
     * 通知前台页面
     */
    public void notifyForegroundChatUI(TbChatMessages msg){
        final ChattingUser mCurrentUser = getChattingUser();
        // The broadcast goes out only while some chat page is registered with a non-empty partner
        // pin; otherwise only an error is logged.
        if( mCurrentUser != null && !TextUtils.isEmpty(mCurrentUser.chattingPin) ){
            //id maps has some value.go on , notify ui
            Intent di = new Intent(TcpConstant.BROADCAST_SERVICE_COMMAND);
            di.putExtra(TcpConstant.BROADCAST_SERVICE_COMMAND_WHAT, TcpConstant.NOTIFY_CHAT_MSG_RECV_NOTIFY_UI);
            di.putExtra(TcpConstant.SERVICE_BROADCAST_OBJECT1, msg);
            sendExBroadcast(di);
        }else{
            LogUtils.e("notifyForegroundChatUI empty chatting .");
        }
    }

    /**
     * Used as a stack: the last element is the chat page on top, read by getChattingUser and
     * isChattingUser.
     */
    private List<ChattingUser> mChattingUserList = new ArrayList<>();

    /**
     * 增加当前屏幕的chatWith
     * @param myKey
     * @param chattingPin
     * @param isGroup
     * @param pageCode
     */
    public void pushChattingUser(String myKey,String chattingPin, boolean isGroup,long pageCode){
        LogUtils.e("ChattingUser in: myPin: " + myKey + " userPin: " + chattingPin + " isGroup: " + isGroup + " size : " + mChattingUserList.size());
        ChattingUser user = new ChattingUser();
        user.myKey = myKey;
        user.chattingPin  = chattingPin;
        user.isGroup = isGroup;
        user.pageCode = pageCode;
        // Duplicates are allowed, so opening the same partner twice gives two entries, each
        // removed by its own pop.
        mChattingUserList.add(user);
    }

    public ChattingUser getChattingUser(){
        if( mChattingUserList.isEmpty()){
            return null;
        }
        // Returns the last pushed entry without removing it.
        return mChattingUserList.get( mChattingUserList.size() - 1 );
    }

    /**
     * 同步界面的时候 出栈
     * @param chattingPin
     * @param pageCode
     */
    public void popChattingUser(String myKey,final String chattingPin,long pageCode){
        // Removes only an entry whose account key and partner pin match, and only if the passed
        // pageCode equals the passed chattingPin's hashCode; stored pageCodes are not compared.
        // The loop continues after a hit, so index ends at the earliest pushed match. chattingPin
        // must be non-null whenever the list is non-empty.
        ChattingUser user = null;
        int index = -1;
        if( !mChattingUserList.isEmpty() ) {
            int size = mChattingUserList.size();
            for( int i = size -1 ; i >= 0; --i ){
                ChattingUser tmp = mChattingUserList.get(i);
                if( LogicUtils.comparePins(tmp.myKey, myKey)
                        && LogicUtils.comparePins(tmp.chattingPin,chattingPin) &&
                        ( chattingPin.hashCode() == pageCode ) ){
                    index = i;
                }
            }

            if( index > -1 ){
                user = mChattingUserList.remove(index);
            }
        }
        if(user ==  null){
            LogUtils.e("ChattingUser out: empty list");
        }else {
            LogUtils.e("ChattingUser out: myPin: " + user.myKey + " userPin: " + user.chattingPin + " isGroup:" + user.isGroup + " size : " + mChattingUserList.size());
        }
    }

    public void clearAllChattingUser(){
        mChattingUserList.clear();
        LogUtils.e("ChattingUser cleared.");
    }

    /**
     * 退出登录
     * @param isForceLogout
     */
    public void quitSelf(boolean isForceLogout){
        LogUtils.log("AppConfig quitSelf() 退出登陆 ,mIsForceLogout :" + isForceLogout);
        // The flag is stored before logout starts so releaseResourceAfterLogout can read it
        // afterwards.
        mIsForceLogout = isForceLogout;
        ServiceManager.getInstance().logout();
    }

    /**
     *
     * @param isForceLogout
     * @param pin
     */
    public void quitSelf(boolean isForceLogout,String pin){
        LogUtils.log("AppConfig quitSelf() 退出登陆 ,mIsForceLogout :" + isForceLogout);
        // Same as quitSelf above, but logs out only the given pin through ServiceManager.
        mIsForceLogout = isForceLogout;
        ServiceManager.getInstance().logout(pin);
    }

    public void quitSelfWithoutACK(boolean isForceLogout){
        LogUtils.log("AppConfig quitSelfWithoutACK() 退出登陆 ,mIsForceLogout :" + isForceLogout);
        // Stores the flag, then calls the logout variant that does not wait for an
        // acknowledgement.
        mIsForceLogout = isForceLogout;
        ServiceManager.getInstance().logoutWithoutAck();

    }

    /**
     * 清除用户数据
     */
    public void deleteUser(String pin){
        ServiceManager.getInstance().deleteUser(pin);
    }

    /**
     * 登出时需要处理的内容
     */
    public void releaseResourceAfterLogout(){
        LogUtils.log("AppConfig releaseResourceAfterLogout() 释放资源");
        LogUtils.d(TAG, "releaseResourceAfterLogout(), isForceLogout --> " + mIsForceLogout);
        //clear MyAccount
        AppMyAccount.clearWhitoutPin(mAppContext);

        // clear all lru objects cache .
        clearLruObjectCache(mIsForceLogout);
        // clear all config object.
        resetConfigState();

        clearWebCache(DDApp.getApplication());

        mIsForceLogout = false;

        // Only a request to the runtime; collection may or may not happen.
        System.gc();
    }

    public void clearWebCache(Context context){
        if( context == null ){
            return;
        }
        try {
            // The sync manager is created before CookieManager is used, as older platform versions
            // require; any exception is printed and the cookies may stay.
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void  clearLruObjectCache(boolean isForceLogout){
        // Clears the presence map.
        clearPresences();
    }

    public void clearPresences(){
        if(mPresencesInfo!=null)
            mPresencesInfo.clear();
    }

    public void  resetConfigState(){
        // Resets pending chat targets and photo and message fields; the pending fields from other
        // apps are not touched here.
        mPendingChater = null;
        mPendingGroupId  = null;

        mSendPhoto = false;
        mPhotoPath = null;
        mMessageContent = null;
        mMessages = null;
    }

    public void clearChatingIdMaps(){
        // Empties the chatting stack the same way clearAllChattingUser does, but without logging.
        mChattingUserList.clear();
    }

    public String getConnectIp() {
        return mConnectIp;
    }

    public void setConnectIp(String mConnectIp) {
        this.mConnectIp = mConnectIp;
    }

    public int getPreferenceDDState(String pin, int defValue) {
        // The key is the formatted pin, so different raw spellings of the same pin share one
        // stored state; a missing entry returns defValue.
        pin = LogicUtils.getFormattedMyPin(pin);
        return MMKVManager.getInstance().mmkv(SP_DD_FILE_NAME).getInt(pin, defValue);
    }

    public void savePreferenceDDState(String pin, int state) {
        pin = LogicUtils.getFormattedMyPin(pin);
        // Writes the state under the formatted pin in the DD_STATE store, replacing any earlier
        // value.
        MMKVManager.getInstance().mmkv(SP_DD_FILE_NAME).putInt(pin, state);
    }

    public void removePreferenceDDState(String pin) {
        pin = LogicUtils.getFormattedMyPin(pin);
        // Deletes the stored state so later reads return their default value.
        MMKVManager.getInstance().mmkv(SP_DD_FILE_NAME).remove(pin);
    }

    // vibrate time pattern
    static long[] VIBRATOR_PATTERN = new long[]{100, 400};

    /**
     * Name of the MMKV store that holds per-pin state values.
     */
    public static final String SP_DD_FILE_NAME = "DD_STATE";
}
