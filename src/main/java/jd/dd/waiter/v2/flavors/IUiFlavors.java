/*
 * Declares the UI hooks a flavor implements: display names for waiters and customers, custom
 * message view holders and template detection, switches for buttons, masks, translation, refresh
 * and dividers, and entry points that open screens or start lookups. Callers ask the flavor
 * instead of fixing the behaviour themselves. No method has a default body, so every
 * implementation must supply all of them.
 */
package jd.dd.waiter.v2.flavors;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;

import androidx.fragment.app.Fragment;

import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.ui.chat.model.ChatSingleMsgPresenter;
import jd.dd.waiter.ui.quickreplay.interf.IDDQuickReplyModelListener;
import jd.dd.waiter.ui.quickreplay.model.DDQuickReplyModelBasic;
import jd.dd.waiter.v2.adapters.chatting.viewholder.BaseViewHolder;

public interface IUiFlavors {

    /**
     * 获取客服显示名字
     * @param appPIN
     * @return
     */
    String getWaiterShowName(String appPIN);

    /**
     * 生成自定义viewHolder
     * @param itemView

     * @param viewType
     * @return
     */
    BaseViewHolder<TbChatMessages> createViewHolder(View itemView, int viewType, AbsChattingMessageAdapter absChattingMessageAdapter, ChattingUserInfo chatInfo);
    /**
     * 获取itemViewType
     * @param msg
     * @return
     */
    int getTemplateItem(TbChatMessages msg);

    /**
     * Reports whether a message is a template message; getTemplateItem supplies its view type.
     */
    boolean isTemplateMessage(TbChatMessages message);

    /**
     * 访客名字+下单*单
     * @return
     */
    String getCustomerShowName(String appPIN, String userPIN, String customerNick, String customerRemark, String venderName, String select, String upList);

    /**
     * Classifies a user pin under the given app pin as a customer.
     */
    boolean isCustomer(String appPIN, String userPIN);

    /**
     * Classifies a user pin under the given app pin as a workmate.
     */
    boolean isWorkmate(String appPIN, String userPIN);

    /**
     * Opens the POP center for the given app pin; isShowPOPCenter reports whether it is shown.
     */
    void showPOPCenter(Context context, String appPIN);

    boolean isShowPOPCenter();

    /**
     * Decides, per app and user pin pair, whether broadcasts are blocked.
     */
    boolean isBlockTheBroadcast(String appPIN, String userPIN);

    /**
     * 断线分配时，是否显示提示语
     * @return 是否显示提示语
     */
    boolean isShowLeaveTip();

    /**
     * 获取显示名字
     * @param context 上下文
     * @param userEntity 用户信息
     * @return 显示名字
     */
    String  getName(Context context, UserEntity userEntity);

    /**
     * Returns a display string derived from the raw opMoney string.
     */
    String getOptPrice(Context context, String opMoney);

    /**
     * 检索组织架构
     * @param cacheOrganizationName
     * @param appPin
     */
    void searchNetContacts(String cacheOrganizationName, String appPin);

    /**
     * Switch for whether refresh is enabled.
     */
    boolean isEnableRefresh();

    /**
     * 获取图片加载大小
     * @return
     */
    int getPullLoadImageSize();

    /**
     * 获取快速回复页面
     * @return
     */
    int getQuickReplyPage();

    /**
     * 获取最近聊天搜索
     * @return
     */
    Fragment getRecentChattingSearchFragment(String appPin);

    /**
     * 商品分享右点击事件
     * @return
     */
    int getRightGoodsTpye();

    /**
     * 是否需要蒙层
     * @return
     */
    boolean isAddMaskOnPopwindow();

    /**
     * 是否需要订单入口
     * @return
     */
    boolean isAddOrderEntryIcon();

    /**
     * 是否开启图片翻译功能
     * @return
     */
    boolean isOpenTranslate();

    /**
     * 获取链接信息网络请求;
     *
     * @param presenter           presenter
     * @param domain              domain
     * @param url                 url
     */
    void getUrlInfo(ChatSingleMsgPresenter presenter, String domain, String url);

    /**
     * 是否允许更新通讯录按钮
     * @return
     */
    boolean isUpdateAddressBookRadioButton();

    /**
     * 获取ColorMatrixColorFilter对象
     *
     * @return ColorMatrixColorFilter
     */
    ColorMatrixColorFilter getColorFilter();

    /**
     * isFlutter is passed as an int rather than a boolean, along with the order and vendor
     * identifiers.
     */
    void OpenOrderDetailPage(Activity context, String orderId, String vender, String orderType, String venderId, int isFlutter);

    /**
     * Switch for showing the button that retrieves the chat list.
     */
    boolean isShowRetrieveChatListButton();

    /**
     * Hook that receives the Application object during initialisation.
     */
    void doOnInitial(Application application);
    /**
     * 决定是否需要初始化immersionBar
     * @return
     */
    boolean isInitImmersionBar();

    /**
     * Switch for showing a divider for topped items.
     */
    boolean isShowTopingDivider();

    /**
     * 如何更新app的信息，这里主要控制title 和 subTitle
     * @param waiter
     * @param type
     */
    void loginByChangeTitle(Waiter waiter,int type);

    /**
     * Builds a team quick-reply model from the listener, context, title and unique key.
     */
    DDQuickReplyModelBasic obtainTeamQuickReplyItem(IDDQuickReplyModelListener listener, Context context, String teamTitle, String uniqueKey);
}
