// Stand-in for the maker's utility library (com.jd.lib.un.utils), which no registry serves.
package com.jd.lib.un.utils;

import java.util.regex.Pattern;

public class UnRegexUtils {

    private UnRegexUtils() {
    }

    /** True when the whole input matches the regular expression (false for null input). */
    public static boolean isMatch(String regex, CharSequence input) {
        return input != null && Pattern.matches(regex, input);
    }
}
