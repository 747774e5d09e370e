/*
 * Shortcut helpers that read and write boolean and long values in AppPreference through the
 * context from DDApp.getApplication(), and that bind a CheckBox's checked state to a stored key.
 * RedDot groups the keys for first-time red-dot flags.
 */
package jd.dd.waiter;

import android.text.TextUtils;

import jd.dd.DDApp;

public final class AppPrefernceUtils
{
    public interface CheckBox
    {
    }

    public interface RedDot
    {
        //首次红点
        String SETTING_MESSAGE = "rdSettingMsg";

        //工作台，添加插件
        String SETTING_WORKSPACE_ADD_PLUGIN = "rdSettingWpAddPlugins";
    }

    public static boolean getBooleanAtKey(String key)
    {
        return getBooleanAtKey(key, false);
    }

    public static boolean getBooleanAtKey(String key, boolean defaultValue)
    {
        return AppPreference.getBoolean(DDApp.getApplication(), key, defaultValue);
    }

    public static void setBooleanAtKey(String key, boolean value)
    {
        AppPreference.putBoolean(DDApp.getApplication(), key, value);
    }

    public static void setLongAtKey(String key, long value)
    {
        AppPreference.putLong(DDApp.getApplication(), key, value);
    }

    public static long getLongAtKey(String key, long defaultValue)
    {
        return AppPreference.getLong(DDApp.getApplication(), key, defaultValue);
    }

    public static void onCheckBoxInit(
            android.widget.CheckBox ckb,
            String ckb_id)
    {
        if (ckb != null && !TextUtils.isEmpty(ckb_id))
        {
            // A key that was never saved shows the box checked, because the default here is true.
            ckb.setChecked(getBooleanAtKey(ckb_id, true));
        }
    }

    public static void onCheckBoxChecked(android.widget.CheckBox ckb,
                                         String ckb_id,
                                         boolean checked)
    {
        // Saves under ckb_id, so the next onCheckBoxInit with the same id restores this state.
        AppPrefernceUtils.setBooleanAtKey(ckb_id, checked);
    }
}
