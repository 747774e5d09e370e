package jd.dd.network.tcp;

import java.util.LinkedList;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.waiter.util.LogUtils;

/**
 * A PacketCollector offers a way to collect Packets that have
 * set to true in a {@link IPacketFilter}.
 *
 */
public class PacketCollector {

	public final String TAG = PacketCollector.class.getSimpleName() + " "
			+ hashCode();

	private LinkedList<BaseMessage> mResultQueue;
	private int mMaxPackets = 1000;
	// ConnectionPanel
	private AbstractConnection mConnection;
	private IPacketFilter mPacketFilter;
	private boolean mCancelled = false;

	/**
	 * Constructor
	 * 
	 * @param connection
	 *            ConnectionPanel
	 * @param packetFilter
	 *            PacketFilter instance
	 */
	protected PacketCollector(AbstractConnection connection,
			IPacketFilter packetFilter) {

		this.mConnection = connection;
		this.mPacketFilter = packetFilter;
		this.mResultQueue = new LinkedList<BaseMessage>();
	}

	protected PacketCollector(AbstractConnection connection,
			IPacketFilter packetFilter, int maxLimit) {

		this(connection, packetFilter);

		mMaxPackets = maxLimit;
	}

	/**
	 * Wakes up all the threads waiting for a result of this collector.
	 */
	public synchronized void cancel() {
		LogUtils.log(TAG, " cancel()." + hashCode());
		mCancelled = true;

		// Wake up all the threads. 
		notifyAll();
	}

	/**
	 * Returns the packet filter associated with this packet collector.
	 * 
	 * @return the packet filter with which packets are filtered before being
	 *         added.
	 */
	public IPacketFilter getPacketFilter() {
		return mPacketFilter;
	}

	/**
	 * Polls to see if a packet is currently available and returns it, or
	 * immediately returns <tt>null</tt> if no packets are currently in the
	 * result queue.
	 * 
	 * @return the next available message packet.
	 */
	public synchronized BaseMessage pollResult() {
		if (mResultQueue.isEmpty()) {
			return null;
		} else {
			return mResultQueue.removeLast();
		}

	}

	/**
	 * Returns the next available packet. The method call will block (not
	 * return) until a packet is available.
	 * 
	 * @return the next available packet.
	 */
	public synchronized BaseMessage nextResult() {
		// Wait for a packet to be added to the queue.
		while (mResultQueue.isEmpty()) {
			if (mCancelled) {
				return null;
			}
			try {
				wait();
			} catch (InterruptedException ie) {
				Thread.currentThread().interrupt();
				return null;
			}

		}
		return mResultQueue.removeLast();
	}

	/**
	 * Returns the next available packet. The method call will block (not
	 * return) until a packet is available or the <tt>timeout</tt> has elapased.
	 * If the timeout elapses without a result, <tt>null</tt> will be returned.
	 * 
	 * @param timeout the amount of time to wait for the next packet (in milleseconds).
	 * @return the next available packet.
	 */
	public synchronized BaseMessage nextResult(long timeout) throws InterruptedException
	{

		// Wait for a packet to be added to the queue.
		BaseMessage result = null;
		if (!mResultQueue.isEmpty()) {
			mConnection.removePacketCollector(this);
			return mResultQueue.removeLast();
		}

		final long beginTime = System.currentTimeMillis();
		wait(timeout);
		// remove this CollectorFilter
		mConnection.removePacketCollector(this);
		try {
			result = mResultQueue.removeLast();
			return result;
		} catch (Exception e) {
			LogUtils.log(TAG, "nextResult() cause error.");
			return null;
		} finally {

			final long finalTime = System.currentTimeMillis();
			final long totaTime = finalTime - beginTime;
			LogUtils.log(TAG, "nextResult() total cause ms: " + totaTime);
		}
	}

	/**
	 * Adds a packet to the collector. If the packet matches the filter 
	 * associated with this collector, it will be queued so it is available
	 * to be polled or to be obtained as the result.
	 * 
	 * @param packet the packet to attempt to collect.
	 */
	protected synchronized void processPacket(BaseMessage packet) {
		if (packet == null) {
			return;
		}
		// If the packet matches the collector's packet filter, then
		// let it know about the packet so that the next call to the
		// collector will return the packet.
		if (mPacketFilter == null || mPacketFilter.accept(packet)) {

			LogUtils.d(TAG, "fetch the target package --> " + packet);
			// If the max number of packets has been collected then drop
			// the oldest packet.
			if (mResultQueue.size() == mMaxPackets) {
				mResultQueue.removeLast();
			}
			mResultQueue.addFirst(packet);
			// Indicate the a packet has been collected.
			notifyAll();
		}
	}
}
