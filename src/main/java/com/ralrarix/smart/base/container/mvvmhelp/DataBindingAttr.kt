/*
 * Data binding adapters. Two of them turn a string or a Double into a ¥-prefixed SpannableString
 * and enlarge the part after ¥ with an AbsoluteSizeSpan. One maps an Int transformType code to a
 * Glide request with a given crop, rounding, cache or GIF setting, and sends null or unknown codes
 * to a private plain loader. The last forwards to a custom price view.
 */
package com.ralrarix.smart.base.container.mvvmhelp

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.BindingAdapter

import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.ralrarix.smart.base.common.log.LogUtils
import com.ralrarix.smart.base.common.toast.dpToPx
import com.ralrarix.smart.base.common.util.DisplayUtils
import com.ralrarix.smart.base.container.BaseApplication
import com.ralrarix.smart.base.widget.view.PriceJDZhengHeiRegularTextView

import java.util.Locale
import java.util.regex.Pattern

import jp.wasabeef.glide.transformations.ColorFilterTransformation
import jp.wasabeef.glide.transformations.GrayscaleTransformation

object DataBindingAttr {

    /** 自定义属性 app:priceStr，显示以"¥"开头的价格，不含汉字时放大整数部分 */
    @JvmStatic
    @BindingAdapter(requireAll = false, value = ["priceStr", "default"])
    fun setPriceStr(view: TextView, price: String?, default: String? = "") {
        // With requireAll = false, an unbound app:default arrives as null rather than the Kotlin
        // default "". The final ?: "" covers that case.
        var  price_text: CharSequence? = default
        if (price != null) {
            // Matches one character in the CJK range U+4E00–U+9FA5. A single match picks the
            // normal-size branch and skips the .00 padding.
            val p: Pattern = Pattern.compile("[\u4E00-\u9FA5]")
            val input: Boolean = p.matcher(price).find()
            val priceStr = StringBuilder(price)
            LogUtils.log("price:$price")
            // Kotlin's split treats the dot literally, so size 1 means there is no dot: "12"
            // becomes "12.00", while "12.5" stays as it is.
            if (price.split(".").size == 1 && !input) {
                priceStr.append(".00")
            }
            val str = StringBuilder()
            str.append("¥").append(priceStr)
            price_text = str
            // Length of ¥ plus everything before the first dot, or of the whole text when there is
            // no dot. For "12", str is "¥12.00" and this gives 3.
            val priceStrLength: Int = str.split(".")[0].length
            // The span's second argument true puts its size in dp, so the pixel textSize goes
            // through pxToDp first. The large branch adds 6.
            val ssb = SpannableString(price_text)
            // The large span ends at priceStrLength + 1 and so includes the dot: "12." in
            // "¥12.00". The normal span ends at priceStrLength, just before the dot, or at the end
            // of the text when there is no dot.
            if (!input) {
                //没有汉字的数字，展示大字号
                ssb.setSpan(
                    AbsoluteSizeSpan((DisplayUtils.pxToDp(view.context, view.textSize) + 6).toInt(), true),
                    1,
                    priceStrLength + 1,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            } else {
                //有汉字的数字，展示普通字号
                ssb.setSpan(
                    AbsoluteSizeSpan(DisplayUtils.pxToDp(view.context, view.textSize).toInt(), true),
                    1,
                    priceStrLength,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
            price_text = ssb
        }
        view.text = price_text ?: ""
    }

    /** 自定义属性 app:price，保留两位小数并以"¥"开头，整数部分放大显示 */
    @JvmStatic
    @BindingAdapter(requireAll = false, value = ["price", "default"])
    fun setPriceDouble(view: TextView, price: Double?, default: String? = "") {
        var  price_text: CharSequence? = default
        var ssb: CharSequence? = null
        if (price != null) {
            // Locale.US keeps the separator a dot on any device locale, which the split below
            // needs; 3.456 gives "3.46".
            val priceStr: String = String.format(Locale.US, "%.2f", price)
            val str = StringBuilder()
            str.append("¥").append(priceStr)
            val strArray = str.split(".")
            strArray?.let {
                // For "¥3.46" the first part is "¥3", length 2, so the span covers "3." at the
                // view's size in dp plus 3.
                val priceStrLength: Int = strArray[0].length
                val suBssb = SpannableString(str)
                LogUtils.log("view.textSize= ${view.textSize},view.textSize=${DisplayUtils.pxToDp(view.context, view.textSize)}")
                suBssb.setSpan(
                    AbsoluteSizeSpan((DisplayUtils.pxToDp(view.context, view.textSize) + 3).toInt(), true),
                    1,
                    priceStrLength + 1,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                ssb = suBssb
            }

        }
        // ssb stays null only when price is null. Then default is shown, or "" when that is null
        // as well.
        price_text = ssb ?: default
        view.text = price_text ?: ""
    }

    /**
     * Picks the request by transformType, using the constants at the end of the file; codes 3 and
     * 4 are plain literals. Every branch except GIF prefers a non-null url over bitmap.
     */
    @JvmStatic
    @BindingAdapter(requireAll = false, value = ["glide_url","glide_bitmap","glide_error","glide_placeholder","glide_transformType","glide_rounded","glide_listener"])
    fun loadImageWithGlide(view: ImageView,
                           url: String?,
                           bitmap: Bitmap?,
                           error: Drawable?,
                           placeholder: Drawable?,
                           transformType: Int?,
                           rounded: Int?,
                           listener: RequestListener<Drawable>?) {
        // Null codes and unmatched codes both take the plain loader, where Glide fits the image by
        // the ImageView's scaleType.
        if (transformType == null) {
            loadImageWithGlide(view, url,bitmap, error, placeholder,listener)
        } else if (transformType ==  CircleCrop) {
            Glide.with(view.context)
                .load(url?:bitmap)
                .error(error)
                .placeholder(placeholder)
                .addListener(listener)
                .apply(RequestOptions.bitmapTransform(com.bumptech.glide.load.resource.bitmap.CircleCrop()))
                .into(view)
        } else if (transformType == RoundedCorners) {
            // rounded is in dp and is turned into pixels with the application context.
            val pixels: Int = rounded?.let { dpToPx(it.toFloat(),BaseApplication.instance) }?:0
            // CenterCrop runs first so the corners are rounded on the bitmap already cropped to
            // the view. In the other order the crop could cut the corners off.
            Glide.with(view.context)
                .load(url?:bitmap)
                .error(error)
                .placeholder(placeholder)
                .addListener(listener)
                .transform(MultiTransformation(
                com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                com.bumptech.glide.load.resource.bitmap.RoundedCorners(pixels)
            ))
                .into(view)

        } else if (transformType == 3) { //不使用缓存
            // Skips both the memory cache and the disk cache, so every bind reloads the source.
            Glide.with(view.context)
                .load(url?:bitmap)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .error(error)
                .placeholder(placeholder)
                .addListener(listener)
                .into(view)
        } else if (transformType == 4) {
            // Like code 2, but FitCenter keeps the whole image, so the corners are rounded on the
            // fitted image, which can be smaller than the view.
            val pixels1: Int = rounded?.let { com.ralrarix.smart.base.common.toast.dpToPx(it.toFloat(),BaseApplication.instance) }?:0
            Glide.with(view.context)
                .load(url?:bitmap)
                .error(error)
                .placeholder(placeholder)
                .transform(MultiTransformation(FitCenter(),com.bumptech.glide.load.resource.bitmap.RoundedCorners(pixels1)))
                .addListener(listener)
                .into(view)
        } else if (transformType == CenterCrop ) {

            Glide.with(view.context)
                .load(url?:bitmap)
                .error(error)
                .placeholder(placeholder)
                .transform(com.bumptech.glide.load.resource.bitmap.CenterCrop())
                .addListener(listener)
                .into(view)
        } else if (transformType == Grayscale ) { //Grayscale
            Glide.with(view.context)
                .load(url?:bitmap)
                .error(error)
                .placeholder(placeholder)
                .transform(MultiTransformation<Bitmap>(GrayscaleTransformation()))
                .addListener(listener)
                .into(view)
        } else if (transformType == Mask ) {
            // Puts a fixed ColorFilterTransformation over the image and skips both caches.
            Glide.with(view.context)
                .load(url?:bitmap)
                .error(error)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .error(error)
                .placeholder(placeholder)
                .addListener(listener)
                .transform(ColorFilterTransformation(0x66FFFFFF))
                .into(view)
        }  else if (transformType == Gif) {
            // Decodes url as a GIF. bitmap, error, placeholder and listener are not used, and only
            // the disk cache is skipped.
            Glide.with(view.context)
                .asGif()
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(view)
        } else {
            loadImageWithGlide(view, url,bitmap, error, placeholder,listener)
        }
    }

    /**
     * Shared fallback with no explicit transform or cache setting.
     */
    private fun loadImageWithGlide(view: ImageView, url: String?, bitmap: Bitmap?, error: Drawable?, placeholder: Drawable?,listener: RequestListener<Drawable>?) {
        Glide.with(view.context)
            .load(url?:bitmap)
            .error(error)
            .placeholder(placeholder)
            .addListener(listener)
            .into(view)
    }


    /**
     * requireAll defaults to true here, so the adapter applies only when both attributes are
     * bound; the view's setPriceText does the work.
     */
    @JvmStatic
    @BindingAdapter(value = ["priceText", "defaultText"])
    fun setPrice(view: PriceJDZhengHeiRegularTextView, priceText: String?, defaultText: String ) {
        view.setPriceText(priceText, defaultText)
    }
}

/**
 * Codes for the transformType of loadImageWithGlide. 3 and 4 have no constant, and any other value
 * takes the plain loader.
 */
const val CircleCrop = 1
const val RoundedCorners = 2
const val Mask = 7
const val Gif = 8
const val Grayscale = 6
const val CenterCrop = 5
