/*
 * Hosts the category screen: it inflates the container layout and puts a CategoryFragment into
 * fl_content. The fragment gets the "categoryId" intent extra, or 0 when the extra is absent.
 */
package com.ralrarix.smart.category.ui

import android.os.Bundle
import com.ralrarix.smart.base.container.activity.BaseActivity
import com.ralrarix.smart.category.R

class CategoryActivity :BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.category_activity)
        createFragment(intent.getLongExtra("categoryId", 0L))
    }

    private fun createFragment(categoryId: Long) {
        // commitAllowingStateLoss still commits after the activity state has been saved, but the
        // replacement may be missing after a restore.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_content, CategoryFragment(categoryId))
            .commitAllowingStateLoss()
    }

    override fun initPageMark(): Triple<String, String, String> {
        return Triple("CategoryPage", "CategoryPage", "")
    }
}
