/*
 * Base RecyclerView adapter for a chat message list. Messages live in mItems, and
 * ChatViewHolderFactory maps each one to a view type and builds a holder for that type. Rows bind
 * either through ChattingViewHolder's setup and fill pair or through
 * BaseViewHolder.onBindViewHolder. Subclasses supply the message-level operations declared
 * abstract, such as send state, revoke, read status and audio playback. The adapter also carries
 * state that holders share: a lazily built cache map, the highest read mid, the click handler, the
 * menu dialog manager and the RecyclerView, each set after construction. The add and remove
 * helpers refresh the whole list, while the NoNotifyUI variants leave the refresh to the caller.
 */
package jd.dd.waiter.ui.chat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbProduct;
import jd.dd.database.framework.dbtable.TbUrlInfo;
import jd.dd.entities.IepOrder;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.chat_translate_result;
import jd.dd.waiter.ui.ActivityImagePreview;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.ui.widget.ChattingViewHolder;
import jd.dd.waiter.ui.widget.dialog.chatmenu.ChatMenuDialogManager;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.v2.adapters.chatting.handler.AbstractChatClickHandler;
import jd.dd.waiter.v2.adapters.chatting.viewholder.BaseViewHolder;
import jd.dd.waiter.v2.adapters.chatting.viewholder.ChatViewHolderFactory;

public abstract class  AbsChattingMessageAdapter extends RecyclerView.Adapter<BaseViewHolder<TbChatMessages>> {
    /**
     * Initial capacity for both the message list and the cache map; it only presizes them and
     * bounds neither.
     */
    private static int LIST_CAPACITY_SIZE = 30;
    protected Context context;
    private ArrayList<String> mDeleteMsgids;
    protected boolean isGroup = false;
    protected List<TbChatMessages> mItems = new ArrayList<>(LIST_CAPACITY_SIZE);
    protected ChattingUserInfo chattingUserInfo;
    public boolean mShowName = false;
    public int mCurrentShowPicIndex;
    public boolean showCheckBox;
    protected boolean mIsWorkmate;

    /**
     * This constructor leaves the menu dialog manager null until setMenuDialog is called.
     */
    public AbsChattingMessageAdapter(Context context, ChattingUserInfo chattingUserInfo, boolean isworkMate) {
        this.context = context;
        this.chattingUserInfo = chattingUserInfo;
        this.mIsWorkmate = isworkMate;
    }

    public AbsChattingMessageAdapter(Context context, ChattingUserInfo chattingUserInfo, boolean isworkMate, ChatMenuDialogManager chatMenuDialogManager) {
        this.context = context;
        this.chattingUserInfo = chattingUserInfo;
        this.mIsWorkmate = isworkMate;
        this.mChatMenuDialogManager = chatMenuDialogManager;
    }

    /**
     * Click handler held here so holders, which receive this adapter when created, can reach it
     * through getChatClickHandler; null until set.
     */
    private AbstractChatClickHandler mChatClickHandler;

    public void setChatClickHandler(AbstractChatClickHandler chatClickHandler) {
        this.mChatClickHandler = chatClickHandler;
    }

    public AbstractChatClickHandler getChatClickHandler() {
        return mChatClickHandler;
    }

    /**
     * Read marker: starts at 0 and is overwritten, not maxed, by updateReadMaxMid. Calling it with
     * 50 and then 40 leaves 40.
     */
    private long mReadMaxMid;
    public void updateReadMaxMid(long mid){
        this.mReadMaxMid = mid;
    }
    public long getReadMaxMid(){
        return this.mReadMaxMid;
    }

    private ChatMenuDialogManager mChatMenuDialogManager;

    public ChatMenuDialogManager getChatMenuDialogManager() {
        return mChatMenuDialogManager;
    }

    public void setMenuDialog(ChatMenuDialogManager menuDialog) {
        this.mChatMenuDialogManager = menuDialog;
    }

    public abstract int getAuthorPosition();

    public abstract void audioMessagePlay(View view, TbChatMessages message, boolean isChecked, boolean layoutSend);

    public abstract void setShowCheckBox(boolean isShow);

    public abstract void updateChatTranslateResult(chat_translate_result.Body body);

    public abstract boolean isVoicePlaying();

    public abstract void updateRedPacketMsg(String msgid, int status);

    public abstract void updateItemAudioPlayStatus(String msgid, boolean isPlaying);

    public abstract void updateItemAudioPlayState();

    public abstract void refreshUserAvatar(TbChatMessages message, ImageView avatarView);

    public abstract void setProductUrl(TbProduct product);

    public abstract void updateMid(String msgid, long mid);

    public abstract void updateImageState(TbChatMessages item, String msgid);

    public abstract void updateVideoState(TbChatMessages item, String msgid);

    public abstract void updateUrlInfo(String msgid, TbUrlInfo tbUrlInfo);

    public abstract void updateItemProduct(String msgid, TbProduct product);

    public abstract void updateItemOrder(String msgid, IepOrder iepOrder);

    public abstract boolean updateItemSendState(String msgid, int status);

    public abstract boolean updateRevokeMessage(String msgid);

    public abstract void updateReadStatus(String msgid, int has_read);

    public abstract void updateFailureMessage(String msgid, String code);

    public abstract void updateDeleteMessage(String msgid);

    public abstract void updateReadByMid(long maxMid, String clickMsgId);

    public abstract ArrayList<ActivityImagePreview.ImageInfo> getImagesByUid(TbChatMessages message);

    public abstract void revoke(TbChatMessages tbChatMessages);

    public abstract int findMsgIndex(String msgId);

    public abstract void deleteMessage(int position);

    public abstract TbChatMessages addChatMsg(BaseMessage baseMsg);

    public abstract void addChatMsg(TbChatMessages tbChatMessages);

    public abstract List<TbChatMessages> insertChatMsgBatch(List<BaseMessage> insertMsgList);

    public abstract TbChatMessages findMsgbyMsgId(String msgId);

    public abstract boolean clearAuthorMsg();

    /**
     * Created on first use by getCacheMap, so access goes through that method rather than the
     * field.
     */
    private Map<String, Object> mCacheMap;

    public Map<String, Object> getCacheMap() {
        if (mCacheMap == null) {
            mCacheMap = new HashMap<>(LIST_CAPACITY_SIZE);
        }
        return mCacheMap;
    }

    /**
     * Overwrites any earlier value under the same key; group member keys come from
     * getGroupMemberCacheKey.
     */
    public void putCache(String key, Object data) {
        getCacheMap().put(key, data);
    }

    public Object getCache(String key) {
        return getCacheMap().get(key);
    }

    /**
     * A null or empty key gives an empty string. Otherwise the key is formatted by
     * LogicUtils.getFormattedMyPin and joined to the fixed prefix.
     */
    public static String getGroupMemberCacheKey(String key) {
        if (TextUtils.isEmpty(key)) return "";
        return "group_chat_member_" + LogicUtils.getFormattedMyPin(key);
    }

    @Override
    public BaseViewHolder<TbChatMessages> onCreateViewHolder(ViewGroup parent, int viewType) {
        // The factory also receives this adapter so holders can call back into it.
        // onViewHolderCreated runs once per holder, right after creation, so that setup happens
        // before any bind.
        BaseViewHolder viewHolder = ChatViewHolderFactory.getInstance().createViewHolder(context, parent, viewType, chattingUserInfo, this);
        viewHolder.onViewHolderCreated(viewHolder.itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<TbChatMessages> holder, int position) {
        // ChattingViewHolder rows bind by position alone, and fillViewItem gets null instead of
        // the message. Every other holder is handed the message at that position.
        if (holder instanceof ChattingViewHolder) {
            //调用了自定义的数据处理框架
            LogUtils.d("absadatper", "onBindViewHolder()  tbChatMessages = [" + mItems.get(position) + "], position = [" + position + "]");
            ChattingViewHolder chattingViewHolder = (ChattingViewHolder) holder;
            chattingViewHolder.setupViewItem(holder.itemView, position);
            chattingViewHolder.fillViewItem(null, position);
        } else {
            holder.onBindViewHolder(mItems.get(position), position);
        }
    }

    /**
     * Appends, then refreshes with notifyDataSetChanged, which rebinds every visible row, not just
     * the new one.
     */
    public void add(TbChatMessages item) {
        mItems.add(item);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on the message, and onCreateViewHolder passes it back to the same
        // factory to build the matching holder.
        TbChatMessages tbChatMessages = mItems.get(position);
        return ChatViewHolderFactory.getInstance().getItemViewType(tbChatMessages);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Returns null on an empty list. On a non-empty list the position must still be in range, or
     * ArrayList throws.
     */
    public Object getItem(int position){
        return mItems == null || mItems.size() == 0 ? null : mItems.get(position);
    }

    public void removeAll() {
        this.mItems.clear();
        notifyDataSetChanged();
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    /**
     * Returns the live list, not a copy; changes made through it trigger no notify, so the caller
     * must refresh the adapter.
     */
    public List<TbChatMessages> items() {
        return mItems;
    }

    /**
     * Out-of-range positions are ignored without a refresh. With 3 items, remove(3) does nothing
     * and remove(2) drops the last item.
     */
    public void remove(int position) {
        if (mItems.size() > 0 && position >= 0 && position < mItems.size()) {
            mItems.remove(position);
            notifyDataSetChanged();
        }
    }

    /**
     * Removes the first element equal to item. A null item is ignored, but a refresh happens even
     * when nothing matched.
     */
    public void remove(Object item) {
        if (item != null) {
            mItems.remove(item);
            notifyDataSetChanged();
        }
    }

    public ArrayList<String> getDeleteMsgids() {
        return this.mDeleteMsgids;
    }

    /**
     * Inserts without refreshing. The index must lie in 0..size or ArrayList throws, and several
     * such changes can be followed by one refresh.
     */
    public void insertNoNotifyUI(int index, TbChatMessages msg) {
        mItems.add(index, msg);
    }

    public void addNoNotifyUI(TbChatMessages msg) {
        mItems.add(msg);
    }

    /**
     * Set by the host through setRecyclerView; null until then.
     */
    protected RecyclerView recyclerView;

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public RecyclerView getRecyclerView() {
        // When unset, a stack trace is printed to show where the early access happened, and null
        // is still returned, so callers must handle null.
        if (recyclerView == null) {
            try {
                throw new Exception("did not init");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return recyclerView;
    }

    /**
     * Logs each message id at info level, or a single line when the list is empty.
     */
    public void printAllMessages(){
        if(mItems == null || mItems.size() == 0){
            LogUtils.i("ChattingMessageAdapter","list is empty");
            return;
        }
        for(Object object : mItems){
            if(object instanceof TbChatMessages){
                TbChatMessages tbChatMessages = (TbChatMessages)object;
                LogUtils.i("ChattingMessageAdapter","msgid = " + tbChatMessages.msgid);
            }

        }

    }
}
