/*
 * Static text helpers for a chat client. They turn HTML message markup into emoticon codes, plain
 * text, image and text fragments, link placeholders and product ids, and decode a fixed set of
 * HTML entities. They also read and format Android string resources and run small string
 * comparisons, filters and URL tests. The only shared state is the two static lookup maps and the
 * precompiled patterns, filled once at class load and only read afterwards.
 * getOriginalCharSequence chains getCharSequence and then replaceHtmlChars. The picture/text
 * splitter recurses through isIncludePictureLinkLable, isStartWithPictureLinkLable and
 * paresPictureLable, adding PictureAndTextMessage items to one list that is passed down the
 * recursion.
 */
package jd.dd.waiter.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import jd.dd.DDApp;
import jd.dd.utils.FileUtils;
import jd.dd.waiter.R;
import jd.dd.waiter.flavors.FlavorsManager;

public class StringUtils {
    // 匹配<img src="http://..." />这样的标签
    public static final String IMG_REGEX = "<img.*?src=.*?(http.*?)\".*?>";

    // 匹配上被<a></a>套的图片
    public static final String MULTI_IMG_REGEX = "<a.*?href=.*?(http.*?)\".*?><img.*?/></a>?";

    /**
     * Group 1 captures an href value from its "http" up to the next double quote;
     * paresMessageFileUrl reads it.
     */
    public static final String MESSAGE_FILE_REGEX = "<a.*?href=.*?(http.*?)\".*?>";

    /**
     * Read once from FlavorsManager when the class loads, so the pattern cannot change afterwards.
     */
    public static final Pattern URL_SKU = FlavorsManager.getInstance().getUrlSku();//商品链接

    // 匹配上被<a></a>套的图片
    public static final String MESSAGE_CHAT_PICTURE_REGEX = "<a.*?href=(.*?)><img class=\"message-img\".*?src=(.*?)/></a>";

    //匹配商品
    public static final String MESSAGE_CHAT_SHOP_REGEX = "(https|http)://(item\\.jd\\.com/|item\\.m\\.jd\\." +
            "com/product/|item\\.jd\\.co\\.th/|www\\.jd\\.id/product/[a-zA-Z0-9_\\-]" +
            "|www\\.jd\\.id/product/[a-zA-Z0-9_\\-]+/" +
            "|m\\.jd\\.id/product/[a-zA-Z0-9_\\-]+/)([\\d]+)(\\.html|\\.htm)|(https|http)://m\\.jd\\.id/ware/detail/([0-9]+)/([0-9]+)$";
    /**
     * Maps an emoticon image file name, the part of the URL after the last '/', to the "#E-" code
     * that getFaceCode returns; it is filled by the static block below and only read afterwards.
     */
    private static final HashMap<String, String> _EmotionsMap = new HashMap<String, String>();
    /**
     * trimYaoping strips this prefix; it is 10 characters long, which is what that method's length
     * check is measured against.
     */
    public static final String PREFIX_YAOPING = "#E-yaoping";
    /**
     * Matches one character in the range U+4E00 to U+9FA5; isChinese compares a whole string
     * against it, so only single-character strings can match.
     */
    private static final String regEx = "[\\u4e00-\\u9fa5]";

    static {
        _EmotionsMap.put("feidian.gif", "#E-口罩");
        _EmotionsMap.put("good.gif", "#E-很棒");
        _EmotionsMap.put("gift.gif", "#E-礼物");
        _EmotionsMap.put("sleepy.gif", "#E-瞌睡");
        _EmotionsMap.put("wenhao.gif", "#E-问号");
        _EmotionsMap.put("pride.gif", "#E-傲慢");
        _EmotionsMap.put("deyi.gif", "#E-得意");
        _EmotionsMap.put("tear.gif", "#E-衰样");
        _EmotionsMap.put("cafe.gif", "#E-咖啡");
        _EmotionsMap.put("fankun.gif", "#E-犯困");
        _EmotionsMap.put("kuku.gif", "#E-酷酷");
        _EmotionsMap.put("victory.gif", "#E-胜利");
        _EmotionsMap.put("suprise.gif", "#E-惊讶");
        _EmotionsMap.put("titter.gif", "#E-偷笑");
        _EmotionsMap.put("liulei.gif", "#E-流泪");
        _EmotionsMap.put("sad.gif", "#E-悲伤");
        _EmotionsMap.put("bird.gif", "#E-飞鸟");
        _EmotionsMap.put("cigarette.gif", "#E-大兵");
        _EmotionsMap.put("hit.gif", "#E-击打");
        _EmotionsMap.put("sweat.gif", "#E-流汗");
        _EmotionsMap.put("mad.gif", "#E-疯狂");
        _EmotionsMap.put("kulo.gif", "#E-骷髅");
        _EmotionsMap.put("angry.gif", "#E-愤怒");
        _EmotionsMap.put("handshake.gif", "#E-握手");
        _EmotionsMap.put("pick.gif", "#E-猪猪");
        _EmotionsMap.put("cry.gif", "#E-大哭");
        _EmotionsMap.put("huffy.gif", "#E-怒火");
        _EmotionsMap.put("bulle.gif", "#E-灯泡");
        _EmotionsMap.put("sun.gif", "#E-太阳");
        _EmotionsMap.put("kiss.gif", "#E-香吻");

        _EmotionsMap.put("shutup.gif", "#E-闭嘴");
        _EmotionsMap.put("time.gif", "#E-时间");
        _EmotionsMap.put("shy.gif", "#E-害羞");
        _EmotionsMap.put("weixiao.gif", "#E-微笑");
        _EmotionsMap.put("biggrin.gif", "#E-憨笑");
        _EmotionsMap.put("cake.gif", "#E-蛋糕");
        _EmotionsMap.put("curse.gif", "#E-咒骂");
        _EmotionsMap.put("hug.gif", "#E-拥抱");
        _EmotionsMap.put("cole.gif", "#E-可乐");

        _EmotionsMap.put("piezui.gif", "#E-撇嘴");
        _EmotionsMap.put("fadai.gif", "#E-发呆");
        _EmotionsMap.put("loveliness.gif", "#E-可爱");
        _EmotionsMap.put("fendou.gif", "#E-奋斗");
        _EmotionsMap.put("call.gif", "#E-电话");
        _EmotionsMap.put("football.gif", "#E-足球");
        _EmotionsMap.put("lemon.gif", "#E-柠檬");
        _EmotionsMap.put("funk.gif", "#E-惊恐");
        _EmotionsMap.put("ganga.gif", "#E-尴尬");
        _EmotionsMap.put("hungry.gif", "#E-饥饿");
        _EmotionsMap.put("xinggan.gif", "#E-色色");
        _EmotionsMap.put("rice.gif", "#E-米饭");
        _EmotionsMap.put("bye.gif", "#E-拜拜");
        _EmotionsMap.put("tongue.gif", "#E-调皮");
        _EmotionsMap.put("lol.gif", "#E-奸笑");
        _EmotionsMap.put("baiyan.gif", "#E-白眼");
        _EmotionsMap.put("flower.gif", "#E-花朵");
        _EmotionsMap.put("happy.gif", "#E-高兴");
        _EmotionsMap.put("otu.gif", "#E-呕吐");
        _EmotionsMap.put("shocked.gif", "#E-震惊");
        _EmotionsMap.put("dizzy.gif", "#E-眩晕");
    }

    /**
     * Compiled once here and reused; static initializers run in source order, and the regex
     * constants above are compile-time constants, so they are already set.
     */
    private static final Pattern IMG_PATTERN = Pattern.compile(IMG_REGEX);
    public static final Pattern MULTI_IMG_PATTERN = Pattern.compile(MULTI_IMG_REGEX);

    /**
     * Entity-to-character table used by replaceHtmlChars; every key is literal text with no regex
     * metacharacters, so replaceAll matches it exactly.
     */
    private static HashMap<String, String> htmlCharMap = new HashMap<String, String>();
    static {
        htmlCharMap.put("&nbsp;", " ");
        htmlCharMap.put("&lt;", "<");
        htmlCharMap.put("&gt;", ">");
        htmlCharMap.put("&amp;", "&");
        htmlCharMap.put("&ldquo;", "“");
        htmlCharMap.put("&rdquo;", "”");
        htmlCharMap.put("&apos;", "'");
        htmlCharMap.put("&quot;", "\"");
        htmlCharMap.put("&euro;", "€");
        htmlCharMap.put("&lsquo;", "‘");
        htmlCharMap.put("&rsquo;", "’");
        htmlCharMap.put("&yen;", "¥");

    }

    public static final Pattern MESSAGE_FILE_PATTERN = Pattern.compile(MESSAGE_FILE_REGEX);

    public static final Pattern MESSAGE_CHAT_PICTURE_PATTERN = Pattern.compile(MESSAGE_CHAT_PICTURE_REGEX);

    /**
     * Matches either a product-page URL whose last path part is a numeric id followed by .html or
     * .htm, or a detail URL ending in two numeric segments; that second form is anchored with $,
     * so it only matches at the end of the text.
     */
    public static final Pattern MESSAGE_CHAT_SHOP_PATTERN = Pattern.compile(MESSAGE_CHAT_SHOP_REGEX);
    /**
     * 将CharSequence中的img变成表情
     *
     * @return s
     */
    public static String getCharSequence(final String s) {
        Matcher mImg = IMG_PATTERN.matcher(s);
        // Text without "<img" is returned unchanged without scanning.
        if (s.indexOf("<img") < 0) {
            return s;
        }
        StringBuilder spanned;
        spanned = new StringBuilder();
        int lastEnd = 0;
        while (mImg.find()) {
            int start = mImg.start();
            int end = mImg.end();
            String src = mImg.group(1);
            // Copies the plain text between the previous tag and this one, so text outside tags
            // keeps its order.
            if (lastEnd != start) {
                spanned.append(s.subSequence(lastEnd, start));
            }
            // A file name missing from the emoticon map yields "", so that tag is dropped from the
            // output entirely.
            spanned.append(getFace(src));
            lastEnd = end;
        }
        // Appends whatever follows the last matched tag.
        if (lastEnd != s.length()) {
            spanned.append(s.substring(lastEnd));
        }
        return spanned.toString();
    }

    private static String getFace(final String url) {
        // With no '/' in the URL, face is 0 and code stays null, which getFaceCode turns into "";
        // a URL ending in '/' gives an empty name and also "".
        int face = url.lastIndexOf('/') + 1;
        String code = null;
        if (face > 0) {
            code = url.substring(face);
        }
        return getFaceCode(code);
    }

    public static String getSingleImageResource(final String s) {
        Matcher mImg = IMG_PATTERN.matcher(s);
        if (mImg.find()) {
            // Returns the URL from the first img tag; input with no tag comes back as is.
            return mImg.group(1);
        }
        return s;
    }

    private static String getFaceCode(final String name) {
        // The isEmpty check covers the null name that getFace passes when the URL has no '/'.
        if (!TextUtils.isEmpty(name) && _EmotionsMap.containsKey(name)) {
            return _EmotionsMap.get(name);
        } else {
            return "";
        }
    }

    public static String replaceHtmlChars(String str) {
        // Null passes through, so callers can chain this without a null check.
        if (str == null) {
            return null;
        }
        Set<Map.Entry<String, String>> entrys = htmlCharMap.entrySet();
        for (Map.Entry<String, String> entry : entrys) {
            // Keys are used as regex patterns and values as replacement strings, so a value
            // containing $ or \ would need Matcher.quoteReplacement. HashMap iteration order is
            // not fixed, so a double-encoded entity such as "&amp;lt;" may come out as either
            // "&lt;" or "<".
            str = str.replaceAll(entry.getKey(), entry.getValue());
        }
        return str;
    }

    public static String getOriginalCharSequence(final String text) {
        // Emoticon tags are replaced before entities are decoded; decoding first would turn
        // escaped text such as "&lt;img" into a real "<img" that the tag scan would then consume.
        final String purified = getCharSequence(text);
        return replaceHtmlChars(purified);
    }


    /**
     * 对字数进行校验
     *
     * @param text
     * @param maxLength
     * @return
     */
    public static boolean checkStringLength(String text, int maxLength) {
        // Null or empty text fails the check even when maxLength is 0 or more.
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        // Counts UTF-16 chars, so a character outside the BMP uses two of maxLength.
        return text.length() <= maxLength;
    }


    /**
     * 返回显示的错误文字
     *
     * @param s
     * @return
     */
    public static CharSequence getErrorText(final String s) {
        // s goes into the markup as is, so any tags in it are rendered as HTML too.
        return Html.fromHtml("<font color=#cc0000>" + s + "</font>");
    }

    /**
     * 十六进制String转换为Byte[]
     */
    public static byte[] toByteArray(String hexString) {
        // Two hex digits form one byte, e.g. "0aff" gives {0x0a, (byte) 0xff = -1}; with an odd
        // length the last digit is ignored because the division rounds down.
        byte[] bytes = new byte[hexString.length() / 2];
        int byteIndex = 0;
        for (int i = 0; byteIndex < bytes.length; byteIndex++) {
            // The first digit of each pair becomes the high nibble and the second the low nibble;
            // i advances twice per byte.
            bytes[byteIndex] = (byte) ((Character.digit(hexString.charAt(i++), 16) << 4) | Character
                    .digit(hexString.charAt(i++), 16));
        }
        return bytes;
    }

    /**
     * 判断是否是中文
     *
     * @param strName
     * @return
     */
    @SuppressWarnings("unused")
    private static boolean isChinese(String strName) {
        Pattern p = Pattern.compile(regEx);
        // Pattern.matches needs the whole string to match, so this is true only for a
        // one-character string in the ideograph range.
        return Pattern.matches(regEx, strName);
    }

    /**
     * 计算中英混合长度
     *
     * @param s
     * @return
     */
    public static int getLength(final CharSequence s) {
        int ret = 0;
        for (int i = 0; i < s.length(); i++) {
            // Each ideograph counts 2 and every other char 1, e.g. "ab中" gives 1 + 1 + 2 = 4.
            if (isChinese("" + s.charAt(i))) {
                ret += 2;
            } else {
                ret++;
            }
        }
        return ret;
    }

    /**
     * 新联系人信息中序列号规则：hash code + 时间戳的字符串的方式
     *
     * @param buyer
     * @return
     */
    public static String createMsgId(String buyer) {
        StringBuilder sb = new StringBuilder();
        // hashCode can be negative, so an id may start with '-', e.g. "a" gives "97-" followed by
        // the current millis; a null buyer throws.
        sb.append(buyer.hashCode()).append("-").append(System.currentTimeMillis());
        return sb.toString();
    }

    /**
     * 判断字符串中是否含有双字节字符
     *
     * @param str
     * @return
     */
    public static boolean hasFullChar(String str) {
        // getBytes uses the platform default charset, UTF-8 on Android, so any non-ASCII char adds
        // bytes: "ab" gives 2 == 2 and false, "a中" gives 4 != 2 and true.
        if (str.getBytes().length != str.length()) {
            return true;
        }
        return false;
    }

    /**
     * 返回制定类型
     *
     * @param text
     * @return
     */
    public static int resolveChatType(String text) {
        if (TextUtils.isEmpty(text)) {
        } else if (text.indexOf("image-file") > 0 || text.indexOf("message-img") > 0) {
            text = getSingleImageResource(text);

        } else if (text.startsWith("<a href")) {
        } else if (text.endsWith(".spx")) {
        } else {
            text = StringUtils.getOriginalCharSequence(text);

        }
        return 0;
    }

    /**
     * found file url from <ahref="fileUrl">...</href></br>
     * @param messageContent
     * @return
     */
    public static String paresMessageFileUrl(String messageContent){
        if(TextUtils.isEmpty(messageContent)) {
            return null;
        }
        // With no href match the whole input is returned; only empty or null input returns null.
        String fileUrl = messageContent;
        Matcher mImg = MESSAGE_FILE_PATTERN.matcher(fileUrl);
        if(mImg.find()){
            fileUrl = mImg.group(1);
        }
        return fileUrl;
    }

    /**
     * 方法描述: 将HTML格式的聊天内容拆分为图片和文本片段
     *
     * @param message
     */
    public static List<PictureAndTextMessage> paresMessageChatWithPictureAndText(List<PictureAndTextMessage> pictures, String message, int resolveCount) {
        // Caps recursion at 100 levels; below the top call this null is discarded, and the list
        // keeps the items already added.
        if(resolveCount>=100){//解析次数
            return null;
        }
        if (!TextUtils.isEmpty(message)) {
            // The list is created on the first call and passed down, so every level appends to the
            // same list; that is why the recursive calls' return values are not used.
            if (pictures == null) {
                pictures = new ArrayList<StringUtils.PictureAndTextMessage>();
            }
            // This check decodes entities before matching, so an escaped tag also counts.
            if (isIncludePictureLinkLable(message)) {
                if(isStartWithPictureLinkLable(message)){//是以<A标签开头
                    // paresPictureLable returns the tag's href value with surrounding quotes
                    // removed.
                    String picUrl = paresPictureLable(message);//找到图片标签中的URL
                    PictureAndTextMessage  picItem = new StringUtils().new PictureAndTextMessage();
                    picItem.type = "image";
                    picItem.content = picUrl;
                    pictures.add(picItem);
                    // String.replace removes every occurrence of that URL in the remaining
                    // message, not only the one in the first tag.
                    message = message.replace(picUrl, "");//移除所有出现
                    paresMessageChatWithPictureAndText(pictures,message,resolveCount + 1);
                }else{//不是以<A标签开头
                    // Example: for "hi<a href=...>..." the index is 2, so "hi" becomes a text item
                    // and the message then starts with the tag.
                    int firstIndex = message.indexOf("<a");//查出<A标签出现的位置
                    String txtStr = message.substring(0, firstIndex);//找到文本
                    PictureAndTextMessage txtItem = new StringUtils().new PictureAndTextMessage();
                    txtItem.type = "text";
                    txtItem.content = txtStr;
                    pictures.add(txtItem);
                    // Like the image branch, this removes every occurrence of the leading text,
                    // including any later in the message.
                    message = message.replace(txtStr, "");//移除所有出现
                    paresMessageChatWithPictureAndText(pictures,message,resolveCount + 1);
                }
            } else {//不包含标签
                // Whitespace-only trailing text is not added as an item.
                if(isHasValidChar(message)){
                    PictureAndTextMessage  txtItem = new StringUtils().new PictureAndTextMessage();
                    txtItem.type = "text";
                    txtItem.content = message;
                    pictures.add(txtItem);
                }
                // Empties the message, so the next call fails its isEmpty check and returns
                // without recursing further.
                message = message.replace(message, "");//全部移除
                paresMessageChatWithPictureAndText(pictures,message,resolveCount + 1);
            }

        }
        // Returns the shared list, or null when message was empty on a first call made with a null
        // list.
        return pictures;
    }

    public static boolean isIncludePictureLinkLable(String message) {
        if(TextUtils.isEmpty(message)){
            return false;
        }
        // Decodes entities first, so "&lt;a href=...&gt;" is tested as a real tag.
        message = replaceHtmlChars(message);
        Matcher mImg = MESSAGE_CHAT_PICTURE_PATTERN.matcher(message);
        if (mImg.find()) {
            String temp = mImg.group(0);//包含整个标签的字符串
            return true;
        } else {
            return false;
        }
    }

    /**
     * 是否是图片消息
     * @param message
     * @return
     */
    public static boolean isPictureMessage(String message) {
        // Plain substring test; a null message throws.
        return message.contains("message-img");
    }

    public static boolean isStartWithPictureLinkLable(String message) {
        if (TextUtils.isEmpty(message)) {
            return false;
        }
        // Decoded first, so a message starting with "&lt;a" also counts.
        message = replaceHtmlChars(message);
        return message.startsWith("<a");
    }

    public static String paresPictureLable(String message) {
        if (TextUtils.isEmpty(message)) {
            return null;
        }
        Matcher mImg = MESSAGE_CHAT_PICTURE_PATTERN.matcher(message);
        if (mImg.find()) {
            // The pattern has two groups, so groupCount() - 1 is group 1, the href value, not the
            // src group.
            String picUrl = mImg.group(mImg.groupCount()-1);
            if(!TextUtils.isEmpty(picUrl)){
                // Strips at most one leading and one trailing double quote, so "\"u\"" becomes
                // "u".
                if(picUrl.startsWith("\"")){
                    picUrl =  picUrl.substring(1,picUrl.length());
                }
                if(picUrl.endsWith("\"")){
                    picUrl =  picUrl.substring(0,picUrl.length()-1);
                }
            }
            return picUrl;
        }else{
           return null;
        }
    }

    public static boolean isIncludeShopLinkLable(String message) {
        if(TextUtils.isEmpty(message)){
            return false;
        }
        // Decodes entities before matching, unlike paresShopLable, which scans the raw text.
        message = replaceHtmlChars(message);
        Matcher mImg = MESSAGE_CHAT_SHOP_PATTERN.matcher(message);
        if (mImg.find()) {
            String temp = mImg.group(0);
            return true;
        } else {
            return false;
        }
    }


    public static String paresShopLable(String message) {
        if (TextUtils.isEmpty(message)) {
            return null;
        }
        Matcher mImg = MESSAGE_CHAT_SHOP_PATTERN.matcher(message);
        if (mImg.find()) {
            // Returns the whole matched URL (group 0), not the numeric id group.
            String shopUrl = mImg.group(0);
            return mImg.group(0);
        }else{
           return null;
        }
    }

    /**
     * 获取商品ID
     *
     * @param message
     * @return
     */
    public static long parseShopId(String message) {
        LogUtils.d("zzzz", "parseShopId===" + message);
        if (TextUtils.isEmpty(message)) {
            return 0;
        }
        if (message.contains("html")) {
            int index = message.indexOf("html");
            if (index > 0) {
                message = message.substring(0, index - 1);
            } else {
                message = "";
            }
        }
        String shopId = "";
        long pid = 0;
        if (!TextUtils.isEmpty(message)) {
            // Takes the text after the last '/'; with no '/' the index is -1 and the whole string
            // is used.
            int startIndex = message.lastIndexOf("/");
            shopId = message.substring(startIndex + 1, message.length());
            if (!TextUtils.isEmpty(shopId)) {
                try {
                    // A segment that is not numeric, such as "12.htm" when the URL has no "html",
                    // is logged and the result stays 0.
                    pid = Long.parseLong(shopId);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

            }
        }
        LogUtils.d("zzzz", "parseShopId==pid=" + pid);
        return pid;
    }

    public static CharSequence parseSmily(String msg) {
        if (TextUtils.isEmpty(msg))
            return null;

        SmilyParser parser = SmilyParser.getInstance();
        if (parser == null)
            return null;

        // Plain text goes straight to addSmileySpans; URL-like text tries addSmileySpansByUrl
        // first and falls back to the plain parse when that returns null.
        if (!msg.startsWith("http://") && !msg.startsWith("https://")) {
            return parser.addSmileySpans(msg);
        } else {
            CharSequence span = parser.addSmileySpansByUrl(msg);
            if (span != null)
                return span;
            else
                return parser.addSmileySpans(msg);
        }
    }

    public static ArrayList<String> getLinkString(Context context, String str) {
        ArrayList<String> linkList = new ArrayList<String>();
        String regular = null;
        // Any exception, from a bad resource regex or a null str, is swallowed, leaving an empty
        // list or the matches found so far.
        try {
            regular = context.getResources().getString(R.string.url_regular);
            Pattern p = Pattern.compile(regular);
            Matcher m = p.matcher(str);
            while (m.find()) {
                linkList.add(m.group());
            }
        } catch (Exception e) {
        }
        return linkList;
    }

    /**
     * 判断 str 中是否包含超链接
     *
     * @param context
     * @param str
     * @return true 包含，false 不包含
     */
    public static boolean isHasLink(Context context, String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        String regular = null;
        regular = context.getResources().getString(R.string.url_regular);
        Pattern p = Pattern.compile(regular);
        Matcher m = p.matcher(str);
        if (m.find()) {
            return true;
        }
        return false;
    }


    /**
     * 显示超链接
     *
     * @param str
     */
    public static void showLintText(Context context, TextView textView, String str) {

        if (!TextUtils.isEmpty(str) && isHasLink(context, str)) {
            ArrayList<String> linkList = getLinkString(context, str);

            StringBuffer sb = new StringBuffer();
            for (String link : linkList) {

                int index = str.indexOf(link);
                sb.append(str.substring(0, index));
                // The link text itself is not kept; each link is replaced by the
                // ChatMessageSendUtils_link resource string.
                sb.append(context.getResources().getString(R.string.ChatMessageSendUtils_link));
                str = str.substring(index + link.length());
            }
            if (str.length() > 0) {
                sb.append(str);
            }
            // The built text is parsed as HTML, so the placeholder string and any markup in the
            // message are rendered.
            textView.setText(Html.fromHtml(sb.toString()));
        } else {
            // Text with no link goes through parseSmily instead, so emoticons are still shown.
            textView.setText(parseSmily(str));
        }
    }

    /**
     * 过滤html格式文件中图片url
     *
     * @return
     */
    public static String getUrlFromHtmlSrc(Context context, String content) {
        // <img
        // src="file:///storage/emulated/0/jingdong/Cache/1407738496654.jpg"
        // width="133" height="133"/>

        String regular;

        // 切割出url
        regular = context.getResources().getString(R.string.html_url_src);

        // Two stages: the html_url_src pattern isolates the src fragment, then getUrlFromHtml
        // pulls the URL out of that fragment; no match at either stage gives null.
        Pattern p = Pattern.compile(regular);
        Matcher m = p.matcher(content);
        String tempStr = null;
        if (m.find()) {
            tempStr = m.group();
            tempStr = getUrlFromHtml(context, tempStr);
        }
        return tempStr;
    }

    public static String getUrlFromHtml(Context context, String content) {
        String regular;

        String tempStr = null;
        // 切割出url
        regular = context.getResources().getString(R.string.html_url);

        Pattern p = Pattern.compile(regular);
        Matcher m = p.matcher(content);

        if (m.find()) {
            tempStr = m.group();
        }
        return tempStr;
    }

    /**
     * 获取图片的width html
     *
     * @param context
     * @param content
     * @return
     */
    public static String getWidthFromHtml(Context context, String content) {
        String regular;

        String tempStr = null;
        // 切割出width
        regular = context.getResources().getString(R.string.html_width);

        Pattern p = Pattern.compile(regular);
        Matcher m = p.matcher(content);

        // Returns the whole first match of the html_width pattern, or null; the same shape is used
        // for height below.
        if (m.find()) {
            tempStr = m.group();
        }
        return tempStr;
    }

    /**
     * 获取图片的height html
     * @param context
     * @param content
     * @return
     */
    public static String getHeightFromHtml(Context context, String content) {
        String regular;

        String tempStr = null;
        // 切割出height
        regular = context.getResources().getString(R.string.html_height);

        Pattern p = Pattern.compile(regular);
        Matcher m = p.matcher(content);

        if (m.find()) {
            tempStr = m.group();
        }
        return tempStr;
    }

    /**
     * 判断路径中是否包含缩略图路径
     * @param value
     * @return
     */
    public static boolean isHasThumbnailPath(String value){
        // The thumbnail directory is resolved before the empty check, so FileUtils is called even
        // for empty input.
        String thumbnailPath = FileUtils.getThumbnailFileDir().getAbsolutePath();
        if(TextUtils.isEmpty(value)){
            return false;
        }
        if(value.contains(thumbnailPath)){
            return true;
        }
        return false;
    }

    /**
     * Compare whether two strings are the same
     * @param first Object A
     * @param second Object B
     * @return  true to explain equals, false not.
     */
    public static boolean isStringEquals(String first, String second){
        // Null and empty are treated as the same value: (null, "") gives true, while ("a", null)
        // gives false.
        if(TextUtils.isEmpty(first) && TextUtils.isEmpty(second)){
            return true;
        }
        if(!TextUtils.isEmpty(first) && !TextUtils.isEmpty(second)){
            return first.equals(second);
        }
        return false;
    }

    public static boolean isStringEqualsIgnoreCase(String first, String second){
        if(TextUtils.isEmpty(first) && TextUtils.isEmpty(second)){
            return true;
        }
        if(!TextUtils.isEmpty(first) && !TextUtils.isEmpty(second)){
            return first.equalsIgnoreCase(second);
        }
        return false;
    }

    public static boolean isStringNotEqualsIgnoreCase(String first, String second){
        // Negation of the check above, so (null, "") gives false.
        return !isStringEqualsIgnoreCase(first, second);
    }

    /**
     * 过滤input输入框中输入的空格
     * @param str
     * @return
     * @throws PatternSyntaxException
     */
    public static String stringFilter(String str) throws PatternSyntaxException {
        String regEx = "^[\\s]";// 清除空格

        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        // "^" anchors to the input start, so only one leading whitespace char is removed: "  a"
        // becomes " a".
        return m.replaceAll("");
    }

    public static boolean isHasValidChar(String str) throws PatternSyntaxException {
        String regEx = "[^\\s]";// 非空白字符
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
       // True if any non-whitespace char exists; "" and "   " give false, and null throws.
       return m.find();
    }
    /**
     * 判断是否包含换行、制表符或非空白字符
     * @param str
     * @return
     * @throws PatternSyntaxException
     */
    public static boolean isAllBlankChar(String str) throws PatternSyntaxException {
        String regEx = "\\n|\\t|[^\\s]";// 不是空格
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
       // True when the text holds a newline, a tab or any non-whitespace char, so "   " gives
       // false but "\n" gives true.
       return m.find();
    }

    /**
     * 拼接文件地址时，过滤特殊字符，使文件名符合命名规范
     * @param str
     * @return
     * @throws PatternSyntaxException
     */
    public static String stringFilterForJSS(String str) throws PatternSyntaxException {
        String regEx = "[/\\:*?<>=,&|\"\n\t]";// 过滤特殊字符

        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        // Removes / : * ? < > = , & | " newline and tab anywhere, e.g. "a/b:c.txt" becomes
        // "abc.txt".
        return m.replaceAll("");
    }

    /**
     * 是否是gif
     * @param url
     * @return
     */
    public static boolean isGif(String url){
        if(TextUtils.isEmpty(url)){
            return false;
        }
        String lowerUrl;
        if (StringUtils.isNewJSS(url)) {
            // For signed URLs, the extension is checked on the part before the query ("?"), so
            // "a.GIF?Expires=1" counts as a gif.
            int endIndex = url.indexOf('?');
            lowerUrl = url.substring(0, endIndex);
            if (!TextUtils.isEmpty(lowerUrl)) {
                lowerUrl = lowerUrl.toLowerCase();
            }
        } else {
            // For URLs without the signing parameters the query is not stripped, so "a.gif?x=1" is
            // not counted as a gif.
            lowerUrl = url.toLowerCase();
        }
        if (lowerUrl.endsWith(".gif")) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * 是否是新JSS
     * @param url
     * @return
     */
    public static boolean isNewJSS(String url){
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // All three parameter names must appear somewhere in the URL; their order and position are
        // not checked.
        if (url.contains("Expires=") && url.contains("AccessKey=") && url.contains("Signature=")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取商品页的url
     * @param skuId
     * @return
     */
    public static String getJdItemUrl(String skuId){
        String url = null;
        if(TextUtils.isEmpty(skuId)){
            return url;
        }
        String format = "https://item.jd.com/%s.html";
        // Empty or null skuId returns null without formatting.
        url = String.format(format,skuId);
        return url;
    }

    /**
     * 获取商品页的url
     * @param skuId
     * @return
     */
    public static String getJdItemUrl(long skuId){
        String url = null;
        // Negative ids return null; 0 still produces a URL.
        if(skuId<0){
            return url;
        }
        String format = "https://item.jd.com/%d.html";
        url = String.format(format, skuId);
        return url;
    }

    public static String trimYaoping(String content) {
        if (TextUtils.isEmpty(content)) {
            return content;
        }
        // The length must be over 10, the prefix length, so a bare prefix is kept; replace removes
        // every occurrence and trim clears the padding, e.g. "#E-yaoping hi" becomes "hi".
        if (content.startsWith(StringUtils.PREFIX_YAOPING) && content.length()>10) {
            content = content.replace(PREFIX_YAOPING, "").trim();
        }
        return content;
    }

    /**
     * 复制内容
     * @param ctx
     * @param content
     */
	public static void copyContent(Context ctx, String content) {
        // Copies only when ctx is an Activity; other contexts make this a silent no-op.
        if (content == null || TextUtils.isEmpty(content) || !(ctx instanceof Activity)) {
            return;
        }

        ClipboardManager clipboardManager = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is empty; only the text matters to the paste target.
        clipboardManager.setPrimaryClip(ClipData.newPlainText("", content));
        Toast.makeText(ctx,ctx.getString(R.string.copy_success),Toast.LENGTH_SHORT).show();
    }
    public static String string(final int rid) {
        if (rid == 0) {
            return "";
        }
        String content = "";
        try {
            // Uses the application's resources; a lookup failure is logged and "" is returned, as
            // is rid 0.
            content = DDApp.getApplication().getResources().getString(rid);
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
        return content;
    }
    public static String string(Context ctx,final int rid) {
        if (rid == 0) {
            return "";
        }
        String content = "";
        try {
            content = ctx.getResources().getString(rid);
        } catch (Exception e) {
            LogUtils.d("StringUtils", "e.getmessage===" + e.getMessage());
            // When the given context fails, the lookup falls back to the application resources,
            // which return "" if they fail too.
            content = string(rid);
        }
        return content;
    }

    /**
     * 获取资源字符串并将其格式化
     *
     * @param rid  资源ID
     * @param args 指定参数
     * @return 格式化后的字符串
     */
    public static String stringWithFormat(final int rid, final Object... args) {
        if (rid == 0) {
            return "";
        }
        String content = "";
        try {
            // string never throws NotFoundException itself; a format string that does not fit args
            // throws IllegalFormatException, which is not caught here.
            content = String.format(string(rid), args);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return content;
    }
    public static String stringWithFormat(Context ctx,final int rid, final Object... args) {
        if (rid == 0) {
            return "";
        }
        String content = "";
        try {
            content = String.format(string(ctx,rid), args);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * 是否是商品
     * @param url
     * @return
     */
    public static boolean isSkuUrl(String url) {
        return FlavorsManager.getInstance().isSkuUrl(url);
    }

    /**
     * 判断是否是网址
     * @param url
     * @return
     */
    public static boolean isGeneralHttp(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Any text starting with "http" passes, including every "https" URL and strings like
        // "httpx".
        return (url.startsWith("http") || url.startsWith("https")) ? true : false;
    }

    /**
     * 判断是否是HTML地址
     * @param url
     * @return
     */
    public static boolean isGeneralHTML(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Suffix test only; no dot is required before "html" or "htm".
        return ((url.endsWith("html") || url.endsWith("htm")) ? true : false);
    }

    public static String getString(Context ctx, int resId, Object... params) {
        return getString(ctx, resId, null, params);
    }

    public static String getString(Context ctx, int resId, Object obj, Object... params) {
        // params are passed to Context.getString as the format arguments.
        return ctx.getString(resId, params);
    }

    /**
     * 判断一个字符串是否是数字
     * @param str
     * @return
     */
    public static boolean isInteger(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        // Sign and digits are both optional, so "+" and "-" alone match, "-12" matches, and "1.5"
        // does not.
        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");
        return pattern.matcher(str).matches();
    }

    /**
     * 比较两个订单状态是否相同
     * @param first
     * @param second
     * @return
     */
    public static boolean equalsStatusIgnoreCase(String first, String second) {
        // A null first argument throws; a null second gives false.
        return first.equalsIgnoreCase(second);
    }

    /**
     * 处理订单号为空的情况
     * @param orderId
     * @return
     */
    public static String processNull(String orderId) {
        if (TextUtils.isEmpty(orderId)) {
            return "";
        }
        // Only these exact spellings are cleared; "null" in lowercase is returned as is.
        if (TextUtils.equals("Null", orderId)) {
            return "";
        }
        if (TextUtils.equals("Null", orderId)) {
            return "";
        }
        if (TextUtils.equals("NULL", orderId)) {
            return "";
        }
        return orderId;
    }

    /**
     * A non-static inner class, so the parser builds each item with new StringUtils().new
     * PictureAndTextMessage().
     */
    public class PictureAndTextMessage{
        /**
         * Set by the splitter to "image", with content holding the URL, or to "text", with content
         * holding the text.
         */
        public String type;
        public String content;

        PictureAndTextMessage() {
        }

        @Override
        public String toString() {
            return "PictureAndTextMessage [type=" + type + ", content=" + content + "]";
        }

    }
}
