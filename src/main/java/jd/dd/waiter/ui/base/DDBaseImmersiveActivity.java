/*
 * Activity base that, after the base onCreate, builds an immersive bar through DDImmersiveUtils
 * and keeps a reference to it.
 */
package jd.dd.waiter.ui.base;

import android.os.Bundle;

import com.gyf.immersionbar.ImmersionBar;

import jd.dd.waiter.ui.utils.DDImmersiveUtils;

public class DDBaseImmersiveActivity extends BaseActivity {

    private ImmersionBar mImmersionBar;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mImmersionBar = DDImmersiveUtils.createImmeriveBar(this);
    }

    protected void onDestroy() {
        super.onDestroy();
    }
}
