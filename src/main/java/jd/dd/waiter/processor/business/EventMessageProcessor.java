/*
 * Rebroadcasts every event_message packet that has a body. When the event is a role-change
 * confirmation, it first records the customer's exclusive status.
 */
package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import jd.dd.DDApp;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.data.service.UserService;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.TcpDownEvent;
import jd.dd.waiter.processor.BaseMessageProcessor;
import jd.dd.waiter.util.LogUtils;

public class EventMessageProcessor extends BaseMessageProcessor {

    @Override
    public boolean accept(BaseMessage packet) {
        return TextUtils.equals(packet.type, "event_message");
    }

    @Override
    public void process(BaseMessage packet) {
        if(!(packet instanceof TcpDownEvent)){
            return;
        }
        LogUtils.d(TAG, "TcpDownEvent event_message :"+packet.toString());
        TcpDownEvent.Body body = ((TcpDownEvent) packet).body;
        if (body == null){
            return;
        }
        // The status is saved before the broadcast is sent, and the broadcast happens whether or
        // not the event is exclusive.
        if(isExclusiveEvent(body)){
            handleExclusiveEvent(body.data);
        }
        sendBroadcast(packet);
    }

    private boolean isExclusiveEvent(TcpDownEvent.Body body){
        // An event qualifies only when type is sys_data, subType is c_role_chg_cfm, and both data
        // and its uid are present. A matching type with missing data is logged as an error and
        // treated as an ordinary event.
        if(!"sys_data".equals(body.type)){
            return false;
        }
        if(!"c_role_chg_cfm".equals(body.subType)){
            return false;
        }
        if(body.data == null || body.data.uid == null){
            LogUtils.e(TAG, "ERROR: isExclusiveEvent 服务端下行数据为空. data:" + body.data);
            return false;
        }
        return true;
    }

    private void handleExclusiveEvent(TcpDownEvent.Data data){
        // The user row is built from the waiter pin in the event data and the customer's pin and
        // app, and it is stored under that waiter pin.
        UserEntity userEntity = new UserEntity(data.waiterpin, data.uid.pin, data.uid.app);
        userEntity.setExclusive(data.status);
        UserService.saveOrUpdateUser(DDApp.getApplication(), data.waiterpin , userEntity);
    }
    @Override
    protected String pickOutMyPin(BaseMessage packet) {
        return null;
    }

}
