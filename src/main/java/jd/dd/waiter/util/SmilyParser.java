package jd.dd.waiter.util;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jd.dd.DDApp;
import jd.dd.waiter.R;

/**
 * The chat's emoticons. In a text an emoticon is a code: "#E-" and its name (微笑, 握手 ...) or
 * "#E-s" and a number for the small ones, "#E-j" / "#E-b" and a number for the big ones, which
 * are shown as an image of their own when a message holds nothing else. The named emoticons are
 * those the PC client sends as pictures (their gif file name gives the code).
 */
public class SmilyParser {

    /** Size, in pixels, of an emoticon inside a text (set from the screen density by AppConfig). */
    public static int SMILY_WIDTH = 50;
    public static int SMILY_HEIGHT = 50;

    /** One emoticon of the board: its picture, its name and the code it puts into the text. */
    public static class SmilyEntry implements Serializable {
        private static final long serialVersionUID = 1L;
        public int mIcon;
        public String mName;
        public String mText;
    }

    /** gif file name of the PC client's picture, name of the emoticon. */
    private static final String[][] NAMED = {
            {"feidian.gif", "口罩"},
            {"good.gif", "很棒"},
            {"gift.gif", "礼物"},
            {"sleepy.gif", "瞌睡"},
            {"wenhao.gif", "问号"},
            {"pride.gif", "傲慢"},
            {"deyi.gif", "得意"},
            {"tear.gif", "衰样"},
            {"cafe.gif", "咖啡"},
            {"fankun.gif", "犯困"},
            {"kuku.gif", "酷酷"},
            {"victory.gif", "胜利"},
            {"suprise.gif", "惊讶"},
            {"titter.gif", "偷笑"},
            {"liulei.gif", "流泪"},
            {"sad.gif", "悲伤"},
            {"bird.gif", "飞鸟"},
            {"cigarette.gif", "大兵"},
            {"hit.gif", "击打"},
            {"sweat.gif", "流汗"},
            {"mad.gif", "疯狂"},
            {"kulo.gif", "骷髅"},
            {"angry.gif", "愤怒"},
            {"handshake.gif", "握手"},
            {"pick.gif", "猪猪"},
            {"cry.gif", "大哭"},
            {"huffy.gif", "怒火"},
            {"bulle.gif", "灯泡"},
            {"sun.gif", "太阳"},
            {"kiss.gif", "香吻"},
            {"shutup.gif", "闭嘴"},
            {"time.gif", "时间"},
            {"shy.gif", "害羞"},
            {"weixiao.gif", "微笑"},
            {"biggrin.gif", "憨笑"},
            {"cake.gif", "蛋糕"},
            {"curse.gif", "咒骂"},
            {"hug.gif", "拥抱"},
            {"cole.gif", "可乐"},
            {"piezui.gif", "撇嘴"},
            {"fadai.gif", "发呆"},
            {"loveliness.gif", "可爱"},
            {"fendou.gif", "奋斗"},
            {"call.gif", "电话"},
            {"football.gif", "足球"},
            {"lemon.gif", "柠檬"},
            {"funk.gif", "惊恐"},
            {"ganga.gif", "尴尬"},
            {"hungry.gif", "饥饿"},
            {"xinggan.gif", "色色"},
            {"rice.gif", "米饭"},
            {"bye.gif", "拜拜"},
            {"tongue.gif", "调皮"},
            {"lol.gif", "奸笑"},
            {"baiyan.gif", "白眼"},
            {"flower.gif", "花朵"},
            {"happy.gif", "高兴"},
            {"otu.gif", "呕吐"},
            {"shocked.gif", "震惊"},
            {"dizzy.gif", "眩晕"}
    };

    private static final String PREFIX = "#E-";
    private static final Pattern BIG = Pattern.compile("#E-[jb]\\d+");
    private static final Pattern NUMBERED_SMALL = Pattern.compile("#E-s\\d+");

    private static SmilyParser sInstance;

    private final Map<String, SmilyEntry> mByCode = new LinkedHashMap<>();
    private final Map<String, String> mCodeByGif = new LinkedHashMap<>();
    private final Pattern mPattern;

    private SmilyParser() {
        StringBuilder regex = new StringBuilder(BIG.pattern()).append('|').append(NUMBERED_SMALL.pattern());
        for (String[] named : NAMED) {
            SmilyEntry entry = new SmilyEntry();
            entry.mIcon = R.drawable.dd_smily_small;
            entry.mName = named[1];
            entry.mText = PREFIX + named[1];
            mByCode.put(entry.mText, entry);
            mCodeByGif.put(named[0], entry.mText);
            regex.append('|').append(Pattern.quote(entry.mText));
        }
        mPattern = Pattern.compile(regex.toString());
    }

    public static synchronized SmilyParser getInstance() {
        if (sInstance == null) {
            sInstance = new SmilyParser();
        }
        return sInstance;
    }

    /** The emoticons of the board, in order. */
    public List<SmilyEntry> getSmilyData() {
        return new ArrayList<>(mByCode.values());
    }

    /** The text with each emoticon code drawn as its picture. */
    public CharSequence addSmileySpans(CharSequence text) {
        if (text == null) {
            return null;
        }
        SpannableString spannable = new SpannableString(text);
        Matcher matcher = mPattern.matcher(text);
        while (matcher.find()) {
            Drawable drawable = DDApp.getApplication().getResources().getDrawable(iconOf(matcher.group()));
            drawable.setBounds(0, 0, SMILY_WIDTH, SMILY_HEIGHT);
            spannable.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), matcher.start(), matcher.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * A picture link of the PC client's emoticons (".../weixiao.gif") as the emoticon; null for any
     * other link.
     */
    public CharSequence addSmileySpansByUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String name = url.substring(url.lastIndexOf('/') + 1);
        String code = mCodeByGif.get(name);
        return code == null ? null : addSmileySpans(code);
    }

    /** True when the text is one big emoticon and nothing else. */
    public boolean isOnlyBigSmily(String content) {
        return content != null && BIG.matcher(content.trim()).matches();
    }

    /** The picture of the emoticon the text consists of, 0 when it is none. */
    public int getSmileyIdByContent(String content) {
        if (content == null) {
            return 0;
        }
        String code = content.trim();
        return mPattern.matcher(code).matches() ? iconOf(code) : 0;
    }

    /** The text with its emoticon codes as "[name]" (for one-line previews). */
    public String isIncludeSmiley(String content) {
        if (TextUtils.isEmpty(content)) {
            return content;
        }
        Matcher matcher = mPattern.matcher(content);
        StringBuffer out = new StringBuffer();
        while (matcher.find()) {
            SmilyEntry entry = mByCode.get(matcher.group());
            matcher.appendReplacement(out, Matcher.quoteReplacement("[" + (entry != null ? entry.mName : "表情") + "]"));
        }
        matcher.appendTail(out);
        return out.toString();
    }

    /** The emoticon code the text ends with, or null (so a delete key takes it away whole). */
    public CharSequence getSmileyLastMacher(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        Matcher matcher = mPattern.matcher(text);
        String last = null;
        while (matcher.find()) {
            if (matcher.end() == text.length()) {
                last = matcher.group();
            }
        }
        return last;
    }

    private int iconOf(String code) {
        return BIG.matcher(code).matches() ? R.drawable.dd_smily_big : R.drawable.dd_smily_small;
    }
}
