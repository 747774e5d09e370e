package com.ralrarix.smart.appintro

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.ralrarix.smart.base.container.activity.BaseActivity

/**
 * An intro shown once before the app: the slides added with addSlide, swiped through, and on the
 * last one a button that ends the intro. Ending it gives the result RESULT_DONE to whoever
 * started the intro; leaving it with back gives RESULT_CANCELED.
 */
abstract class AppIntroAbstractActivity : BaseActivity() {

    companion object {
        /**
         * Result of an intro the user went through (the splash screen waits for it).
         */
        const val RESULT_DONE = 1050

        private const val DONE_TEXT = "立即体验"
    }

    private val slides = ArrayList<Fragment>()
    private lateinit var pager: ViewPager2
    private lateinit var doneButton: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = FrameLayout(this)
        pager = ViewPager2(this).apply {
            id = View.generateViewId()
            adapter = SlideAdapter()
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    updateDoneButton()
                }
            })
        }
        root.addView(pager, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        doneButton = TextView(this).apply {
            text = DONE_TEXT
            setTextColor(Color.WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            gravity = Gravity.CENTER
            val horizontal = dp(32)
            val vertical = dp(10)
            setPadding(horizontal, vertical, horizontal, vertical)
            background = GradientDrawable().apply {
                cornerRadius = dp(22).toFloat()
                setColor(Color.parseColor("#F23030"))
            }
            visibility = View.GONE
            setOnClickListener { onDonePressed() }
        }
        root.addView(doneButton, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        ).apply { bottomMargin = dp(48) })
        setContentView(root)
    }

    /**
     * Adds a slide at the end.
     */
    fun addSlide(fragment: Fragment) {
        slides.add(fragment)
        pager.adapter?.notifyItemInserted(slides.size - 1)
        updateDoneButton()
    }

    /**
     * The user ended the intro.
     */
    protected open fun onDonePressed() {
        setResult(RESULT_DONE)
        finish()
    }

    private fun updateDoneButton() {
        doneButton.visibility =
            if (slides.isNotEmpty() && pager.currentItem == slides.size - 1) View.VISIBLE else View.GONE
    }

    private fun dp(value: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics).toInt()

    private inner class SlideAdapter : FragmentStateAdapter(this@AppIntroAbstractActivity) {
        override fun getItemCount(): Int = slides.size

        override fun createFragment(position: Int): Fragment = slides[position]
    }
}
