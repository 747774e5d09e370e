/*
 * Binds a customer's red packet message. The packet is parsed from the message's JSON data, and
 * the parsed result is kept in the adapter cache under a key built from the message id, so later
 * binds reuse it. The bind shows the title, chooses description text and images from the packet
 * state, and wires the background so a tap posts code 2 with the packet id, sender and state to
 * the chat item handler. When the packet cannot be parsed or is empty, the texts and the tap are
 * cleared instead.
 */
package jd.dd.waiter.v2.adapters.chatting.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dd.ddui.R;

import java.util.List;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.tcp.protocol.bodybean.RedPacketData;
import jd.dd.utils.CollectionUtils;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.ViewUtils;

/**
 * 顾客发送的红包类型消息
 */
public class LeftRedPacketHolder extends BaseLeftChatItemHolder {
    private ImageView mBackgroundImageView;

    private TextView mTitleTextView;
    private TextView mDescTextView;
    private ImageView mIconImageView;

    LeftRedPacketHolder(Context context, View itemView, AbsChattingMessageAdapter adapter, ChattingUserInfo chattingUserInfo) {
        super(context, itemView, adapter, chattingUserInfo);
    }

    @Override
    public void onViewHolderCreated(View itemView) {
        super.onViewHolderCreated(itemView);
        mBackgroundImageView = itemView.findViewById(R.id.chat_item_red_packet_background);
        mIconImageView = itemView.findViewById(R.id.chat_item_red_packet_icon);
        mTitleTextView = itemView.findViewById(R.id.chat_item_red_packet_title);
        mDescTextView = itemView.findViewById(R.id.chat_item_red_packet_desc);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dd_item_chat_left_red_packet;
    }

    @Override
    public void onBindViewHolder(final TbChatMessages item, int position) {
        super.onBindViewHolder(item, position);

        // Stays null when parsing throws or yields no element, and both cases fall into the
        // cleared layout below.
        RedPacketData.RedpacketBean redpacket = null;

        // 解析红包id、发送者、描述和状态
        try {
            redpacket = getRedPacket(item);
        } catch (Exception e) {
            // Malformed data is logged instead of failing the bind.
            LogUtils.e(TAG, e.toString());
        }

        if (redpacket == null) {
            ViewUtils.setText(mTitleTextView, "");
            ViewUtils.setText(mDescTextView, "");
            // Removing the listener keeps a recycled holder from posting the previous packet's
            // click.
            mBackgroundImageView.setOnClickListener(null);
            return;
        }
        // Captured at bind time, so a tap reports the state the row was bound with.
        final int state = redpacket.getState();

        // 设置title
        ViewUtils.setText(mTitleTextView, redpacket.getTitle());

        // 改变ui
        changeRedPacketUI(state);

        final String packetId = redpacket.getId();
        final RedPacketData.RedpacketBean.SenderBean packetSender = redpacket.getSender();

        // A new listener is made on each bind so it closes over this message's id, state and
        // sender.
        mBackgroundImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage(item, packetId, state, packetSender);
            }
        });
    }

    private void sendMessage(TbChatMessages item, String packetId, int state, RedPacketData.RedpacketBean.SenderBean packetSender) {
        // With no handler, the tap is dropped without posting anything.
        if (getChatItemHandler() == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("key_myKey", getChattingUserInfo().getMyKey());
        bundle.putString("bundle_key_red_packet_id", packetId);
        bundle.putSerializable("bundle_key_red_packet_sender", packetSender);
        bundle.putSerializable("bundle_key_red_packet_state", state);
        Message msg = getChatItemHandler().obtain(2, item, "红包消息", bundle);
        getChatItemHandler().sendMessage(msg);
    }

    /**
     * 改变红包状态
     */
    private void changeRedPacketUI(int state) {
        // States 0, 1 and 2 each set the description, background and icon. Any other value changes
        // none of them, so the views keep what the previous bind set.
        switch (state) {
            case 0:
                ViewUtils.setText(mDescTextView, getString(R.string.dd_red_packet_look_over));
                ViewUtils.setImageDrawable(mBackgroundImageView, getDrawable(R.drawable.dd_bg_red_packet_n));
                ViewUtils.setImageDrawable(mIconImageView, getDrawable(R.drawable.dd_icon_red_packet));
                break;
            case 1:
                ViewUtils.setText(mDescTextView, getString(R.string.dd_red_packet_received));
                ViewUtils.setImageDrawable(mBackgroundImageView, getDrawable(R.drawable.dd_bg_red_packet_p));
                ViewUtils.setImageDrawable(mIconImageView, getDrawable(R.drawable.dd_icon_red_packet_opened));
                break;
            case 2:
                ViewUtils.setText(mDescTextView, getString(R.string.dd_red_packet_expired));
                ViewUtils.setImageDrawable(mBackgroundImageView, getDrawable(R.drawable.dd_bg_red_packet_p));
                ViewUtils.setImageDrawable(mIconImageView, getDrawable(R.drawable.dd_icon_red_packet));
                break;
        }
    }

    /**
     * 获取红包所有信息
     */
    private RedPacketData.RedpacketBean getRedPacket(TbChatMessages tbChatMessages) {
        // On a cache hit, the stored data's packet is returned; the lookup runs twice with the
        // same key.
        if (getAdapter().getCache(getRedPacketCacheKey(tbChatMessages)) != null) {
            return ((RedPacketData) getAdapter().getCache(getRedPacketCacheKey(tbChatMessages))).getRedpacket();
        } else {
            // On a miss, _data is read as a JSON array of packet data, and only its first element
            // is used and cached. For example, an array of one object yields that object's packet,
            // and the next bind of the same msgid then hits the cache.
            List<RedPacketData> list = new Gson().fromJson(tbChatMessages._data, new TypeToken<List<RedPacketData>>() {
            }.getType());
            if (CollectionUtils.isListEmpty(list)) {
                // Empty results are not cached, so such a message is parsed again on every bind.
                return null;
            } else {
                RedPacketData data = list.get(0);
                getAdapter().putCache(getRedPacketCacheKey(tbChatMessages), data);
                return data.getRedpacket();
            }
        }
    }


    /**
     * The key is the msgid plus a fixed suffix; for example, msgid 42 gives "42_red_packet_key".
     * It is public and static so the same key can be built without a bound holder.
     */
    public static String getRedPacketCacheKey(TbChatMessages tbChatMessages) {
        return tbChatMessages.msgid + "_red_packet_key";
    }

    @Override
    public boolean isEnableEdit() {
        return true;
    }
}
