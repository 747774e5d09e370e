package com.weltetia.common.database.table;

/** The packs of the local cart. */
public class DB_PacksTable {

    private DB_PacksTable() {
    }

    public static void delAllPacksCart() {
        CartDbHelper.get().getWritableDatabase().delete("packs", null, null);
    }
}
