package jd.dd.utils;

import java.util.Collection;
import java.util.List;

/**
 * Null-safe list helpers.
 */
public class CollectionUtils {

    public static boolean isListEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isListNotEmpty(Collection<?> list) {
        return !isListEmpty(list);
    }

    public static int size(Collection<?> list) {
        return list == null ? 0 : list.size();
    }

    /**
     * The item at index, or null when the list is null or the index is out of range.
     */
    public static <T> T objectAtIndex(List<T> list, int index) {
        if (list == null || index < 0 || index >= list.size()) {
            return null;
        }
        return list.get(index);
    }
}
