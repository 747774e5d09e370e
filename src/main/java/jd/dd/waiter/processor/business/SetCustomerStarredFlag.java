/*
 * Applies a change to a customer's starred flag. Packets whose sender is the configured server are
 * skipped. For the rest, the sender pin and app form the workbench key, and SetFilterRunnable is
 * posted with the packet on that key's ContentDatabaseManager queue.
 */
package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import jd.dd.config.ConfigCenter;
import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.data.runnable.SetFilterRunnable;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_set_customer_starred_flag;
import jd.dd.waiter.processor.BaseMessageProcessor;

/**
 * Processor for set_customer_starred_flag packets.
 */
public class SetCustomerStarredFlag extends BaseMessageProcessor {

    @Override
    public boolean accept(BaseMessage packet) {
        return TextUtils.equals(packet.type, "set_customer_starred_flag");
    }

    @Override
    public void process(BaseMessage packet) {
        if (!(packet instanceof down_set_customer_starred_flag)) {
            return;
        }
        // Server-originated packets end here without any database work.
        if (TextUtils.equals(packet.from.pin, ConfigCenter.getServer())) {
            return;
        }
        // 准备好参数
        String myKey = LogicUtils.formatWaiterKey(packet.from.pin, packet.from.app);
        ContentDatabaseManager.getInstance().post(
                myKey,
                new SetFilterRunnable(
                        context,
                        myKey,
                        (down_set_customer_starred_flag) packet));
    }

    @Override
    protected String pickOutMyPin(BaseMessage packet) {
        // For server senders the receiver counts as the local account; otherwise the sender does.
        if (TextUtils.equals(packet.from.pin, ConfigCenter.getServer())) {
            return packet.to.pin;
        }
        return packet.from.pin;
    }
}
