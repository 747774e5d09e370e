/*
 * Opens one shared SQLite database, jd_cart.db, that holds the local cart: a cart table of product
 * ids with quantities and a packs table of pack ids with quantities. Callers reach it through
 * get(), which builds the helper once on the SDK's application context, and the tables are created
 * when the database file is first opened.
 */
package com.weltetia.common.database.table;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.weltetia.jdsdk.JdSdk;

/** The local copy of the cart: the products (cart) and packs (packs) the user put in it. */
final class CartDbHelper extends SQLiteOpenHelper {

    private static CartDbHelper instance;

    private CartDbHelper(Context context) {
        super(context, "jd_cart.db", null, 1);
    }

    /**
     * Synchronized, so threads that call it at the same time still share a single helper.
     */
    static synchronized CartDbHelper get() {
        if (instance == null) {
            instance = new CartDbHelper(JdSdk.getInstance().getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // sku_id as the primary key keeps one row per product, which lets the replace-on-conflict
        // insert in DB_CartTable overwrite an earlier entry of the same product.
        db.execSQL("CREATE TABLE cart (sku_id INTEGER PRIMARY KEY, num INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE packs (pack_id TEXT PRIMARY KEY, num INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
