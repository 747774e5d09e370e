/*
 * Wraps one private SharedPreferences file, named by preference_name, behind static typed get, put
 * and remove helpers and key constants. Most helpers first pass the context through
 * getSafeContext, which substitutes the context from DDApp.getApplication() when null is given.
 * Every write ends with commit, so the change reaches storage before the method returns. Getters
 * return the caller's default when the key is absent.
 */
package jd.dd.waiter;

import android.content.Context;
import android.content.SharedPreferences;

import jd.dd.DDApp;

public final class AppPreference
{
    /**
     * 是否允许登陆
     */
    public final static String KEY_ALLOW_LOGIN = "allow.login";

    public final static String KEY_TCP_FAIL_REASON = "tcp.fail.reason";

    /**
     * 设备ID
     */
    public final static String DEVICE_ID = "dd_device_id";

    /**
     * 我的pin
     */
    public final static String MYPIN = "MyPin";

    /**
     * 我的pwd 加密
     */
    public final static String MYPWD = "MyPwd";

    /**
     * 我的应用aid
     */
    public final static String MYAID = "MyAId";

    /**
     * 我的登录状态
     */
    public final static String MYPRESENCE = "MyPresence";

    /**
     * Pin half of the copy that AppMyAccount.saveTmpUserInfo writes and getTmpUserInfo reads.
     */
    public final static String MYPIN_TEMP = "MyPinTemp";

    /**
     * 上次成功登录用户的信息中，我的pwd
     */
    public final static String MYPWD_TEMP = "MyPwdTemp";

    /**
     * 上次成功登录用户的信息中，我的应用aid
     */
    public final static String MYAID_TEMP = "MyAIdTemp";

    /**
     * Holds the certificate encrypted by AppMyAccount.putNetCert; an empty value is stored as
     * given.
     */
    public final static String NET_CERT = "netCert";

    /**
     * 强制登出
     */
    public final static String FORCE_LOGOUT = "forceLogout";
    /**
     * 保存最新建组时间
     */
    public final static String get_groups_time = "get.group.time";

    /**
     * 服务器返回联系人最新版本
     */
    public final static String ROSTER_VER = "RosterVer";

    public final static String isRevokeMsgSwitchOpen = "isRevokeMsgSwitchOpen";

    public final static String isVideoSwitchOpen = "isVideoSwitchOpen";

    /**
     * Every read and write in this class goes to this one file name; changing it makes previously
     * stored values unreachable.
     */
    private static String preference_name = "JD_DD_waiter_Preference";

    /**
     * Only the getters use this field; the writers pass MODE_PRIVATE directly, which equals this
     * value.
     */
    private static int mode = Context.MODE_PRIVATE;

    /**
     * Returns true only on the first call for a stored file, because that call writes false and
     * later calls read it. Unlike the other helpers, it uses ctx directly with no null fallback.
     */
    public static boolean getFirstRun(Context ctx)
    {
        SharedPreferences share = ctx.getSharedPreferences(preference_name, Context.MODE_PRIVATE);
        Boolean firstRun = share.getBoolean("firstRun", true);
        if (firstRun)
        {
            share.edit().putBoolean("firstRun", false).commit();
        }
        return firstRun;
    }

    /**
     * 移除存储项
     */
    public static void remove(Context ctx, String key)
    {
        ctx = getSafeContext(ctx);
        if (ctx != null)
        {
            SharedPreferences.Editor editor = ctx.getSharedPreferences(preference_name, Context.MODE_PRIVATE).edit();
            editor.remove(key);
            editor.commit();
        }
    }

    /**
     * 初始化用户首次使用的常用设置(开启声音、振动)
     *
     * @param ctx
     */
    public static void doInitFristRunConfig(Context ctx)
    {
        SharedPreferences share = ctx.getSharedPreferences(preference_name, Context.MODE_PRIVATE);
        // Each flag is written only when it is missing, so a value the user has already changed
        // survives repeated calls.
        if (!share.contains("receivedMsgPlaySound"))
        {
            share.edit().putBoolean("receivedMsgPlaySound",
                    true).commit();
        }
        if (!share.contains("receivedMsgPlayVibrate"))
        {
            share.edit().putBoolean("receivedMsgPlayVibrate",
                    true).commit();
        }
    }

    /**
     * 保存存储项,如果已存在，则会覆盖
     */
    public static void putString(Context ctx, String key, String value)
    {
        ctx = getSafeContext(ctx);
        if (ctx != null)
        {
            SharedPreferences.Editor editor = ctx.getSharedPreferences(preference_name, Context.MODE_PRIVATE).edit();
            editor.putString(key, value);
            editor.commit();
        }
    }

    /**
     * 根据Key获取存储项
     *
     * @param ctx
     * @param key
     * @param defautVal
     * @return Key对应的值,或者key不存在，没有值，返回{@defautVal}
     */
    public static String getString(Context ctx, String key, String defautVal)
    {
        ctx = getSafeContext(ctx);
        if (ctx != null)
        {
            return ctx.getSharedPreferences(preference_name, mode).getString(key, defautVal);
        }
        return defautVal;
    }

    /**
     * Same as the three-argument form with null as the default.
     */
    public static String getString(Context ctx, String key)
    {
        ctx = getSafeContext(ctx);
        if (ctx != null)
        {
            return getString(ctx, key, null);
        }
        return null;
    }

    public static void putBoolean(Context ctx, String key, boolean value)
    {
        ctx = getSafeContext(ctx);
        if (ctx != null)
        {
            SharedPreferences.Editor editor = ctx.getSharedPreferences(preference_name, Context.MODE_PRIVATE).edit();
            editor.putBoolean(key, value);
            editor.commit();
        }
    }

    /**
     * 根据Key获取存储项
     *
     * @param ctx
     * @param key
     * @param defautVal
     * @return Key对应的值,或者key不存在，没有值，返回{@defautVal}
     */
    public static boolean getBoolean(Context ctx, String key, boolean defautVal)
    {
        ctx = getSafeContext(ctx);
        if (ctx != null)
        {
            return ctx.getSharedPreferences(preference_name, mode).getBoolean(key, defautVal);
        }
        return defautVal;
    }

    /**
     * Default is false.
     */
    public static boolean getBoolean(Context ctx, String key)
    {
        ctx = getSafeContext(ctx);
        if (ctx != null)
        {
            return getBoolean(ctx, key, false);
        }
        return false;
    }

    /**
     * 保存存储项,如果已存在，则会覆盖
     */
    public static void putInt(Context ctx, String key, int value)
    {
        ctx = getSafeContext(ctx);
        if (ctx != null)
        {
            SharedPreferences.Editor editor = ctx.getSharedPreferences(preference_name, Context.MODE_PRIVATE).edit();
            editor.putInt(key, value);
            editor.commit();
        }
    }

    /**
     * 根据Key获取存储项
     *
     * @param ctx
     * @param key
     * @param defautVal
     * @return Key对应的值,或者key不存在，没有值，返回{@defautVal}
     */
    public static int getInt(Context ctx, String key, int defautVal)
    {
        ctx = getSafeContext(ctx);
        if (ctx != null)
        {
            return ctx.getSharedPreferences(preference_name, mode).getInt(key, defautVal);
        }
        return defautVal;
    }

    public static int getInt(Context ctx, String key)
    {
        // A missing key gives -1 here rather than 0, so a stored zero can be told apart from an
        // absent value.
        int ret = -1;
        ctx = getSafeContext(ctx);
        if (ctx != null)
        {
            return getInt(ctx, key, -1);
        }
        return ret;
    }

    public static void putLong(Context ctx, String key, long value)
    {
        ctx = getSafeContext(ctx);
        if (ctx != null)
        {
            SharedPreferences.Editor editor = ctx.getSharedPreferences(preference_name, Context.MODE_PRIVATE).edit();
            editor.putLong(key, value);
            editor.commit();
        }
    }

    /**
     * 根据Key获取存储项
     *
     * @param ctx
     * @param key
     * @param defautVal
     * @return Key对应的值,或者key不存在，没有值，返回{@defautVal}
     */
    public static long getLong(Context ctx, String key, long defautVal)
    {
        ctx = getSafeContext(ctx);
        if (ctx != null)
        {
            return ctx.getSharedPreferences(preference_name, mode).getLong(key, defautVal);
        }
        return defautVal;
    }

    /**
     * Null falls back to the context from DDApp.getApplication(); the callers' ctx != null checks
     * matter only if that also returns null.
     */
    public static Context getSafeContext(Context ctx)
    {
        if (ctx == null)
        {
            return DDApp.getApplication();
        }
        else
        {
            return ctx;
        }
    }
}
