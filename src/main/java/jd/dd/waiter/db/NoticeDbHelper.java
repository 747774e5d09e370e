/*
 * Reads and writes notices (TbNotice) and notice types (TbNoticeType) in the per-pin database.
 * Notice queries also filter on a pin column equal to the same pin, and state 0 counts as unread,
 * which readAllNotice changes to 1. Notice types are replaced as a whole set inside a transaction.
 * Each DbException is printed, and the method then returns null, 0 or nothing.
 */
package jd.dd.waiter.db;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import jd.dd.database.DbHandler;
import jd.dd.database.exception.DbException;
import jd.dd.database.framework.dbtable.TbNotice;
import jd.dd.database.framework.dbtable.TbNoticeType;
import jd.dd.database.framework.sqlite.Selector;
import jd.dd.database.framework.sqlite.WhereBuilder;
import jd.dd.waiter.util.LogUtils;

public class NoticeDbHelper {

    private static final String LOGTAG = NoticeDbHelper.class.getSimpleName();

    private static DbHandler db(String pin) {
        return DbHandler.getInstance(pin);
    }


    public static List<TbNotice> queryAllNotice(String pin) {
        List<TbNotice> list = null;
        try {
            list = db(pin).findAll(Selector.from(TbNotice.class).where("pin", "=", pin));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Loads every notice of the pin, sets state 1 on each in memory, then writes them back with
     * one updateAll. A null result returns without writing.
     */
    public static void readAllNotice(String pin){
        List<TbNotice> list = null;
        try {
            list = db(pin).findAll(Selector.from(TbNotice.class).where("pin", "=", pin));
            if(list == null){
                return ;
            }
            for(TbNotice tbNotice : list){
                tbNotice.state = 1;
            }
            db(pin).updateAll(list);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }


    public static long countUnreadNotice(String pin){
        long count = 0;
        try{
            // Counts rows with state 0 for this pin, the same state that readAllNotice clears; 0
            // is returned on failure.
            count = db(pin).count(Selector.from(TbNotice.class).where("state", "=", 0).and("pin", "=", pin));
        }catch (DbException e){
            e.printStackTrace();
        }
        return count;
    }


    public static List<TbNotice> queryAllNoticeDesc(String pin) {
        List<TbNotice> list = null;
        try {
            // At most 300 notices, newest createTime first.
            list = db(pin).findAll(Selector.from(TbNotice.class).where("pin", "=", pin).limit(300).orderBy("createTime", true));//true 代表降序
        } catch (DbException e) {
            e.printStackTrace();
        }
        return list;
    }

    public static List<TbNotice> queryAllNoticeByType(String pin, int type) {
        List<TbNotice> list = null;
        try {
            // Same descending createTime order as above but filtered by type and with no row
            // limit.
            list = db(pin).findAll(Selector.from(TbNotice.class).where("type", "=", type).
                    and("pin", "=", pin).orderBy("createTime", true));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return list;
    }

    public static void updateNotice(String pin, TbNotice tbNotice) {
        try {
            db(pin).update(tbNotice);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }


    public static void deleteAllNotice(String pin) {
        try {
            // Removes only rows whose pin column equals the pin, while saveNoticeType clears the
            // whole type table.
            db(pin).delete(TbNotice.class, WhereBuilder.b("pin", "=", pin));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static void deleteAllNoticeByType(String pin, int type) {
        try {
            db(pin).delete(TbNotice.class, WhereBuilder.b("pin", "=", pin).
                    and("type", "=", type));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static void saveNotice(String pin, TbNotice tbNotice) {
        LogUtils.threadCheck(LOGTAG, "saveNotice");
        try {
            db(pin).saveOrUpdate(tbNotice);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }


    /**
     * A notice is identified by messageId, pin and sender together; null is returned when none
     * matches or the query throws.
     */
    public static TbNotice findNotice(String pin, String sender, long messageId) {
        LogUtils.threadCheck(LOGTAG, "findNotice");
        try {
            return db(pin).findFirst(Selector.from(TbNotice.class).
                    where("messageId", "=", messageId).
                    and("pin", "=", pin).
                    and("sender", "=", sender));
        } catch (DbException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * An empty or null list returns early, so it never wipes the stored types. Otherwise all types
     * are deleted and the new ones saved in one transaction. setTransactionSuccessful sits in
     * finally, so the steps done before a DbException are still marked successful.
     */
    public static void saveNoticeType(String pin, ArrayList<TbNoticeType> noticeTypeArrayList) {
        if(noticeTypeArrayList == null || noticeTypeArrayList.isEmpty()){
            return;
        }
        try {
            db(pin).beginTransaction();
            db(pin).deleteAll(TbNoticeType.class);
            for(TbNoticeType type : noticeTypeArrayList){
                db(pin).save(type);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }finally {
            db(pin).setTransactionSuccessful();
            db(pin).endTransaction();
        }
    }

    /**
     * Same replace-all steps as the list overload, with saves in HashMap key iteration order.
     */
    public static void saveNoticeType(String pin, HashMap<Integer, TbNoticeType> noticeTypeHashMap) {
        LogUtils.threadCheck(LOGTAG, "saveNoticeType");
        if(noticeTypeHashMap == null || noticeTypeHashMap.isEmpty()){
            return;
        }
        try {
            db(pin).beginTransaction();
            db(pin).deleteAll(TbNoticeType.class);
            Set<Integer> set = noticeTypeHashMap.keySet();
            for(Integer integer : set){
                TbNoticeType type = noticeTypeHashMap.get(integer);
                db(pin).save(type);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }finally {
            db(pin).setTransactionSuccessful();
            db(pin).endTransaction();
        }
    }

    /**
     * Reads all stored types; unlike the notice queries there is no pin condition.
     */
    public static List<TbNoticeType> getNoticeTypes(String pin) {
        List<TbNoticeType> list = null;
        try {
            list = db(pin).findAll(TbNoticeType.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return list;
    }

}
