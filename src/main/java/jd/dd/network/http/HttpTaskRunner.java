/*
 * Runs one HTTP GET or POST request on a background dispatcher thread, with an optional string
 * cache, retries and a completion callback. A subclass supplies the URL through buildUrl, fills
 * query and body pairs through the putUrlSubjoins and putBodys hooks, and receives the response
 * text in parse. The caller sets listeners and then calls execute, which submits this Runnable;
 * run tries the cache, then up to RETRY_TIME connections, and reports through feedbackMsg either
 * directly on the worker thread or through a Handler message. Request headers live in one static
 * map shared by all instances, and cancel sets a flag that run checks between network steps.
 */
package jd.dd.network.http;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import jd.dd.network.NetUtils;
import jd.dd.network.dns.DnsResolver;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.cache.StringCacheHelper;
import jd.dd.waiter.util.concurrent.DDThreadFactory;

import org.apache.http.HttpEntity;
import org.apache.http.HttpStatus;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.json.JSONException;

/**
 * Results are kept in instance fields (mOpCode, responseCode, mErrorInfo, and whatever parse fills
 * in), which listeners read from the runner after completion.
 */
public abstract class HttpTaskRunner implements Runnable {

    public static final String TAG = HttpTaskRunner.class.getSimpleName();

    public static final String HTTP_GET = "GET";
    public static final String HTTP_POST = "POST";
    public static final String CRLF = "\r\n";
    public static final int CRLF_SIZE = CRLF.getBytes().length;

    /**
     * When non-empty, getNextHost returns null without moving the address cursor.
     */
    protected String ctype;

    /**
     * Outcome of the last run: 0 for success, 2 for user cancel, or a negative internal code (-2
     * no connection, -3 null stream, -20 null pointer, -40 protocol, -60 other exception, -1000
     * parse failure). It can also be the HTTP status when that status falls outside 200–206 and is
     * not a redirect.
     */
    protected int mOpCode = -1;
    public static final int CODE_OK = 0;
    public static final int CODE_NORMAL = -1;
    public static final int CODE_USER_CANCEL = 2;

    public String mUrl;
    protected List<BasicNameValuePair> mUrlSubjoin;
    protected ArrayList<BasicNameValuePair> mPostBodyes;

    public String mMethod = HTTP_GET;
    public boolean disableRetryPolicy = false;

    public int responseCode = 0;
    /**
     * Used in milliseconds for both the connect and the read timeout, and only when greater than
     * zero; otherwise the connection defaults stay.
     */
    public int socketTimeOut = 0;

    /**
     * Total number of connection attempts, including the first. With 3, the post-decrement check
     * passes for 3, 2 and 1 and stops at 0.
     */
    protected int RETRY_TIME = 3;
    /**
     * Charset for URL-encoding the query and body pairs. recv_encode decodes the response and also
     * turns the body string into bytes.
     */
    protected String encode = "UTF-8";
    protected String recv_encode = HTTP.UTF_8;

    /**
     * When true, buildUrl is skipped before each attempt, so mUrl is used exactly as it stands.
     */
    protected boolean mFixUrl = false;
    /**
     * Reset to false on every completion path, so each call must ask for the cache again through
     * execute(boolean).
     */
    protected boolean mAllowCache = false;
    protected boolean mFromCache = false;

    // 响应数据大小
    protected int responseHeaderSize = 0;
    protected int requestHeaderSize = 0;
    // 请求的数据大小
    protected int postDataSize = 0;
    protected int responseContentSize = 0;

    public String mErrorInfo;

    protected InnerHandler mHandler;
    protected boolean mTaskIsRunning = false;
    protected IEventInThreadListener mEventInThreadListener = null;
    protected IEventListener mListener = null;
    protected IProcessResponseListener mProcessResponseListener = null;

    /**
     * Shared by every instance and guarded by the class lock in the two static setters and in the
     * per-attempt copy inside run.
     */
    protected static Map<String, String> mRequestPropertys;

    protected StringBuffer httpProtocolBuffer;

    private InterruptObject mInterruptObject = new InterruptObject();

    public class InterruptObject {
        /**
         * Volatile so that a cancel called from another thread is seen by the worker thread.
         */
        public volatile boolean mInterrupted = false;

        public boolean isInterrupted() {
            // Thread.interrupted() also clears the current thread's interrupt status, so a thread
            // interrupt is reported only once by this check.
            return this.mInterrupted || Thread.interrupted();
        }

        /**
         * Called between network steps in run; the exception it throws lands in the branch that
         * sets CODE_USER_CANCEL.
         */
        public void peekInterruptStatus() throws InterruptedException {
            if (isInterrupted()) {
                String msg = "User was cancelled the thread";
                throw new InterruptedException(msg);
            }
        }

        public void interrupt() {
            this.mInterrupted = true;
        }

        public void reset() {
            this.mInterrupted = false;
        }
    }

    public boolean isFromCache() {
        return mFromCache;
    }

    /**
     * 计算字符串大小
     *
     * @param str 字符串名称
     */
    protected int sizeComputer(String str) {
        // Uses the platform default charset, for example "abc" gives 3; null gives 0.
        int size = 0;

        if (str != null) {
            size = str.getBytes().length;
        }

        return size;
    }

    public boolean isRunning() {
        return mTaskIsRunning;
    }

    /**
     * Each new instance puts these four defaults back into the shared static map, overwriting any
     * custom value set earlier for the same keys. mListener is still null at this point, so the
     * handler starts with no listener until setOnEventListener attaches one; off the main thread
     * no handler is created.
     */
    public HttpTaskRunner() {
        setRequestProperty("connection", "Keep-Alive");
        setRequestProperty("user-agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; SV1)");
        setRequestProperty("Content-Encoding", "gzip");
        setRequestProperty("accept", "*/*");
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            mHandler = new InnerHandler(mListener);
        }
    }

    /**
     * 清除url链接
     */
    public void clearUrlSubjion() {
        if (mUrlSubjoin != null) {
            mUrlSubjoin.clear();
        }
    }

    /**
     * 子类可以重写并重新填写组装在url之后的内容
     */
    public String urlSubjoin() {
        // Clearing first means pairs added with putUrlSubjoin outside the putUrlSubjoins hook are
        // dropped. makeRequestUrl calls this on every attempt, so the hook runs again for each
        // retry.
        this.clearUrlSubjion();
        this.putUrlSubjoins();

        String subjoins = null;
        try {
            // 使用httpclient中定义好的格式来格式化参数
            HttpEntity urlEntity = new UrlEncodedFormEntity(mUrlSubjoin, encode);
            subjoins = stream2String(urlEntity.getContent());
        } catch (Exception e) {

        }

        return subjoins;
    }

    /**
     * 把参数放到url尾端
     *
     * @param key
     * @param value
     */
    public void putUrlSubjoin(String key, double value) {
        this.putUrlSubjoin(key, String.valueOf(value));
    }

    public void putUrlSubjoin(String key, long value) {
        this.putUrlSubjoin(key, String.valueOf(value));
    }

    public void putUrlSubjoin(String key, int value) {
        this.putUrlSubjoin(key, String.valueOf(value));
    }

    public void putUrlSubjoin(String key, boolean value) {
        this.putUrlSubjoin(key, String.valueOf(value));
    }

    public void putUrlSubjoin(String key, String value) {
        // An empty key or a null value is skipped silently; an empty-string value is kept.
        if (TextUtils.isEmpty(key) || value == null) {
            return;
        }

        if (mUrlSubjoin == null) {
            // The query list is synchronized; the body list is a plain ArrayList.
            mUrlSubjoin = Collections.synchronizedList(new ArrayList<BasicNameValuePair>());
        }
        mUrlSubjoin.add(new BasicNameValuePair(key, value));
    }

    /**
     * 子类可以重写并重新添加参数和参数的值
     */
    public void putUrlSubjoins() {

    }

    /**
     * 子类可以重写并填写组装http body的内容
     */
    public void putBodys() {
    }

    /**
     * 清除body内容
     */
    public void clearBody() {
        if (mPostBodyes != null) {
            mPostBodyes.clear();
        }
    }

    /**
     * 把参数放到http body中去
     *
     * @param key
     * @param value
     */
    public void putPostBody(String key, long value) {
        this.putPostBody(key, String.valueOf(value));
    }

    public void putPostBody(String key, int value) {
        this.putPostBody(key, String.valueOf(value));
    }

    public void putPostBody(String key, String value) {
        if (TextUtils.isEmpty(key) || value == null) {
            return;
        }

        if (mPostBodyes == null) {
            mPostBodyes = new ArrayList<BasicNameValuePair>();
        }

        mPostBodyes.add(new BasicNameValuePair(key, value));
    }

    public String encodedBody() {
        // Same clear-then-hook order as urlSubjoin; run calls this once per POST attempt.
        this.clearBody();
        this.putBodys();

        String postBody = null;
        try {
            // 使用httpclient中定义好的格式来格式化参数
            HttpEntity urlEntity = new UrlEncodedFormEntity(mPostBodyes, encode);
            postBody = stream2String(urlEntity.getContent());
        } catch (Exception e) {

        }

        return postBody;
    }

    private long getPostBodyLength() {
        long postBody = 0;

        try {
            HttpEntity urlEntity = new UrlEncodedFormEntity(mPostBodyes, encode);
            postBody = urlEntity.getContentLength();
        } catch (Exception e) {

        }

        return postBody;
    }

    /**
     * 设置请求头
     *
     * @param key
     * @param value
     */
    public static synchronized void setRequestProperty(String key, String value) {
        // Created lazily here, and created again after clearRequestProperty has set it to null.
        if (mRequestPropertys == null) {
            mRequestPropertys = new HashMap<String, String>();
        }
        mRequestPropertys.put(key, value);
    }

    /**
     * 清除请求头信息
     */
    public static synchronized void clearRequestProperty() {
        // After this call the map is null, and run sends no shared headers until a constructor
        // call or setRequestProperty recreates it.
        if (mRequestPropertys != null) {
            mRequestPropertys.clear();
        }

        mRequestPropertys = null;
    }

    /**
     * 连接服务器之前的回调
     *
     * @param urlConnection
     */
    public void onWillConnect(HttpURLConnection urlConnection) {

    }

    /**
     * 取消网络请求
     */
    public static void clearRunner(HttpTaskRunner httpRunner) {
        // Null-safe. Cancel only sets the flag: the running request stops at its next check, and
        // no result callback is delivered.
        if (httpRunner != null) {
            httpRunner.cancel();
        }
    }

    /**
     * 重置请求状态信息
     */
    public void reset() {
        // Run calls this before the network phase, which clears mErrorInfo and any earlier cancel
        // flag.
        mErrorInfo = null;
        mInterruptObject.reset();
    }

    /**
     * <p/>
     * 设置回调方式为InHandler,如果在主线程中创建子类,此回调默认为InMain模式.
     * <p/>
     * <p/>
     * 注意: 此接口应只在主线程中调用
     *
     * @param l
     */
    public void setOnEventListener(IEventListener l) {
        // A null listener is ignored and the previous one stays. A call from any thread other than
        // the main thread throws.
        if (l == null) {
            return;
        }

        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            throw new IllegalThreadStateException(
                    "HttpTaskRunner should only be created by the main thread.");
        }

        mListener = l;
        if (mHandler != null) {
            mHandler.setInnerListener(mListener);
        } else {
            // Only reached on the main thread because of the check above, so a handler created
            // here is bound to the main looper even when the constructor ran on another thread.
            if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                mHandler = new InnerHandler(mListener);
            }
        }
    }

    /**
     * <p/>
     * 设置回调方式为InThread
     * <p/>
     * <p/>
     * 注意: 此回调数据接口必须在主线程之外调用
     *
     * @param l
     */
    public void setOnEventInThreadListener(IEventInThreadListener l) {
        // Takes precedence over IEventListener in feedbackMsg and is invoked on the worker thread.
        mEventInThreadListener = l;
    }

    /**
     * When set, run hands the raw response stream to this callback and then returns without
     * calling parse or feedbackMsg.
     */
    public void setProcessResponseCallback(IProcessResponseListener c) {
        mProcessResponseListener = c;
    }

    public void cancel() {
        mInterruptObject.interrupt();
    }

    /**
     * 是否使用缓存数据
     *
     * @param isAllowCache 是否允许缓存
     */
    public void execute(boolean isAllowCache) {
        mAllowCache = isAllowCache;
        execute();
    }

    /**
     * 执行http接口请求
     */
    public void execute() {
        // Clears the previous result flags before submitting, so listeners and settings should be
        // in place before this call.
        this.responseCode = 0;
        this.mTaskIsRunning = true;
        this.mFromCache = false;
        DDThreadFactory.obtainThreadDispatcher().execute(this);
    }

    private void feedbackMsg(int tid, int opCode, int arg) {
        // If there is neither an in-thread listener nor a handler, the result is not delivered,
        // but the running and cache flags are still reset below.
        if (mEventInThreadListener != null) {
            mEventInThreadListener.onFinished(this);
        } else {
            if (mHandler != null) {
                // what carries the tid and arg1 the op code, and obj is the runner itself, so a
                // main-thread listener reads the results from msg.obj.
                Message msg = mHandler.obtainMessage();
                msg.what = tid;
                msg.obj = this;
                msg.arg1 = opCode;
                msg.arg2 = arg;

                mHandler.sendMessage(msg);
            }
        }

        mTaskIsRunning = false;
        mAllowCache = false;
    }

    /**
     * 整合后的url
     *
     * @return
     */
    private String makeRequestUrl() {
        StringBuffer urlBuilder = new StringBuffer();
        urlBuilder.append(mUrl);

        String urlSubjoin = urlSubjoin();
        if (!TextUtils.isEmpty(urlSubjoin)) {
            if (urlBuilder.toString().endsWith("?")) {
                urlBuilder.append(urlSubjoin);
            } else {
                urlBuilder.append("?");
                urlBuilder.append(urlSubjoin);
            }
        }

        return urlBuilder.toString();
    }

    /**
     * 获取下一个可用的host，ctype非空时返回null
     */
    private String getNextHost(DnsResolver.AddressCursor cursor) {
        // Returns the next cursor IP, or null if the cursor is exhausted or has no address.
        if (!TextUtils.isEmpty(ctype)) {
            return null;
        }
        String ip = null;
        if (cursor.moveToNext()) {
            DnsResolver.Address address = cursor.getAddress();
            if (address != null) {
                ip = address.ip;
            }
        }
        return ip;
    }

    @Override
    public void run() {
        // Log trail that accumulates across all attempts and is logged once at the end.
        String errorInfo = "";
        String responseContent = null;
        String requestUrl = null;

        HttpURLConnection urlConnection = null;
        // Runs exactly once; the return statements inside it skip the final callback section.
        do {
            // 先检测是否可用缓存
            String cacheKey = makeCacheFileName();
            if (mAllowCache) {
                String cacheData;
                if (!TextUtils.isEmpty(cacheKey)) {
                    cacheData = StringCacheHelper.getString(AppConfig.getInst().mAppContext,
                            cacheKey);
                    if (!TextUtils.isEmpty(cacheData)) {
                        mFromCache = true;
                        try {
                            // Cleared before parsing so that a later run only uses the cache if it
                            // is requested again.
                            mAllowCache = false;
                            parse(cacheData);
                            mOpCode = CODE_OK;
                            feedbackMsg(TID_MSG, mOpCode, 0);

                            return;
                        } catch (JSONException e) {

                        }
                    }
                }
            } else {
                // When the cache is not allowed, the stored entry for this key is removed so it is
                // not read later.
                if (!TextUtils.isEmpty(cacheKey)) {
                    StringCacheHelper.remove(AppConfig.getInst().mAppContext, cacheKey);
                }
            }

            // 再进行网络请求
            this.reset();
            this.mOpCode = CODE_NORMAL;

            int retryTime = RETRY_TIME;
            DnsResolver.AddressCursor mAddressCursor = DnsResolver.getInstance().createBuildInAddressCursor();
            getNextHost(mAddressCursor);
            // Each path that neither breaks nor returns consumes one attempt: a missing
            // connection, a redirect, a non-2xx status or a general exception.
            while ((this.mOpCode != CODE_OK) && ((retryTime--) > 0)) {
                // Runs again before every attempt and may replace a redirect target that was
                // stored in mUrl.
                if (!mFixUrl) {
                    buildUrl();
                }
                requestUrl = makeRequestUrl();

                urlConnection = NetUtils
                        .getConncetion(AppConfig.getInst().mAppContext, requestUrl);
                if (urlConnection == null) {
                    // A missing connection is retried while attempts remain.
                    this.mOpCode = -2;
                    continue;
                }

                Map<String, String> requestPropertys;
                // The copy is taken under the class lock so a concurrent setRequestProperty or
                // clearRequestProperty cannot change the map while headers are being applied.
                synchronized (HttpTaskRunner.class) {
                    requestPropertys = mRequestPropertys == null ? new HashMap<String, String>()
                            : new HashMap<String, String>(mRequestPropertys);
                }
                Iterator<Entry<String, String>> iterator = requestPropertys.entrySet()
                        .iterator();
                while (iterator.hasNext()) {
                    Entry<String, String> entry = iterator.next();
                    urlConnection.setRequestProperty(entry.getKey(), entry.getValue());
                }
                urlConnection.setUseCaches(false);
                urlConnection.setDoInput(true);
                urlConnection.setInstanceFollowRedirects(true);
                if (socketTimeOut > 0) {
                    urlConnection.setConnectTimeout(socketTimeOut);
                    urlConnection.setReadTimeout(socketTimeOut);
                }

                byte[] chunkData = null;
                // Only the exact string "POST" takes this path; any other method skips
                // setRequestMethod and goes through the GET branch.
                if (mMethod.equals(HTTP_POST)) {
                    urlConnection.setDoOutput(true);
                    try {
                        urlConnection.setRequestMethod(mMethod);
                        String chunk = encodedBody();
                        errorInfo += "POST:Task.the url=>" + URLDecoder.decode(requestUrl);
                        errorInfo += " ### chunk=>" + chunk;
                        errorInfo += " # ";

                        if (!TextUtils.isEmpty(chunk)) {
                            try {
                                // The body is sent as bytes in recv_encode with an explicit
                                // Content-Length. An empty body writes nothing and sets no length.
                                chunkData = chunk.getBytes(recv_encode);
                            } catch (UnsupportedEncodingException e) {
                                chunkData = chunk.getBytes();
                            }
                            urlConnection.setRequestProperty("Content-Length",
                                    Integer.toString(chunkData.length));
                        }
                    } catch (ProtocolException e) {
                        LogUtils.e(TAG, "ProtocolException;Un support protocol->", e);
                        this.mOpCode = -40;
                        // A protocol error ends the retries immediately with -40.
                        break;
                    }
                } else {
                    errorInfo += "GET.Task.the url=>" + URLDecoder.decode(requestUrl);
                    errorInfo += " # ";
                }

                InputStream instream = null;
                try {
                    onWillConnect(urlConnection);
                    urlConnection.connect();
                    responseContent = null;

                    // The body is written after connect and before getResponseCode, which is where
                    // the response is read.
                    if (mMethod.equals(HTTP_POST) && chunkData != null) {
                        DataOutputStream dos = new DataOutputStream(urlConnection.getOutputStream());
                        dos.write(chunkData);
                        dos.flush();
                        dos.close();
                    }

                    mInterruptObject.peekInterruptStatus();
                    responseCode = urlConnection.getResponseCode();
                    errorInfo += "responseCode=>" + responseCode;
                    errorInfo += " # ";
                    mInterruptObject.peekInterruptStatus();

                    // Statuses 200 through 206 count as success; all others are handled below.
                    if (responseCode < HttpStatus.SC_OK
                            || responseCode > HttpStatus.SC_PARTIAL_CONTENT) {
                        // On 302 or 301, mUrl takes the Location value and mOpCode stays -1, so
                        // the loop tries the new URL if attempts remain.
                        if (responseCode == HttpStatus.SC_MOVED_TEMPORARILY
                                || responseCode == HttpStatus.SC_MOVED_PERMANENTLY) {
                            String movedUrl = urlConnection
                                    .getHeaderField("Location");
                            if (!TextUtils.isEmpty(movedUrl)) {
                                mUrl = movedUrl;
                                requestUrl = makeRequestUrl();
                            }
                        } else {
                            // Other statuses, e.g. 500, become mOpCode and are also retried. After
                            // the last attempt, networkError receives that status.
                            this.mOpCode = responseCode;
                        }
                        continue;
                    }

                    instream = urlConnection.getInputStream();
                    if (instream == null) {
                        mOpCode = -3;
                    } else if (mProcessResponseListener != null) {
                        mProcessResponseListener.onProceesResponse(this, instream);
                        try {
                            mInterruptObject.peekInterruptStatus();
                            mProcessResponseListener.onFinished(this);
                            mOpCode = CODE_OK;
                        } catch (InterruptedException e) {
                            mOpCode = CODE_USER_CANCEL;
                        }
                        // 自定义解析完成后直接结束，不再回调结果
                        mTaskIsRunning = false;
                        mAllowCache = false;
                        // Returning inside try still runs the finally block, which closes the
                        // stream and disconnects; computerFlow, parse and feedbackMsg are all
                        // skipped.
                        return;
                    } else {
                        responseContent = stream2String(instream);
                        mOpCode = CODE_OK;
                    }

                    // Reached only after the response was read into a string.
                    computerFlow();

                } catch (NullPointerException e2) {
                    String msg = "NullPointerException->" + e2.getMessage() + " # " + errorInfo;
                    LogUtils.d(TAG, msg);
                    if (TextUtils.isEmpty(responseContent)) {
                        mOpCode = -20;
                    }
                    break;
                } catch (InterruptedException e3) {
                    String msg = "InterruptedException->" + e3.getMessage() + " # " + errorInfo;
                    LogUtils.d(TAG, msg);
                    mOpCode = CODE_USER_CANCEL;
                    break;
                } catch (Exception e4) {
                    String msg = "Exception->" + e4.toString() + " # " + errorInfo;
                    LogUtils.d(TAG, msg);
                    mOpCode = -60;
                } finally {
                    if (instream != null) {
                        try {
                            instream.close();
                        } catch (IOException e) {

                        }
                    }
                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }
                    urlConnection = null;
                }
            }

            // Parse runs only on success with non-empty content; a parse exception turns the
            // result into -1000 and sets the error text.
            if (mOpCode == CODE_OK) {
                if (!TextUtils.isEmpty(responseContent)) {
                    errorInfo += "responseContent=>" + responseContent.toString();
                    errorInfo += " # ";
                    try {
                        parse(responseContent);
                    } catch (Exception e) {
                        mOpCode = -1000;
                        networkError(mOpCode);
                    }
                } else {
                    // Success with an empty body keeps CODE_OK and only sets the error text.
                    mErrorInfo = "服务端返回异常，请稍候重试";
                }
            } else {
                networkError(mOpCode);
            }

        } while (false);

        // 用户取消时不回调结果
        if (mInterruptObject.isInterrupted()) {
            mTaskIsRunning = false;
            mAllowCache = false;
        } else {
            feedbackMsg(TID_MSG, mOpCode, 0);
        }
        LogUtils.d(TAG, errorInfo);
    }

    /**
     * 成功读取响应后的回调，子类可重写
     */
    protected void computerFlow() {
        // Hook that runs after each successful string read, before parse.
        return;
    }

    /**
     * The default does nothing; subclasses fill their result fields from the response text here.
     */
    public void parse(String jsonRet) throws JSONException {

    }

    /**
     * 子类重写组装url的内容
     */
    protected abstract void buildUrl();

    /**
     * 返回缓存文件名
     *
     * @return
     */
    protected String makeCacheFileName() {
        // Returning a non-empty key enables both the cache lookup and the cache removal in run.
        return null;
    }

    /**
     * 网络请求失败时设置错误信息
     */
    public void networkError(int opCode) {
        // Sets the same message whatever the opCode is; subclasses can override this to tell codes
        // apart.
        mErrorInfo = "网络请求发生异常，请确认网络正常";
    }

    /**
     * Joins lines with "\n" and drops the trailing line break; readLine splits on \n, \r or \r\n,
     * so "a\r\nb\n" becomes "a\nb".
     */
    private String stream2String(InputStream instream) throws IOException, NullPointerException {
        if (instream == null) {
            throw new NullPointerException();
        }
        BufferedReader reader = new BufferedReader(new InputStreamReader(instream, recv_encode));
        StringBuffer ret = new StringBuffer();

        String line = reader.readLine();
        while (line != null) {
            ret.append(line);
            line = reader.readLine();
            if (line != null) {
                ret.append("\n");
            }
        }
        return ret.toString();
    }

    /**
     * Used as Message.what for every result this class posts.
     */
    public static final int TID_MSG = 0x01;

    /**
     * Handler bound to the looper of the thread that creates it; this class creates it only on the
     * main thread.
     */
    protected static class InnerHandler extends Handler {
        private IEventListener innerListener;

        public InnerHandler(IEventListener l) {
            innerListener = l;
        }

        public void setInnerListener(IEventListener l) {
            innerListener = l;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // With no listener set, the message is dropped.
            if (innerListener != null) {
                innerListener.onFinished(msg);
            }
        }
    }

    public interface IEventListener {
        /**
         * Invoked on the main thread with the message posted by feedbackMsg.
         */
        void onFinished(Message msg);
    }

    /**
     * 此回调接口适用于业务逻辑请求后,并在主线程之外callBack的情形,主要的用途是为 业务逻辑线程的进一步业务分发提供前置处理
     */
    public interface IEventInThreadListener {
        /**
         * Invoked on the worker thread with this runner once the request completes.
         */
        void onFinished(Object runner /* httpRunner */);
    }

    /**
     * 此回调接口适用于业务逻辑请求后,并在主线程之外callBack的情形,主要的用途是为 自定义的数据解析提供支持.
     */
    public interface IProcessResponseListener {
        /**
         * Receives the open response stream on the worker thread; run closes the stream after this
         * call returns.
         */
        void onProceesResponse(HttpTaskRunner runner, InputStream instream);

        /**
         * Called after onProceesResponse unless a cancel is detected in between, in which case
         * mOpCode becomes CODE_USER_CANCEL.
         */
        void onFinished(HttpTaskRunner runner);
    }
}
