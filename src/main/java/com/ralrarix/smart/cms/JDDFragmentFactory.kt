/*
 * Creates the two list page fragments with this factory's page code, matching them by exact class
 * name. Every other class name goes to the default FragmentFactory.
 */
package com.ralrarix.smart.cms

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import jd.cdyjy.market.cms.internal.ListViewPage
import jd.cdyjy.market.cms.internal.SilentListViewPage

class JDDFragmentFactory(private val pageCode: String) :
    FragmentFactory() {
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        return when (className) {
            ListViewPage::class.java.name -> ListViewPage.newInstance(pageCode)
            SilentListViewPage::class.java.name -> SilentListViewPage.newInstance(
                pageCode
            )
            else -> super.instantiate(classLoader, className)
        }
    }
}
