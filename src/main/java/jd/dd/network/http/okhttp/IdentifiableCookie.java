package jd.dd.network.http.okhttp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import okhttp3.Cookie;

/**
 * <b> Description: </b>
 * 类的描述：针对Cookie的包装，按名称、域、路径、secure、hostOnly判断是否为同一个Cookie
 */
class IdentifiableCookie {

    private Cookie cookie;

    /**
     * 遍历一个cookie集合,包装成IdentifiableCookie集合
     */
    static List<IdentifiableCookie> decorateAll(Collection<Cookie> cookies) {
        // The list is presized to the input and keeps its order.
        List<IdentifiableCookie> identifiableCookies = new ArrayList<>(cookies.size());
        for (Cookie cookie : cookies) {
            identifiableCookies.add(new IdentifiableCookie(cookie));
        }
        return identifiableCookies;
    }

    IdentifiableCookie(Cookie cookie) {
        this.cookie = cookie;
    }


    Cookie getCookie() {
        return cookie;
    }

    /**
     * The cookie value and expiry are ignored, so a cookie with a new value counts as equal to the
     * stored one with the same identity.
     */
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof IdentifiableCookie)) {
            return false;
        }
        IdentifiableCookie that = (IdentifiableCookie) other;
        return that.cookie.name().equals(this.cookie.name())
                && that.cookie.domain().equals(this.cookie.domain())
                && that.cookie.path().equals(this.cookie.path())
                && that.cookie.secure() == this.cookie.secure()
                && that.cookie.hostOnly() == this.cookie.hostOnly();
    }

    @Override
    public int hashCode() {
        // This uses exactly the fields equals() compares, so equal cookies always produce equal
        // hashes.
        int hash = 17;
        hash = 31 * hash + cookie.name().hashCode();
        hash = 31 * hash + cookie.domain().hashCode();
        hash = 31 * hash + cookie.path().hashCode();
        hash = 31 * hash + (cookie.secure() ? 0 : 1);
        hash = 31 * hash + (cookie.hostOnly() ? 0 : 1);
        return hash;
    }
}
