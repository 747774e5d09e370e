/*
 * Declares one method through which an implementer receives a Logger.
 */
package jd.dd.waiter.util;

public interface IStorage {
    public void storage(Logger logger);
}
