/*
 * Supplies the app-wide UI customizations. At startup it stores four feature switches and
 * registers the flavor implementations for chat list, chatting, settings and the chat list main
 * screen. At run time it answers UI questions with fixed values or small rules. Template message
 * views are delegated to JSLViewHolderFactory, customer and workmate detection matches app-name
 * patterns, and display names for customers and waiters are chosen from per-key configuration read
 * through JSLMMKV.
 */
package jd.dd.waiter.flavor;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import dd.ddui.R;

import java.util.regex.Pattern;

import jd.dd.DDApp;
import jd.dd.DDCoreToolkit;
import jd.dd.business.login.ILoginHelper;
import jd.dd.config.SwitchCenter;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.config.JSLMMKV;
import jd.dd.waiter.ui.ActivityOrderDetail;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.ui.chat.model.ChatSingleMsgPresenter;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.ui.quickreplay.interf.IDDQuickReplyModelListener;
import jd.dd.waiter.ui.quickreplay.model.DDQuickReplyModelBasic;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.v2.adapters.chatting.viewholder.BaseViewHolder;
import jd.dd.waiter.v2.flavors.IChatListFlavor;
import jd.dd.waiter.v2.flavors.IChatListMainFlavor;
import jd.dd.waiter.v2.flavors.IChattingFlavor;
import jd.dd.waiter.v2.flavors.ISettingFlavor;
import jd.dd.waiter.v2.flavors.IUiFlavors;
import jd.dd.waiter.v2.flavors.UiFlavorsManager;
import jd.dd.waiter.v2.gui.fragments.SearchFragment;

public class UiFlavorImpl implements IUiFlavors {

    /**
     * 初始化口味选项
     */
    @Override
    public void doOnInitial(Application application) {

        // Switches are stored first. Then each flavor interface is mapped to an implementation
        // class rather than to an instance.
        initSwitch();
        // 注册数字屋丰富口味接口
        UiFlavorsManager.getInstance().registerFlavor(IChatListFlavor.class, ChatListFlavorImpl.class);
        // 注册聊天页丰富口味接口
        UiFlavorsManager.getInstance().registerFlavor(IChattingFlavor.class, ChattingFlavorImpl.class);
        // 注册设置丰富口味接口
        UiFlavorsManager.getInstance().registerFlavor(ISettingFlavor.class, SettingFlavorImpl.class);
        UiFlavorsManager.getInstance().registerFlavor(IChatListMainFlavor.class, ChatListMainFlavorImpl.class);
    }


    /**
     * 初始化配置项，配置项在SwitchCenter.java内
     */
    private void initSwitch() {
        // Writes fixed switch values into the application context: waiter impeachment and video
        // are turned off, while read status and message revoke are turned on.
        SwitchCenter instance = SwitchCenter.getInstance();
        instance.putImpeachForWaiterSwitch(DDApp.getApplication(), false);
        instance.putReadStatusSwitch(DDApp.getApplication(), true);
        instance.putRevokeMsgSwitch(DDApp.getApplication(), true);
        instance.putVideoSwitch(DDApp.getApplication(), false);
    }

    /**
     * 给外部提供模版消息的ViewHolder
     */
    @Override
    public BaseViewHolder<TbChatMessages> createViewHolder(View convertView, int type, AbsChattingMessageAdapter adapter, ChattingUserInfo chattingUserInfo) {
        return JSLViewHolderFactory.createViewHolder(convertView, type, adapter, chattingUserInfo);
    }

    /**
     * 获取聊天信息的type
     */
    @Override
    public int getTemplateItem(TbChatMessages message) {
        return JSLViewHolderFactory.getTemplateItem(message);
    }

    /**
     * 是否为customer
     */
    @Override
    public boolean isCustomer(String myKey, String app) {
        // The dots in the pattern match any character, and the whole app string must match. For
        // example, jsl.shop.customer and jsl.12.customer match, while jsl.shop.waiter does not.
        return Pattern.compile("jsl.\\d*\\w*.customer").matcher(app).matches();
    }

    /**
     * 是否为同事
     */
    @Override
    public boolean isWorkmate(String myKey, String app) {
        // Same shape as the customer pattern but ending in waiter, so jsl.shop.waiter matches and
        // jsl.shop.customer does not.
        return Pattern.compile("jsl.\\d*\\w*.waiter").matcher(app).matches();
    }

    /**
     * 跳转消息中心页面
     */
    @Override
    public void showPOPCenter(Context context, String myKey) {
        // The waiter pin and app id are both parsed from myKey. Together with the aid looked up
        // for that key, they are filled into the seller helper page address, which opens in the
        // web view under the helper title string.
        String waiterAppId = LogicHelper.getWaiterAppIdFromKey(myKey);
        String targetURL = String.format("https://chat.example/chat/index.action?venderId=1&entry=jd_m_popsupport&pin=%s&aid=%s&curApp=%s&ct=android",
                                         LogicHelper.getWaiterPinFromKey(myKey),
                                         WaiterManager.getInstance().getAidByPin(myKey),
                                         waiterAppId);
        if (!TextUtils.isEmpty(targetURL)) {
            DDUIHelper.openSafeWebViewActivity(context,
                                               StringUtils.string(context,
                                                                  R.string.dd_seller_helper_title),
                                               targetURL);
        }
    }

    /**
     * 是否开启翻译 true为开启
     */
    @Override
    public boolean isOpenTranslate() {
        return false;
    }

    @Override
    public boolean isInitImmersionBar() {
        return false;
    }

    @Override
    public boolean isEnableRefresh() {
        return false;
    }

    /**
     * 是否显示一键访店入口
     */
    @Override
    public boolean isShowPOPCenter() {
        return true;
    }

    /**
     * Saturation 0 removes all colour, so anything drawn with this filter appears in grayscale. A
     * new filter is built on each call.
     */
    @Override
    public ColorMatrixColorFilter getColorFilter() {
        // 创建颜色变换矩阵
        ColorMatrix cm = new ColorMatrix();
        // 设置矩阵的饱和度为0，此时就成了黑白的了
        cm.setSaturation(0);
        // 创建颜色过滤矩阵对象
        ColorMatrixColorFilter colorMatrixFilter = new ColorMatrixColorFilter(cm);
        return colorMatrixFilter;
    }

    /**
     * 重连到其他账号
     */
    @Override
    public void loginByChangeTitle(Waiter waiter, int statue) {
        // Logs in with the given status only when a waiter is given and an ILoginHelper provider
        // is registered with the core engine; otherwise nothing happens.
        if (waiter == null) {
            return;
        }
        // 获取全局的接口提供者
        ILoginHelper helper = (ILoginHelper) DDCoreToolkit.getCoreEngine().getIBaseProviders().get(ILoginHelper.class);
        // 如果接口有实现的话则做相应处理
        if (helper == null) {
            return;
        }

        helper.login(waiter, statue);
    }

    @Override
    public void OpenOrderDetailPage(Activity activity, String billId, String myPin, String vendorId, String buyerPin, int requestCode) {
        // A requestCode of 0 means the caller wants no result, so the plain startActivity path is
        // used. Any other value goes through startActivityForResult.
        if (requestCode != 0) {// 带结果返回
            activity.startActivityForResult(ActivityOrderDetail.getIntent(activity, String.valueOf(billId), myPin, vendorId, buyerPin), requestCode);
        } else {// 无结果返回
            activity.startActivity(ActivityOrderDetail.getIntent(activity, String.valueOf(billId), myPin, vendorId, buyerPin));
        }
    }

    /**
     * 是否为模板消息
     */
    @Override
    public boolean isTemplateMessage(TbChatMessages message) {
        // Any message with a non-empty type counts as a template, whatever its nativeId.
        return message != null && !TextUtils.isEmpty(message.type);
    }

    /**
     * 限制推送当前用户的广播
     */
    @Override
    public boolean isBlockTheBroadcast(String curWaiterStatus, String broadCastStatus) {
        // Blocks the broadcast when StringUtils.equalsStatusIgnoreCase reports the current waiter
        // status and the broadcast status as different; matching statuses let it through.
        return !StringUtils.equalsStatusIgnoreCase(curWaiterStatus, broadCastStatus);
    }

    /**
     * 通知外加获取搜索结果
     */
    @Override
    public void searchNetContacts(String searchKey, String myKey) {
        // Only sends the search request through ServiceManager; this call returns no results.
        ServiceManager.getInstance().sendUniverseSearch(searchKey,myKey);
    }

    @Override
    public void getUrlInfo(ChatSingleMsgPresenter chatSingleMsgPresenter, String serUrl, String key) {
        chatSingleMsgPresenter.getUrlInfoFromChina(serUrl, key);
    }

    /**
     * 获取聊天中的搜索页面
     */
    @Override
    public Fragment getRecentChattingSearchFragment(String myKey) {
        return SearchFragment.newInstance(myKey);
    }

    /**
     * Prefixes a bare price with ¥: 12.5 becomes ¥12.5. A price already starting with either the
     * half-width or the full-width sign comes back unchanged, as do empty and null. A price of
     * exactly -1.0 is first replaced by the empty-price resource string and then prefixed. A null
     * context yields an empty string.
     */
    @Override
    public String getOptPrice(Context context, String price) {
        if (context == null) {
            return "";
        }
        if (!(TextUtils.isEmpty(price)) && !price.startsWith("￥") && !price.startsWith("¥")) {
            if (StringUtils.isStringEquals(price, "-1.0")) {
                price = context.getResources().getString(R.string.dd_goods_price_empty).toString();
            }
            price = "¥" + price;
        }
        return price;
    }

    /**
     * 对customer的名字进行规范化
     */
    @Override
    public String getCustomerShowName(String mKey, String buyerShowId, String erpId, String serialShowId, String xdwFrom, String jimId, String custPin) {
        // Only customer apps, judged by passing buyerShowId to isCustomer, get a name; anything
        // else returns null. Config type 2 picks serialShowId and every other value picks jimId.
        // An empty pick falls back to jimId, so type 2 with an empty serialShowId gives jimId.
        String username = null;
        // 只处理customer，不处理mate
        if (isCustomer(mKey, buyerShowId)) {
            int type = JSLMMKV.getConfigInt(mKey, "customer_show_type");
            switch (type) {
                case 1:
                    username = jimId;
                    break;
                case 2:
                    username = serialShowId;
                    break;
                default:
                    username = jimId;
                    break;

            }
            if (TextUtils.isEmpty(username)) {
                username = jimId;
            }
        }
        return username;
    }

    /**
     * 获取waiter在IM个人配置中的名字。若拿到的是空的话，那么直接使用展示pin来替代
     */
    @Override
    public String getWaiterShowName(String key) {
        // A null or empty key returns null rather than falling back to a pin.
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        String name = "";
        // Config type 1 shows the pin, 2 the nickname and 4 the real name; other values leave the
        // name empty. Any empty result falls back to the pin parsed from the key, so type 2 with
        // no stored nickname gives the pin.
        int type = JSLMMKV.getConfigInt(key, "waiter_show_type");
        switch (type) {
            case 1: //显示pin
                name = LogicUtils.getWaiterPinFromKey(key);
                break;
            case 2://显示昵称
                name = JSLMMKV.getWaiterNickName(key);
                break;
            case 4://显示姓名
                name = JSLMMKV.getWaiterName(key);
                break;
            default:
                break;
        }
        if (TextUtils.isEmpty(name)) {
            name = LogicUtils.getWaiterPinFromKey(key);
        }
        return name;
    }

    @Override
    public String getName(Context context, UserEntity userEntity) {
        // Fills the account label with the user's nickname after passing it through
        // StringUtils.processNull.
        return context.getString(R.string.label_account,StringUtils.processNull(userEntity.getNickname()));
    }

    /**
     * 单号
     */
    @Override
    public boolean isAddOrderEntryIcon() {
        return true;
    }

    /**
     * recycler拉取历史消息图片默认加载大小
     */
    @Override
    public int getPullLoadImageSize() {
        return 25;
    }

    /**
     * 长按消息弹出窗口是否需要增加半透明的黑色背景
     */
    @Override
    public boolean isAddMaskOnPopwindow() {
        return false;
    }

    // 数字屋右侧所有商品点击事件type
    @Override
    public int getRightGoodsTpye() {
        return 1006;
    }

    @Override
    public boolean isUpdateAddressBookRadioButton() {
        return true;
    }

    @Override
    public boolean isShowTopingDivider() {
        return true;
    }

    @Override
    public int getQuickReplyPage() {
        return 1;
    }

    @Override
    public DDQuickReplyModelBasic obtainTeamQuickReplyItem(IDDQuickReplyModelListener listener, Context context, String myPin, String myKey) {
        // No team quick-reply model is supplied, so callers always get null.
        return null;
    }

    @Override
    public boolean isShowRetrieveChatListButton() {
        return true;
    }

    @Override
    public boolean isShowLeaveTip() {
        return true;
    }


}
