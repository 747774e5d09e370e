/*
 * Handles a click on a red-packet chat item. The click handler reads the key, packet id and
 * serialized sender from the bundle and sends a grab request. It shows a loading dialog in the
 * chat fragment only when that request returns true. The after-click hook reads the same key,
 * turns it into a waiter pin through LogicHelper and records a click statistic for that pin.
 */
package jd.dd.waiter.v2.adapters.chatting.handler;

import android.os.Bundle;

import dd.ddui.R;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.mta.MtaService;
import jd.dd.network.tcp.protocol.bodybean.RedPacketData;
import jd.dd.waiter.ui.chat.ChattingFragment;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.v2.data.remote.RedPacketRequest;

public class RedPacketClickEvent extends AbstractChatClickEvent {

    /**
     * Bundle keys under which callers store packet data; only the id and sender keys are read in
     * this class.
     */
    public static final String BUNDLE_KEY_RED_PACKET_STATE = "bundle_key_red_packet_state";
    public static final String BUNDLE_KEY_RED_PACKET_ID = "bundle_key_red_packet_id";
    public static final String BUNDLE_KEY_RED_PACKET_SENDER = "bundle_key_red_packet_sender";

    public RedPacketClickEvent(IChatItemContext context) {
        super(context);
        TAG = RedPacketClickEvent.class.getSimpleName();
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    protected void handleClick(TbChatMessages msg, Bundle bundle) {
        // A null bundle stops here, because request reads every argument from it.
        if(bundle == null){
            LogUtils.e(TAG , "ERROR:bundle is null !");
            return;
        }
        request(msg, bundle);
    }

    @Override
    protected void afterHandleClick(TbChatMessages msg, Bundle bundle) {
        // Without a bundle there is no key to derive the pin from, so no statistic is sent.
        if (bundle == null) {
            return;
        }
        String key = bundle.getString("key_myKey");
        String pin = LogicHelper.getWaiterPinFromKey(key);
        //埋点
        mta(pin);
    }

    private void mta(String pin) {
        MtaService.sendRedPacketClick(pin);
    }

    private void request(TbChatMessages msg, Bundle bundle) {
        // The context supplies the fragment and activity for the loading dialog; without it no
        // request is sent at all.
        if (getChatItemContext() == null) {
            LogUtils.e(TAG , "ERROR:Chat Item Context is null !");
            return;
        }

        String myKey = bundle.getString("key_myKey");
        String packetId = bundle.getString(BUNDLE_KEY_RED_PACKET_ID);
        RedPacketData.RedpacketBean.SenderBean senderBean = (RedPacketData.RedpacketBean.SenderBean) bundle.getSerializable(BUNDLE_KEY_RED_PACKET_SENDER);
        // 发起抢红包的请求
        if (RedPacketRequest.grabRedPacket(myKey, msg.msgid, packetId, senderBean)) {
            showLoading(getChatItemContext());
        }
    }

    private void showLoading(IChatItemContext context){
        // The dialog is shown only when the hosting fragment is a ChattingFragment. The built-in
        // texts are a fallback used when no activity is available to load the resource strings.
        if(context.obtainFragment() instanceof ChattingFragment){
            ChattingFragment chattingFragment = (ChattingFragment) context.obtainFragment();
            String text = "正在打开红包...";
            String confirmText = "红包领取超时";
            if (getActivity() != null) {
                text = getActivity().getResources().getString(R.string.dd_red_packet_loading_tips);
                confirmText = getActivity().getResources().getString(R.string.dd_red_packet_delay_tips);
            }
            chattingFragment.showLoading(text, 5000L, confirmText);
        }
    }
}
