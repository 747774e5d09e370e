/*
 * Replaces the URLSpans already in a TextView's text with DDUrlSpans. On a click, a DDUrlSpan
 * first asks an IDDIntentProvider for an Intent built from the link and starts it. It falls back
 * to the plain URLSpan click only when no Intent is available. addInteceptDDUrlSpan does the swap
 * once for the text currently set, and each new span holds the provider weakly.
 */
package jd.dd.waiter.ui.chat.entity;

import android.content.Intent;
import android.text.Spannable;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import jd.dd.waiter.ui.chat.model.IDDIntentProvider;

/**
 * 增强 URLSpan 的功能
 */
public class DDUrlSpan extends URLSpan {

    /**
     * 参数提供者
     */
    private WeakReference<IDDIntentProvider> paramProvider;

    /**
     * The provider is wrapped in a WeakReference, so the span does not keep it reachable. Once the
     * provider is collected, clicks take the default URLSpan path.
     */
    public void setDDIntentProvider(IDDIntentProvider provider) {
        this.paramProvider = new WeakReference<>(provider);
    }

    public DDUrlSpan(String url) {
        super(url);
    }

    @Override
    public void onClick(View widget) {
        Intent intent = null;
        if(paramProvider != null) {
            IDDIntentProvider provider = paramProvider.get();
            if(provider != null) {
                intent = provider.getIntent(getURL());
            }
        }
        // A null Intent falls back to URLSpan's default handling of the URL. This covers a
        // provider that was never set, one that was collected, and one that returns null itself.
        if(intent == null) {
            super.onClick(widget);
        } else {
            // Any failure to start the Intent, for example when no activity matches, is printed
            // and swallowed. The default handling is not tried in that case.
            try {
                widget.getContext().startActivity(intent);
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 增强 TextView 中的 URLSpan 的功能
     * @param textView textView对象
     * @param provider provider对象
     * @return 文本为 Spannable 时返回true，否则返回false
     */
    public static boolean addInteceptDDUrlSpan(TextView textView, IDDIntentProvider provider) {
        if(null == textView) {
            return false;
        }
        CharSequence text = textView.getText();
        // Only Spannable text can have its spans swapped. Any other CharSequence returns false and
        // nothing changes.
        if(text instanceof Spannable) {
            Spannable spannable = (Spannable) text;
            URLSpan urlSpans[] = spannable.getSpans(0, spannable.length(), URLSpan.class);
            for (int i = 0; i < urlSpans.length; i++) {
                String url = urlSpans[i].getURL();
                // Spans are placed on the range of the original URLSpan, so each occurrence keeps
                // its own position.
                int start = spannable.getSpanStart(urlSpans[i]);
                int end = spannable.getSpanEnd(urlSpans[i]);
                if( start == -1) { // 找不到时去掉协议头再查找
                    if(url.contains("http://")) {
                        url = url.replace("http://","");
                    } else if(url.contains("https://")) {
                        url = url.replace("https://","");
                    }
                    start = spannable.toString().indexOf(url);
                    end = start + url.length();
                }
                // If the URL is still not found, the original URLSpan is left in place.
                if(start != -1) {
                    // The new span keeps the full original URL, scheme included, even when the
                    // shortened form was used to locate it.
                    DDUrlSpan urlSpan = new DDUrlSpan(urlSpans[i].getURL());
                    urlSpan.setDDIntentProvider(provider);
                    spannable.removeSpan(urlSpans[i]);
                    // SPAN_EXCLUSIVE_INCLUSIVE lets text inserted right after the link join the
                    // span, but not text inserted right before it.
                    spannable.setSpan(urlSpan, start, end,
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            }
        } else {
            return false;
        }
        // Returns true for any Spannable, even one that held no URLSpans.
        return true;
    }
}
