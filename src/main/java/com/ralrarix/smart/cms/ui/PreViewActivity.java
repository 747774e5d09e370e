/*
 * Opens a preview screen that shows one fragment from the CMS library for a token taken from a
 * link. start pulls the token out of the link's query and passes it as an intent extra, and
 * onCreate reads it back and hands it to PreViewPage when the activity is first created. The
 * remaining overrides give the base activity its layout, page mark and title.
 */
package com.ralrarix.smart.cms.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ralrarix.smart.base.container.activity.BaseCommonActivity;
import com.ralrarix.smart.cms.R;

import jd.cdyjy.market.cms.internal.PreViewPage;

import kotlin.Triple;

public class PreViewActivity extends BaseCommonActivity {
    /**
     * Intent extra key that start writes the token under and onCreate reads it back from.
     */
    private static final String KEY_TOKEN = "preview_token";

    public static void start(Context context, String dataUrl) {
        Uri parse = Uri.parse(dataUrl);
        // For a link whose query is token=abc this yields abc; with no token parameter it is null
        // and no activity is started.
        final String token = parse.getQueryParameter("token");
        if (token != null) {
            Intent i = new Intent(context, PreViewActivity.class);
            i.putExtra(KEY_TOKEN, token);
            context.startActivity(i);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("预览页面");

        // May be null when the activity is launched by an intent other than the one built in
        // start.
        final String token = getIntent().getStringExtra(KEY_TOKEN);
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would put a second copy in the container.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            Fragment main = PreViewPage.Companion.newInstance(token);
            // The fragment goes into fl_content, so that view must exist in the layout returned by
            // getLayoutResId.
            fragmentTransaction.add(R.id.fl_content, main, "cms");
            fragmentTransaction.commit();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.cms_preview_activity;
    }

    @Override
    public Triple<String, String, String> initPageMark() {
        return new Triple<>("Cms-PreView", "买家-CMS楼层预览页", "");
    }

    @Override
    public String getCusTitle() {
        return "预览页面";
    }
}
