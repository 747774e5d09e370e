/*
 * Stands in for the user during the app's start. It finds the dialog fragment of a given type that
 * is showing on the driver's top activity, searching nested child fragments too. It then reaches
 * the dialog's buttons through the fragment's data binding and clicks them. intoTheApp is passed
 * to AppDriver.settle as the user callback, so it runs on every new screen. It answers each prompt
 * it finds at most once.
 */
package harness

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.ralrarix.smart.splash.databinding.SplashFragmentPopDialogBinding
import com.ralrarix.smart.splash.databinding.SplashFragmentPrivateagreementdialogBinding
import com.ralrarix.smart.splash.ui.PopDialogFragment
import com.ralrarix.smart.splash.ui.PrivateAgreementDialogFragment
import com.ralrarix.smart.upgrade.databinding.UpgradeLayoutScroviewDialogBinding
import com.ralrarix.smart.upgrade.ui.DialogUpgradeFragment

/** The user's taps on the start's prompts. */
object User {

    /**
     * Returns null when the top activity is not a FragmentActivity, or when no fragment of type T
     * has a showing dialog.
     */
    inline fun <reified T : DialogFragment> dialog(driver: AppDriver): T? =
        (driver.top as? FragmentActivity)?.let { all(it.supportFragmentManager) }
            ?.filterIsInstance<T>()?.firstOrNull { it.dialog?.isShowing == true }

    /**
     * Lists each fragment before its children, and only descends into fragments that are added.
     */
    fun all(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + if (it.isAdded) all(it.childFragmentManager) else emptyList() }

    inline fun <reified B : ViewDataBinding> binding(fragment: DialogFragment?): B? =
        fragment?.view?.let { DataBindingUtil.findBinding<B>(it) }

    /**
     * The !! throws when the dialog is not showing, so callers check with dialog() first, as
     * intoTheApp does.
     */
    fun acceptAgreement(driver: AppDriver) =
        binding<SplashFragmentPrivateagreementdialogBinding>(dialog<PrivateAgreementDialogFragment>(driver))!!.confirmView.performClick()

    fun acceptPop(driver: AppDriver) =
        binding<SplashFragmentPopDialogBinding>(dialog<PopDialogFragment>(driver))!!.confirmView.performClick()

    fun cancelPop(driver: AppDriver) =
        binding<SplashFragmentPopDialogBinding>(dialog<PopDialogFragment>(driver))!!.cancelView.performClick()

    fun finishGuide(driver: AppDriver) = Screen.click(driver, "立即体验")

    fun upgradeLater(driver: AppDriver) =
        binding<UpgradeLayoutScroviewDialogBinding>(dialog<DialogUpgradeFragment>(driver))!!.closeButton.performClick()

    /**
     * The keys are held weakly, so finished dialogs and activities can still be collected, and add
     * returns false for one already answered.
     */
    private val answered = java.util.Collections.newSetFromMap(java.util.WeakHashMap<Any, Boolean>())

    /**
     * A user who wants to get into the app: accepts the agreements, goes through the guide and
     * leaves an optional upgrade for later. Each prompt is answered once.
     */
    fun intoTheApp(driver: AppDriver) {
        // If the same dialog is still showing on a later screen, add fails and the dialog is not
        // clicked twice.
        dialog<PrivateAgreementDialogFragment>(driver)?.takeIf { answered.add(it) }?.let { acceptAgreement(driver) }
        dialog<PopDialogFragment>(driver)?.takeIf { answered.add(it) }?.let { acceptPop(driver) }
        dialog<DialogUpgradeFragment>(driver)?.takeIf { answered.add(it) }?.let { upgradeLater(driver) }
        // The guide is an activity rather than a dialog, so it is answered by clicking its button
        // text.
        driver.top?.takeIf { it is com.ralrarix.smart.guide.CustomBackgroundIntroActivity && answered.add(it) }
            ?.let { finishGuide(driver) }
    }
}
