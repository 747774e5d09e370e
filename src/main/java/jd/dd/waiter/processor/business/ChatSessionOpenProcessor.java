/*
 * Prepares the chat list when a chat_session_open packet announces a new session. The processor
 * builds the local account key and the customer's app-pin, then queues an InnerTask under that
 * key. The task either refreshes the existing chat list row or inserts a new one, and for a new
 * row it also requests the customer's card if no user record exists yet. Both insert and update
 * stamp the row with the session's open timestamp through fillBase.
 */
package jd.dd.waiter.processor.business;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;

import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.data.entity.ChatListEntity;
import jd.dd.contentproviders.data.service.ChatListService;
import jd.dd.contentproviders.data.service.UserService;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.chat_session_open;
import jd.dd.network.tcp.protocol.up.get_card;
import jd.dd.utils.DateUtils;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.processor.BaseMessageProcessor;
import jd.dd.waiter.util.LogUtils;

/**
 * 会话开始后需要准备新的会话栏
 */
public class ChatSessionOpenProcessor extends BaseMessageProcessor {

    @Override
    public boolean accept(BaseMessage packet) {
        return TextUtils.equals(packet.type, "chat_session_open");
    }

    @Override
    public void process(BaseMessage packet) {
        // Packets of another class or without a body are ignored, and nothing is queued.
        if (!(packet instanceof chat_session_open)) {
            return;
        }
        chat_session_open.Body body = ((chat_session_open) packet).body;
        if (body == null) {
            return;
        }
        // 更新/插入 chatList
        final String waiterKey = LogicUtils.formatWaiterKey(pickOutMyPin(packet), packet.to.app);
        // The app-pin built here is the lookup key InnerTask uses to find the chat list row.
        String targetAppPin = CommonUtil.formatAppPin(body.customer, body.appId);
        InnerTask innerTask = new InnerTask(context, waiterKey, targetAppPin, body);
        ContentDatabaseManager.getInstance().post(waiterKey, innerTask);
    }

    @Override
    protected String pickOutMyPin(BaseMessage packet) {
        return packet.to.pin;
    }


    /**
     * Holds the context, account key, customer app-pin and body so the database work can run later
     * under the posted key. onSuccess does nothing.
     */
    static class InnerTask extends ContentDatabaseManager.OnDatabaseOperationRunnable {
        private Context mContext;
        private String myKey;
        private String mAppPin;
        private chat_session_open.Body mBody;

        InnerTask(Context context, String waiterKey, String appPin, chat_session_open.Body body){
            this.mContext = context;
            this.myKey = waiterKey;
            this.mAppPin = appPin;
            this.mBody = body;
        }

        @Override
        public Object doInBackground() throws Exception {
            // An existing row is only updated, so user info is requested only when a session row
            // is first created for this customer.
            ChatListEntity chatList = ChatListService.queryByAppPin(mContext, myKey, mAppPin);
            if (chatList != null) {
                update(chatList);
            } else {
                insert();
                handleUserInfo();
            }
            return null;
        }

        private void handleUserInfo(){
            try{
                String targetAppPin = CommonUtil.formatAppPin(mBody.customer, mBody.appId);
                // The card request is sent only when no user record exists for this customer,
                // built from one get_card body with the customer's app and pin. Any failure is
                // printed and ignored, so the chat list insert already done stays in place.
                if(UserService.queryByAppPin(mContext, myKey, targetAppPin) == null){
                    ArrayList<get_card.Body> bodies = new ArrayList<get_card.Body>();
                    get_card.Body body = new get_card.Body();
                    body.app = mBody.appId;
                    body.pin = mBody.customer;
                    bodies.add(body);
                    ServiceManager.getInstance().sendGetCard(myKey, bodies);
                    LogUtils.log(">>> chat_session_open 创建新会话，发送get_card ，请求用户信息。app :"+body.app+" , pin : "+body.pin);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        private void insert() {
            // A new row gets the customer's pin, app and app-pin before the shared timestamp
            // fields are filled.
            ChatListEntity entity = new ChatListEntity(myKey);
            entity.setTargetUserPin(mBody.customer);
            entity.setTargetUserApp(mBody.appId);
            entity.setTargetUserAppPin(mAppPin);
            fillBase(entity);
            ChatListService.saveOneChat(mContext, entity);
        }


        private void update(ChatListEntity entity) {
            fillBase(entity);
            ChatListService.updateOneChat(mContext, entity);
        }

        private void fillBase(ChatListEntity entity) {
            // First-in status is set to 1 on both insert and update. The same body timestamp fills
            // the message time, its formatted full date and the sort key, so the session sorts by
            // when it was opened.
            entity.setFirstInStatus(String.valueOf(1));
            entity.setMsgTimestamp(mBody.timestamp);
            entity.setMsgDatetime(DateUtils.convertLong2FullDate(mBody.timestamp));
            entity.setSortTimestamp(mBody.timestamp);// 排序字段
        }

        @Override
        public void onSuccess(Object o) {

        }
    }

}
