/*
 * Applies modify_roster messages once the message class is confirmed. process passes the body and
 * the receiving pin to UserService.modifyNote, then sends the same body out through
 * BCLocaLightweight. The update call precedes the broadcast.
 */
package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import jd.dd.contentproviders.data.service.UserService;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_modify_roster;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.waiter.processor.BaseMessageProcessor;

public class SetUserRemarksProcessor extends BaseMessageProcessor {

    @Override
    public boolean accept(BaseMessage message) {
        return TextUtils.equals(message.type, "modify_roster");
    }

    @Override
    public void process(BaseMessage message) {
        if(!(message instanceof down_modify_roster)){
            return;
        }

        down_modify_roster roster = (down_modify_roster)message;
        down_modify_roster.Body body =roster.body;
        // The waiter pin comes from the message's to field, as pickOutMyPin below shows.
        String waiter = pickOutMyPin(message);
        UserService.modifyNote(context, waiter, body);
        BCLocaLightweight.notifyModifyRoster(context, body);
    }

    @Override
    protected String pickOutMyPin(BaseMessage message) {
        return message.to.pin;
    }
}
