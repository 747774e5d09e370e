/*
 * HashMap from names to keys, pre-filled with the three shared columns mapped to themselves. _put
 * returns the map for chaining, and a repeated name replaces its earlier key.
 */
package jd.dd.contentproviders.base;

import java.util.HashMap;

public class ColumnsMap extends HashMap<String,String>{
    public ColumnsMap(){
        super();
        _put("_id", "_id")
                ._put("_enable", "_enable")
                ._put("row_last_update_time", "row_last_update_time");
    }

    public ColumnsMap _put(final String name , final String key){
        put(name, key);
        return this;
    }

    public ColumnsMap _put(final String key){
        return _put(key , key);
    }

}
