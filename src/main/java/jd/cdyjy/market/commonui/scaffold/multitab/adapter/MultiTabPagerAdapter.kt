/*
 * Feeds a ViewPager from an ordered list of tab title and fragment pairs: the constructor splits
 * the pairs into two parallel lists so position N yields both the Nth fragment and the Nth title,
 * and the page count follows the titles list.
 */
package jd.cdyjy.market.commonui.scaffold.multitab.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import jd.cdyjy.market.commonui.scaffold.multitab.BaseRefreshLoadListFragment

class MultiTabPagerAdapter<T : BaseRefreshLoadListFragment<*>>(
    fm: FragmentManager,
    tabWithFragment: List<Pair<String, T>>
) : FragmentPagerAdapter(fm) {

    private val fragments: MutableList<T> = ArrayList()

    private val titles: MutableList<String> = ArrayList()

    init {
        tabWithFragment.forEach {
            fragments.add(it.second)
            titles.add(it.first)
        }
    }

    fun getTitles() = titles

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }

    override fun getCount(): Int {
        return titles.count()
    }
}
