package com.weltetia.common.database.table;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.weltetia.sdk.platform.lib.entity.product.AwareInfo;

/** The products of the local cart. */
public class DB_CartTable {

    private DB_CartTable() {
    }

    /** Keeps product (its id and quantity) in the local cart, in place of an earlier entry of it. */
    public static void insertSingletonCart(AwareInfo product) {
        if (product == null || product.getId() == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("sku_id", product.getId());
        values.put("num", product.num == null ? 1 : product.num);
        CartDbHelper.get().getWritableDatabase().insertWithOnConflict("cart", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public static void delAllCart() {
        CartDbHelper.get().getWritableDatabase().delete("cart", null, null);
    }
}
