/*
 * Reads and writes the account row for a key in that key's own database. Both save methods hand
 * their work to the global database executor and return right away. Inside the task they first
 * look up the existing row, so that saveOrUpdate replaces it instead of adding another.
 * queryAccountInfo runs on the caller's thread and returns null when nothing matches or when the
 * query throws. Save failures are only printed.
 */
package jd.dd.waiter.db;

import jd.dd.database.DbHandler;
import jd.dd.database.exception.DbException;
import jd.dd.database.framework.dbtable.TbAccountInfo;
import jd.dd.database.framework.sqlite.Selector;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.concurrent.DDThreadFactory;

public class AccountDbHelper {
    private static final String LOGTAG = AccountDbHelper.class.getSimpleName();

    /**
     * Each key gets its DbHandler from DbHandler.getInstance, so every account reads and writes
     * its own database.
     */
    private static DbHandler db(String myKey) {
        return DbHandler.getInstance(myKey);
    }


    public static void saveAccountInfo(final String myKey, final TbAccountInfo accountInfo) {
        DDThreadFactory.obtainThreadDispatcher().getGlobalDataBaseExecutor().execute(new Runnable() {
            @Override
            public void run() {
                LogUtils.threadCheck(LOGTAG, "saveAccountInfo");
                // The null check runs inside the task, so a null argument is dropped without any
                // error.
                if (accountInfo == null) {
                    return;
                }
                TbAccountInfo accountInfoN = queryAccountInfo(myKey);
                if (accountInfoN != null) {
                    // Copying the stored id makes saveOrUpdate overwrite the existing row instead
                    // of inserting a second one for the same key.
                    accountInfo.id = accountInfoN.id;
                }
                try {
                    db(myKey).saveOrUpdate(accountInfo);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 保存账号状态，账号信息不存在时新建
     *
     * @param myKey
     * @param switch_val
     */
    public static void saveAccountInfo(final String myKey, final int switch_val) {
        DDThreadFactory.obtainThreadDispatcher().getGlobalDataBaseExecutor().execute(new Runnable() {
            @Override
            public void run() {
                LogUtils.threadCheck(LOGTAG, "saveAccountInfo");

                // When no row exists yet, a new one is built with only myKey and status filled in.
                TbAccountInfo accountInfo = queryAccountInfo(myKey);
                if (accountInfo != null) {
                    accountInfo.status = switch_val;
                } else {
                    accountInfo = new TbAccountInfo();
                    accountInfo.myKey = myKey;
                    accountInfo.status = switch_val;
                }
                try {
                    db(myKey).saveOrUpdate(accountInfo);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    public static TbAccountInfo queryAccountInfo(String myKey) {
        LogUtils.threadCheck(LOGTAG, "queryAccountInfo");
        TbAccountInfo accountInfo = null;
        try {
            // The row is matched on the userId column compared with myKey.
            accountInfo = db(myKey).findFirst(Selector.from(TbAccountInfo.class).where("userId", "=", myKey));
        } catch (DbException e) {
            e.printStackTrace();
        }
        // A null result covers both a missing row and a DbException, so callers cannot tell the
        // two apart.
        return accountInfo;
    }
}
