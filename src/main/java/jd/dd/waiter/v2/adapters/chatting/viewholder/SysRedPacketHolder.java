/*
 * Shows a red-packet system notice. When its text view is tapped, it posts a handler message with
 * what 2 carrying the red packet's id and sender. The message's _data JSON is parsed only at click
 * time. The row takes no part in edit mode.
 */
package jd.dd.waiter.v2.adapters.chatting.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import dd.ddui.R;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.tcp.protocol.bodybean.RedPacketData;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 红包系统消息
 */
public class SysRedPacketHolder extends BaseChatItemHolder{

  private TextView mRedPacket;

  SysRedPacketHolder(Context context, View view, AbsChattingMessageAdapter adapter, ChattingUserInfo chattingUserInfo) {
    super(context, view, adapter, chattingUserInfo);
    TAG = SysRedPacketHolder.class.getSimpleName();
  }

  @Override
  public int getLayoutId() {
    return R.layout.dd_item_chat_sys_red_packet;
  }

  @Override
  public void onViewHolderCreated(final View itemView) {
    super.onViewHolderCreated(itemView);
    mRedPacket = (TextView) itemView.findViewById(R.id.chat_item_sys_red_packet);
  }

  @Override
  public void onBindViewHolder(final TbChatMessages msg, int position) {
    super.onBindViewHolder(msg, position);

    // A new listener is set on every bind and captures this bind's message, so a recycled row acts
    // on the notice it currently shows.
    mRedPacket.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        redPacketClick(msg);
      }
    });

  }

  private void redPacketClick(TbChatMessages msg) {
    // With a null message or empty _data, nothing is sent.
    if(msg == null || TextUtils.isEmpty(msg._data)){
      return;
    }
    try {
      // Example: {"id":"a1","sender":{"app":"x"}} gives id a1, app x and an empty pin, because
      // optString falls back to an empty string. If the id, the sender object or its app is
      // missing, a getter throws, the exception is caught below, and no message goes out.
      JSONObject jsonObject = new JSONObject(msg._data);
      String redPacketId = jsonObject.getString("id");
      JSONObject senderJson = jsonObject.getJSONObject("sender");
      String pin = senderJson.optString("pin");
      String app = senderJson.getString("app");
      RedPacketData.RedpacketBean.SenderBean sender = new RedPacketData.RedpacketBean.SenderBean();
      sender.setApp(app);
      sender.setPin(pin);

      sendMessage(msg, redPacketId, sender);
    } catch (JSONException e) {
      e.printStackTrace();
    }

  }

  private void sendMessage(TbChatMessages msg, String redPacketId, RedPacketData.RedpacketBean.SenderBean sender) {
    // Checked only after parsing, so the JSON is read even when there is no handler.
    if(getChatItemHandler() == null){
      return;
    }
    Bundle bundle = new Bundle();
    bundle.putString("key_myKey",getChattingUserInfo().getMyKey());
    bundle.putString("bundle_key_red_packet_id",redPacketId);
    bundle.putSerializable("bundle_key_red_packet_sender",sender);

    Message message = getChatItemHandler().obtain(2,msg,"红包系统消息",bundle);
    getChatItemHandler().sendMessage(message);
  }

  @Override
  public boolean isEnableEdit(){
    return false;
  }

  /**
   * Left empty so the edit checkboxes passed in stay unchanged for this row.
   */
  @Override
  public void handleEditModeIfEnabled(CheckBox leftCb, CheckBox rightCb, TbChatMessages msg) {
    //do nothing
  }
}
