/*
 * Stand-in for Flutter's FlutterActivity (Flutter's engine is a host program, not served): a plain
 * screen where the engine would draw the Dart UI.
 */
package io.flutter.embedding.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class FlutterActivity extends Activity {
    public static Intent createDefaultIntent(Context launchContext) {
        return new Intent(launchContext, FlutterActivity.class);
    }
}
