/*
 * Tests strings against three regexes: dotted IPv4 with each octet in 0..255, full eight-group
 * IPv6, and IPv6 compressed with one "::". A null input gives false.
 */
package jd.dd.network.dns;

import java.util.regex.Pattern;

/**
 * Tells IP literals from host names.
 */
public class InetAddressUtils {

    /**
     * Each octet tries 250-255, then 200-249, then 0-199 with optional leading digits, so "256"
     * fails while "01" passes.
     */
    private static final Pattern IPV4 = Pattern.compile(
            "^(25[0-5]|2[0-4]\\d|[0-1]?\\d?\\d)(\\.(25[0-5]|2[0-4]\\d|[0-1]?\\d?\\d)){3}$");
    private static final Pattern IPV6_STD = Pattern.compile("^(?:[0-9a-fA-F]{1,4}:){7}[0-9a-fA-F]{1,4}$");
    private static final Pattern IPV6_COMPRESSED = Pattern.compile(
            "^((?:[0-9A-Fa-f]{1,4}(?::[0-9A-Fa-f]{1,4})*)?)::((?:[0-9A-Fa-f]{1,4}(?::[0-9A-Fa-f]{1,4})*)?)$");

    public static boolean isIPv4Address(String input) {
        return input != null && IPV4.matcher(input).matches();
    }

    public static boolean isIPv6Address(String input) {
        return input != null && (IPV6_STD.matcher(input).matches() || IPV6_COMPRESSED.matcher(input).matches());
    }
}
