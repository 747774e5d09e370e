/*
 * Holds display data for a plugin group, whose identity is defined by mSchema alone, so equals and
 * hashCode ignore the title, icon and other fields. The three query methods return false here and
 * can be overridden by subclasses.
 */
package jd.dd.waiter;

import android.net.Uri;

/**
 * Plugin Group Model
 */

public class DDPluginGroupModel
{
    public String mTitle;
    public String mIcon;
    public int mTitleRes;
    public int mIconRes;
    public Uri mSchema;

    public boolean isLocal = false;
    public String groupCode;
    public String payload;

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj == null || getClass() != obj.getClass())
        {
            return false;
        }

        DDPluginGroupModel entry = (DDPluginGroupModel) obj;
        // Two models with the same Uri but different titles are equal, and so are two with null
        // schemas; a hash set therefore keeps one entry per schema.
        return mSchema == entry.mSchema || (mSchema != null && mSchema.equals(entry.mSchema));
    }

    @Override
    public int hashCode()
    {
        // Matches equals: a null schema hashes to 0.
        return (mSchema == null ? 0 : mSchema.hashCode());
    }

    public boolean isPluginExpired()
    {
        return false;
    }

    //存在默认插件项 如“快捷回复”
    public boolean hasDefaultPlugin()
    {
        return false;
    }

    //默认插件项是否排序
    public boolean isDefaultPluginOrdered()
    {
        return false;
    }
}
