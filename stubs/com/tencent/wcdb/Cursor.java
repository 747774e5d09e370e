// Stand-in for WCDB (com.tencent.wcdb), whose SQLite is native code that a JVM cannot load: its
// Cursor is Android's cursor (the stand-in hands every call on to Android's own SQLite).
package com.tencent.wcdb;

public interface Cursor extends android.database.Cursor {
}
