/*
 * Persists and reads product rows through the per-key DbHandler. updateProduct inserts or updates
 * on a shared background pool thread, while getProduct reads synchronously on the caller's thread.
 */
package jd.dd.waiter.db;

import jd.dd.database.DbHandler;
import jd.dd.database.exception.DbException;
import jd.dd.database.framework.dbtable.TbProduct;
import jd.dd.database.framework.sqlite.Selector;
import jd.dd.database.framework.sqlite.WhereBuilder;
import jd.dd.waiter.util.concurrent.DDThreadFactory;

public class ProductDbHelper {

	private static DbHandler db(String myKey) {
		return DbHandler.getInstance(myKey);
	}


	/**
	 * Returns at once because the lookup and the write run later on the pool, so a read made right
	 * after this call may not see the product yet.
	 */
	public static void updateProduct(final String myKey, final TbProduct product) {
		DDThreadFactory.obtainThreadDispatcher().getThreadPoolExecutor().execute(new Runnable() {

			@Override
			public void run() {
				WhereBuilder builder = WhereBuilder.b("pid", "=", product.id);
				try {
					// The existing row is matched by its pid column against product.id. When one
					// is found, its id is copied onto product so the update targets that row.
					TbProduct p = db(myKey).findFirst(Selector.from(TbProduct.class).where(builder));
					if (p == null) {
						db(myKey).save(product);
					}
					else {
						product.id = p.id;
						db(myKey).update(product);
					}
				} catch (DbException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Gives null both when no row has this pid and when the query throws.
	 */
	public static TbProduct getProduct(String myKey, long pid) {
		WhereBuilder builder = WhereBuilder.b("pid", "=", pid);
		TbProduct product = null;
		try {
			product = db(myKey).findFirst(Selector.from(TbProduct.class).where(builder));
		} catch (DbException e) {
			product = null;
			e.printStackTrace();
		}
		return product;
	}
}
