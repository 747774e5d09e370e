package harness

import android.app.Activity
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.util.WeakHashMap

/**
 * The web engine's part, which Robolectric's WebView does not play: a url that the app loads into
 * a WebView is fetched (from the backend on loopback, or the app's assets), the WebView's clients
 * get their page callbacks and the title, and the page's script calls (window.Name.method(args))
 * reach the app's javascript interfaces, whose answers are kept.
 */
class WebEngine {

    class Page(val url: String, val title: String?, val text: String, val answers: List<String>)

    private val pages = WeakHashMap<WebView, Page>()
    private val loaded = WeakHashMap<WebView, String>()

    fun page(view: WebView): Page? = pages[view]

    /** Loads what the WebViews of activity (and its dialogs) were asked to load since last time. */
    fun pump(activity: Activity) {
        Screen.windows(activity).forEach { (_, root) -> webViews(root).forEach { load(it) } }
    }

    private fun load(view: WebView) {
        val shadow = shadowOf(view)
        val data = shadow.lastLoadDataWithBaseURL?.data ?: shadow.lastLoadData?.data
        val url = shadow.lastLoadedUrl
        val key = url ?: data?.let { "data:" + it.hashCode() } ?: return
        if (loaded[view] == key) return
        loaded[view] = key
        val html = when {
            url == null -> data
            url.startsWith("http://127.0.0.1") || url.startsWith("http://localhost") -> fetch(url)
            url.startsWith("file:///android_asset/") -> asset(url.removePrefix("file:///android_asset/"))
            else -> null // the wider internet is not reachable here
        }
        val client = shadow.webViewClient
        val chrome = shadow.webChromeClient
        client?.onPageStarted(view, url, null)
        if (html == null) {
            @Suppress("DEPRECATION")
            client?.onReceivedError(view, -2, "net::ERR_NAME_NOT_RESOLVED", url)
            pages[view] = Page(url ?: "", null, "", emptyList())
            return
        }
        val title = Regex("<title>(.*?)</title>", RegexOption.DOT_MATCHES_ALL).find(html)?.groupValues?.get(1)?.trim()
        val answers = runScripts(view, html)
        chrome?.onProgressChanged(view, 100)
        client?.onPageFinished(view, url)
        // the X5 engine (the app's) reports the title once the page has finished
        if (title != null) chrome?.onReceivedTitle(view, title)
        pages[view] = Page(url ?: "", title, text(html), answers)
    }

    private fun runScripts(view: WebView, html: String): List<String> {
        val answers = ArrayList<String>()
        Regex("<script[^>]*>(.*?)</script>", RegexOption.DOT_MATCHES_ALL).findAll(html).forEach { script ->
            Regex("window\\.(\\w+)\\.(\\w+)\\(([^()]*)\\)").findAll(script.groupValues[1]).forEach { call ->
                val (name, method, argText) = call.destructured
                val args = if (argText.isBlank()) emptyList() else argText.split(",").map { it.trim().trim('\'', '"') }
                val target = shadowOf(view).getJavascriptInterface(name)
                val function = target?.javaClass?.methods?.firstOrNull {
                    it.name == method && it.parameterCount == args.size && it.isAnnotationPresent(JavascriptInterface::class.java)
                }
                val answer = if (function == null) "undefined" else function.invoke(target, *args.toTypedArray())?.toString()
                answers += "$name.$method(${args.joinToString()}) -> $answer"
            }
        }
        return answers
    }

    private fun fetch(url: String): String? = try {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.connectTimeout = 2_000
        connection.readTimeout = 5_000
        if (connection.responseCode in 200..299) connection.inputStream.reader().readText() else null
    } catch (e: java.io.IOException) {
        null
    }

    private fun asset(path: String): String? = try {
        Harness.app.assets.open(Uri.decode(path)).reader().readText()
    } catch (e: java.io.IOException) {
        null
    }

    private fun text(html: String): String =
        html.replace(Regex("<(script|style|title)[^>]*>.*?</\\1>", RegexOption.DOT_MATCHES_ALL), " ")
            .replace(Regex("<[^>]+>"), " ").replace(Regex("\\s+"), " ").trim()

    companion object {
        /** The first web view that driver's top screen shows, or null. */
        fun webView(driver: AppDriver): WebView? = driver.top?.let { webViews(it.window.decorView).firstOrNull() }

        /** What the page's script does: window.JDWebView.asyncToNative({businessType, params}). */
        fun asyncToNative(webView: WebView, businessType: String, params: JSONObject) {
            val message = JSONObject().put("businessType", businessType).put("params", params)
            val bridge = shadowOf(webView).getJavascriptInterface("JDWebView")
            bridge.javaClass.getMethod("asyncToNative", String::class.java).invoke(bridge, message.toString())
        }

        fun webViews(view: View): List<WebView> = when {
            !view.isShown -> emptyList()
            view is WebView -> listOf(view)
            view is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
