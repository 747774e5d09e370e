/*
 * Maps string view names to numeric id strings, giving a name a new number the first time it is
 * seen and the same number on every later request. The name table is static, so all instances
 * share it, and numbers come from a counter that runs from 0x77000000 to 0x77FFFFFF.
 */
package com.weltetia.sdk.lib.puppetlayout;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 生成View的ID
 */
public class PuppetViewIdGenerator {
    /**
     * 1996488704 equals 0x77000000, the low end of the range.
     */
    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1996488704);

    private static Map<String,String> idMap=new HashMap<>();
    /**
     * Example: on a fresh counter the first call with "title" stores and returns "1996488704", and
     * every later call with "title" returns that string without advancing the counter.
     */
    public  String getId(String idStr){
        if(idMap.containsKey(idStr)){
            return idMap.get(idStr);
        }

        String id=String.valueOf(generateViewId());
        idMap.put(idStr,id);
        return id;
    }

    public boolean contains(String idStr){
        return idMap.containsKey(idStr);
    }

    /**
     * Generates a view ID in the range 0x77000000..0x77FFFFFF, wrapping around at the end.
     *
     * @return a generated ID value
     */
    private static int generateViewId() {
        // Retries until compareAndSet succeeds, so two threads racing on the counter do not both
        // get the value they read. It returns the value before the step, and 0x77FFFFFF is
        // followed by 0x77000000.
        for (;;) {
            final int result = sNextGeneratedId.get();
            int newValue = result + 1;
            if (newValue > 0x77FFFFFF) {
                newValue = 0x77000000;
            }
            if (sNextGeneratedId.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }
}
