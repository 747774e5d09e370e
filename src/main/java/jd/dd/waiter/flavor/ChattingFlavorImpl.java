/*
 * Customizes the chat screen by overriding the simple chatting flavor. It trims the title bar and
 * opens a title dialog with the peer's display name. It also copies that name, removes one handler
 * from the message click chain, and chooses avatars and the history fetcher. Finally it builds or
 * refreshes product and order consult cards. init must run first, because copyUsername and the
 * title dialog read the fragment and context it stores, and release later drops the fragment so
 * those calls stop using it.
 */
package jd.dd.waiter.flavor;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import dd.ddui.R;

import jd.dd.database.framework.dbtable.TbChatInfo;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.utils.DateUtils;
import jd.dd.utils.ToastUtils;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.JSLUIHelper;
import jd.dd.waiter.chatting.dialogs.ChattingTitleDialog;
import jd.dd.waiter.ui.chat.ChattingFragment;
import jd.dd.waiter.ui.chat.model.history.ChatHistory;
import jd.dd.waiter.ui.chat.model.history.PullHistoryFetcher;
import jd.dd.waiter.ui.controller.chatting.OrderProductMessageManager;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.ui.task.ChattingTask;
import jd.dd.waiter.util.ChatMessageSendUtils;
import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.v2.adapters.chatting.handler.AbstractChatClickEvent;
import jd.dd.waiter.v2.adapters.chatting.handler.IChatItemContext;
import jd.dd.waiter.v2.flavors.UiFlavorsManager;
import jd.dd.waiter.v2.flavors.simple.ChattingSimpleFlavor;
import jd.dd.waiter.v2.guide.GuideManager;

import me.tangke.navigationbar.NavigationBar;
import me.tangke.navigationbar.NavigationItem;
import me.tangke.navigationbar.NavigationItemGroup;

public class ChattingFlavorImpl extends ChattingSimpleFlavor {

    /**
     * Chat fragment passed to init. It is null until then and after release, and every method that
     * reads it checks for null first.
     */
    private ChattingFragment mChattingFragment;
    /**
     * Context from init. The title dialog only opens when this is a FragmentActivity, because it
     * needs that activity's support fragment manager.
     */
    private Context mContext;

    @Override
    public void init(Context context, Object tag) {
        mContext = context;
        // A tag of any other type leaves the previously stored fragment untouched.
        if (tag instanceof ChattingFragment) {
            mChattingFragment = (ChattingFragment) tag;
        }
    }

    @Override
    public void initNavigationBar(final NavigationBar navigationBar, final View rootView) {
        // Drops the order detail entry from the right-hand item group if it is present, so the bar
        // shows no order shortcut.
        if (navigationBar != null) {
            /*移除导航栏中订单详情按钮*/
            final NavigationItemGroup rightItems = navigationBar.getRightItemGroup();
            NavigationItem orderEntry = rightItems.findItem(R.id.chatting_order_entry);
            if (orderEntry != null) {
                rightItems.removeItem(orderEntry);
            }
        }
        if (rootView != null) {
            // Hides the title state area and clears the click handler on the whole title block.
            // After this, only a tap on the name itself reacts, by opening the title dialog.
            rootView.findViewById(R.id.layout_chatting_title_state).setVisibility(View.GONE);
            rootView.findViewById(R.id.layout_chatting_title).setOnClickListener(null);
            rootView.findViewById(R.id.layout_chatting_title_name).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showChattingTitleDialog(rootView);
                }
            });
        }
    }

    @Override
    public void copyUsername() {
        // Needs both the fragment and its attached activity: the activity supplies the context for
        // copying and the resources for the toast text.
        if (mChattingFragment == null || mChattingFragment.getActivity() == null) {
            return;
        }
        boolean success = LogicHelper.copyText(mChattingFragment.getActivity(), mChattingFragment.getShowName());
        Resources mResources = mChattingFragment.getActivity().getResources();
        // The toast icon and text both follow the copy result: the success icon with the success
        // string, otherwise the fail icon with the failure string.
        ToastUtils.showToastAsSquare(success ? R.drawable.ic_dd_toast_success : R.drawable.ic_dd_toast_fail,
                                     (success ? mResources.getString(R.string.dd_copy_successfully) : mResources.getString(R.string.dd_copy_msg_failed)));
    }

    /**
     * Shows the title dialog through the activity's support fragment manager. Any exception thrown
     * while building or showing it is logged and not rethrown.
     */
    private void showChattingTitleDialog(View rootView) {
        try {
            if (mContext instanceof FragmentActivity) {
                FragmentManager fm = ((FragmentActivity) mContext).getSupportFragmentManager();
                ChattingTitleDialog dialog = ChattingTitleDialog.getInstance();
                // Without a fragment, the dialog is shown with no username or ext set.
                if (mChattingFragment != null) {
                    dialog.setUsername(mChattingFragment.getShowName());
                    dialog.setExt("");
                }
                dialog.show(fm, "");
            }
        } catch (Exception e) {
            LogUtils.e("ChattingFlavor", "e:", e);
        }
    }

    @Override
    public void initItemClickEvent(AbstractChatClickEvent mRootEvent, IChatItemContext chatItemContext) {
        if (mRootEvent == null) {
            return;
        }
        // Removes the first type-1 handler that follows the root by relinking its predecessor. The
        // head returned by removeEventByType is not used here.
        removeEventByType(mRootEvent, 1);
    }

    @Override
    public void openTransferActivity(Context context, String buyerPin) {
        JSLUIHelper.openTransferActivity(context, buyerPin);
    }

    @Override
    public void showGuide(Activity activity, GuideManager.GuideListener guideListener) {
        // 对Chatting无需做处理，总是立即回调
        if (guideListener != null) {
            // Marks the chatting guide as done before calling back, so no guide is shown. With a
            // null listener neither step runs.
            GuideManager.getInstance().setChattingGuidedForce(true);
            guideListener.guideFinished();
        }
    }

    @Override
    public ChatHistory.HistoryFetcher getHistoryFetcher(String myKey, String venderId, String buyerPin, String source) {
        // History for this conversation is loaded by a PullHistoryFetcher built from the same key,
        // vendor, buyer and source.
        return new PullHistoryFetcher(myKey, venderId, buyerPin, source);
    }

    @Override
    public void fillAvatar(Context context, TbChatMessages message, ImageView avatar) {
        if (avatar == null) {
            return;
        }

        int defaultAvatar = R.drawable.ic_dd_default_avatar;
        // The dimension is truncated to whole pixels, so 6.5 becomes 6.
        int cornerRadius = (int) context.getResources().getDimension(R.dimen.chat_item_avatar_conner_radius);
        // Without a message or its user info, the image is requested with an empty URL and the
        // default avatar as placeholder.
        if (message == null || message.userInfo == null) {
            ImageLoader.getInstance().displayRoundCornersImage(avatar, "", defaultAvatar, cornerRadius);
            return;
        }
        String avatarUrl = message.userInfo.avatar;
        String myKey = message.myKey;
        String app = message.userInfo.app;
        // 非customer使用客服默认头像
        int placeholder = !UiFlavorsManager.getInstance().isCustomer(myKey, app) ? R.drawable.ic_dd_default_waiter_avatar
                : defaultAvatar;
        // The placeholder depends on the sender: one not matched as a customer for this key and
        // app gets the waiter avatar, and a customer gets the default one. The avatar URL is
        // requested with the same corner radius.
        ImageLoader.getInstance().displayRoundCornersImage(avatar, avatarUrl, placeholder, cornerRadius);
    }

    /**
     * Walks a singly linked chain of click handlers, removes the first one whose type equals
     * typeToRemove, and returns the head to use afterwards. Example: for A(0)->B(1)->C(2) with
     * type 1, A is relinked to C and A is returned. If A itself has the type, nothing is relinked
     * and A's next is returned as the new head. With no match the chain is unchanged. event must
     * not be null.
     */
    public AbstractChatClickEvent removeEventByType(AbstractChatClickEvent event, int typeToRemove) {
        AbstractChatClickEvent result = event;
        if (event.getType() == typeToRemove) {
            result = event.getNext();
        } else {
            AbstractChatClickEvent tmp = event;
            AbstractChatClickEvent next = event.getNext();
            // tmp trails one step behind next, so when the loop stops on a match, tmp is the node
            // whose link must skip over it.
            while (next != null) {
                if (next.getType() == typeToRemove) {
                    break;
                }
                tmp = next;
                next = next.getNext();
            }
            if (next != null) {
                tmp.setNext(next.getNext());
            }
        }
        return result;
    }

    @Override
    public TbChatMessages addOrderOrProductMessage(String mKey, TbChatMessages seedMsg, OrderProductMessageManager controller) {
        long pid = seedMsg.pid;
        long orderId = seedMsg.orderId;
        // A zero pid together with a zero orderId means the seed refers to neither a product nor
        // an order, so no card is built.
        if (pid == 0 && orderId == 0) {
            return null;
        }

        TbChatInfo chatInfo = new TbChatInfo();
        chatInfo.pid = pid;
        chatInfo.orderId = orderId;
        // The message time in milliseconds lets the controller decide, per product or per order,
        // whether a card should appear at this point.
        long curMsecOfMsg = DateUtils.convertDateTime2MsecAsLong(seedMsg.datetime);

        TbChatMessages result = null;
        // The product card is tried first, and the order card is only considered when the product
        // check fails. At most one card is returned, or null when neither check passes.
        if (CommonUtil.isShowGoodsInfo(pid, orderId) && controller.showProductMessage(pid, curMsecOfMsg)) {// 商品卡片显示
            result = ChatMessageSendUtils.createConsultGoods(mKey, seedMsg, chatInfo);
        } else if (CommonUtil.isShowOrderInfo(orderId) && controller.showOrderMessage(orderId, curMsecOfMsg)) {// 订单卡片显示
            result = ChatMessageSendUtils.createConsultOrder(mKey, seedMsg, chatInfo);
        }

        return result;
    }

    @Override
    public void refreshMessageOrderOrProduct(TbChatMessages message, ChattingTask controller) {
        // The two checks are independent, so a message can start a product fetch, an order fetch,
        // or neither. Each fetch runs only when the id is positive and the detail is still
        // missing.
        if (TextUtils.equals(message.nativeId, "client_consult_goods") && message.pid > 0 && message.product == null) {
            controller.startWorkById(ChattingTask.TASK_GET_PRODUCT, message);
        }
        if (TextUtils.equals(message.nativeId, "client_consult_order") && message.orderId > 0 && message.order == null) {
            controller.startWorkById(ChattingTask.TASK_GET_ORDER, message);
        }
    }

    /**
     * 页面销毁处理内容
     */
    @Override
    public void release() {
        // After this, copyUsername returns early and the title dialog opens without a username.
        mChattingFragment = null;
    }

    /**
     * 是否拦截复制事件。
     */
    @Override
    public boolean interceptCopyUsername() {
        return true;
    }

    /**
     * 是否拦截转接事件。
     */
    @Override
    public boolean interceptOpenTransfer() {
        return true;
    }

}
