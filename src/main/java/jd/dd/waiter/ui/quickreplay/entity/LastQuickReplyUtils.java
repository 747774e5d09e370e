/*
 * Persists the last quick reply picked per account and customer in an MMKV store named after this
 * class, along with a selected page per account and customer. Each account key and reply type
 * (person, team) maps to one JSON string holding a list of LastQuickReplyEntity records. putCache
 * reads that list, updates the matching record or appends one, and writes the whole list back.
 * getCache reads the list and returns the record for one customer. Customer pins are compared in
 * their formatted form on both paths.
 */
package jd.dd.waiter.ui.quickreplay.entity;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import jd.dd.utils.mmkv.MMKVManager;
import jd.dd.waiter.util.LogUtils;

public class LastQuickReplyUtils {
    private static final String TAG = LastQuickReplyUtils.class.getSimpleName();
    private static final String MMKV_ID = LastQuickReplyUtils.class.getSimpleName();

    /**
     * 缓存的key 默认
     * 个人即person
     * 团队即team
     *
     * @param groupId
     * @return
     */
    private static String getPreferenceKey(String myKey, int groupId) {
        // Any groupId other than TYPE_PERSON or TYPE_TEAM shares one key per account: for myKey
        // "k" and groupId 5 the key is "unknown__k_lastSelection", while groupId 0 gives
        // "person_k_lastSelection".
        String tag = "unknown_";
        switch (groupId) {
            case LastQuickReplyEntity.TYPE_PERSON:
                tag = "person";
                break;
            case LastQuickReplyEntity.TYPE_TEAM:
                tag = "team";
                break;
            default:
                break;

        }
        return tag + "_" + myKey + "_lastSelection";
    }

    private static String getKeySelectedPage(String myKey, String customerAppPin) {
        return myKey + "_" + customerAppPin + "_selectedQuickReplyPage";
    }

    public static int getSelectedPage(String myKey, String customerAppPin) {
        return MMKVManager.getInstance().mmkv(MMKV_ID).decodeInt(getKeySelectedPage(myKey, customerAppPin));
    }

    public static void saveSelectedPage(String myKey, String customerAppPin, int selectedPage) {
        int value;
        // Only pages 0 and 1 are stored as given; any other index, such as 2 or -3, is stored as
        // -1.
        switch (selectedPage) {
            case 0:
                value = 0;
                break;
            case 1:
                value = 1;
                break;
            default:
                value = -1;
                break;
        }
        MMKVManager.getInstance().mmkv(MMKV_ID).encode(getKeySelectedPage(myKey, customerAppPin), value);
    }

    /**
     * 获取缓存
     */
    public static LastQuickReplyEntity getCache(Context context, String myKey, String customerAppPin, int groupId) {
        // Returns null when context, myKey or pin is missing, when nothing is stored, or when no
        // record matches the customer.
        if (context == null || TextUtils.isEmpty(myKey) || TextUtils.isEmpty(customerAppPin)) {
            return null;
        }
        List<LastQuickReplyEntity> quickReplyList = getQuickReplyList(context, myKey, groupId);

        if (quickReplyList == null || quickReplyList.size() == 0) {
            return null;
        }
        return getSelectedOne(quickReplyList, myKey, customerAppPin);
    }

    /**
     * 缓存
     */
    public static void putCache(Context context, String myKey, int groupId, String customerAppPin, int secondLevelId, int thirdLevelId) {
        if (TextUtils.isEmpty(myKey) || TextUtils.isEmpty(customerAppPin)) {
            return;
        }

        // The groupId argument selects the storage key (reply type), while secondLevelId and
        // thirdLevelId are saved inside the record as its group and reply ids.
        List<LastQuickReplyEntity> quickReplyList = getQuickReplyList(context, myKey, groupId);
        if (quickReplyList == null || quickReplyList.size() == 0) {
            newQuickReplyList(context, myKey, groupId, customerAppPin, secondLevelId, thirdLevelId);
        } else {
            // An existing record for this customer is overwritten in place and saved; only when
            // none matches is a new record appended.
            boolean updated = updatedOne(context, myKey, groupId, customerAppPin, secondLevelId, thirdLevelId, quickReplyList);
            if (updated) {
                return;
            }
            addOne(context, myKey, groupId, customerAppPin, secondLevelId, thirdLevelId, quickReplyList);
        }
    }

    private static LastQuickReplyEntity getSelectedOne(List<LastQuickReplyEntity> quickReplyList, String myKey, String customerAppPin) {
        // Passing the pin through the entity setter formats it the same way stored records were
        // formatted, so a raw pin can match a stored one.
        String formattedPin = new LastQuickReplyEntity().setCustomerAppPin(customerAppPin).getCustomerAppPin();
        for (LastQuickReplyEntity each : quickReplyList) {
            if (TextUtils.equals(each.getMyKey(), myKey) && TextUtils.equals(each.getCustomerAppPin(), formattedPin)) {
                return each;
            }
        }
        return null;
    }

    private static List<LastQuickReplyEntity> getQuickReplyList(Context context, String myKey, int groupId) {
        if (TextUtils.isEmpty(myKey)) {
            return null;
        }
        String quickReplyListString = getCacheString(context, myKey, groupId);
        if (TextUtils.isEmpty(quickReplyListString)) {
            return null;
        }
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // LastQuickReplyEntity objects rather than maps.
        List<LastQuickReplyEntity> quickReplyList = new Gson().fromJson(quickReplyListString,
                new TypeToken<List<LastQuickReplyEntity>>() {
                }.getType()
        );
        // An empty JSON array is reported as null, the same as no stored string, so callers test
        // only one case.
        if (quickReplyList == null || quickReplyList.size() == 0) {
            return null;
        }
        return quickReplyList;
    }

    private static void addOne(Context context, String myKey, int groupId, String customerAppPin, int secondLevelId, int thirdLevelId, List<LastQuickReplyEntity> quickReplyList) {
        LastQuickReplyEntity quickReplyEntity = new LastQuickReplyEntity();
        quickReplyEntity.setMyKey(myKey);
        quickReplyEntity.setCustomerAppPin(customerAppPin);
        quickReplyEntity.setGroupId(secondLevelId);
        quickReplyEntity.setQuickReplyId(thirdLevelId);
        quickReplyEntity.setTimestamp(System.currentTimeMillis());

        // putCache calls this only after updatedOne found no record for the customer.
        quickReplyList.add(quickReplyEntity);
        updateCacheString(context, myKey, groupId, quickReplyList);
    }

    private static boolean updatedOne(Context context, String myKey, int groupId, String customerAppPin, int secondLevelId, int thirdLevelId, List<LastQuickReplyEntity> quickReplyList) {
        boolean updated = false;
        String formattedPin = new LastQuickReplyEntity().setCustomerAppPin(customerAppPin).getCustomerAppPin();
        for (LastQuickReplyEntity each : quickReplyList) {
            // Only the first matching record is changed; the loop stops there.
            if (TextUtils.equals(each.getMyKey(), myKey) && TextUtils.equals(each.getCustomerAppPin(), formattedPin)) {
                each.setMyKey(myKey)
                        .setCustomerAppPin(customerAppPin)
                        .setGroupId(secondLevelId)
                        .setQuickReplyId(thirdLevelId)
                        .setTimestamp(System.currentTimeMillis());

                updated = true;
                break;
            }
        }
        if (updated) {
            // The whole list is rewritten, so records for other customers under the same key are
            // kept.
            updateCacheString(context, myKey, groupId, quickReplyList);
        }
        return updated;
    }

    private static void newQuickReplyList(Context context, String myKey, int groupId, String customerAppPin, int secondLevelId, int thirdLevelId) {
        // Used when no list is stored yet for this account and reply type; the list starts with
        // this single record.
        List<LastQuickReplyEntity> quickReplyList = new ArrayList<>();
        LastQuickReplyEntity quickReplyEntity = new LastQuickReplyEntity();

        quickReplyEntity
                .setMyKey(myKey)
                .setCustomerAppPin(customerAppPin)
                .setGroupId(secondLevelId)
                .setQuickReplyId(thirdLevelId)
                .setTimestamp(System.currentTimeMillis());
        quickReplyList.add(quickReplyEntity);
        updateCacheString(context, myKey, groupId, quickReplyList);
    }

    private static String getCacheString(Context context, String myKey, int groupId) {
        return MMKVManager.getInstance().mmkv(MMKV_ID).decodeString(getPreferenceKey(myKey, groupId));
    }

    private static void updateCacheString(Context context, String myKey, int groupId, List<LastQuickReplyEntity> quickReplyList) {
        if (TextUtils.isEmpty(myKey)) {
            return;
        }
        // Nothing is written for an empty list, so stored data can't be cleared through this
        // method.
        if (quickReplyList == null || quickReplyList.size() == 0) {
            return;
        }
        String json = new Gson().toJson(quickReplyList);
        if (TextUtils.isEmpty(json)) {
            LogUtils.e(TAG, "ERROR:  updateCacheString 失败！json 为空！");
            return;
        }
        // Overwrites the previous JSON for this key with the full list.
        MMKVManager.getInstance().mmkv(MMKV_ID).encode(getPreferenceKey(myKey, groupId), json);
    }


}
