/*
 * Holds one process-wide registry of Waiter accounts in a concurrent map keyed by a string built
 * from pin and app id, and offers lookups, insertion, removal and state updates over it. Entries
 * enter through addWaiter, which derives the key with LogicUtils.formatWaiterKey, or through
 * updateWaiter, which takes the key as given. getWaiter, getAidByPin and comparePins normalize
 * keys with LogicUtils.getFormattedMyPin before use, while contains, deleteWaiter and getA2ByPin
 * use them unchanged. The map is the only shared state, and getWaiters hands it out directly, so
 * callers see and change the same instance.
 */
package jd.dd.waiter.account;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.util.LogUtils;

public class WaiterManager {
    public static final String TAG = WaiterManager.class.getSimpleName();
    /**
     * Only shared state; ConcurrentHashMap lets lookups and the bulk walks below run alongside
     * inserts and removals without a lock, and it refuses null keys and values.
     */
    private ConcurrentHashMap<String, Waiter> mWaiters = new ConcurrentHashMap<>();

    private WaiterManager() {
    }

    /**
     * The holder class is initialized on the first getInstance call, so the single instance is
     * created lazily, and class initialization makes that creation thread-safe.
     */
    private static class SingletonHolder {
        private static final WaiterManager SINSTANCE = new WaiterManager();
    }

    public static WaiterManager getInstance() {
        return SingletonHolder.SINSTANCE;
    }


    /**
     * 排查该方法，pin码不对，会返回空的
     * ERROR : waiter is null. key = xxx
     */
    public Waiter getWaiter(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        // Lookup goes by the formatted form of the key, not the string passed in; a miss is logged
        // before null is returned.
        key = formattedPin(key);
        if (mWaiters.get(key) == null) {
            LogUtils.e("排查Waiter", "ERROR waiter is null . key = " + key);
        }
        return mWaiters.get(key);
    }

    public ConcurrentHashMap<String, Waiter> getWaiters() {
        return mWaiters;
    }

    public void addWaiter(String pin, String appId) {
        if (TextUtils.isEmpty(pin) || TextUtils.isEmpty(appId)) {
            LogUtils.e(TAG, "ERROR: add waiter failed ,pin:" + pin + ",appId:" + appId);
            return;
        }
        String key = obtainKey(pin, appId);
        // containsKey avoids building a Waiter when the key is already present; putIfAbsent still
        // settles a race, so when two threads add the same key only the thread whose Waiter was
        // stored logs, and the other Waiter is dropped.
        if (!mWaiters.containsKey(key)) {
            Waiter waiter = new Waiter(pin, appId);
            if (mWaiters.putIfAbsent(key, waiter) == null) {
                LogUtils.i("排查Waiter", "addWaiter() :" + key + ", waiters' size: " + mWaiters.size()
                        + "\n" + LogUtils.getTrackInfo());
            }
        }

    }

    /**
     * Inserts only when no entry exists for the key, so an existing Waiter is never replaced; the
     * key is used as given, and waiter must be non-null because the map refuses null values.
     */
    public void updateWaiter(String key, Waiter waiter) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (!mWaiters.containsKey(key)) {
            this.mWaiters.put(key, waiter);
        }
    }

    public void deleteWaiter(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (mWaiters.containsKey(key)) {
            mWaiters.remove(key);
            LogUtils.i("排查Waiter", "deleteWaiter() :" + key + ", waiters' size: " + mWaiters.size());

        }
    }


    public void removeAll() {
        if (mWaiters != null) {
            mWaiters.clear();
            LogUtils.d("排查Waiter", "removeAll clear size:" + mWaiters.size());

        }
    }

    /**
     * 除当前的key的Waiter，其他删除
     *
     * @param key
     */
    public void removeOther(String key) {
        if (mWaiters == null || mWaiters.size() == 0) {
            return;
        }
        // Removal goes through the entry iterator, which the concurrent map supports during
        // iteration; entries added during the walk may or may not be seen. Keys compare with
        // TextUtils.equals, so a null key removes every entry, and key a on a map holding a and b
        // keeps only a.
        Iterator<Map.Entry<String, Waiter>> iterator = mWaiters.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Waiter> entry = iterator.next();
            if (!TextUtils.equals(entry.getKey(), key)) {
                iterator.remove();
            }
        }
        LogUtils.d("排查Waiter", "removeOther key:" + key + ",size :" + mWaiters.size());


    }

    public boolean contains(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        return mWaiters.containsKey(key);
    }

    /**
     * Returns an empty string in three logged cases: empty key, no Waiter under the formatted key,
     * or an empty aid from Waiter.getAid, which itself falls back through several sources.
     */
    public String getAidByPin(String key) {
        if (TextUtils.isEmpty(key)) {
            LogUtils.e(TAG, "ERROR: getAidByPin() myPin is null " + ", key with: pin = [" + key + "]");
            return "";
        }
        Waiter myObject = getWaiter(key);
        if (myObject == null) {
            LogUtils.e(TAG, "ERROR: getAidByPin() waiter is null " + ", called with: key = [" + key + "]");
            return "";
        }
        String aid = myObject.getAid();
        if (TextUtils.isEmpty(aid)) {
            LogUtils.e(TAG, "ERROR: getAidByPin() userInfo is null " + ", called with: key = [" + key + "]");
            return "";
        }
        LogUtils.d(TAG, "getAidByPin() called with: pin = [" + key + "],aid = [" + aid + "]");
        return aid;

    }

    public String getA2ByPin(String key) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        // Unlike getAidByPin, this reads the map with the raw key and takes a2 only from the
        // cached UserInfo, so after Waiter.clearState it yields an empty string.
        Waiter waiter = mWaiters.get(key);
        if (waiter != null && waiter.getMyInfo() != null) {
            return waiter.getMyInfo().a2;
        } else {
            return "";
        }
    }

    /**
     * Builds a new list from a weakly consistent walk of the map, so the result is a snapshot that
     * later map changes do not touch.
     */
    public List<Waiter> getOnlineWaiter() {
        List<Waiter> waiters = new ArrayList<>();
        Set<Map.Entry<String, Waiter>> entries = mWaiters.entrySet();
        for (Map.Entry<String, Waiter> entry : entries) {
            Waiter waiter = entry.getValue();
            if (waiter.getState().isOnline()) {
                waiters.add(waiter);
            }
        }
        return waiters;
    }

    public List<String> getAllPins() {
        List<String> keyList = new ArrayList<>();
        Set<Map.Entry<String, Waiter>> entries = mWaiters.entrySet();
        for (Map.Entry<String, Waiter> entry : entries) {
            keyList.add(entry.getKey());
        }
        return keyList;
    }

    /**
     * Synchronized on the manager, so state changes routed through here are serialized with each
     * other, and the log line shows the old and new state together; a null waiter is ignored.
     */
    public synchronized void updateAllState(Waiter waiter, int newState) {
        if (waiter != null) {
            LogUtils.log("=DD=", waiter.getMyPin() + " from " + waiter.getState() + " > " + newState);
            waiter.updateAllState(newState);
        }
    }

    /**
     * 根据 pin-appId 构建 key 值
     */
    private String obtainKey(String myPin, String appId) {
        return LogicUtils.formatWaiterKey(myPin, appId);
    }

    private String formattedPin(String key) {
        return LogicUtils.getFormattedMyPin(key);
    }

    /**
     * 比较 Pin 是否相同
     */
    public boolean comparePins(String key1, String key2) {
        if (TextUtils.isEmpty(key1) || TextUtils.isEmpty(key2)) {
            return false;
        }
        // Both sides are normalized before comparing, so two keys that differ only in what
        // getFormattedMyPin strips count as equal; either side empty gives false.
        return TextUtils.equals(LogicUtils.getFormattedMyPin(key1), LogicUtils.getFormattedMyPin(key2));
    }
}
