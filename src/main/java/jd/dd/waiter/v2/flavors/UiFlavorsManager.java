/*
 * Routes UI-variant decisions to one held flavor implementation and builds feature-specific flavor
 * objects by class name. A single lazily created instance holds a UiFlavorImpl and a map from
 * interface type to implementation class name. Most methods forward their arguments to the
 * UiFlavorImpl and return its result unchanged. registerFlavor fills the map, so it must run
 * before the matching create method, which passes the stored name to FlavorFactory. doOnInitial
 * hands the Application to the held implementation.
 */
package jd.dd.waiter.v2.flavors;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.ColorMatrixColorFilter;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.flavor.UiFlavorImpl;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.ui.chat.model.ChatSingleMsgPresenter;
import jd.dd.waiter.ui.quickreplay.interf.IDDQuickReplyModelListener;
import jd.dd.waiter.ui.quickreplay.model.DDQuickReplyModelBasic;
import jd.dd.waiter.util.FlavorFactory;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.v2.adapters.chatting.viewholder.BaseViewHolder;
import jd.dd.waiter.v2.flavors.proxy.IBigJoySmilyProxy;
import jd.dd.waiter.v2.flavors.proxy.IRtcProxy;

public class UiFlavorsManager {
    private static final String TAG = UiFlavorsManager.class.getSimpleName();

    /**
     * Volatile so that a thread seeing a non-null reference in the unlocked first check also sees
     * the fully constructed object.
     */
    private volatile static UiFlavorsManager mInstance;

    /**
     * Double-checked locking: the lock is taken only while no instance exists, and the second
     * check inside it stops two racing threads from each constructing one.
     */
    public static UiFlavorsManager getInstance() {
        if (mInstance == null) {
            synchronized (UiFlavorsManager.class) {
                if (null == mInstance) {
                    mInstance = new UiFlavorsManager();
                }
            }
        }

        return mInstance;
    }

    /**
     * Implementation that every forwarding method delegates to; it is set once at construction and
     * no method shown replaces it.
     */
    private IUiFlavors mFlavors = new UiFlavorImpl();

    /**
     * Maps an interface type to the dot-joined package and simple name of its registered
     * implementation; there is one entry per interface, so registering the same interface again
     * overwrites the earlier name.
     */
    private final Map<Class<?>, String> mFlavorConfig = new HashMap<>();

    /**
     * Private so that instances come only from getInstance.
     */
    private UiFlavorsManager() {

    }

    public void doOnInitial(Application application) {
        if (mFlavors != null) {
            mFlavors.doOnInitial(application);
        }
    }

    /**
     * Null arguments, or a sub class whose getPackage returns null, leave the map unchanged
     * without any log.
     */
    public void registerFlavor(Class<?> aSuper, Class<?> aSub) {
        if (aSuper == null || aSub == null) {
            return;
        }

        Package aPackage = aSub.getPackage();
        if (aPackage == null) {
            return;
        }

        try {
            // The key joins the package name and simple name, e.g. sub class com.a.ChatImpl
            // registered for IChattingFlavor stores "com.a.ChatImpl" under IChattingFlavor.class.
            String key = aPackage.getName() + "." + aSub.getSimpleName();
            mFlavorConfig.put(aSuper, key);
        } catch (Exception e) {
            // An exception while building the name is logged and the registration is skipped
            // instead of propagating to the caller.
            LogUtils.e(TAG, e.toString());
        }
    }

    /**
     * chatviewholder 创建代码
     *
     * @param view
     * @param viewType
     * @param adapter
     * @param userInfo
     * @return
     */
    public BaseViewHolder<TbChatMessages> createChatViewHolder(View view, int viewType, AbsChattingMessageAdapter adapter, ChattingUserInfo userInfo) {
        // Gives null instead of a view holder when no flavor implementation is held.
        return mFlavors != null ? mFlavors.createViewHolder(view, viewType, adapter, userInfo) : null;
    }

    /**
     * 消息对应的 item 布局
     *
     * @param item
     * @return
     */
    public int getTemplateItem(TbChatMessages item) {
        // -1 stands for no item layout when no flavor implementation is held.
        return mFlavors != null ? mFlavors.getTemplateItem(item) : -1;
    }

    /**
     * 是否 CN 版本
     */
    public boolean isCNFlavor() {
       return !isJSLFlavor();
    }

    public boolean isJSLFlavor() {
        // Compares two identical literals, so this always returns true and isCNFlavor always
        // returns false.
        return TextUtils.equals("JSL", "JSL");

    }

    /**
     * 创建 Rtc 协议实现
     *
     * @return 返回 Rtc proxy 对象
     */
    public IRtcProxy createRtcProxy() {
        // Looks up the name registered for IRtcProxy; with no registration the lookup yields null,
        // and that null is passed to FlavorFactory as the class name. The other create methods
        // below follow the same pattern with their own interface as key.
        return FlavorFactory.getInstance().create(IRtcProxy.class, mFlavorConfig.get(IRtcProxy.class));
    }

    /**
     * 聊天页面接口实现
     *
     * @return 返回聊天页面接口对象
     */
    public IChattingFlavor createChattingFlavor() {
        return FlavorFactory.getInstance().create(IChattingFlavor.class, mFlavorConfig.get(IChattingFlavor.class));
    }

    /**
     * 大表情接口实现
     *
     * @return
     */
    public IBigJoySmilyProxy createBigSmilyFlavor() {
        return FlavorFactory.getInstance().create(IBigJoySmilyProxy.class, mFlavorConfig.get(IBigJoySmilyProxy.class));
    }

    /**
     * 聊天列表接口实现
     */
    public IChatListFlavor createChatListFlavor() {
        return FlavorFactory.getInstance().create(IChatListFlavor.class, mFlavorConfig.get(IChatListFlavor.class));
    }

    /**
     * 设置页面接口实现
     */
    public ISettingFlavor createSettingFlavor() {
        return FlavorFactory.getInstance().create(ISettingFlavor.class, mFlavorConfig.get(ISettingFlavor.class));
    }

    /**
     * MainActivity 接口实现
     */
    public IChatListMainFlavor createChatListMainFlavor() {
        return FlavorFactory.getInstance().create(IChatListMainFlavor.class, mFlavorConfig.get(IChatListMainFlavor.class));
    }

    public void showPOPCenter(Context context, String callbackScript) {
        // This method and those that follow, up to getCustomerShowName, call the held
        // implementation directly with no null check and return its result unchanged.
        mFlavors.showPOPCenter(context, callbackScript);
    }

    public boolean isShowPOPCenter(){
        return mFlavors.isShowPOPCenter();
    }
    public boolean isOpenTranslate(){
        return mFlavors.isOpenTranslate();
    }
    public ColorMatrixColorFilter getColorFilter() {
        return mFlavors.getColorFilter();
    }

    public  void loginByChangeTitle(Waiter waiter,int errorState){
        mFlavors.loginByChangeTitle(waiter,errorState);
    }

    public  void OpenOrderDetailPage(Activity context, String waiter, String pin, String orderid, String pushExtra, int type){
        mFlavors.OpenOrderDetailPage(context, waiter, pin, orderid, pushExtra, type);
    }

    public  boolean isTemplateMessage(TbChatMessages msg){
        return mFlavors.isTemplateMessage(msg);
    }

    public boolean isBlockTheBroadcast(String venderId,String senderPin ) {
       return mFlavors.isBlockTheBroadcast(venderId,senderPin);
    }

    public boolean isShowRetrieveChatListButton() {
        return mFlavors.isShowRetrieveChatListButton();
    }

    public int  getPullLoadImageSize() {
        return mFlavors.getPullLoadImageSize();
    }

    public void searchNetContacts(String content, String senderPin){
        mFlavors.searchNetContacts(content,senderPin);
    }

    public void getUrlInfo(ChatSingleMsgPresenter chatSingleMsgPresenter, String senderPin ,String content){
        mFlavors.getUrlInfo(chatSingleMsgPresenter,senderPin,content);
    }

    public Fragment getRecentChattingSearchFragment(String vender) {
            return mFlavors.getRecentChattingSearchFragment(vender);
    }

    public int getQuickReplyPage() {
        return   mFlavors.getQuickReplyPage();
    }

    public DDQuickReplyModelBasic obtainTeamQuickReplyItem(IDDQuickReplyModelListener replyModelListener, Context mContext, String vender,String departId) {
        return mFlavors.obtainTeamQuickReplyItem(replyModelListener,mContext,vender,departId);
    }

    public boolean isCustomer(String venderId,String senderId) {
       return mFlavors.isCustomer(venderId,senderId);
    }

    public boolean isWorkmate(String venderId ,String filterText ){
        return mFlavors.isWorkmate(venderId,filterText);
    }

    public boolean isUpdateAddressBookRadioButton(){
        return mFlavors.isUpdateAddressBookRadioButton();
    }

    public boolean isAddOrderEntryIcon() {
        return mFlavors.isAddOrderEntryIcon();
    }
    public boolean isInitImmersionBar(){
        return mFlavors.isInitImmersionBar();
    }

    public boolean isAddMaskOnPopwindow(){
        return mFlavors.isAddMaskOnPopwindow();
    }

    public boolean isShowTopingDivider() {
        return mFlavors.isShowTopingDivider();
    }

    public String getOptPrice(Context context, String extendedP){
       return mFlavors.getOptPrice(context,extendedP);
    }
    public String getName(Context context , UserEntity user){
        return mFlavors.getName(context,user);
    }

    public int getRightGoodsTpye() {
      return   mFlavors.getRightGoodsTpye();

    }

    public boolean isShowLeaveTip(){
        return mFlavors.isShowLeaveTip();
    }

    public boolean isEnableRefresh(){
        return mFlavors.isEnableRefresh();
    }

    public String getCustomerShowName(String nickName,String customerPin, String customerName, String customerType, String mobile,
                                      String mail , String orderId){
        // Unlike the plain forwarders above, this returns null instead of calling through when no
        // implementation is held; the seven arguments pass through in the same order.
        if(mFlavors!=null){
          return  mFlavors.getCustomerShowName( nickName, customerPin,  customerName,  customerType,  mobile, mail,  orderId);
        }
        return null;
    }

    public String getWaiterShowName(String waiter){
        // Same null guard as getCustomerShowName: null comes back when no implementation is held.
        if(mFlavors!=null){
            return  mFlavors.getWaiterShowName(waiter);
        }
        return null;
    }
}
