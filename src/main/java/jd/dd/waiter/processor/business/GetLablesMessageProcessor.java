/*
 * Handles "get_labels" replies for the sending account. It stops the label timer and queues a
 * LabelsRunnable to store the body. It then requests the contacts of every returned label with a
 * follow-up roster query and notifies local listeners. The account key here is taken from the
 * packet's from side, not from to.
 */
package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.data.runnable.LabelsRunnable;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_get_labels;
import jd.dd.network.tcp.protocol.up.get_rosters;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.processor.BaseMessageProcessor;
import jd.dd.waiter.util.TimeTracker;

public class GetLablesMessageProcessor extends BaseMessageProcessor {

    @Override
    protected String pickOutMyPin(BaseMessage packet) {
        return packet.from.pin;
    }

    @Override
    public boolean accept(BaseMessage packet) {
        return TextUtils.equals(packet.type, "get_labels");
    }

    @Override
    public void process(BaseMessage packet) {
        if (packet instanceof down_get_labels) {
            final String myPin = pickOutMyPin(packet);
            String myKey = LogicUtils.formatWaiterKey(myPin, packet.from.app);
            // 结束耗时
            TimeTracker.end(TimeTracker.TrackEvent.TS_GET_CONTACT_LABELS);
            down_get_labels.Body body =((down_get_labels)packet).body;
            LabelsRunnable task = new LabelsRunnable(context, myKey, body);
            ContentDatabaseManager.getInstance().post(myKey, task);
            List<down_get_labels.Body.Label> labels = body.labels;
            // A null labels list skips both the roster request and the local notification, even
            // though the storage task has already been queued.
            if(labels!=null){
                // Each label becomes a roster query entry with ver fixed at 1. For example, two
                // returned labels give two entries sent together in one sendGetRosters call.
                List<get_rosters.Body.Label> paramsList = new ArrayList<get_rosters.Body.Label>();
                for(down_get_labels.Body.Label label :labels){
                    get_rosters.Body.Label param = new get_rosters.Body.Label();
                    param.labelId=label.labelId;
                    param.ver = 1;
                    paramsList.add(param);
                }
                ServiceManager.getInstance().sendGetRosters(myKey,paramsList);
                BCLocaLightweight.notifyGetLabels(context);
            }
        }
    }
}
