/*
 * Fills TextViews from optional strings, string resources, HTML or link-bearing text, mostly
 * returning whether something was shown. The visibility overloads share the four-argument View
 * version, which prefers a resource id over text and applies a caller-given hide mode when both
 * are absent. getLintText swaps detected links for a placeholder string, while
 * setContentHttpPattern turns URLs in place into colored clickable spans reporting to an
 * OnUrlClickListener.
 */
package jd.dd.waiter.util;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import dd.ddui.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jd.dd.utils.CollectionUtils;
import jd.dd.waiter.v2.gui.widgets.LinkMovementClickMethod;

public class TextViewUtils {

    /**
     * A positive stringId wins over text; when neither is usable the view gets the priorty
     * visibility (GONE or INVISIBLE in the overloads below) and false is returned. Non-TextView
     * views are left untouched.
     */
    public static boolean setTextViewVisibleIfPossiable(View view, int priorty, int stringId, CharSequence text) {
        if (!(view instanceof TextView)) {
            return false;
        }
        final TextView textView = (TextView) view;
        if (textView != null) {
            if (stringId <= 0 && TextUtils.isEmpty(text)) {
                textView.setVisibility(priorty);
                return false;
            }
            if (stringId > 0) {
                textView.setText(stringId);
            } else {
                textView.setText(text);
            }
            textView.setVisibility(View.VISIBLE);
        }
        return true;
    }

    /**
     * For a TextView this always shows the view and returns true: nonempty text first, else a
     * nonzero stringId, else the empty text itself.
     */
    public static boolean setTextViewVisibleIfPossiable(View view, CharSequence text, int stringId) {
        if (!(view instanceof TextView)) {
            return false;
        }
        final TextView textView = (TextView) view;
        if (textView != null) {
            if (!TextUtils.isEmpty(text)) {
                textView.setText(text);
                textView.setVisibility(View.VISIBLE);
            } else {
                if (stringId != 0) {
                    textView.setText(stringId);
                } else {
                    textView.setText(text);
                }
                textView.setVisibility(View.VISIBLE);
            }
        }
        return true;
    }

    public static boolean setTextViewVisibleIfPossiable(TextView textView, int stringId, CharSequence text) {
        return setTextViewVisibleIfPossiable(textView, View.GONE, stringId, text);
    }

    public static boolean setTextViewVisibleIfPossiable(TextView textView, CharSequence text) {
        return setTextViewVisibleIfPossiable(textView, View.INVISIBLE, 0, text);
    }

    /**
     * 需要做两级判断时 (text 优先级 高于 stringId) 使用.
     */
    public static boolean setTextViewVisibleIfPossiable(TextView textView, CharSequence text, int stringId) {
        // The first call passes stringId 0 so only text counts; if text was empty the view is now
        // INVISIBLE and the retry shows the resource, leaving it INVISIBLE with false when
        // stringId is not positive either.
        if (!setTextViewVisibleIfPossiable(textView, View.INVISIBLE, 0, text)) {
            return setTextViewVisibleIfPossiable(textView, View.INVISIBLE, stringId, null);
        }
        return true;
    }

    /**
     * Prefers text, falls back to defaultValue, and shows the view for either; with both empty the
     * view keeps its old text and visibility.
     */
    public static boolean setTextViewContentPriority(TextView textView, CharSequence text, CharSequence defaultValue) {
        if (textView == null) return false;
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
            if (textView.getVisibility() != View.VISIBLE) {
                textView.setVisibility(View.VISIBLE);
            }
            return true;
        } else {
            if (!TextUtils.isEmpty(defaultValue)) {
                textView.setText(defaultValue);
                if (textView.getVisibility() != View.VISIBLE) {
                    textView.setVisibility(View.VISIBLE);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Same priority as above for a child found by id, but visibility is never changed.
     */
    public static boolean setChildrenWithText(View view, int id, CharSequence text, CharSequence defaultValue) {
        if (view == null) return false;
        final View child = view.findViewById(id);
        if (child instanceof TextView) {
            final TextView textView = (TextView) child;
            if (!TextUtils.isEmpty(text)) {
                textView.setText(text);
                return true;
            } else {
                if (!TextUtils.isEmpty(defaultValue)) {
                    textView.setText(defaultValue);
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean setTextAtIndex(TextView textView, List<String> texts, int index) {
        if (textView == null || CollectionUtils.isListEmpty(texts)) {
            return false;
        }

        if (index < 0 || index >= texts.size()) {
            return false;
        }

        final String text = texts.get(index);
        if (TextUtils.isEmpty(text)) return false;
        textView.setText(text);
        return true;
    }

    public static boolean setHtmlText(TextView view, String text) {
        if (view == null) {
            return false;
        }
        // Empty input still overwrites the view so stale content is cleared, yet reports false.
        if (TextUtils.isEmpty(text)) {
            view.setText(text);
            return false;
        }
        CharSequence charSequence = Html.fromHtml(text);
        view.setText(charSequence);
        return true;
    }

    public static CharSequence getLintText(Context context, String text) {
        CharSequence spanned;
        // Text without a detected link only gets smiley parsing; otherwise every link is replaced
        // by the dd_chat_list_kind_link string and the result is parsed as HTML.
        if (TextUtils.isEmpty(text) || !StringUtils.isHasLink(context, text)) {
            spanned = StringUtils.parseSmily(text);
        } else {
            ArrayList<String> listLink = StringUtils
                    .getLinkString(context, text);
            StringBuilder sb = new StringBuilder();

            // Each search runs on the remainder after the previous link, so links must come in
            // order of appearance; with links L1 and L2 in "a L1 b L2 c" the output is "a P b P
            // c", P being the placeholder.
            for (String link : listLink) {
                int index = text.indexOf(link);
                String t = text.substring(0, index);
                sb.append(t)
                        .append(context
                                .getString(R.string.dd_chat_list_kind_link));
                text = text.substring(index + link.length());
            }
            if (text.length() > 0) {
                sb.append(text);
            }
            spanned = Html.fromHtml(sb.toString());
        }
        return spanned;
    }

    public interface OnUrlClickListener {
        void onClick(String url);
    }

    public static void setContentHttpPattern(TextView view, CharSequence content, int color, OnUrlClickListener listener) {
        SpannableString tx = new SpannableString(content);
        // Matches http, https or ftp URLs with a two to four letter top-level domain, or hosts
        // starting with www, each optionally followed by a port and path.
        String patternWebURL = "((http[s]?|ftp)://[a-zA-Z0-9\\.\\-]+\\.([a-zA-Z]" +
                "{2,4})(:\\d+)?(/((&amp;)*[a-zA-Z0-9\\.\\-~!@#$%^&*+?:_/=<>])*)?)|" +
                "(www.[a-zA-Z0-9\\.\\-]+\\.([a-zA-Z]{2,4})(:\\d+)?(/(((&amp;)*" +
                "[a-zA-Z0-9\\.\\-~!@#$%^&*+?:_/=<>])*))?)";
        Pattern p = Pattern.compile(patternWebURL, Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(content);

        int index = 0;
        // find(index) restarts the search at the end of the previous match, so matches never
        // overlap and each URL gets one clickable and one color span over the same range.
        while (m.find(index)) {
            index = m.end();
            String url = m.group();
            final String finalUrl = content.toString().substring(index - url.length(), index);
            tx.setSpan(new ClickableSpan() {
                @Override public void onClick(View widget) {
                    String url = finalUrl;
                    if (!TextUtils.isEmpty(url) && !url.regionMatches(true, 0, "http", 0, 4)
                            && !url.regionMatches(true, 0, "ftp", 0, 3)) {
                        url = "https://" + url;
                    }
                    if (listener != null) {
                        listener.onClick(url);
                    }
                }
            }, index - url.length(), index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tx.setSpan(new ForegroundColorSpan(color), index - url.length(), index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        view.setText(tx);
        // ClickableSpan only receives taps when the TextView has a link-aware movement method.
        view.setMovementMethod(LinkMovementClickMethod.getInstance());
    }
}
