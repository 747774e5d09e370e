/*
 * Turns an incoming transfer packet into a stored conversation update on the BaseDataRunnable
 * path. check() refuses a missing packet or body. doInBackgroundSafe builds the message, writes it
 * as the conversation's last message and recounts that chat's unread messages. onSuccess forwards
 * the result.
 */
package jd.dd.contentproviders.data.runnable;

import android.content.Context;

import jd.dd.contentproviders.data.service.ChatListService;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.tcp.protocol.down.down_chat_transfer_in;

/**
 * A customer was transferred to this waiter: the transfer notice becomes the last message of the
 * customer's conversation (created when missing); the listener then gets that message.
 */
public class TransferRunnable extends BaseDataRunnable<TbChatMessages> {

    public interface OnTransferListener {
        void onSuccess(TbChatMessages msg);
    }

    private final down_chat_transfer_in mPacket;
    private final OnTransferListener mListener;

    public TransferRunnable(Context context, String pin, String appId, down_chat_transfer_in packet,
                            OnTransferListener listener) {
        super(context, pin, appId);
        TAG = TransferRunnable.class.getSimpleName();
        mPacket = packet;
        mListener = listener;
    }

    @Override
    protected boolean check() {
        // Returns false for a null packet or a null body, since fillMsgByTransferIn reads the
        // packet.
        return mPacket != null && mPacket.body != null;
    }

    @Override
    protected TbChatMessages doInBackgroundSafe(String myKey) {
        TbChatMessages msg = new TbChatMessages();
        msg.fillMsgByTransferIn(myKey, getContext(), mPacket);
        // The conversation row is written first, because updateUnreadCount only updates matching
        // rows and never inserts one.
        ChatListService.updateNewChatMessage(getContext(), myKey, msg);
        ChatListService.computeUnreadCount(getContext(), myKey, msg.app_pin);
        return msg;
    }

    @Override
    public void onSuccess(TbChatMessages msg) {
        // A null result is not forwarded to the listener.
        if (mListener != null && msg != null) {
            mListener.onSuccess(msg);
        }
    }
}
