/*
 * Handles removal of a contact from the receiving account's roster. UserService removes the entry
 * for packet.to.pin, then a local broadcast reports the label id, pin and app from the body so
 * listeners can drop the contact.
 */
package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import jd.dd.contentproviders.data.service.UserService;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_remove_roster;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.waiter.processor.BaseMessageProcessor;

/***
 * 移除联系人消息处理器
 */
public class RemoveRosterProcessor extends BaseMessageProcessor {
    @Override
    public boolean accept(BaseMessage packet) {
        return TextUtils.equals(packet.type, "remove_roster");
    }

    @Override
    public void process(BaseMessage packet) {
        // Packets of another class with the same type string are ignored; body must be non-null
        // because its fields are read directly.
        if (packet instanceof down_remove_roster) {
            down_remove_roster.Body body = ((down_remove_roster) packet).body;
            UserService.removeRoster(context, pickOutMyPin(packet), body);
            BCLocaLightweight.notifyRemoveRoster(context, body.labelId, body.pin, body.app);
        }
    }

    @Override
    protected String pickOutMyPin(BaseMessage packet) {
        return packet.to.pin;
    }

}
