/*
 * Handles removal of a roster label for the receiving account. LabelService first removes the
 * label for packet.to.pin, then a local broadcast announces the removed label id.
 */
package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import jd.dd.contentproviders.data.service.LabelService;
import jd.dd.database.framework.dbtable.TbGetLabel;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_remove_roster_label;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.waiter.processor.BaseMessageProcessor;

/***
 * 删除分组消息处理器
 */
public class RemoveRosterLadleProcessor extends BaseMessageProcessor {
    @Override
    public boolean accept(BaseMessage packet) {
        return TextUtils.equals(packet.type, "remove_roster_label");
    }

    @Override
    public void process(BaseMessage packet) {
        if (packet instanceof down_remove_roster_label) {
            down_remove_roster_label.Body body = ((down_remove_roster_label) packet).body;
            LabelService.removeLabel(context, pickOutMyPin(packet), body);
            TbGetLabel label = new TbGetLabel();
            // The broadcast id is the label id after conversion through Long.valueOf; the database
            // removal has already run by this point.
            label.labelId = Long.valueOf(body.labelId);
            BCLocaLightweight.notifyRemoveLabel(context, String.valueOf(label.labelId));
        }
    }

    @Override
    protected String pickOutMyPin(BaseMessage packet) {
        return packet.to.pin;
    }

}
