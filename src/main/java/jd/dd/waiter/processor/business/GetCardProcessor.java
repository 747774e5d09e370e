/*
 * Handles incoming "get_card" packets. For a down_get_card with a non-empty body, it queues a
 * GetCardRunnable on the database manager under the receiving waiter's key. The packet is
 * rebroadcast only when that task reports completion, so listeners hear of it after the card data
 * has been handled.
 */
package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.data.runnable.GetCardRunnable;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_get_card;
import jd.dd.waiter.processor.BaseMessageProcessor;

public class GetCardProcessor extends BaseMessageProcessor {

	@Override
	public boolean accept(BaseMessage packet) {
		return TextUtils.equals(packet.type, "get_card");
	}

	@Override
	public void process(final BaseMessage packet) {
		processGetCard(packet);
	}

	@Override
	protected String pickOutMyPin(BaseMessage packet) {
		return packet.to.pin;
	}

	private void processGetCard(final BaseMessage packet) {
		if(!(packet instanceof down_get_card)) {
			return;
		}

		down_get_card msg = (down_get_card) packet;
		// Packets of another class, or with a null or empty body, are dropped silently and no
		// broadcast is sent.
		if(msg.body == null || msg.body.isEmpty()) {
			return;
		}

		final String myKey = LogicUtils.formatWaiterKey(pickOutMyPin(packet), packet.to.app);
		GetCardRunnable task = new GetCardRunnable(context, myKey, msg, new GetCardRunnable.OnTaskListener() {
			@Override
			public void onFinish() {
				sendBroadcast(packet);
			}
		});
		ContentDatabaseManager.getInstance().post(myKey, task);
	}
}
