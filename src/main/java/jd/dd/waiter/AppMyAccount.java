/*
 * Keeps the signed-in account (pin, password, aid, presence) and a network certificate in the
 * AppPreference store, plus a second "temp" copy of pin, password and aid. Passwords and the
 * certificate are stored as the output of AESUtils.encrypt, using the key from
 * JDNDKToolUtil.getKey(), and are decrypted on read. Encryption and decryption errors are
 * swallowed, so the value ends up null or is not written. saveTmpUserInfo copies the current
 * account from get into the temp keys and getTmpUserInfo reads them back, so the save must happen
 * before the temp copy is read.
 */
package jd.dd.waiter;

import android.content.Context;
import android.text.TextUtils;

import jd.dd.utils.security.AESUtils;
import jd.dd.waiter.util.JDNDKToolUtil;

/**
 * 我的信息管理
 *
 */

public class AppMyAccount {
    /**
     * Removes the four main account keys; the temp copy and the network certificate stay.
     */
    public static void clear(Context ctx) {
        AppPreference.remove(ctx, AppPreference.MYPIN);
        AppPreference.remove(ctx, AppPreference.MYPWD);
        AppPreference.remove(ctx, AppPreference.MYAID);
        AppPreference.remove(ctx, AppPreference.MYPRESENCE);
    }

    /**
     * 清除用户信息, 不包括Pin
     */
    public static void clearWhitoutPin(Context ctx) {
        // Pin and presence both stay, unlike in clear.
        AppPreference.remove(ctx, AppPreference.MYPWD);
        AppPreference.remove(ctx, AppPreference.MYAID);
    }

    /**
     * 此账号本地做保存， 方便以后用
     */
    public static void saveTmpUserInfo(Context ctx) {
        // Reads through get, so the password here is already decrypted and is encrypted again
        // below before it is stored.
        UserInfo user = get(ctx);

        String enPwd = null;
        try {
            enPwd = AESUtils.encrypt(user.pwd, JDNDKToolUtil.getKey());
        } catch (Exception e) {
            // If encryption throws, null is written as the temp password, while pin and aid are
            // still saved.
            e.printStackTrace();
        }
        AppPreference.putString(ctx, AppPreference.MYPIN_TEMP, user.pin);
        AppPreference.putString(ctx, AppPreference.MYPWD_TEMP, enPwd);
        AppPreference.putString(ctx, AppPreference.MYAID_TEMP, user.aid);
    }

    /**
     * 清除本地保存的账号信息
     */
    public static void clearTmpUserInfo(Context ctx) {
        AppPreference.remove(ctx, AppPreference.MYPWD_TEMP);
        AppPreference.remove(ctx, AppPreference.MYPIN_TEMP);
        AppPreference.remove(ctx, AppPreference.MYAID_TEMP);
    }

    /**
     * Clears the aid from both the main copy and the temp copy.
     */
    public static void clearAid(Context ctx) {
        AppPreference.remove(ctx, AppPreference.MYAID);
        AppPreference.remove(ctx, AppPreference.MYAID_TEMP);
    }

    /**
     * 获取本地保存的用户信息
     *
     * @param ctx
     */
    public static UserInfo getTmpUserInfo(Context ctx) {
        UserInfo user = null;
        //先计算登录信息
        String pwd = null;
        String enPwd = AppPreference.getString(ctx, AppPreference.MYPWD_TEMP, null);
        if (!TextUtils.isEmpty(enPwd)) {
            try {
                pwd = AESUtils.decrypt(enPwd, JDNDKToolUtil.getKey());
            } catch (Exception e) {
            }
        }
        String pin = AppPreference.getString(ctx, AppPreference.MYPIN_TEMP, null);
        String aid = AppPreference.getString(ctx, AppPreference.MYAID_TEMP, null);
        // Presence has no temp key, so the temp user carries the presence stored for the current
        // account.
        int presence = AppPreference.getInt(ctx, AppPreference.MYPRESENCE, 0);
        // Returns null when no temp pin is stored; a failed decryption still yields a user, with
        // pwd set to null.
        if (!TextUtils.isEmpty(pin)) {
            user = new UserInfo();
            user.pin = pin;
            user.pwd = pwd;
            user.aid = aid;
            user.presence = presence;
        }
        return user;
    }

    public static void setAId(Context ctx, String aid) {
        AppPreference.putString(ctx, AppPreference.MYAID, aid);
    }

    /**
     * 获取用户的aid
     */
    public static String getAId(Context ctx) {
        return AppPreference.getString(ctx, AppPreference.MYAID);
    }

    /**
     * 获取用户的Pin
     */
    public static String getPin(Context ctx) {
        return AppPreference.getString(ctx, AppPreference.MYPIN);
    }

    /**
     * 保存用户密码
     */
    public static void setPwd(Context ctx, String pwd) {
        // Empty or null passwords are stored as given, without encryption; if encrypting a
        // non-empty password fails, null is stored.
        if (!TextUtils.isEmpty(pwd)) {
            String pwdEn = null;
            try {
                pwdEn = AESUtils.encrypt(pwd, JDNDKToolUtil.getKey());
            } catch (Exception e) {
            }
            AppPreference.putString(ctx, AppPreference.MYPWD, pwdEn);
        } else {
            AppPreference.putString(ctx, AppPreference.MYPWD, pwd);
        }
    }

    public static boolean hasMyInfo(Context ctx) {
        String pin = AppPreference.getString(ctx, AppPreference.MYPIN, null);
        String pwd = AppPreference.getString(ctx, AppPreference.MYPWD, null);
        // Only null counts as absent, so a stored empty string still returns true.
        if (pin == null || pwd == null) {
            return false;
        }
        return true;
    }

    public static void put(Context ctx, UserInfo user) {
        try {
            // The write sits in the same try as the encryption, so on failure the previous MYPWD
            // value is left unchanged.
            AppPreference.putString(ctx, AppPreference.MYPWD, AESUtils.encrypt(user.pwd, JDNDKToolUtil.getKey()));
        } catch (Exception e) {
        }
        AppPreference.putString(ctx, AppPreference.MYPIN, user.pin);
        AppPreference.putString(ctx, AppPreference.MYAID, user.aid);
        AppPreference.putInt(ctx, AppPreference.MYPRESENCE, user.presence);
    }

    public static UserInfo get(Context ctx) {
        UserInfo user = null;
        //先计算登录信息
        String pwd = null;
        String enPwd = AppPreference.getString(ctx, AppPreference.MYPWD, null);
        if (!TextUtils.isEmpty(enPwd)) {
            try {
                pwd = AESUtils.decrypt(enPwd, JDNDKToolUtil.getKey());
            } catch (Exception e) {
            }
        }
        String pin = AppPreference.getString(ctx, AppPreference.MYPIN, null);
        String aid = AppPreference.getString(ctx, AppPreference.MYAID, null);
        int presence = AppPreference.getInt(ctx, AppPreference.MYPRESENCE, 0);
        // A user is built only when a non-empty pin exists; otherwise null is returned even if a
        // password or aid is stored.
        if (!TextUtils.isEmpty(pin)) {
            user = new UserInfo();
            user.pin = pin;
            user.pwd = pwd;
            user.aid = aid;
            user.presence = presence;
        }
        return user;
    }

    /**
     * 存储网络证书信息
     *
     * @param ctx
     * @param cert
     */
    public static void putNetCert(Context ctx, String cert) {
        // Same rule as setPwd, except that a failed encryption writes nothing and keeps the old
        // value.
        if (!TextUtils.isEmpty(cert)) {
            try {
                AppPreference.putString(ctx, AppPreference.NET_CERT, AESUtils.encrypt(cert, JDNDKToolUtil.getKey()));
            } catch (Exception e) {
            }
        } else {
            AppPreference.putString(ctx, AppPreference.NET_CERT, cert);
        }
    }

    /**
     * 获取网络证书信息
     *
     * @param ctx
     */
    public static String getNetCert(Context ctx) {
        String cert = null;
        String enCert = AppPreference.getString(ctx, AppPreference.NET_CERT, null);
        // Returns null when nothing is stored or when decryption fails.
        if (!TextUtils.isEmpty(enCert)) {
            try {
                cert = AESUtils.decrypt(enCert, JDNDKToolUtil.getKey());
            } catch (Exception e) {
            }
        }
        return cert;
    }
}
