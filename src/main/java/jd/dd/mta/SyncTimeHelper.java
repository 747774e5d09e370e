/*
 * Keeps the server and client login times in a lazily created singleton, which
 * MtaService.receiveMsgPoint reads for each received-message report. syncTimestamp must run after
 * both login times are saved before correctTimestamp can shift the local clock.
 * currentTimestampSync and currentDateSync always use the unshifted local clock.
 */
package jd.dd.mta;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SyncTimeHelper {

    /**
     * Set only by syncTimestamp, as client login time minus server login time, and 0 until then.
     * For example, client 5000 and server 4200 give 800, which correctTimestamp subtracts from
     * local time.
     */
    private long timeDifference;
    // 服务端登陆时间（返回）
    private long serverLoginTime;
    // 客户端登陆时间(客户端根据网络协议请求开始时间)
    private long clientLoginTime;

    /**
     * Being volatile makes the fully built instance visible to other threads under the
     * double-checked locking in getInstance.
     */
    private static volatile SyncTimeHelper mInstance;

    public static SyncTimeHelper getInstance(){
        if (mInstance == null){
            synchronized(SyncTimeHelper.class){
                if (mInstance == null){
                    mInstance = new SyncTimeHelper();
                }
            }
        }
       return mInstance;
    }
    /**
     * 当前毫秒时间戳
     */
    public long currentTimestamp() {
        return System.currentTimeMillis();
    }

    /***
     * 保存服务器登陆时间
     */
    public void saveServiceLoginTime(long time) {
        this.serverLoginTime = time;
    }

    public long getServiceLoginTime() {
        return this.serverLoginTime;
    }

    /***
     * 保存客户端登陆时间
     */
    public void saveClientLoginTime(long time) {
        this.clientLoginTime = time;
    }

    public long getClientLoginTime() {
        return this.clientLoginTime;
    }

    /**
     * 保存时间差
     */
    public void syncTimestamp() {
        /**
         * 计算客户端时间与服务器时间差值。
         */
        this.timeDifference = getClientLoginTime() - getServiceLoginTime();
    }

    /**
     * 当前同步时间
     *
     * @return 毫秒数
     */
    public long currentTimestampSync() {
        return currentTimestamp();
    }

    /**
     * 当前同步时间
     *
     * @return 日期字符串
     */
    public String currentDateSync() {
        Date date = new Date(currentTimestampSync());
        // A new formatter is built on each call because SimpleDateFormat instances are not safe to
        // share across threads. The pattern uses the device's default locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return dateFormat.format(date);
    }

    /**
     * 修正时间
     */
    public long correctTimestamp() {
        // 修正时间 = 本地时间 - 与时间服务器差
        return currentTimestamp() - timeDifference;
    }
}
