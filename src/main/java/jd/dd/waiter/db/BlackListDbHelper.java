/*
 * Keeps the local blacklist table for an account in step with the full list sent by the server.
 * put_all_black_list works inside one transaction. It upserts each server user keyed by mypin, pin
 * and type 1, then deletes the type-1 rows whose pin is no longer in the server list. When the
 * server body is empty, it deletes all type-1 rows for the account. The query methods filter on
 * mypin and, except get_user_black_list, on type 1. They catch exceptions and return null or a
 * fallback instead of throwing. Hand-built SQL passes its values through escapeSql so a quote
 * cannot end a literal early.
 */
package jd.dd.waiter.db;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;

import jd.dd.database.DbHandler;
import jd.dd.database.framework.dbtable.TbBlackList;
import jd.dd.database.framework.sqlite.Selector;
import jd.dd.database.framework.sqlite.WhereBuilder;
import jd.dd.database.framework.table.TableUtils;
import jd.dd.network.tcp.protocol.down.all_black_list_result;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.util.LogUtils;

public class BlackListDbHelper {
    private static final String LOGTAG = BlackListDbHelper.class.getSimpleName();

    private static DbHandler db(String myKey) {
        return DbHandler.getInstance(myKey);
    }

    /**
     * 转义SQL字符串字面量中的单引号
     */
    private static String escapeSql(String value) {
        // SQLite escapes a single quote inside a quoted literal by doubling it, so a'b becomes
        // a''b; null is returned unchanged.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * 将字符串列表拼成 ('a','b') 形式的SQL列表，并转义单引号
     */
    private static String toSqlStringList(ArrayList<String> values) {
        // Example: the list a and b'c becomes ('a','b''c'). The only caller passes a non-empty
        // list.
        StringBuilder sb = new StringBuilder("(");
        for (int i = 0; i < values.size(); i++) {
            if (i > 0) {
                sb.append(",");
            }
            sb.append("'").append(escapeSql(values.get(i))).append("'");
        }
        sb.append(")");
        return sb.toString();
    }


    public static void put_all_black_list(final String myKey, final all_black_list_result all_black_list) {
        LogUtils.threadCheck(LOGTAG, "put_all_black_list");

        if (all_black_list == null) {
            return;
        }

        // One builder is reused for every user, which is why each loop pass calls clear() before
        // adding conditions.
        WhereBuilder builder = new WhereBuilder();
        try {
            // The upserts and the delete share one transaction. endTransaction in the finally
            // block commits only if setTransactionSuccessful was reached. Per-user and delete
            // failures are caught inside, so they do not stop the commit.
            db(myKey).beginTransaction();

            //从服务器请求下来的body size
            if (all_black_list.body != null && all_black_list.body.size() > 0) {
                ArrayList<String> delete_groups = new ArrayList<String>();
                for (all_black_list_result.User user : all_black_list.body) {
                    // Null users and users with an empty pin are skipped and never added to the
                    // keep-list.
                    if (all_black_list.body == null || all_black_list.body.size() <= 0 || user == null || TextUtils.isEmpty(user.pin)) {
                        continue;
                    }

                    user.pin = user.pin;
                    // The collected pins become the keep-list for the NOT IN delete below.
                    delete_groups.add(user.pin);

                    /* 插入、更新 和服务器pins对应的user list */
                    try {
                        builder.clear().and("mypin", "=", myKey).and("pin", "=", user.pin).and("type", "=", Integer.valueOf(1));
                        TbBlackList blackList = new TbBlackList();
                        blackList.fill_by_black_user(user);
                        blackList.myKey = myKey;
                        blackList.type = 1;

                        // Looking up the existing row and reusing its id makes update replace it
                        // instead of saving a duplicate.
                        TbBlackList upNull_until = db(myKey).findFirst(Selector.from(TbBlackList.class).where(builder));
                        if (upNull_until != null) {
                            blackList.id = upNull_until.id; //设置id
                            Log.d("org_db", "put_all_black_list()---update->, TbBlackList:  " + blackList);
                            db(myKey).update(blackList);
                        } else {
                            Log.d("org_db", "put_all_black_list()---save->, TbBlackList:  " + blackList);
                            db(myKey).saveBindingId(blackList); //save
                        }

                    } catch (Exception e) {
                        Log.e("org_db", "put_all_black_list()--groups update or save-exception:  ", e);
                    }
                }

                /* 删除 服务器已经不存在的 本地数据库的 pins */
                if (delete_groups.size() > 0) {
                    try {
                        String sub_sql = toSqlStringList(delete_groups);
                        // Example: myKey u1 and pins a and b give DELETE FROM <table> WHERE mypin
                        // = 'u1' AND pin NOT IN ('a','b') AND type=1.
                        String del_sql = String.format("DELETE FROM %s WHERE mypin = '%s' AND pin NOT IN %s AND type=%d", TableUtils.getTableName(TbBlackList.class)
                                , escapeSql(myKey)
                                , sub_sql
                                , Integer.valueOf(1)
                        );
                        db(myKey).execNonQuery(del_sql);
                    } catch (Exception e) {
                        Log.e("org_db", "put_all_black_list()--deleteFlag exception:  ", e);
                    }
                }
            } else {
                /* body为空 等价 删除所有 */
                try {
                    // Only this account's type-1 rows are removed; rows of other types are left
                    // alone.
                    String del_sql = String.format("DELETE FROM %s WHERE mypin = '%s' AND  type=%d"
                            , TableUtils.getTableName(TbBlackList.class)
                            , escapeSql(myKey)
                            , Integer.valueOf(1)
                    );
                    db(myKey).execNonQuery(del_sql);
                } catch (Exception e) {
                    Log.e("org_db", "put_all_black_list()--deleteFlag exception:  ", e);
                }
            }

            db(myKey).setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db(myKey).endTransaction();
        }
    }

    /**
     * 获取本地数据库 全部黑名单
     *
     * @param myKey
     * @return
     */
    public static ArrayList<TbBlackList> get_all_black_list(final String myKey) {
        Log.d("org_db", "get_all_black_list()---->,pin:  " + myKey);

        // Stays null when the query throws, so callers must handle a null list.
        ArrayList<TbBlackList> alls = null;
        try {
            WhereBuilder builder = WhereBuilder.b("mypin", "=", myKey).and("type", "=", Integer.valueOf(1));
            alls = (ArrayList<TbBlackList>) db(myKey).findAll(Selector.from(TbBlackList.class).where(builder));
        } catch (Exception e) {
            Log.e("org_db", "get_all_black_list异常: ", e);
        }

        return alls;
    }

    /**
     * 本地数据库black_list 有数据或查询异常时返回true
     *
     * @param myKey
     * @return
     */
    public static boolean is_all_black_list_null(final String myKey) {
        Log.d("org_db", "is_all_black_list_null()---->,pin:  " + myKey);

        try {
            WhereBuilder builder = WhereBuilder.b("mypin", "=", myKey).and("type", "=", Integer.valueOf(1));
            TbBlackList alls = db(myKey).findFirst(Selector.from(TbBlackList.class).where(builder));

            // Returns false only when the query succeeds and finds no type-1 row for this account.
            return (null == alls) ? false : true;
        } catch (Exception e) {
            Log.e("org_db", "get_all_black_list异常: ", e);
        }

        return true;
    }


    /**
     * 查询
     *
     * @param myKey
     * @param pin
     * @param type
     * @return
     */
    public static TbBlackList get_user_black_list(final String myKey, final String pin, final int type) {
        LogUtils.threadCheck(LOGTAG, "get_user_black_list");

        WhereBuilder builder = null;
        TbBlackList u = null;
        try {
            // The type comes from the caller here, unlike the other queries, so rows other than
            // type 1 can also be found.
            builder = WhereBuilder.b("mypin", "=", myKey).and("pin", "=", pin).and("type", "=", Integer.valueOf(type));
            u = db(myKey).findFirst(Selector.from(TbBlackList.class).where(builder));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return u;
    }

    public static boolean idIsValid(int groupId) {
        // Only ids greater than zero count as valid; 0 and negative values do not.
        return groupId > 0;
    }
}
