/*
 * Chooses which server address a connection should try, drawing on three sources. The first is the
 * trackers built in from ConfigCenter. The second is the online trackers, loaded from preferences
 * or fetched by a TTrackerLocate request. The third is a cache of the fastest online addresses,
 * found by DailingExecutor. On each network change PlatformEventListener calls back here to drop
 * the cache and fetch trackers again; the reply is merged on a worker thread and its raw text
 * saved for the next start. Callers walk addresses through an AddressCursor: the cached cursor
 * gives the online domain first and then dials on demand to fill the cache, while the build-in
 * cursor steps through the configured list.
 */
package jd.dd.network.dns;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import jd.dd.DDApp;
import jd.dd.config.ConfigCenter;
import jd.dd.database.framework.dbtable.TbTracker;
import jd.dd.network.http.HttpTaskRunner;
import jd.dd.network.http.protocol.TTrackerLocate;
import jd.dd.utils.ManifestUtils;
import jd.dd.waiter.AppMyAccount;
import jd.dd.waiter.AppPreference;
import jd.dd.waiter.flavors.FlavorsManager;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.concurrent.DDThreadFactory;

/**
 * DNS 解析器。<br/>
 * 维护内置地址、从本地存储加载及网络服务获取的在线地址，以及拨测后缓存的最优地址。
 */
public final class DnsResolver {

    public static final String TAG = DnsResolver.class.getSimpleName();

    //用户存储和加载在线获取dns地址的key值。
    public static final String KEY_DNS = "dns_key_json";

    /**
     * These mutable statics are replaced by the first configured tracker when the singleton is
     * built. They are the port and protocol used for the domain address.
     */
    public static int DEFAULT_PORT = 443;
    public static String DEFAULT_PROTOCOL = "SSL";
    // 默认的长连接地址
    private static String DEFAULT_DOMAIN = "ap-dd1.jd.com";

    /**
     * Created lazily by getInstance with the application context. Building it also registers for
     * network changes, so a second instance would add a second listener.
     */
    private static DnsResolver instance = null;

    private Context mContext;
    /**
     * Guards mCachedAddress only; the online list uses its own monitor.
     */
    private Object mLock = new Object();

    //在线地址：网络服务获取到的所有可用地址的缓存，本地已经保存的。
    private ArrayList<TbTracker> mOnlineDnsInfo;
    // 内置地址：编译时已保存的域名。
    private ArrayList<TbTracker> mBuildInDnsInfo;
    // 在线域名：tracker请求记录，初始为{@code DEFAULT_DOMAIN}
    private volatile String mOnlineDomain;
    //拨测的结果：存放拨测后的IP地址。
    private ArrayList<TbTracker> mCachedAddress;

    private TTrackerLocate mTTrackerLocate;
    private DailingExecutor mDailingExecutor;
    private PlatformEventListener mPlatformEventListener;

    public static synchronized DnsResolver getInstance() {
        if (instance == null) {
            instance = new DnsResolver(DDApp.getApplication());
        }
        return instance;
    }

    private DnsResolver(Context context) {

        // The defaults are overridden before mOnlineDomain is set below, because that field copies
        // DEFAULT_DOMAIN.
        if (ConfigCenter.getDefaultTrackers() != null
                && ConfigCenter.getDefaultTrackers().size() > 0) {
            DEFAULT_DOMAIN = ConfigCenter.getDefaultTrackers().get(0).ip;
            DEFAULT_PORT = ConfigCenter.getDefaultTrackers().get(0).port;
            DEFAULT_PROTOCOL = ConfigCenter.getDefaultTrackers().get(0).protocol;
        }
        this.mContext = context;
        this.mTTrackerLocate = new TTrackerLocate();
        this.mDailingExecutor = new DailingExecutor();

        this.mBuildInDnsInfo = new ArrayList<>();
        this.mBuildInDnsInfo.addAll(ConfigCenter.getDefaultTrackers());
        this.mOnlineDomain = DEFAULT_DOMAIN;

        // mNetworkChangeListener is assigned by a field initializer, and those run before the
        // constructor body, so it is already non-null here.
        mPlatformEventListener = new PlatformEventListener(mContext, mNetworkChangeListener);
        DDApp.getDDApp().getConnectivityStateListener().addNetworkListener(mPlatformEventListener);

        // Also creates mOnlineDnsInfo, the list whose monitor processResults and
        // updateCachedAddresses lock on.
        loadHistory();//加载历史dns
    }

    private void loadHistory() {
        if (mOnlineDnsInfo == null) {
            mOnlineDnsInfo = new ArrayList<>();
        }

        // The stored string is the raw tracker reply written by saveTrackers, so it is parsed into
        // the same ResponseBean shape. A malformed value is caught and leaves the online list
        // empty.
        String local = AppPreference.getString(mContext, KEY_DNS);
        LogUtils.d(TAG, "local tracker result string is ==> " + local);

        if (!TextUtils.isEmpty(local)) {
            try {
                ResponseBean responseBean = new Gson().fromJson(local, ResponseBean.class);
                if (responseBean != null) {
                    ArrayList<TbTracker> historyTrackers = response2TrackerList(responseBean);
                    // Unlike processResults, history entries are added without the duplicate-IP
                    // check.
                    mOnlineDnsInfo.addAll(historyTrackers);
                }
            } catch (Exception e) {
                // ignor
            }
        }

        LogUtils.d(TAG, "load tracer from storage ==> " + mOnlineDnsInfo);
    }

    /**
     * 获取本地已经保存的在线域名
     */
    private String getDomain() {
        return mOnlineDomain;
    }

    /**
     * 内部异步线程发起处理的入口
     */
    public void sendRequest() {
        // A request is only sent when the server environment is 0 and isJSLFlavor() is false.
        // Otherwise the online list keeps whatever the history load gave.
        if (ConfigCenter.mEnvConfig.getServerEnv() != 0) {
            return;
        }
        if (FlavorsManager.getInstance().isJSLFlavor()) {
            return;
        }
        // Pin and client version are set on every call, so each request carries the current
        // account.
        if (mContext != null) {
            mTTrackerLocate.setPin(AppMyAccount.getPin(mContext));
            mTTrackerLocate.setClientVer(ManifestUtils.getVersionName(mContext));
        }

        // The listener is replaced on each call. onFinished hands the merge to the thread
        // dispatcher, so processResults runs off the callback's thread, as its thread check
        // expects.
        mTTrackerLocate.setOnEventListener(new HttpTaskRunner.IEventListener() {
            @Override
            public void onFinished(Message message) {
                DDThreadFactory.obtainThreadDispatcher().execute(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.d(TAG, "get tracker success.");
                        processResults(mTTrackerLocate.getResponseObject());
                    }
                });
            }
        });

        mTTrackerLocate.execute();
    }

    /**
     * 判断指定ip 地址是否已经在缓存池中，不考虑端口。
     */
    private boolean contains(String ip) {
        // Only called from processResults while it holds the mOnlineDnsInfo monitor. A null or
        // empty ip returns false.
        boolean contains = false;
        if (!TextUtils.isEmpty(ip)) {
            if (!mOnlineDnsInfo.isEmpty()) {
                for (TbTracker model : mOnlineDnsInfo) {
                    if (TextUtils.equals(model.ip, ip)) {
                        contains = true;
                        break;
                    }
                }
            }
        }
        return contains;
    }

    /**
     * Splits each tcp entry's ips. IPv4 or IPv6 literals become trackers carrying that entry's
     * port and protocol. Any other string replaces mOnlineDomain, so the last non-IP string in the
     * reply wins. Example: an entry listing one IPv4 literal and one host name yields one tracker
     * and sets mOnlineDomain to that host name.
     */
    private ArrayList<TbTracker> response2TrackerList(ResponseBean responseBean) {
        ArrayList<TbTracker> trackers = new ArrayList<>();
        if (responseBean != null) {
            List<ResponseBean.IpModel> tcpList = responseBean.tcp;
            if (tcpList != null && !tcpList.isEmpty()) {
                for (ResponseBean.IpModel model : tcpList) {
                    if (model.ips != null) {
                        for (String ip : model.ips) {
                            if (InetAddressUtils.isIPv4Address(ip) || InetAddressUtils.isIPv6Address(ip)) {
                                TbTracker tracker = new TbTracker();
                                tracker.ip = ip;
                                tracker.port = model.port;
                                tracker.protocol = model.protocol;
                                trackers.add(tracker);
                            } else {
                                //memo : 记录一个有效的域名地址
                                if (!TextUtils.equals(mOnlineDomain, ip)) {
                                    mOnlineDomain = ip;
                                    LogUtils.d(TAG, "save local tracker the online domain => " + mOnlineDomain);
                                }
                            }
                        }
                    }
                }
            }
        }
        return trackers;
    }

    /**
     * 线程 : 非UI 线程
     */
    private void processResults(ResponseBean responseBean) {
        LogUtils.threadCheck(TAG, "processResults()");

        // update cached tbTrackers ;
        synchronized (mOnlineDnsInfo) {
            // Holding the list's monitor makes the merge and the save wait for any dialing round
            // in updateCachedAddresses over the same list.
            if (responseBean != null) {
                List<ResponseBean.IpModel> tcpList = responseBean.tcp;
                if (tcpList != null && !tcpList.isEmpty()) {
                    for (ResponseBean.IpModel model : tcpList) {
                        if (model.ips != null) {
                            for (String ip : model.ips) {
                                if (InetAddressUtils.isIPv4Address(ip) || InetAddressUtils.isIPv6Address(ip)) {
                                    // 如果记录不存在，重复的ip地址仅保存一个。
                                    if (!contains(ip)) {
                                        // If an address appears twice, or was already loaded from
                                        // history, the first tracker with that ip keeps its port
                                        // and protocol.
                                        TbTracker tracker = new TbTracker();
                                        tracker.ip = ip;
                                        tracker.port = model.port;
                                        tracker.protocol = model.protocol;
                                        mOnlineDnsInfo.add(tracker);
                                    }
                                } else {
                                    if (!TextUtils.equals(mOnlineDomain, ip)) {
                                        mOnlineDomain = ip; //存储一个
                                        LogUtils.d(TAG, "save http tracker online domain => " + ip);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            LogUtils.d(TAG, "onLineDnsInfo : " + mOnlineDnsInfo);
            LogUtils.d(TAG, "mOnlineDomain : " + mOnlineDomain);
            // Runs even when responseBean is null; saveTrackers skips an empty response string on
            // its own.
            saveTrackers();
        }
    }

    private void saveTrackers() {
        try {
            // Stores the raw reply text, not the merged list. The next loadHistory therefore sees
            // only this reply's addresses, not those merged from earlier replies.
            if (!TextUtils.isEmpty(mTTrackerLocate.getResponseStr())) {
                AppPreference.putString(mContext, KEY_DNS, mTTrackerLocate.getResponseStr());
            }
        } catch (Throwable e) {
            // ignor
        }
    }

    /**
     * Update cached addresses by dialing the online addresses.
     * <p/>
     * Does nothing when there are already cached addresses.
     */
    public void updateCachedAddresses() {

        // Once any address is cached, dialing is skipped until clearCachedAddress runs on a
        // network change.
        if (getCachedAddressesNumber() > 0) {
            return;
        }

        long s = System.currentTimeMillis();
        ArrayList<TbTracker> cached = null;
        // The online list's monitor is held for the whole probe round, so processResults blocks
        // until the round ends.
        synchronized (mOnlineDnsInfo) {//锁定获取到的在线地址
            cached = mDailingExecutor.getBest2Result(mOnlineDnsInfo);
        }
        long e = System.currentTimeMillis();
        LogUtils.d(TAG, "拨测选取最优两个ip地址耗时 : " + (e - s) + " ms.");

        // An empty result leaves the cache as it was, here null after a clear. The cursor then
        // reports no cached addresses, and its next moveToNext dials again.
        if (cached != null && cached.size() > 0) {
            synchronized (mLock) {
                mCachedAddress = cached;
            }
        }
    }

    /**
     * Get the total number of available addresses.
     *
     * @return The total number of addresses.
     */
    public int getCachedAddressesNumber() {
        synchronized (mLock) {
            if (mCachedAddress == null) {
                return 0;
            }

            return mCachedAddress.size();
        }
    }

    /**
     * claim a online domain model
     */
    public Address getDomainAddress() {
        // The domain address always takes the current DEFAULT_PORT and DEFAULT_PROTOCOL, not the
        // port or protocol of the reply that named the domain.
        Address address = new Address(getDomain(), DnsResolver.DEFAULT_PORT, DnsResolver.DEFAULT_PROTOCOL);
        return address;
    }

    /**
     * Clear the cached addresses.
     */
    public void clearCachedAddress() {
        // Dropping the reference makes the next updateCachedAddresses call dial again.
        synchronized (mLock) {
            mCachedAddress = null;
            if (mCachedAddress != null) {
                mCachedAddress.clear();
                mCachedAddress = null;
            }
        }
    }

    /**
     * 用于获取地址信息。
     */
    public interface AddressCursor {

        /**
         * Get the count.
         *
         * @return The count.
         */
        int getCount();

        /**
         * Get the current position.
         *
         * @return The current position.
         */
        int getPosition();

        /**
         * Move to the next item.
         *
         * @return true if the item is available; false if no more available.
         */
        boolean moveToNext();

        /**
         * Get the address.
         *
         * @return The address.
         */
        Address getAddress();

        /**
         * Close the cursor.
         */
        void close();

    }

    /**
     * Get the address cursor for cached addresses.
     *
     * @return The address cursor for cached addresses.
     */
    public AddressCursor createCachedAddressCursor() {
        // Each call returns a new cursor positioned before its first address, so cursors share no
        // position.
        return new CachedAddressCursor(this);
    }

    /**
     * Get the address cursor for build-in addresses.
     *
     * @return The address cursor for build-in addresses.
     */
    public AddressCursor createBuildInAddressCursor() {
        return new BuildInAddressCursor(this);
    }

    public static class Address {

        public String ip; // IP address.
        public int port; // Port.
        public String protocol;
        public String domain; // Domain name to query the address (optional).
        public String batchId; // Batch ID (optional).
        public int retryCount;

        public enum Error {
            NO_ERROR, UNKNOWN_ERROR, TIMEOUT_ERROR, IO_ERROR, UNKNOWN_HOST_ERROR, ILLEGAL_ARGUMENT_ERROR,
        }

        /**
         * Copies ip, port and protocol from the tracker; domain, batchId and retryCount stay at
         * their defaults.
         */
        public Address(TbTracker tTracker) {
            this.ip = tTracker.ip;
            this.port = tTracker.port;
            this.protocol = tTracker.protocol;
        }

        public Address(String ip, int port, String protocol) {
            this.ip = ip;
            this.port = port;
            this.protocol = protocol;
        }

        /**
         * Convert to InetAddress instance for further operations.
         *
         * @return The InetAddress instance for the IP address.
         */
        public InetAddress toInetAddress() {
            // A null or empty ip gives null.
            if (TextUtils.isEmpty(ip)) {
                return null;
            }

            InetAddress inetAddress = null;
            try {
                // IPv6 literals go through getByName. Other strings are split into four dotted
                // parts and passed to getByAddress, which builds the address without a name
                // lookup.
                if (InetAddressUtils.isIPv6Address(ip)) {
                    return InetAddress.getByName(ip);
                }
                String[] segements = ip.split("\\.");
                byte[] address = new byte[4];
                for (int i = 0; i < 4; i++) {
                    address[i] = (byte) (Integer.parseInt(segements[i]) & 0xFF);
                }

                inetAddress = InetAddress.getByAddress(address);

            } catch (UnknownHostException e) {
                e.printStackTrace();

            } catch (Throwable e) {
                // ignore all exceptions
            }
            return inetAddress;
        }

        @Override
        public String toString() {
            return "[ ip : " + ip + ", port : " + port + ", protocol : " + protocol + "]";
        }
    }

    public static class CachedAddressCursor implements AddressCursor {

        private DnsResolver mDnsResolver;
        private int mPosition = -1; // -1(init) -> 0(domain) -> 1 ~ cached_length(cached).

        private CachedAddressCursor(DnsResolver resolver) {
            this.mDnsResolver = resolver;
        }

        @Override
        public int getCount() {
            return 0;
        }

        @Override
        public int getPosition() {
            return mPosition;
        }

        @Override
        public boolean moveToNext() {
            // Position 0 needs no dialing. Each later step dials only while the cache is empty,
            // then succeeds for positions 1 up to the cache size. Example: with two cached
            // addresses, positions 0, 1 and 2 give true and position 3 gives false.
            mPosition++;

            if (mPosition == 0) {
                return true; // Try the online domain address first.
            }

            mDnsResolver.updateCachedAddresses();

            int cachedAddressesNumber = mDnsResolver.getCachedAddressesNumber();
            if (mPosition <= cachedAddressesNumber) {
                return true;
            }

            return false;
        }

        @Override
        public Address getAddress() {

            LogUtils.threadCheck(TAG, "getAddress()");
            LogUtils.d(TAG, "第 " + mPosition + " 次获取地址。。。");

            // A cursor that was never moved is still at -1 and gives null.
            if (mPosition == -1) {
                LogUtils.e(TAG, "The cached addresses are NOT ready yet.");
                return null;
            } else if (mPosition == 0) {
                LogUtils.e(TAG, "get default address " + mDnsResolver.getDomain());
                // 返回的单个的对象，不做事务池化
                return mDnsResolver.getDomainAddress();
            }

            TbTracker address;
            // A network change can clear the cache between moveToNext and this call. The size is
            // therefore checked again under mLock, and null is returned if the position no longer
            // fits.
            synchronized (mDnsResolver.mLock) {
                ArrayList<TbTracker> cached = mDnsResolver.mCachedAddress;
                if (cached == null || cached.size() < mPosition) {
                    LogUtils.e(TAG, "The cached addresses are NOT ready yet.");
                    return null;
                }
                // Cached positions start at 1 after the domain slot, so position 1 reads index 0.
                address = cached.get(mPosition - 1);
            }
            LogUtils.d(TAG, "从【本地内存缓存】中获取到可用的备选ip地址 ： " + address);
            // A new Address is built on each call, so the caller can change it without touching
            // the cached tracker.
            return new Address(address);
        }

        @Override
        public void close() {
            // Nothing to do.
        }

    }

    private static class BuildInAddressCursor implements AddressCursor {

        private DnsResolver mDnsResolver;
        private int mPosition = -1; // 0(first build-in) ~ N (last build-in).

        private BuildInAddressCursor(DnsResolver resolver) {
            this.mDnsResolver = resolver;
        }

        @Override
        public int getCount() {
            return 0;
        }

        @Override
        public int getPosition() {
            return 0;
        }

        @Override
        public boolean moveToNext() {
            if (mDnsResolver.mBuildInDnsInfo == null) {
                LogUtils.e(TAG, "The build-in addresses are NOT ready yet.");
                return false;
            }

            // The first call moves from -1 to 0. It returns true while the position still indexes
            // the configured list: a list of three gives true at 0, 1 and 2, and false at 3.
            mPosition++;

            if (mDnsResolver.mBuildInDnsInfo.size() > mPosition) {
                return true;
            }

            LogUtils.e(TAG, "No more build-in address is available, number: " + mDnsResolver.mBuildInDnsInfo.size());
            return false;
        }

        @Override
        public Address getAddress() {
            LogUtils.d(TAG, "第 " + mPosition + " 次重试开始。。。");
            // Before the first moveToNext the position is -1 and null is returned.
            if (mPosition < 0) {
                LogUtils.e(TAG, "The build-in addresses are NOT ready yet.");
                return null;
            }

            TbTracker tTracker = mDnsResolver.mBuildInDnsInfo.get(mPosition);
            LogUtils.d(TAG, "Build-in address: " + tTracker);

            return new Address(tTracker);
        }

        @Override
        public void close() {
            // Nothing to do.
        }

    }

    /**
     * PlatformEventListener calls this when it decides the network changed. Clearing first makes
     * the next cached cursor dial again, instead of reusing timings measured on the old network.
     * sendRequest then refreshes the online list.
     */
    private PlatformEventListener.INetworkChangeListener mNetworkChangeListener = new PlatformEventListener.INetworkChangeListener() {
        @Override
        public void onNetworkChange() {
            LogUtils.threadCheck(TAG, "onNetworkChange()");
            clearCachedAddress();//清除缓存的地址，触发拨测，等待重连
            sendRequest();// 开始请求在线地址
        }
    };
}
