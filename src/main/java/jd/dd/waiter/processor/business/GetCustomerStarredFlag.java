/*
 * Reacts to "get_customer_starred_flag" replies by handing the whole packet to a
 * SetFilterBatchRunnable, which is posted to the database manager under the receiving account's
 * key built from to.pin and to.app.
 */
package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.data.runnable.SetFilterBatchRunnable;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_get_customer_starred_flag;
import jd.dd.waiter.processor.BaseMessageProcessor;

/**
 * 收藏顾客的返回消息处理
 */

public class GetCustomerStarredFlag extends BaseMessageProcessor {

    @Override
    protected String pickOutMyPin(BaseMessage packet) {
        return packet.to.pin;
    }

    @Override
    public boolean accept(BaseMessage packet) {
        return TextUtils.equals(packet.type , "get_customer_starred_flag");
    }

    @Override
    public void process(BaseMessage packet) {

        // Unlike most sibling processors, nothing is broadcast here. Packets of any other class
        // are ignored without logging, and no check is made on the body before posting.
        if(packet instanceof  down_get_customer_starred_flag){
            down_get_customer_starred_flag mPacket = (down_get_customer_starred_flag)packet;
            String myKey = LogicUtils.formatWaiterKey(pickOutMyPin(mPacket), mPacket.to.app);
            SetFilterBatchRunnable task = new SetFilterBatchRunnable(context, myKey, mPacket);
            ContentDatabaseManager.getInstance().post(myKey, task);
        }
    }
}
