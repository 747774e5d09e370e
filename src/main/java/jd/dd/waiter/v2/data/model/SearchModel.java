/*
 * Searches local contacts, workmates and chat messages for a keyword and turns each hit into a
 * SearchResultPojo, which is passed with the keyword to the listener's onCompleted. Each search
 * posts a runnable to ContentDatabaseManager, keyed by myKey. Its doInBackground checks the
 * arguments, queries SearchService, then converts and filters the rows, and its onSuccess receives
 * that returned list and logs the total time. Contact and chat results are ordered newest first by
 * a bubble sort on their datetime, while workmate results keep query order. Bad arguments and
 * empty queries both give null rather than an empty list.
 */
package jd.dd.waiter.v2.data.model;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.data.entity.GroupUserRelatedEntity;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.data.service.SearchService;
import jd.dd.contentproviders.data.service.UserService;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.utils.DateUtils;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.v2.contracts.SearchContact;
import jd.dd.waiter.v2.data.pojo.SearchResultPojo;
import jd.dd.waiter.v2.flavors.UiFlavorsManager;

/**
 * Holds no state besides TAG, and each call captures its arguments in its own anonymous runnable,
 * so concurrent searches share no fields.
 */
public class SearchModel implements SearchContact.Model {

    private static final String TAG = SearchModel.class.getSimpleName();

    @Override
    public void searchContacts(final Context context, final String myKey, final String keyword,
                               final int limit, final SearchContact.Model.OnSearchListener listener) {
        LogUtils.log("搜索联系人 myKey:" + myKey + ",keyword:" + keyword + ",limit:" + limit);
        // Captured before posting, so every later "total" log includes the time spent waiting for
        // the database thread.
        final long start = System.currentTimeMillis();
        ContentDatabaseManager.getInstance().post(myKey, new ContentDatabaseManager.OnDatabaseOperationRunnable<List<SearchResultPojo>>() {
            @Override
            public List<SearchResultPojo> doInBackground() throws Exception {
                // Validation runs inside the background task, so bad input ends the same way as a
                // search with no hits: a null result instead of an empty list.
                if (isInvalid(context, keyword, myKey)) {
                    return null;
                }

                long threadTime = System.currentTimeMillis();
                LogUtils.log("搜索联系人，开始 线程切换消耗时间：" + (threadTime - start));

                List<UserEntity> resultList = SearchService.searchContacts(context, myKey, keyword, -1);    // 这里的limit全部使用为-1，因为需要在之后的代码中进行排序才行
                long queryTime = System.currentTimeMillis();
                LogUtils.log("搜索联系人，查询数据库消耗时间：" + (queryTime - threadTime));

                if (resultList == null || resultList.size() == 0) {// 查找为空
                    long msCost = System.currentTimeMillis();
                    LogUtils.log("搜索联系人，结束 结果为空。myKey:" + myKey + ", 总耗时：" + (msCost - start));
                    return null;
                }

                // Drops unwanted entries, attaches each contact's chat datetime and sorts newest
                // first, so the order comes from here and not from the query.
                List<SearchResultPojo> resultPojoList = postProcessContacts(myKey, resultList);
                long sortTime = System.currentTimeMillis();
                LogUtils.log("搜索联系人，查找最后一条消息的时间，用于排序，耗时：" + (sortTime - queryTime));
                return resultPojoList;
            }

            @Override
            public void onSuccess(List<SearchResultPojo> resultPojoList) {
                long finalTime = System.currentTimeMillis();
                LogUtils.log("搜索联系人，结束，总耗时：" + (finalTime - start));
                if (listener != null) listener.onCompleted(keyword, resultPojoList);
            }
        });
    }

    @Override
    public void searchWorkmates(final Context context, final String myKey, final String keyword, final SearchContact.Model.OnSearchListener listener) {
        LogUtils.log("搜索同事 myKey:" + myKey + ",keyword:" + keyword);
        final long start = System.currentTimeMillis();
        ContentDatabaseManager.getInstance().post(myKey, new ContentDatabaseManager.OnDatabaseOperationRunnable<List<SearchResultPojo>>() {
            @Override
            public List<SearchResultPojo> doInBackground() throws Exception {
                if (isInvalid(context, keyword, myKey)) {
                    return null;
                }

                long threadTime = System.currentTimeMillis();
                LogUtils.log("搜索同事，开始 线程切换消耗时间：" + (threadTime - start));
                List<GroupUserRelatedEntity> resultList = SearchService.searchWorkmates(context, myKey, keyword, 1);
                long queryTime = System.currentTimeMillis();
                LogUtils.log("搜索同事，查询数据库消耗时间：" + (queryTime - threadTime));
                if (resultList == null || resultList.size() == 0) {// 查找为空
                    long msCost = System.currentTimeMillis();
                    LogUtils.log("搜索同事，结束 结果为空。myKey:" + myKey + ", 总耗时：" + (msCost - start));
                    return null;
                }

                // Unlike contacts and chat, workmates are not sorted, so the list keeps
                // SearchService's order; each pojo is tagged with myKey for later use.
                List<SearchResultPojo> resultPojoList = new ArrayList<>();
                for (GroupUserRelatedEntity model : resultList) {
                    SearchResultPojo pojo = new SearchResultPojo().fillByWorkmates(model);
                    pojo.setMyKey(myKey);
                    resultPojoList.add(pojo);
                }

                // No sort happens on this path, so this interval covers only the conversion loop
                // above.
                long sortTime = System.currentTimeMillis();
                LogUtils.log("搜索同事，排序耗时：" + (sortTime - queryTime));
                return resultPojoList;
            }

            @Override
            public void onSuccess(List<SearchResultPojo> resultPojoList) {
                long finalTime = System.currentTimeMillis();
                LogUtils.log("搜索同事，结束，总耗时：" + (finalTime - start));
                if (listener != null) listener.onCompleted(keyword, resultPojoList);
            }
        });
    }

    // 使用冒泡排序，按时间排序
    private void sort(List<SearchResultPojo> sources) {
        // Null or empty lists are left untouched; one element needs no passes either.
        if (sources == null || sources.size() == 0) return;

        int length = sources.size();
        if (length < 2) return;

        // Each outer pass moves the oldest remaining entry to the end of the unsorted range,
        // giving descending time order. Example with timestamps [5, 9, 0]: pass one swaps 5 and 9
        // to get [9, 5, 0] and then leaves 5 and 0 alone; pass two finds 9 and 5 already in order.
        for (int i = 0; i < length - 1; i++) {
            for (int j = 0; j < length - 1 - i; j++) {
                SearchResultPojo first = sources.get(j);
                SearchResultPojo second = sources.get(j + 1);

                // Timestamps are parsed again on every comparison, so a list of n entries costs
                // about n² DateUtils conversions.
                long timestampFirst = getTimestamp(first);
                long timestampSecond = getTimestamp(second);

                // The strict comparison never swaps equal timestamps, so ties keep their input
                // order, and entries whose timestamp is 0 collect at the end.
                if (timestampFirst < timestampSecond) {
                    sources.set(j, second);
                    sources.set(j + 1, first);
                }
            }
        }
    }

    private long getTimestamp(SearchResultPojo pojo) {
        // A null pojo or null datetime maps to 0, which sorts after any real time. Any other
        // string, including the empty one from getLastDatetime, is left to DateUtils.
        if (pojo == null) return 0;
        String datetime = pojo.getDatetime();
        return datetime != null ? DateUtils.convertDateTime2MsecAsLong(datetime) : 0;
    }

    private String getLastDatetime(String myKey, String appPin) {
        // Returns the datetime of the message ChatDbHelper reports for this contact. Contacts with
        // no such message get an empty string, never null.
        TbChatMessages msg = ChatDbHelper.getLastChatMsg(myKey, appPin);
        if (msg != null) {
            return msg.datetime;
        }
        return "";
    }

    /**
     * Filters are applied in order: system-notice pins first, then empty pins, then (JSL flavor
     * only) anyone that UiFlavorsManager does not count as a customer for myKey's account.
     */
    private List<SearchResultPojo> postProcessContacts(String myKey, List<UserEntity> resultList) {
        List<SearchResultPojo> resultPojoList = new ArrayList<>();
        UiFlavorsManager manager = UiFlavorsManager.getInstance();
        for (UserEntity model : resultList) {
            // 过滤系统通知
            if (LogicHelper.isSystemNotice(model.getUserPin())) {
                continue;
            }

            // 判断账号是否非法
            if (TextUtils.isEmpty(model.getUserPin())) {
                continue;
            }

            // JSL专用，只保留客户
            if (manager.isJSLFlavor()) {
                // The customer decision depends only on myKey and the contact's app type, not on
                // the pin.
                if (!manager.isCustomer(myKey, model.getAppType())) {
                    continue;
                }
            }
            SearchResultPojo pojo = new SearchResultPojo().fillByUserEntity(model);
            pojo.setMyKey(myKey);
            // 这里需要填充最后一条消息的时间，用于排序
            String appPin = CommonUtil.formatAppPin(pojo.getContactsPin(), pojo.getContactsApp());
            String datetime = getLastDatetime(myKey, appPin);
            pojo.setDatetime(datetime);
            resultPojoList.add(pojo);
        }
        // 以最新时间排序
        sort(resultPojoList);
        return resultPojoList;
    }

    @Override
    public void searchChat(final Context context, final String myKey, final String keyword, final SearchContact.Model.OnSearchListener listener) {
        LogUtils.log("搜索聊天记录 myKey:" + myKey + ",keyword:" + keyword);
        final long start = System.currentTimeMillis();
        ContentDatabaseManager.getInstance().post(myKey, new ContentDatabaseManager.OnDatabaseOperationRunnable<List<SearchResultPojo>>() {
            @Override
            public List<SearchResultPojo> doInBackground() throws Exception {
                if (isInvalid(context, keyword, myKey)) {
                    return null;
                }
                long threadTime = System.currentTimeMillis();
                LogUtils.log("搜索聊天记录，开始 线程切换消耗时间：" + (threadTime - start));

                List<TbChatMessages> resultList = SearchService.searchChat(context, myKey, keyword);
                long queryTime = System.currentTimeMillis();
                LogUtils.log("搜索聊天记录，查询数据库耗时：" + (queryTime - threadTime));
                // Unlike the other searches, this early exit logs no total time.
                if (resultList == null || resultList.size() == 0) {// 查找为空
                    return null;
                }

                // Groups the matched messages by app_pin, so each conversation partner becomes one
                // result row however many messages matched.
                Map<String, List<TbChatMessages>> msgPools = processChatResult(resultList);
                long andTime = System.currentTimeMillis();
                LogUtils.log("搜索聊天记录，处理查询结果，同一个人的归并到一个list中，耗时：" + (andTime - queryTime));

                List<SearchResultPojo> resultPojoList = new ArrayList<>();
                // HashMap iteration order is arbitrary, which is why the list is sorted
                // afterwards.
                for (List<TbChatMessages> pool : msgPools.values()) {
                    if (pool == null || pool.size() == 0) continue;

                    SearchResultPojo pojo = new SearchResultPojo();
                    // The first message of each group, in the order SearchService returned them,
                    // supplies the row's content, datetime, message id and sort key.
                    TbChatMessages lastMsg = pool.get(0);

                    pojo.setMyKey(myKey);
                    pojo.setContactsPin(CommonUtil.getPinFromAppPin(lastMsg.app_pin, lastMsg.app));
                    pojo.setContactsApp(lastMsg.app);
                    // The count is the number of matching messages for this partner, not the size
                    // of the whole conversation.
                    pojo.setMsgCount(pool.size());
                    pojo.setMsgContent(lastMsg.content);
                    pojo.setDatetime(lastMsg.datetime);
                    pojo.setMsgId(lastMsg.msgid);
                    pojo.setLastMsg(lastMsg);

                    // Copies the group, so the pojo holds its own list apart from the temporary
                    // map.
                    List<TbChatMessages> msgList = new ArrayList<>(pool);
                    pojo.setMsgList(msgList);

                    // 填充用户信息
                    UserEntity userEntity = UserService.queryByAppPin(context, myKey, lastMsg.app_pin);
                    pojo.fillByUserEntity(userEntity);

                    resultPojoList.add(pojo);
                }

                long andTime2 = System.currentTimeMillis();
                LogUtils.log("搜索聊天记录，填充用户名，耗时：" + (andTime2 - andTime));

                // Orders conversations by the datetime of each group's chosen message, newest
                // first.
                sort(resultPojoList);

                long sortTime = System.currentTimeMillis();
                LogUtils.log("搜索聊天记录，排序耗时：" + (sortTime - andTime2));

                return resultPojoList;
            }

            @Override
            public void onSuccess(List<SearchResultPojo> resultPojoList) {
                long finalTime = System.currentTimeMillis();
                LogUtils.log("搜索聊天记录，结束，总耗时：" + (finalTime - start));
                if (listener != null) listener.onCompleted(keyword, resultPojoList);
            }
        });
    }

    @Override
    public void searchNetContacts(String myKey, String keyword) {
        // Validated on the caller's thread without a context. Nothing is returned here; the lookup
        // is handed to the flavor manager.
        if (isInvalid(keyword, myKey)) {
            return;
        }
        UiFlavorsManager.getInstance().searchNetContacts(myKey, keyword);
    }

    /**
     * Each group keeps messages in their input order. Example: messages m1(pin a), m2(pin b),
     * m3(pin a) give {a: [m1, m3], b: [m2]}.
     */
    private Map<String, List<TbChatMessages>> processChatResult(List<TbChatMessages> originData) {
        Map<String, List<TbChatMessages>> maps = new HashMap<>();

        for (TbChatMessages msg : originData) {
            // 将appPin相同的消息放到一个list中
            String appPin = msg.app_pin;
            // HashMap accepts a null key, so messages with a null app_pin still form one group.
            List<TbChatMessages> pool = maps.get(appPin);
            if (pool == null) {
                pool = new ArrayList<>();
            }
            pool.add(msg);
            // Re-putting an existing list is harmless; it only matters the first time a pin is
            // seen.
            maps.put(appPin, pool);
        }
        return maps;
    }

    /**
     * Checks run in order keyword, myKey, context. Only the first failure is logged, and true
     * means the caller should stop.
     */
    private boolean isInvalid(Context context, String keyword, String myKey) {
        if (TextUtils.isEmpty(keyword)) {
            LogUtils.e(TAG, "ERROR:参数不全，keyword 为null");
            return true;
        }
        if (TextUtils.isEmpty(myKey)) {
            LogUtils.e(TAG, "ERROR:参数不全，myKey 为null");
            return true;
        }
        if (context == null) {
            LogUtils.e(TAG, "ERROR:参数不全，context 为null");
            return true;
        }
        return false;
    }

    /**
     * Same checks without the context, for searchNetContacts, which has none.
     */
    private boolean isInvalid(String keyword, String myKey) {
        if (TextUtils.isEmpty(keyword)) {
            LogUtils.e(TAG, "ERROR:参数不全，keyword 为null");
            return true;
        }
        if (TextUtils.isEmpty(myKey)) {
            LogUtils.e(TAG, "ERROR:参数不全，myKey 为null");
            return true;
        }
        return false;
    }
}
