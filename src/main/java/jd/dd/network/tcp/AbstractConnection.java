/*
 * Base for a socket connection that tracks listeners and hands packets to them. Subclasses
 * implement connecting to a resolved address, sending, reading and state reporting. This base
 * holds the connection listeners, the packet collectors and two maps of packet listeners, one for
 * received packets and one for sent packets, each listener paired with an optional filter through
 * ListenerWrapper. The fire methods walk these maps and are called when a packet arrives or is
 * written. All of these collections are concurrent, so registration may happen on other threads
 * while packets are being dispatched.
 */
package jd.dd.network.tcp;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import jd.dd.network.dns.DnsResolver;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.waiter.util.LogUtils;

/**
 * 建立 Connection 对应的抽象类。
 */
public abstract class AbstractConnection {
    /**
     * Connection states, turned into names by getStatus; 3 is not used, so it prints as UNKNOWN.
     */
    public static final int CONNECTING = 1;
    public static final int CONNECTED = 2;
    public static final int DISCONNECTED = 4;
    public static final int DISCONNECTING = 5;

    /**
     * Each collector created here stays in this queue until removePacketCollector is called with
     * it.
     */
    protected final Collection<PacketCollector> mCollectors = new ConcurrentLinkedQueue<PacketCollector>();

    /**
     * Copy-on-write lets listeners be walked while others add or remove them; each iteration sees
     * a snapshot.
     */
    protected final Collection<IConnectionListener> mConnectionListeners =
            new CopyOnWriteArrayList<IConnectionListener>();

    // 代表底层socket连接的reader
    protected TimeoutInputStream mReader;
    // 代表底层socket连接的writer;
    protected DataOutputStream mWriter;

    /**
     * Keyed by listener, so registering the same listener again replaces its earlier filter rather
     * than adding a second entry.
     */
    protected final Map<IPacketListener, ListenerWrapper> mRecvListeners =
            new ConcurrentHashMap<IPacketListener, ListenerWrapper>();
    protected final Map<IPacketListener, ListenerWrapper> mSendListeners =
            new ConcurrentHashMap<IPacketListener, ListenerWrapper>();

    private static final AtomicInteger connectionCounter = new AtomicInteger(0);

    /**
     * Each instance takes the next value of the shared counter, starting at 0 for the first
     * connection built in the process.
     */
    protected final int mConnectionCounterValue = connectionCounter.getAndIncrement();

    // 通过 Connection来 连接 address，得到的结果 Error.
    public abstract DnsResolver.Address.Error connect(DnsResolver.Address address);

    public abstract void disconnect();

    public abstract boolean isConnected();

    public abstract boolean isConnectionClosed();

    public abstract boolean sendPacket(BaseMessage packet);

    public abstract void notifyConnectionError(Exception e);

    public void addConnectionListener(IConnectionListener connectionListener) {
        // A null listener is ignored here, while the packet listener methods throw for null; a
        // listener already present is not added twice.
        if (connectionListener == null) {
            return;
        }
        if (!mConnectionListeners.contains(connectionListener)) {
            mConnectionListeners.add(connectionListener);
        }
    }

    public void removeConnectionListener(IConnectionListener connectionListener) {
        mConnectionListeners.remove(connectionListener);
    }

    public Collection<IConnectionListener> getConnectionListeners() {
        return mConnectionListeners;
    }

    public PacketCollector createPacketCollector(IPacketFilter packetFilter) {
        PacketCollector packetCollector = new PacketCollector(this, packetFilter);
        mCollectors.add(packetCollector);
        return packetCollector;
    }

    /**
     * Removing a collector that is null or not present only logs the current count.
     */
    protected void removePacketCollector(PacketCollector collector) {
        if (collector != null && mCollectors.contains(collector)) {
            mCollectors.remove(collector);
        }
        LogUtils.i("AbstractConnection.mCollectors.size" + mCollectors.size());
    }

    protected Collection<PacketCollector> getPacketCollectors() {
        return mCollectors;
    }

    public void addPacketRecvListener(IPacketListener packetListener, IPacketFilter packetFilter) {
        if (packetListener == null) {
            throw new NullPointerException("Packet listener is null.");
        }
        ListenerWrapper wrapper = new ListenerWrapper(packetListener, packetFilter);
        mRecvListeners.put(packetListener, wrapper);
    }

    public void removePacketRecvListener(IPacketListener packetListener) {
        mRecvListeners.remove(packetListener);
    }

    protected Map<IPacketListener, ListenerWrapper> getPacketListeners() {
        return mRecvListeners;
    }

    /**
     * Wrappers with a filter deliver only the packets their filter accepts; those without one get
     * every packet.
     */
    public void firePacketReceivedListeners(BaseMessage packet) {
        for (ListenerWrapper libraryListener : mRecvListeners.values()) {
            libraryListener.notifyListener(packet);
        }
    }

    /**
     * Delivers to every receive listener regardless of its filter.
     */
    public void firePacketReceivedListenersNoFilter(BaseMessage packet) {
        for (ListenerWrapper libraryListener : mRecvListeners.values()) {
            libraryListener.notifyListenerNoFilter(packet);
        }
    }

    public void addPacketSendListener(IPacketListener packetListener, IPacketFilter packetFilter) {
        if (packetListener == null) {
            throw new NullPointerException("Packet listener is null.");
        }
        ListenerWrapper wrapper = new ListenerWrapper(packetListener, packetFilter);
        mSendListeners.put(packetListener, wrapper);
    }

    public void removePacketSendListener(IPacketListener packetListener) {
        mSendListeners.remove(packetListener);
    }

    protected Map<IPacketListener, ListenerWrapper> getPacketSendListeners() {
        return mSendListeners;
    }

    public void firePacketSendListeners(BaseMessage packet) {
        for (ListenerWrapper libraryListener : mSendListeners.values()) {
            libraryListener.notifyListener(packet);
        }
    }

    public abstract byte readByte() throws IOException;

    public abstract String getState();

    /**
     * Maps a state constant to its name for logs, e.g. 2 gives CONNECTED and any unlisted value
     * gives UNKNOWN.
     */
    protected String getStatus(int status) {
        switch (status) {
            case CONNECTING:
                return "CONNECTING";
            case CONNECTED:
                return "CONNECTED";
            case DISCONNECTED:
                return "DISCONNECTED";
            case DISCONNECTING:
                return "DISCONNECTING";
            default:
                return "UNKNOWN";
        }
    }

    /**
     * Pairs one listener with its optional filter so the fire methods can decide per packet.
     */
    protected static class ListenerWrapper {

        private IPacketListener mPacketListener;
        private IPacketFilter mPacketFilter;

        public ListenerWrapper(IPacketListener packetListener, IPacketFilter packetFilter) {
            mPacketListener = packetListener;
            mPacketFilter = packetFilter;
        }

        public void notifyListener(BaseMessage packet) {
            if (mPacketFilter == null || mPacketFilter.accept(packet)) {
                mPacketListener.processPacket(packet);
            }
        }

        public void notifyListenerNoFilter(BaseMessage packet) {
            mPacketListener.processPacket(packet);
        }
    }
}
