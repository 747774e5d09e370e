/*
 * Maps each chat message to a RecyclerView view type, and each view type to a holder.
 * getItemViewType tries the string-type classification in getItemViewTypeNew first and falls back
 * to the raw msg_type when that yields TYPE_UNAVAILABLE. createViewHolder lets the UI flavor
 * manager build a holder first, then uses a typed holder for the known constants, and otherwise
 * builds a ChattingViewHolder with its own layout. The left or right side comes from
 * LogicHelper.isRightMsg, and the flavor manager also supplies the right goods type and template
 * overrides. A single lazily created instance is shared.
 */
package jd.dd.waiter.v2.adapters.chatting.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dd.ddui.R;

import java.util.List;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.tcp.protocol.bodybean.TemplateData;
import jd.dd.utils.CollectionUtils;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.ui.widget.ChattingViewHolder;
import jd.dd.waiter.util.SmilyParser;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.v2.flavors.UiFlavorsManager;

public class ChatViewHolderFactory {
    /**
     * The volatile field together with the second null check under the class lock means only one
     * instance is created, while calls after that skip the lock.
     */
    private static volatile ChatViewHolderFactory mInstance;

    private ChatViewHolderFactory() {

    }

    public static ChatViewHolderFactory getInstance() {
        if (mInstance != null) {
            return mInstance;
        }
        synchronized (ChatViewHolderFactory.class) {
            if (mInstance == null) {
                mInstance = new ChatViewHolderFactory();
            }
        }
        return mInstance;
    }

    /**
     * Raw msg_type values also reach createViewHolder unchanged through getItemViewType, so a
     * msg_type equal to one of these constants is built as that typed holder.
     */
    public static final int TYPE_UNAVAILABLE            = -1;
    public static final int TYPE_LEFT_TEXT              = 100;
    public static final int TYPE_RIGHT_TEXT             = 101;
    public static final int TYPE_LEFT_IMAGE             = 102;
    public static final int TYPE_RIGHT_IMAGE            = 103;
    public static final int TYPE_LEFT_VIDEO             = 104;
    public static final int TYPE_RIGHT_VIDEO            = 105;
    public static final int TYPE_LEFT_RED_PACKET        = 1000;
    public static final int TYPE_RIGHT_EXCLUSIVE_INVITE = 1001;
    public static final int TYPE_RIGHT_ANS_WELCOME      = 1002; // 第一次客户发起会话的时候显示右侧的相关信息，头像文案配置
    public static final int TYPE_CONSULT_GOODS          = 1003;
    public static final int TYPE_CONSULT_ORDER          = 1004;
    public static final int TYPE_LEFT_GOODS             = 1005; // 左侧商品
    public static final int TYPE_RIGHT_GOODS            = 1006;
    public static final int TYPE_RIGHT_CARD_TEXT        = 1007;
    public static final int TYPE_SYS_DEFAULT            = 2000;
    public static final int TYPE_SYS_RED_PACKET         = 2001;
    public static final int TYPE_SYS_REVOKE             = 2002; // 撤回
    public static final int TYPE_GROUP_SYS              = 2003; //群聊系统消息

    public BaseViewHolder<TbChatMessages> createViewHolder(Context context, ViewGroup parent, int viewType, ChattingUserInfo chattingUserInfo,
                                                           AbsChattingMessageAdapter adapter) {
        // The base item layout is inflated on every request, including ones that end in the
        // default branch, which inflates its own view instead.
        View itemView = LayoutInflater.from(context).inflate(R.layout.dd_item_chat_base, parent, false);
        // A non-null holder from the flavor manager takes precedence over every type below, so
        // flavors can replace built-in types.
        BaseViewHolder<TbChatMessages> viewHolder=UiFlavorsManager.getInstance().createChatViewHolder(itemView,viewType,adapter,chattingUserInfo);

        if (viewHolder!=null){
            return viewHolder;
        }

        switch (viewType) {
            case TYPE_LEFT_TEXT:
                return createLefText(context, itemView, adapter, chattingUserInfo);
            case TYPE_RIGHT_TEXT:
                return createRightText(context, itemView, adapter, chattingUserInfo);
            case TYPE_LEFT_IMAGE:
                return createLeftImage(context, itemView, adapter, chattingUserInfo);
            case TYPE_RIGHT_IMAGE:
                return createRightImage(context, itemView, adapter, chattingUserInfo);
            case TYPE_LEFT_VIDEO:
                return createLeftVideo(context, itemView, adapter, chattingUserInfo);
            case TYPE_RIGHT_VIDEO:
                return createRightVideo(context, itemView, adapter, chattingUserInfo);
            case TYPE_LEFT_RED_PACKET:
                return createLeftRedPacket(context, itemView, adapter, chattingUserInfo);
            case TYPE_RIGHT_EXCLUSIVE_INVITE:
                return createExclusiveInvite(context, itemView, adapter, chattingUserInfo);
            case TYPE_RIGHT_ANS_WELCOME:
                return createAnsWelcome(context, itemView, adapter, chattingUserInfo);
            case TYPE_RIGHT_CARD_TEXT:
                return createRightTextCard(context, itemView, adapter, chattingUserInfo);
            case TYPE_CONSULT_GOODS:
                return createConsultGoods(context, itemView, adapter, chattingUserInfo);
            case TYPE_CONSULT_ORDER:
                return createConsultOrder(context, itemView, adapter, chattingUserInfo);
            case TYPE_LEFT_GOODS:
                return createLeftGoods(context, itemView, adapter, chattingUserInfo);
            case TYPE_RIGHT_GOODS:
                return createRightGoods(context, itemView, adapter, chattingUserInfo);
            case TYPE_SYS_RED_PACKET:
                return createSysRedPacket(context, itemView, adapter, chattingUserInfo);
            // Revoked messages and default system messages share SystemMessageHolder.
            case TYPE_SYS_REVOKE:
            case TYPE_SYS_DEFAULT:
                return createSystemMessage(context, itemView, adapter, chattingUserInfo);
            case TYPE_GROUP_SYS:
                return createGroupSysMessage(context, itemView, adapter, chattingUserInfo);
            default:
                // Any type not listed here and not taken by the flavor manager, such as a
                // passed-through msg_type or 21, goes to ChattingViewHolder.
                return createDefault(context, parent, viewType, chattingUserInfo, adapter);
        }
    }

    /**
     * A null message yields 21 directly. Otherwise any result other than TYPE_UNAVAILABLE from the
     * string-type path wins, and only then is msg_type used. For example, type "image" on a
     * right-side message gives TYPE_RIGHT_IMAGE, an empty type falls back to msg_type, and a
     * template miss returns 21 rather than msg_type.
     */
    public int getItemViewType(TbChatMessages chatMessages) {
        if (chatMessages == null) {
            return 21;
        }
        if (getItemViewTypeNew(chatMessages) != TYPE_UNAVAILABLE) {
            return getItemViewTypeNew(chatMessages);
        }
        return chatMessages.msg_type;
    }

    private BaseViewHolder<TbChatMessages> createGroupSysMessage(Context context, View itemView, AbsChattingMessageAdapter adapter,
                                                                 ChattingUserInfo chattingUserInfo) {
        return new GroupSysMsgHolder(context, itemView, adapter, chattingUserInfo);
    }

    private BaseViewHolder<TbChatMessages> createLeftGoods(Context context, View itemView, AbsChattingMessageAdapter adapter, ChattingUserInfo chattingUserInfo) {
        return new LeftGoodsCardHolder(context, itemView, adapter, chattingUserInfo);
    }

    private BaseViewHolder<TbChatMessages> createRightGoods(Context context, View itemView, AbsChattingMessageAdapter adapter, ChattingUserInfo chattingUserInfo) {
        return new RightGoodsCardHolder(context, itemView, adapter, chattingUserInfo);
    }

    private BaseViewHolder<TbChatMessages> createConsultOrder(Context context, View itemView, AbsChattingMessageAdapter adapter, ChattingUserInfo chattingUserInfo) {
        return new ConsultOrderHolder(context, itemView, adapter, chattingUserInfo);
    }

    private BaseViewHolder<TbChatMessages> createRightTextCard(Context context, View itemView, AbsChattingMessageAdapter adapter, ChattingUserInfo chattingUserInfo) {
        return new RightCardTextHolder(context, itemView, adapter, chattingUserInfo);
    }

    private BaseViewHolder<TbChatMessages> createConsultGoods(Context context, View itemView, AbsChattingMessageAdapter adapter, ChattingUserInfo chattingUserInfo) {
        return new ConsultGoodsHolder(context, itemView, adapter, chattingUserInfo);
    }

    private BaseViewHolder<TbChatMessages> createAnsWelcome(Context context, View itemView, AbsChattingMessageAdapter adapter, ChattingUserInfo chattingUserInfo) {
        return new RightAnsWelcomeHolder(context, itemView, adapter, chattingUserInfo);
    }

    private BaseViewHolder<TbChatMessages> createExclusiveInvite(Context context, View itemView, AbsChattingMessageAdapter adapter, ChattingUserInfo chattingUserInfo) {
        return new RightExclusiveInviteHolder(context, itemView, adapter, chattingUserInfo);

    }

    private BaseViewHolder<TbChatMessages> createRightVideo(Context context, View itemView, AbsChattingMessageAdapter adapter, ChattingUserInfo chattingUserInfo) {
        return new RightVideoHolder(context, itemView, adapter, chattingUserInfo);
    }

    private BaseViewHolder<TbChatMessages> createLeftVideo(Context context, View itemView, AbsChattingMessageAdapter adapter, ChattingUserInfo chattingUserInfo) {
        return new LeftVideoHolder(context, itemView, adapter, chattingUserInfo);
    }

    private BaseViewHolder<TbChatMessages> createSystemMessage(Context context, View itemView, AbsChattingMessageAdapter adapter, ChattingUserInfo chattingUserInfo) {
        return new SystemMessageHolder(context, itemView, adapter, chattingUserInfo);
    }

    private BaseChatItemHolder createSysRedPacket(Context context, View itemView, AbsChattingMessageAdapter adapter, ChattingUserInfo chattingUserInfo) {
        return new SysRedPacketHolder(context, itemView, adapter, chattingUserInfo);
    }

    private BaseChatItemHolder createLeftRedPacket(Context context, View itemView, AbsChattingMessageAdapter adapter, ChattingUserInfo chattingUserInfo) {
        return new LeftRedPacketHolder(context, itemView, adapter, chattingUserInfo);
    }

    private BaseChatItemHolder createLeftImage(Context context, View itemView, AbsChattingMessageAdapter adapter, ChattingUserInfo chattingUserInfo) {
        return new LeftImageHolder(context, itemView, adapter, chattingUserInfo);
    }

    private BaseChatItemHolder createRightImage(Context context, View itemView, AbsChattingMessageAdapter adapter, ChattingUserInfo chattingUserInfo) {
        return new RightImageHolder(context, itemView, adapter, chattingUserInfo);
    }

    private BaseChatItemHolder createRightText(Context context, View itemView, AbsChattingMessageAdapter adapter, ChattingUserInfo chattingUserInfo) {
        return new RightTextHolder(context, itemView, adapter, chattingUserInfo);
    }

    private BaseChatItemHolder createLefText(Context context, View itemView, AbsChattingMessageAdapter adapter, ChattingUserInfo chattingUserInfo) {
        return new LeftTextHolder(context, itemView, adapter, chattingUserInfo);
    }

    /**
     * Unlike the typed holders, this view is inflated by ChattingViewHolder.createView according
     * to viewType, not from dd_item_chat_base.
     */
    private ChattingViewHolder createDefault(Context context, ViewGroup parent, int viewType, ChattingUserInfo chattingUserInfo,
                                             AbsChattingMessageAdapter adapter) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        View itemView = ChattingViewHolder.createView(mInflater, viewType, parent);
        return new ChattingViewHolder(itemView, chattingUserInfo, context, adapter);
    }

    private boolean isGroup(String groupId) {
        return !TextUtils.isEmpty(groupId);
    }

    /**
     * Priority order: an empty type gives TYPE_UNAVAILABLE, then revoke status "1" overrides
     * everything, then the content markers, then the type string. An unknown type string gives
     * TYPE_UNAVAILABLE, so the caller falls back to msg_type.
     */
    private int getItemViewTypeNew(TbChatMessages chatMessages) {
        if (chatMessages == null || TextUtils.isEmpty(chatMessages.type)) {
            return TYPE_UNAVAILABLE;
        }
        //撤回的消息
        if (TextUtils.equals(chatMessages.revokeStatus, "1")) {
            return TYPE_SYS_REVOKE;
        }
        //内容带商品标记的消息，特殊
        if (getTypeByContent(chatMessages) != TYPE_UNAVAILABLE) {
            return getTypeByContent(chatMessages);
        }
        switch (chatMessages.type) {
            case "text":
                return getTxtType(chatMessages);
            case "template2":
                return getTemplateType(chatMessages);
            case "image":
                return getImageType(chatMessages);
            case "video":
                return getVideoType(chatMessages);
            case "link":
                return getLinkType(chatMessages);
            case "sys":
                return getSysType(chatMessages);
            case "group_sys_msg":
                return TYPE_GROUP_SYS;
            default:
                return TYPE_UNAVAILABLE;
        }
    }

    private int getTypeByContent(TbChatMessages chatMessages) {
        String content = chatMessages.content;
        if (TextUtils.isEmpty(content)) {
            return TYPE_UNAVAILABLE;
        }
        // Either marker anywhere in the content routes the message to a goods type, whatever its
        // declared type; revoked messages were already handled above.
        if (!(content.contains("#E-j") || content.contains("#E-b"))) {
            return TYPE_UNAVAILABLE;
        }
        return getLinkType(chatMessages);
    }

    /**
     * Right-side goods use the flavor manager's type, and left-side goods always use
     * TYPE_LEFT_GOODS.
     */
    private int getLinkType(TbChatMessages chatMessages) {
        return isRightMsg(chatMessages) ? UiFlavorsManager.getInstance().getRightGoodsTpye() : TYPE_LEFT_GOODS;

    }

    /**
     * Content that is only a big emoticon uses the image holders. A SKU URL becomes a goods card
     * only when gid is empty. Everything else is plain text, placed by side.
     */
    private int getTxtType(TbChatMessages chatMessages) {
        if (!TextUtils.isEmpty(chatMessages.content) && SmilyParser.getInstance().isOnlyBigSmily(chatMessages.content)) {
            return getImageType(chatMessages);
        } else if (StringUtils.isSkuUrl(chatMessages.content) && TextUtils.isEmpty(chatMessages.gid)) {
            return getLinkType(chatMessages);
        } else {
            return realGetTxtType(chatMessages);
        }
    }

    private int realGetTxtType(TbChatMessages chatMessages) {
        return isRightMsg(chatMessages) ? TYPE_RIGHT_TEXT : TYPE_LEFT_TEXT;
    }

    /**
     * A flavor template type other than -1 wins. Otherwise nativeId is mapped to an index, and the
     * index to a view type, in two steps. An empty or unlisted nativeId gives 21. For example,
     * "red_packet" gives index 0 and then TYPE_LEFT_RED_PACKET.
     */
    private int getTemplateType(TbChatMessages chatMessages) {
        int  position = -1;
        position=UiFlavorsManager.getInstance().getTemplateItem(chatMessages);
        if (position!=-1){
            return position;
        }
        if (TextUtils.isEmpty(chatMessages.nativeId)) {
            return 21;
        }
        //分发
        switch (chatMessages.nativeId) {
            case "red_packet":
                position = 0;
                break;
            case "40100080":
                position = 1;
                break;
            case "00020020":
                position = 2;
                break;
            case "client_consult_goods":
                position = 3;
                break;
            case "client_consult_order":
                position = 4;
                break;
            case "client_right_goods_card":
                position = 5;
                break;
            case "40100101":
                position = 6;
                break;
            case "40100082":
                position = 7;
                break;
            case "40100085":
                position = 8;
                break;
            case "40100021":
                position = 9;
                break;
            default:
                return 21;
        }

        // In the second step, index 5 defers to the flavor manager's right goods type. Indexes 6
        // to 8 collapse to the text card, and 9 is split by the card data.
        switch (position) {
            case 0:
                return TYPE_LEFT_RED_PACKET;
            case 1:
                return TYPE_RIGHT_EXCLUSIVE_INVITE;
            case 2:
                return TYPE_RIGHT_ANS_WELCOME;
            case 3:
                return TYPE_CONSULT_GOODS;
            case 4:
                return TYPE_CONSULT_ORDER;
            case 5:
                return UiFlavorsManager.getInstance().getRightGoodsTpye();
            case 6:
            case 7:
            case 8:
                return TYPE_RIGHT_CARD_TEXT;
            case 9:
                //商品卡片，可能是订单卡片，也可能是商品卡片
                return getTypeDivide(chatMessages);

        }
        return 21;
    }

    /**
     * Parses _data as a JSON list of TemplateData and checks the label on the first entry's card:
     * a non-empty label means an order card, and an empty or null label means a goods card. A null
     * or empty list, or any exception while parsing or walking the nested getters, gives 21.
     */
    private int getTypeDivide(TbChatMessages messages) {
        if (messages == null) {
            return 21;
        }
        try {
        List<TemplateData> cardsObject = (List<TemplateData>)
                new Gson().fromJson(messages._data, new TypeToken<List<TemplateData>>() {
                }.getType());
        if (cardsObject == null || CollectionUtils.isListEmpty(cardsObject)) {
            return 21;
        }
        if (!TextUtils.isEmpty(cardsObject.get(0).getPortalData().getCard().gettlLable())) {
            return TYPE_CONSULT_ORDER;
        }
        return TYPE_CONSULT_GOODS;
        } catch (Exception e) {
            return 21;
        }
    }

    /**
     * Flag "2" uses the red-packet system holder; any other flag, including null, uses the default
     * system holder.
     */
    private int getSysType(TbChatMessages chatMessages) {
        if (TextUtils.equals(chatMessages.flag, "2")) {
            return TYPE_SYS_RED_PACKET;
        }
        return TYPE_SYS_DEFAULT;
    }

    private int getImageType(TbChatMessages chatMessages) {
        return isRightMsg(chatMessages) ? TYPE_RIGHT_IMAGE : TYPE_LEFT_IMAGE;
    }

    private int getVideoType(TbChatMessages chatMessages) {
        return isRightMsg(chatMessages) ? TYPE_RIGHT_VIDEO : TYPE_LEFT_VIDEO;
    }

    /**
     * Every left or right choice in this factory goes through LogicHelper.isRightMsg, so changing
     * it moves text, image, video and goods messages together.
     */
    private boolean isRightMsg(TbChatMessages chatMessages) {
        return LogicHelper.isRightMsg(chatMessages);
    }
}
