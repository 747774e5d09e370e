/*
 * Keeps each value behind a SoftReference inside a synchronized Hashtable, so the garbage
 * collector may reclaim values under memory pressure while their keys stay mapped; put, get and
 * remove all unwrap the reference, and only get drops an entry it finds cleared.
 */
package jd.dd.waiter.util.cache;

import java.lang.ref.SoftReference;
import java.util.Hashtable;

/**
 * 对数据使用SoftReference软引用，再放到HashTable中
 * 当内存不足时，GC会主动释放本类中存储的数据
 * 注意：本类中会自动释放软引用的指向无效的空间，但对于没有相应数据的K值的空间，
 * 会越来越多，如果K值过多而且相对稳定就容易出现此类待释放空间持续上涨的情况
 * 
 */
public class SoftReferenceHashTable<K, V> {

    Hashtable<K, SoftReference<V>> mTable = new Hashtable<K, SoftReference<V>>();

    public V put(K key, V value) {
        // A previous value already reclaimed by GC is reported as null, the same as when there was
        // no previous value.
        SoftReference<V> rtn = mTable.put(key, new SoftReference<V>(value));
        if (rtn == null) {
            return null;
        }
        return rtn.get();
    }

    public V get(K key) {
        SoftReference<V> rtn = mTable.get(key);
        if (rtn == null) {
            return null;
        }
        V t = rtn.get();
        // 当系统发生GC时，软引用指向的内存空间可能被释放，
        // 此时返回值为null, 此时应该将键值对从HashTable中删除
        if (t == null) {
            mTable.remove(key);
        }
        return t;
    }

    public V remove(K key) {
        SoftReference<V> rtn = mTable.remove(key);
        if (rtn == null) {
            return null;
        }
        return rtn.get();
    }
}
