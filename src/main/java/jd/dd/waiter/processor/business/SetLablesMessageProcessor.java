/*
 * Handles incoming set_label messages by passing their label body to a database task. accept
 * filters on the message type. process checks the concrete class and derives the receiving pin,
 * app id and combined key from the message's to field. It then posts a LabelRunnable to
 * ContentDatabaseManager under that key.
 */
package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.data.runnable.LabelRunnable;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_set_label;
import jd.dd.waiter.processor.BaseMessageProcessor;

public class SetLablesMessageProcessor extends BaseMessageProcessor {

    @Override
    public boolean accept(BaseMessage message) {
        return TextUtils.equals(message.type, "set_label");
    }

    @Override
    public void process(BaseMessage message) {
        // A set_label type on some other message class is ignored rather than cast.
        if(!(message instanceof down_set_label)){
            return;
        }
        String myPin = pickOutMyPin(message);
        String appId = message.to.app;
        // The same key is passed to post below, while pin and app id also go to the runnable
        // separately.
        String myKey = LogicUtils.formatWaiterKey(myPin,appId);
        down_set_label labels = (down_set_label) message;
        down_set_label.Body body =labels.body;

        LabelRunnable runnable = new LabelRunnable(context,myPin,appId,body);
        ContentDatabaseManager.getInstance().post(myKey,runnable);
    }


    @Override
    protected String pickOutMyPin(BaseMessage message) {
        return message.to.pin;
    }
}
