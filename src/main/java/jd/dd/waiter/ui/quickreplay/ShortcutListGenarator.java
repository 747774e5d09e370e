/*
 * Builds a filtered shortcut-reply list by running a chain of filters over one private copy of the
 * input list. Filters run in the order they were added, and each receives the same copy and the
 * same query. Whatever a filter returns is appended to the result, so an earlier filter's matches
 * come first. Each bundled filter writes a placeholder over every entry it returns, so later
 * filters in the chain see a placeholder at that position.
 */
package jd.dd.waiter.ui.quickreplay;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import jd.dd.database.entities.DDMallShortCutsChild;
import jd.dd.utils.CollectionUtils;

/**
 * 该类主要用于生产一个快捷短语列表，这里抽象出了一个过滤器
 * 列表生成逻辑对其来说没有什么意义，不过需要在回调QuickFilter方法中采用自己的逻辑进行过滤
 **/
public class ShortcutListGenarator {

    private static final String TAG = "ShortcutListGenarator";

    /**
     * Implementations may change entries of the list they receive; a null or empty return adds
     * nothing to the result.
     */
    public interface QuickReplayFilter {
        public List<DDMallShortCutsChild> QuickFilter(List<DDMallShortCutsChild> shorCutsChilds, String filterCondition);
    }


    /**
     * Tests raw content with String.contains, so whitespace and regex characters count as typed,
     * and an empty condition matches every entry. Each match is replaced by a new empty
     * DDMallShortCutsChild.
     */
    public static class EqualFilter implements QuickReplayFilter {
        @Override
        public List<DDMallShortCutsChild> QuickFilter(List<DDMallShortCutsChild> shorCutsChilds, String filterCondition) {
            List<DDMallShortCutsChild> tempList = new ArrayList<>();
            for (int i = 0; i < shorCutsChilds.size(); ++i) {
                if (shorCutsChilds.get(i).content.contains(filterCondition)) {
                    tempList.add(shorCutsChilds.get(i));
                    shorCutsChilds.set(i, new DDMallShortCutsChild());
                }
            }

            return tempList;
        }
    }


    public static class BeginFilter implements QuickReplayFilter {

        @Override
        public List<DDMallShortCutsChild> QuickFilter(List<DDMallShortCutsChild> shorCutsChilds, String filterCondition) throws PatternSyntaxException {

            if (CollectionUtils.isListEmpty(shorCutsChilds)) {
                return null;
            }

            List<DDMallShortCutsChild> tempList = new ArrayList<>();
            StringBuilder patternBuilder = new StringBuilder();
            // Query and content go through the same escaping, so they compare as literal text with
            // whitespace dropped: query "hi" gives pattern hi.*, and content "hi there" becomes
            // hithere, which matches as a prefix.
            patternBuilder.append(makeQueryStringAllRegExp(filterCondition));
            patternBuilder.append(".*");


            try {
                for (int i = 0; i < shorCutsChilds.size(); ++i) {
                    if (Pattern.matches(patternBuilder.toString(), makeQueryStringAllRegExp(shorCutsChilds.get(i).content))) {
                        tempList.add(shorCutsChilds.get(i));
                        shorCutsChilds.set(i, new DDMallShortCutsChild());
                    }
                }

            } catch (Exception e) {
                // Any exception during the pass drops the partial matches and yields null, which
                // filter treats as no result; entries already replaced stay replaced.
                return null;
            }

            return tempList;
        }
    }

    public static class AnyFilter implements QuickReplayFilter {

        @Override
        public List<DDMallShortCutsChild> QuickFilter(List<DDMallShortCutsChild> shorCutsChilds, String filterCondition) {

            if (CollectionUtils.isListEmpty(shorCutsChilds)) {
                return null;
            }

            List<DDMallShortCutsChild> tempList = new ArrayList<>();
            StringBuilder patternBuilder = new StringBuilder();
            // Wrapping the query in .* on both sides turns the full-string match into a contains
            // test: query "there" gives .*there.*, which matches "hi there" once it becomes
            // hithere.
            patternBuilder.append(".*");
            patternBuilder.append(makeQueryStringAllRegExp(filterCondition));
            patternBuilder.append(".*");
            try {

                for (int i = 0; i < shorCutsChilds.size(); ++i) {
                    if (Pattern.matches(patternBuilder.toString(), makeQueryStringAllRegExp(shorCutsChilds.get(i).content))) {
                        tempList.add(shorCutsChilds.get(i));
                        // Unlike the other two filters, this one replaces matches with null rather
                        // than an empty child.
                        shorCutsChilds.set(i, null);
                    }
                }

            } catch (Exception e) {
                return null;
            }

            return tempList;
        }
    }


    private List<QuickReplayFilter> filters = new ArrayList<>();
    private List<DDMallShortCutsChild> shortcutList;
    private List<DDMallShortCutsChild> resultList = new ArrayList<>();
    private final String input;

    public ShortcutListGenarator(List<DDMallShortCutsChild> dataList, String input) {
        // Because of this copy, placeholders are written here and not into the caller's list; the
        // copy is never restored, so a second filter() call sees the list as the previous call
        // left it.
        shortcutList = new ArrayList<>(dataList);
        this.input = input;
    }

    public ShortcutListGenarator addFilter(QuickReplayFilter filter) {
        filters.add(filter);
        return this;
    }

    public List<DDMallShortCutsChild> filter() {
        // The same resultList object is cleared and returned on each call, so a list kept from an
        // earlier call changes too.
        resultList.clear();
        for (int i = 0; i < filters.size(); ++i) {
            List<DDMallShortCutsChild> temp = filters.get(i).QuickFilter(shortcutList, input);
            if (temp != null && temp.size() != 0) {
                resultList.addAll(temp);
            }
        }

        return resultList;
    }

    public static String makeQueryStringAllRegExp(String str) {
        // Backslashes are doubled first, so the backslashes added for later characters are not
        // doubled again. Whitespace is removed and each listed metacharacter is escaped; for
        // example, "a.b c" becomes a\.bc.
        return str.replace("\\", "\\\\")
                .replace("*", "\\*")
                .replaceAll("\r|\n|\\s", "")
                .replace("+", "\\+")
                .replace("|", "\\|")
                .replace("{", "\\{")
                .replace("}", "\\}")
                .replace("(", "\\(")
                .replace(")", "\\)")
                .replace("^", "\\^")
                .replace("$", "\\$")
                .replace("[", "\\[")
                .replace("]", "\\]")
                .replace("?", "\\?")
                .replace(",", "\\,")
                .replace(".", "\\.")
                .replace("&", "\\&");
    }
}
