package jd.dd.network.tcp;

import java.io.IOException;
import java.nio.ByteBuffer;

import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.concurrent.DDThreadFactory;

/**
 * Reads packets from the connection and hands them to the message dispatcher.
 */
public class PacketReader {

	private static long mLastReceivedPacketTime = System.currentTimeMillis();

	private MessageProducer mMessageDispatcher;

	private final String TAG = PacketReader.class.getSimpleName() + " : "
			+ hashCode();

	public class OutMemoryException extends Exception {

		private static final long serialVersionUID = -4325718576800107532L;

		public OutMemoryException(String message) {
			super(message);
		}
	}

	// ConnectionPanel, 用来获取Reader和通知消息
	private AbstractConnection mConnection;
	private ByteBuffer mBuffer;
	// 读消息的线程
	private Thread mReaderThread;
	// 标识当前线程是否已经finish
	private volatile boolean mDone;

	/**
	 * Creates a new packet reader with the specified connection.
	 */
	public PacketReader(AbstractConnection connection) {
		this.mBuffer = ByteBuffer.allocate(3072);

		this.mConnection = connection;

		init();
	}

	/**
	 * 向缓存中写数据
	 * 
	 * @param b
	 * @throws OutMemoryException
	 */
	private void writeBuffer(byte b) throws OutMemoryException {
		try {
			if (mBuffer.hasRemaining()) {
				mBuffer.put(b);
			} else {
				// 如果缓存中的byte不够的话，增加3072字节
				ByteBuffer expandBuffer = ByteBuffer.allocate(mBuffer
						.capacity()
						+ 3072);

				mBuffer.position(0);
				mBuffer.mark();

				byte[] originaData = mBuffer.array();
				for (byte data : originaData) {
					expandBuffer.put(data);
				}
				expandBuffer.put(b);
				mBuffer = expandBuffer;
			}
		} catch (Exception e) {
			LogUtils.d(TAG, "Exception:PacketReader.writeBuffer->"
					+ e.toString());
			throw new OutMemoryException(e.getMessage());
		}
	}

	private String makePacket() {
		String out = null;
		try {
			byte[] b = new byte[mBuffer.capacity() - mBuffer.remaining()];
			mBuffer.limit(mBuffer.position());
			mBuffer.position(0);
			mBuffer.mark();
			mBuffer.get(b);
			mBuffer.clear();
			out = new String(b, "utf-8");
			if (out.startsWith("#")) {
				out = out.substring(1, out.length());
			}
		} catch (Exception e) {
			LogUtils.d(TAG, "Exception:PacketReader.makePacket->"
					+ e.toString());
			out = null;
		}
		return out;
	}

	private boolean isAlive() {
		return (90000L >= System.currentTimeMillis()
				- mLastReceivedPacketTime);
	}

	/**
	 * Initializes the reader in order to be used. The reader is initialized
	 * during the first connection and when reconnecting due to an abruptly
	 * disconnection.
	 */
	public void init() {
		mDone = false;

		mReaderThread = DDThreadFactory.newThreadInstance(new Runnable() {
			public void run() {
				LogUtils.d(TAG, "run()");
				parsePackets(mReaderThread);
			}
		});
		mReaderThread.setName("Packet Reader ("
				+ mConnection.mConnectionCounterValue + ")");
		// Mark it as a daemon thread so that it doesn't prevent the VM from
		// existing
		mReaderThread.setDaemon(true);

		mMessageDispatcher = new MessageProducer(mConnection);

	}

	/**
	 * Starts the packet reader thread and the message dispatcher.
	 */
	public synchronized void startup() {

		LogUtils.d(TAG, "startup()");
		mLastReceivedPacketTime = System.currentTimeMillis();

		mReaderThread.start();

		mMessageDispatcher.start();

	}

	/**
	 * Shuts the packet reader down.
	 */
	public void shutdown() {
		LogUtils.log(TAG, "shutdown()");
		// Set done to true.
		mDone = true;
		// stop the message dispatcher
		mMessageDispatcher.quit();
	}

	/**
	 * Clears the receive listeners and the packet collectors of the connection.
	 */
	public void cleanup() {
		mConnection.mRecvListeners.clear();
		mConnection.mCollectors.clear();
	}

	public void onConnectionError(Exception e) {
		if (mDone) {
			return;
		}
		mDone = true;
	}

	protected void notifyConnectionError(Exception e) {
		mConnection.notifyConnectionError(e);
	}

	/**
	 * Parse top-level packets in order to process them further.
	 * 
	 * @param thread
	 *            the thread that is being used by the reader to parse incoming
	 *            packets.
	 */
	private void parsePackets(Thread thread) {
		Exception exception = null;
		try {
			// Read until the connection times out or the reader is stopped.
			while (true) {
				if (!isAlive()) {
					LogUtils.d(TAG,
							"PacketReader.isAlive() > long time no received the packet");
					break;
				}
				byte aByte = mConnection.readByte();

				if (10 == aByte) {
					String pro = makePacket();

					mMessageDispatcher.add(pro);
					mLastReceivedPacketTime = System.currentTimeMillis();
				} else {
					writeBuffer(aByte);
				}
				
				if (mDone || thread != mReaderThread) {
					break;
				}
			}
		} catch (IOException e) {
			LogUtils.e(TAG, "Exception:PacketReader parsePackets IOException:"
					+ e.toString());
			e.printStackTrace();
			exception = e;
		} catch (OutMemoryException e) {
			exception = e;
			LogUtils.e(TAG,
					"Exception:PacketReader parsePackets OutMemoryException:"
							+ e.toString());
		} catch (Exception e) {
			LogUtils.e(TAG, "Exception:PacketReader parsePackets Exception:"
					+ e.toString());
			e.printStackTrace();
			exception = e;
		}

		// If the reader has disconnected, notify the ConnectionPanel
		if (!mDone && !mConnection.isConnectionClosed()) {
			LogUtils.e(TAG, "notifyConnectionError.");
			notifyConnectionError(exception);
		}
		LogUtils.i(TAG, "read thread finished, mDone:" + mDone
				+ ", Connection's state: " + mConnection.getState());
	}

	private void interrupt() {
		LogUtils.i(TAG, "manually interrupt.");
		mReaderThread.interrupt();
	}

}
