/*
 * Stand-in for Flutter's FlutterLoader (Flutter's engine is a host program, not served). Plain:
 * there is no engine to load.
 */
package io.flutter.embedding.engine.loader;

import android.content.Context;

public class FlutterLoader {
    public void startInitialization(Context applicationContext) {
    }
}
