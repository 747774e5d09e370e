package jd.dd.waiter.proguard;

/**
 * Marker of the SDK's classes whose names and members must survive obfuscation (JS bridge objects
 * whose methods the web pages call by name).
 */
public interface ICommonProguard {
}
