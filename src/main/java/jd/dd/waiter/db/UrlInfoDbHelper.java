/*
 * Stores and looks up TbUrlInfo rows by url in the per-key database, turning failures into false
 * or null.
 */
package jd.dd.waiter.db;

import jd.dd.database.DbHandler;
import jd.dd.database.exception.DbException;
import jd.dd.database.framework.dbtable.TbUrlInfo;
import jd.dd.database.framework.sqlite.Selector;

public class UrlInfoDbHelper
{
	private static DbHandler db(String myKey) {
		return DbHandler.getInstance(myKey);
	}

	/**
	 * Gives true once saveOrUpdate returns and false on any exception.
	 */
	public static boolean saveUrlInfo(String myKey, TbUrlInfo info)
	{
		try {
			db(myKey).saveOrUpdate(info);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	public static TbUrlInfo getUrlInfo(String myKey, String url)
	{
		try {
			// null when no row has this url or when the query throws.
			TbUrlInfo info = db(myKey).findFirst(Selector.from(TbUrlInfo.class).where("url", "=", url));
			return info;
		} catch (DbException e) {
			e.printStackTrace();
			return null;
		}
	}
}
