package jd.dd.network.tcp;

import android.text.TextUtils;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;

import jd.dd.network.tcp.message.MessageUtil;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.concurrent.DDThreadFactory;

public class PacketWriter {

	private final String TAG = PacketWriter.class.getSimpleName() + " : "
			+ hashCode();

	private AbstractConnection mConnection;
	private final BlockingQueue<BaseMessage> mQueue;
	private DataOutputStream mWriter;

	private Thread mWriterThread;
	//写包的线程是否结束的标识
	private boolean mDone;

	/**
	 * Creates a new packet writer with the specified connection.
	 * @param connection
	 */
	protected PacketWriter(AbstractConnection connection) {
		this.mQueue = new PriorityBlockingQueue<BaseMessage>();
		this.mConnection = connection;

		init();
	}

	/**
	 * init() may be invoked again,
	 */
	public void init() {
		this.mWriter = mConnection.mWriter;
		mDone = false;

		mWriterThread = DDThreadFactory.newThreadInstance(new Runnable() {
			public void run() {
				writePackets(mWriterThread);
			}
		});

		mWriterThread.setName("Packet Writer (" + mConnection.mConnectionCounterValue + ")");
		// Mark it as a daemon thread so that it doesn't continue running
		// forever and burning CPU cycles. It's a safety feature even. 
		mWriterThread.setDaemon(true);
	}
	
	public boolean sendPacket(final BaseMessage packet) {

		if (!mDone) {

			try {
				// 将packet放入阻塞队列中
				mQueue.put(packet);
			} catch (InterruptedException e) {
				e.printStackTrace();
				return false;
			}

			synchronized (mQueue) {
				// 发现队列中有消息，即通知queue，以便队列中等待的线程使用
				mQueue.notifyAll();
				return true;
			}
		} else {
			return false;
		}
	}

	public void startup() {
		mWriterThread.start();

	}

	public void onConnectionError(Exception e) {
		if (mDone) {
			return;
		}

		mQueue.clear();
		mDone = true;

	}

	protected void notifyConnectionError(Exception e) {
		mConnection.notifyConnectionError(e);
	}

	/**
	 * Shuts down the packet writer. Once this method has been called,
	 * no further packets can be written to the output stream.
	 */
	public void shutdown() {
		LogUtils.log(TAG, "PacketWriter shutdown()。。。。");
		mDone = true;
		synchronized (mQueue) {
			mQueue.notifyAll();
		}
	}

	/**
	 * Cleans up all resources used by the packet writer.
	 */
	void cleanup() {
		mConnection.mSendListeners.clear();
	}

	private BaseMessage nextPacket() {
		BaseMessage packet = null;
		// Wait until there's a packet or we're done.
		while (!mDone && (packet = mQueue.poll()) == null) {
			try {
				synchronized (mQueue) {
					if (!mDone && mQueue.isEmpty()) {
						mQueue.wait();
					}
				}
			} catch (InterruptedException ie) {
				// Do nothing
			}
		}
		return packet;
	}

	/**
	 * 同步发送数据包(如心跳包)，如果发送失败，则通知连接错误
	 */
	public void sendPacketSync(String packet) {

		try {
			writePacket(packet);
		} catch (Exception e) {
			LogUtils.e(TAG,
					"Exception:PacketWriter.heartbeat exception:"
							+ e.toString());
			notifyConnectionError(e);
		} finally {
			LogUtils.d(TAG, "writer send package finish");
		}

    }

	private synchronized void writePacket(String packet) throws IOException {
		mWriter.write(packet.getBytes("utf-8"));
		mWriter.writeByte(10);
		mWriter.flush();
	}

	private void writePacket(BaseMessage packet) throws IOException {
		try {
			String receiveMsg = MessageUtil.castToSocketStream(packet);
			if (!TextUtils.isEmpty(receiveMsg)) {


				LogUtils.d(TAG, "PacketWriter->writePackets()" + receiveMsg);

				writePacket(receiveMsg);
				// Send a "packet sent" event.

				LogUtils.log(TAG, "PacketWriter " + "发送消息" + ".type:" + packet.type +",id:"+packet.id
						+ "，datetime:" + packet.datetime);
				mConnection.firePacketSendListeners(packet);
			}
		} catch (IOException e) {
			throw e;
		} catch (Throwable t) {
			LogUtils.e(TAG, t.toString());
		}


	}

	private void writePackets(Thread thread) {
		try {
			
			// Write out packets from the queue.
			while (!mDone && (mWriterThread == thread)) {

				LogUtils.log(TAG, "writePackets........");
			
				BaseMessage packet = nextPacket();
				if (packet != null) {
					writePacket(packet);
				}

			}
			// Flush out the rest of the queue. If the queue is extremely large, it's possible
			// we won't have time to entirely flush it before the socket is forced closed
			// by the shutdown process.
			while (!mQueue.isEmpty()) {
				BaseMessage packet = null;
				
				try {
					packet = mQueue.remove();
				} catch (Exception e) {
					packet = null;
				}
				if (packet != null) {
					writePacket(packet);
				}
			}
			mQueue.clear();
			try {
				mWriter.close();
			} catch (Exception e) {
				// Do nothing
			}
		} catch (IOException ioe) {
			LogUtils.d(
					TAG,
					"Exception:PacketWriter->IOException:" + ioe.toString()
							+ "     done->" + mDone);
			notifyConnectionError(ioe);
		}
	}
	
}
