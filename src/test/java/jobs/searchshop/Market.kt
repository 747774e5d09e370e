package jobs.searchshop

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.SearchShopCalls
import harness.AppDriver
import harness.Harness
import org.robolectric.shadows.ShadowDialog

/** What the search-shop tests set up and read: the market's shops and goods, lists on screen. */
object Market {
    val shops: SearchShopCalls get() = SearchShopCalls.of(Harness.backend)

    /** Two shops of market 1 (fruit and vegetables) and one of market 2. */
    fun openFruitAndVegetables() {
        val fruit = shops.openShop(1, "青山果园", "一号馆12号", 1_600_000_000_000)
        shops.addGoods(fruit, "红富士苹果", "12.00", "10.50", "元/斤", 20, 301, "苹果")
        shops.addGoods(fruit, "黄元帅苹果", "8.00", "8.00", "元/斤", 0, 301, "苹果")
        shops.addGoods(fruit, "青苹果", "9.00", "6.00", "元/斤", 5, 301, "苹果")
        shops.addGoods(fruit, "苹果梨", "7.00", "7.00", "元/斤", 9, 302, "梨")
        shops.addGoods(fruit, "香蕉", "5.00", "4.50", "元/斤", 30, 303, "香蕉")
        val veg = shops.openShop(1, "绿野菜园", "二号馆3号", 1_610_000_000_000)
        shops.addGoods(veg, "西红柿", "4.00", "3.50", "元/斤", 50, 401, "茄果")
        shops.addGoods(veg, "苹果椒", "6.00", "6.00", "元/斤", 8, 401, "茄果")
        val far = shops.openShop(2, "远方苹果庄", "外市", 1_620_000_000_000)
        shops.addGoods(far, "远方苹果", "3.00", "3.00", "元/斤", 100, 301, "苹果")
    }

    /** The buyer signs in, at market 1. */
    fun signIn() {
        Harness.signIn()
        com.ralrarix.smart.adapter.dataprovider.LoginProvider.getInstance(Harness.app).setBuyerMarketId(1)
    }

    /** Texts of the visible items of list, in order. */
    fun texts(list: RecyclerView): List<String> = harness.Screen.texts(list)

    /** The user picks the entry showing text in the list dialog on screen. */
    fun pick(driver: AppDriver, text: String) {
        val dialog: Dialog = ShadowDialog.getShownDialogs().last { it.isShowing }
        val list = find(dialog.window!!.decorView) { it is ListView } as ListView
        val position = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == text }
        list.performItemClick(list.getChildAt(position), position, list.adapter.getItemId(position))
        driver.settle()
    }

    fun find(root: View, match: (View) -> Boolean): View? {
        if (match(root)) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), match)?.let { return it }
        return null
    }

    /** The visible TextView under root showing text. */
    fun textView(root: View, text: String): TextView? =
        harness.Screen.find(root) { it is TextView && it.text.toString() == text } as TextView?
}
