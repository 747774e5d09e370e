/*
 * Shows a test screen that starts Flutter loader initialization and then launches a separate
 * FlutterActivity with the default intent. The screen's layout and title come from
 * BaseCommonActivity through getLayoutResId and getCusTitle.
 */
package com.ralrarix.smart.flutter

import android.os.Bundle
import com.ralrarix.smart.base.container.activity.BaseCommonActivity
import com.ralrarix.smart.flutter.databinding.FlutterActivityTestBinding
import io.flutter.FlutterInjector
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.android.FlutterFragment

class FlutterTestActivity : BaseCommonActivity<FlutterActivityTestBinding>() {

    override fun getCusTitle(): String {
        return getString(R.string.flutter_activity_test)
    }

    private var flutterFragment: FlutterFragment? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loader initialization runs on every onCreate, including recreation, so it always comes
        // before the FlutterActivity launch below.
        FlutterInjector.instance().flutterLoader().startInitialization(this)

        // This runs only on the first onCreate, not on recreation, so only one
        // FlutterActivity is started.
        if (savedInstanceState == null) {
            startActivity(
                FlutterActivity.createDefaultIntent(this)
            )
        }
    }

    private fun addFlutter(){
        // withNewEngine builds a fragment that creates its own Flutter engine. The fragment goes
        // into fl_flutter_content under the tag flutter_tag, so it can be looked up by that tag
        // later.
        val fragment = FlutterFragment.withNewEngine().build<FlutterFragment>()
        supportFragmentManager.beginTransaction()
            .add(R.id.fl_flutter_content, fragment, "flutter_tag")
            .commit()
    }
    override fun getLayoutResId(): Int {
        return R.layout.flutter_activity_test
    }
}
