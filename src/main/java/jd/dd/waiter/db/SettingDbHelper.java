/*
 * Reads and writes the per-pin TbMySetting row. getMySetting creates that row on its first read
 * for a pin and never returns null.
 */
package jd.dd.waiter.db;

import android.text.TextUtils;

import jd.dd.database.DbHandler;
import jd.dd.database.framework.dbtable.TbMySetting;
import jd.dd.database.framework.sqlite.Selector;
import jd.dd.database.framework.sqlite.WhereBuilder;

public class SettingDbHelper {

	private static DbHandler db(String myKey) {
		return DbHandler.getInstance(myKey);
	}

	/**
	 * Only updates, so a setting that has no stored row is not inserted here; any exception is
	 * printed and dropped.
	 */
	public static void saveMySetting(String myKey, TbMySetting setting) {
		try {
			db(myKey).update(setting);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static TbMySetting getMySetting(String myKey) {
		TbMySetting mySetting = null;

		if (!TextUtils.isEmpty(myKey)) {
			try {
				WhereBuilder builder = WhereBuilder.b("mypin", "=", myKey);
				mySetting = db(myKey).findFirst(Selector.from(TbMySetting.class).where(builder));

				// When no row exists, one bound to this pin is inserted. If saveBindingId reports
				// failure, the row is read again by the same pin, which may still give null.
				if (mySetting == null) {
					mySetting = new TbMySetting();
					mySetting.myKey = myKey;
					boolean result = db(myKey).saveBindingId(mySetting);
					if(!result)
					{
						mySetting = db(myKey).findFirst(Selector.from(TbMySetting.class).where(builder));
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// An empty key, an error or a still-missing row all end in a fresh, unsaved setting.
		if (mySetting == null) {
			mySetting = new TbMySetting();
		}

		return mySetting;
	}
}
