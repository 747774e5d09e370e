/*
 * Stand-in for Flutter's FlutterFragment (Flutter's engine is a host program, not served): a plain
 * fragment where the engine would draw the Dart UI.
 */
package io.flutter.embedding.android;

import androidx.fragment.app.Fragment;

public class FlutterFragment extends Fragment {
    public static NewEngineFragmentBuilder withNewEngine() {
        return new NewEngineFragmentBuilder();
    }

    public static class NewEngineFragmentBuilder {
        @SuppressWarnings("unchecked")
        public <T extends FlutterFragment> T build() {
            return (T) new FlutterFragment();
        }
    }
}
