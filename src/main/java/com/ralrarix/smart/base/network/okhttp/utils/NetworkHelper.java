/*
 * Static network helpers built around one application Context that init stores. The system-service
 * getters, the traffic queries and the connectivity check all read that Context, so init must run
 * first with a non-null Context. Traffic is summed per network type, chosen with bit flags, and
 * only buckets owned by this app's uid count; the uid is looked up once and cached. Reachability
 * is probed in three ways: a shell ping, plain HttpURLConnection requests that follow a 302 by
 * recursion, and an OkHttp POST on a shared client built on first use that reports the elapsed
 * time and speed.
 */
package com.ralrarix.smart.base.network.okhttp.utils;

import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.jd.sentry.performance.network.instrumentation.okhttp3.ShooterOkhttp3Instrumentation;
import com.jd.sentry.performance.network.instrumentation.urlconnection.ShooterUrlConnectionInstrumentation;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.security.InvalidParameterException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class NetworkHelper<Reques> {

    private static final String TAG = "NetworkHelper";

    /**
     * Bit flags for the netType argument of getNetStats. They can be OR-ed, e.g. WIFI | MOBILE = 3
     * queries both Wi-Fi and mobile traffic.
     */
    public static final int MOBILE = 1 << 1;
    public static final int WIFI = 1;
    public static final int ETHERNET = 1 << 3;
    public static final int VPN = 1 << 2;

    private static Context mGlobalContext;

    /**
     * Timeouts in milliseconds, 20 seconds each, used by the HttpURLConnection probes and the
     * OkHttp client.
     */
    private static final int CONNECT_TIMEOUT = 20 * 1000;
    private static final int WRITE_TIMEOUT = 20 * 1000;
    private static final int READ_TIMEOUT = 20 * 1000;

    /**
     * Cached app uid; -1 means not yet resolved, and getAppUid repeats the lookup for as long as
     * the value stays -1.
     */
    private static volatile int sUId = -1;
    /**
     * Shared OkHttp client, created on the first call of realConnectDYHostWithOkHttp.
     */
    private static OkHttpClient sClient = null;

    /**
     * Stores the application Context rather than the Context passed in; a null argument keeps any
     * Context stored earlier.
     */
    public static void init(Context context) {
        if (context != null) {
            mGlobalContext = context.getApplicationContext();
        }
    }

    public static Context getContext() {
        return mGlobalContext;
    }

    public static NetworkStatsManager getStatsManager() {
        return (NetworkStatsManager) mGlobalContext.getSystemService(Context.NETWORK_STATS_SERVICE);
    }

    public static ConnectivityManager getConnectManager() {
        return  (ConnectivityManager) mGlobalContext.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static WifiManager getWifiManager() {
        // Reads the Wi-Fi service through the application Context.
        return  (WifiManager) mGlobalContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public static WifiInfo getWifiInfo() {
        WifiManager manager = getWifiManager();
        if (manager != null) {
            WifiInfo info = manager.getConnectionInfo();
            // Link speeds are logged only on Android 10 and later, where these getters exist.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Log.e(TAG, "tx speed = " + info.getTxLinkSpeedMbps() + " ,rx speed = " + info.getRxLinkSpeedMbps());
            }
            return info;
        } else {
            Log.e(TAG, "WIFIManager is null");
            return null;
        }
    }

    /**
     * Returns the signal strength from the network's capabilities, or 0 when the
     * ConnectivityManager or the capabilities are unavailable.
     */
    public static int getNetworkStrength(Network network) {
        ConnectivityManager manager = getConnectManager();
        int strength = 0;
        if (manager != null) {
            NetworkCapabilities capabilities = manager.getNetworkCapabilities(network);
            if (capabilities != null) {
                strength = capabilities.getSignalStrength();
            }
        } else {
            Log.e(TAG, "ConnectivityManager is null");
        }
        return strength;
    }

    /**
     * @param netDataBytes <br/>
     *                     0：下行数据总量 rx（byte） <br/>
     *                     1: 上行数据总量 tx (byte)
     */
    public static long getNetStats(long startTime, long endTime, int netType, long[] netDataBytes) {
        // Exactly two slots are required, otherwise InvalidParameterException is thrown; this
        // check runs before the API level test, so it applies on every Android version.
        if (netDataBytes == null || netDataBytes.length != 2) {
            throw new InvalidParameterException("Param netDataBytes's length must be 2 while current size = " +
                    (netDataBytes == null ? 0 : netDataBytes.length));
        }
        long total = 0L;
        // Below API 23 the traffic is not queried at all: the method returns 0 and leaves the
        // array untouched.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            // Both slots are cleared here because each per-type query adds into them; e.g. netType
            // 3 adds the Wi-Fi bytes and then the mobile bytes into the same two slots, and total
            // is rx + tx over both types.
            netDataBytes[0] = 0L;
            netDataBytes[1] = 0L;
            total += (needType(netType, WIFI) ? getNetStats(mGlobalContext, startTime, endTime, ConnectivityManager.TYPE_WIFI, netDataBytes) : 0);
            total += (needType(netType, MOBILE) ? getNetStats(mGlobalContext, startTime, endTime, ConnectivityManager.TYPE_MOBILE, netDataBytes) : 0);
            total += (needType(netType, VPN) ? getNetStats(mGlobalContext, startTime, endTime, ConnectivityManager.TYPE_VPN, netDataBytes) : 0);
            total += (needType(netType, ETHERNET) ? getNetStats(mGlobalContext, startTime, endTime, ConnectivityManager.TYPE_ETHERNET, netDataBytes) : 0);
        }

        return total;
    }

    /**
     * Sums the rx and tx bytes of the buckets for one network type between startTime and endTime
     * that belong to this app's uid, adds them into netDataBytes and returns rx + tx. The context
     * is used only for the uid lookup; the manager comes from the stored Context.
     */
    private static long getNetStats(Context context, long startTime, long endTime, int networkType, long[] netDataBytes) {
        NetworkStatsManager manager = getStatsManager();
        long total = 0L;
        if (manager != null) {
            NetworkStats networkStat = null;
            NetworkStats.Bucket bucket = new NetworkStats.Bucket();
            try {
                // A failed query is swallowed; networkStat then stays null, the loop does not run
                // and this type adds 0.
                networkStat = manager.querySummary(networkType, null, startTime, endTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
            long rxBytes = 0L;
            long txBytes = 0L;
            while (networkStat != null && networkStat.hasNextBucket()) {
                networkStat.getNextBucket(bucket);
                int uid = bucket.getUid();
                // Only buckets whose uid equals this app's uid are counted; getAppUid is called
                // for each bucket but returns the cached value after the first successful lookup.
                if (getAppUid(context) == uid) {
                    rxBytes += bucket.getRxBytes();
                    txBytes += bucket.getTxBytes();
                }
            }
            // The bytes are added to the array, which the caller clears before the queries.
            netDataBytes[0] += rxBytes;
            netDataBytes[1] += txBytes;
            // The stats object is closed after the buckets have been read; when the query failed
            // there is nothing to close.
            if (networkStat != null) {
                networkStat.close();
            }
            total += rxBytes;
            total += txBytes;
        }
        return total;
    }

    /**
     * Returns all networks the ConnectivityManager knows and logs them, or null when the manager
     * is missing or the list is empty, so callers must handle null instead of an empty array.
     */
    public static Network[] getNetworks() {
        ConnectivityManager connectivityManager = getConnectManager();
        if (connectivityManager != null) {
            Network[] networks = connectivityManager.getAllNetworks();
            if (networks != null && networks.length != 0) {
                StringBuilder builder = new StringBuilder();
                for (Network network : networks) {
                    builder.append(network).append(" ");
                }
                Log.e(TAG, "search all network ------ " + builder.toString());
                return networks;
            } else {
                Log.e(TAG, "networks is empty");
            }
        } else {
            Log.e(TAG, "ConnectivityManager is null");
        }
        return null;
    }

    public static boolean isNetworkConnected() {
        // Gets its own ConnectivityManager through getContext instead of getConnectManager; both
        // read the Context stored by init.
        ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // True only when an active network exists and reports both isConnected and the state
        // CONNECTED; with no active network the result is false.
        return networkInfo != null && networkInfo.isConnected() && networkInfo.getState() == NetworkInfo.State.CONNECTED;
    }

    /**
     * Looks up this package's uid through PackageManager and caches it in sUId. If the package
     * lookup fails the cache stays -1 and the next call tries again.
     */
    private static int getAppUid(Context context) {
        if (sUId == -1) {
            PackageManager pm = context.getApplicationContext().getPackageManager();
            try {
                PackageInfo pi = pm.getPackageInfo(context.getApplicationContext().getPackageName(), PackageManager.GET_META_DATA);
                if (pi != null) {
                    sUId = pi.applicationInfo.uid;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return sUId;
    }

    /**
     * Runs the system ping command once with a 3-second deadline and decides reachability from its
     * output.
     */
    public static boolean pinTarget(String host) {
        boolean rs;
        try {
            // 以参数数组执行，避免 host 被拆成额外的命令参数
            Process process = Runtime.getRuntime().exec(new String[]{"ping", "-c", "1", "-w", "3", String.valueOf(host)});
            InputStream in = process.getInputStream();
            InputStreamReader isr = new InputStreamReader(in);
            BufferedReader bff = new BufferedReader(isr);

            String tmpStr = null;
            StringBuilder sb = new StringBuilder();
            // The output lines are joined without separators, and all of the output is read before
            // the check.
            while ((tmpStr = bff.readLine()) != null) {
                sb.append(tmpStr);
            }
            bff.close();
            isr.close();
            in.close();

            Log.i(TAG, "返回的数据：" + sb + "  对比：" + sb.toString().contains("ttl"));
            // A ping reply line contains "ttl", so success means the text contains it; an
            // IOException while starting or reading the process gives false.
            rs = sb.toString().contains("ttl");
        } catch (IOException e) {
            e.printStackTrace();
            rs = false;
        }
        return rs;
    }

    /**
     * 向 host 发送 POST 请求并测量响应速度（kb/s），失败返回 -1
     */
    public static float realConnectDYHost(String host, String requestBody) {
        Log.e("pin", "ping DY host start");

        // The result stays -1 on any exception, on any status other than 200 or 302, and on a 302
        // without a Location header.
        float responseSpeed = -1;

        long startTime = 0, responseTime =0;

        HttpURLConnection connection = null;
        OutputStream os = null;
        InputStream is = null;
        InputStreamReader isr = null;
        BufferedReader br = null;

        try {
            URL url = new URL(host);

            URLConnection urlConnection = url.openConnection();
            // The connection is passed through the Shooter instrumentation wrapper, and the object
            // it returns is the one used from here on.
            urlConnection = (URLConnection) ShooterUrlConnectionInstrumentation.openConnection(urlConnection);

            connection = (HttpURLConnection) urlConnection;


            connection.setRequestMethod("POST");

            /**
             * 设置连接超时时间
             */
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            connection.setReadTimeout(READ_TIMEOUT);

            /**
             * 设置是否输入和输出。POST 和 put 设置为true
             */
            connection.setInstanceFollowRedirects(false);
            // Redirects are turned off just above, so a 302 reaches the manual handling below,
            // which sends the same POST body to the new location.
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.setRequestProperty("accept", "application/json");
            // The body is written only when it is non-empty; Content-Length counts the same
            // default-charset bytes that are then written.
            if (requestBody != null && !TextUtils.isEmpty(requestBody)) {
                connection.setRequestProperty("Content-Length", String.valueOf(requestBody.getBytes().length));
                os = connection.getOutputStream();
                os.write(requestBody.getBytes());
                os.flush();
                os.close();
            }

            //发送连接请求
            int status = connection.getResponseCode();
            // The timer starts after the response code is read, so the measured time covers only
            // reading the body, not connecting or sending.
            if (status == HttpURLConnection.HTTP_OK) {
                //开始计算网速
                startTime = System.currentTimeMillis();
                is = connection.getInputStream();
                isr = new InputStreamReader(is);
                br = new BufferedReader(isr);
                StringBuilder sb = new StringBuilder();
                String temp = null;
                while ((temp = br.readLine()) != null) {
                    // A newline is appended after each line, so the counted length includes one
                    // byte per line break, whatever line ending the server sent.
                    sb.append(temp).append("\n");
                }
                responseTime = System.currentTimeMillis() - startTime;
                //返回的内容大小
                long responseLength = sb.toString().getBytes().length;
                Log.e("ping", status + "  响应文本长度：" + responseLength + " byte, 耗时：" + responseTime + "ms");
                // Clamped to 1 ms so that a very fast read never gives a zero divisor.
                if (responseTime <= 0) {
                    responseTime = 1;
                }
                // Speed in KB/s is bytes * 1000 / ms / 1024; e.g. 2048 bytes read in 500 ms gives
                // 2048 * 1000 / 500 / 1024 = 4.0.
                responseSpeed = responseLength * 1000f / responseTime / 1024f;
                Log.e("ping", "This connect response speed : " + responseSpeed + "kb/s");
            } else {
                Log.e("ping", "response code == " + status);
                if (status == HttpURLConnection.HTTP_MOVED_TEMP) {
                    // 响应状态码为302则重定向到响应头中Location的值
                    String newUrl = connection.getHeaderField("Location");
                    if (newUrl != null && !newUrl.isEmpty()) {
                        // The redirect is followed by recursion with the same body; each hop opens
                        // a new connection, and the speed of the last hop is returned.
                        responseSpeed = realConnectDYHost(newUrl, requestBody);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Each stream is closed in its own try, so an error while closing one does not skip
            // the others.
            try {
                if (os != null) os.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (is != null) is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (isr != null) isr.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (br != null) br.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return responseSpeed;
    }

    /**
     * GET probe that counts status 200 and status 500 alike as reachable. A 302 is followed by
     * recursion on its Location header; any other status, a 302 without Location, or an exception
     * gives false.
     */
    public static boolean realConnectJDHost(String host) {
        boolean isConnected = false;
        HttpURLConnection connection = null;
        try {
            URL url = new URL(host);

            URLConnection urlConnection = url.openConnection();
            urlConnection = (URLConnection) ShooterUrlConnectionInstrumentation.openConnection(urlConnection);

            connection = (HttpURLConnection) urlConnection;

            /**
             * 设置连接超时时间
             */
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            connection.setReadTimeout(READ_TIMEOUT);
            connection.setInstanceFollowRedirects(false);
            connection.setUseCaches(false);
            connection.setDoInput(true);
            connection.setRequestMethod("GET");

            //发送连接请求
            int status = connection.getResponseCode();
            if (status != 200 && status != 500) {
                Log.e("ping", "response code == " + status);
                if (status == HttpURLConnection.HTTP_MOVED_TEMP) {
                    // 响应状态码为302则重定向到响应头中Location的值
                    String newUrl = connection.getHeaderField("Location");
                    if (newUrl != null && !newUrl.isEmpty()) {
                        isConnected = realConnectJDHost(newUrl);
                    }
                }
            } else {
                isConnected = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The connection is disconnected on every path; on a redirect this happens after the
            // recursive call returns.
            if (connection != null) {
                connection.disconnect();
            }
        }
        return isConnected;
    }

    /**
     * Times one OkHttp POST and writes results[0] = elapsed ms and results[1] = speed in KB/s; it
     * returns true only when both values were written.
     */
    public static boolean realConnectDYHostWithOkHttp(String host, String requestBody, float[] results) {
        boolean isSuccess = false;
        // A null or wrongly sized array returns false at once, before any request is sent.
        if (results == null || results.length != 2) {
            Log.e("ping", "result float array is not right");
            return isSuccess;
        }
        // The client is built on the first call and reused afterwards; the request is built per call.
        if (sClient == null) {
            // Retries on connection failure are off, so a failed attempt fails the measurement
            // instead of being repeated inside the timed call.
            sClient = ((OkHttpClient.Builder) ShooterOkhttp3Instrumentation.builderInit(new OkHttpClient.Builder()))
                    .readTimeout(READ_TIMEOUT, TimeUnit.MILLISECONDS)
                    .writeTimeout(WRITE_TIMEOUT, TimeUnit.MILLISECONDS)
                    .connectTimeout(CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
                    .retryOnConnectionFailure(false)
                    .build();
        }

        // responseTime first holds the start timestamp and becomes the elapsed time once execute
        // returns.
        long responseLength, responseTime = System.currentTimeMillis();
        float responseSpeed;
        Response response = null;

        try {
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestBody);

            Request request = new Request.Builder()
                    .url(host)
                    .post(body)
                    .header("Accept-Encoding", "identity")  // 取消gzip以便于得到真实响应体的长度
                    .build();

            Call call = ShooterOkhttp3Instrumentation.newCall(sClient, request);

            response = call.execute();

            // A non-2xx status becomes an exception, so the catch returns false and results stays
            // unwritten.
            if (!response.isSuccessful()) throw new IOException("Unexpected code " + response);

            // The elapsed time runs from before the request is built until execute returns the
            // headers; the body is never read, so its transfer time is not included.
            responseTime = System.currentTimeMillis() - responseTime;
            if (responseTime <= 0) {
                responseTime = 1;
            }

            responseLength = response.body().contentLength();
            // contentLength is -1 when the server sends no length, e.g. a chunked response; that
            // case fails instead of guessing a size.
            if (responseLength < 0) throw new IOException("Unknown content length");
            // e.g. a 10240-byte body with 2000 ms elapsed gives 10240 * 1000 / 2000 / 1024 = 5.0
            // KB/s.
            responseSpeed = responseLength * 1000f / responseTime / 1024f;

            results[0] = responseTime;
            results[1] = responseSpeed;

            String resStr = "This connect response speed : " + responseSpeed + "kb/s";
            Log.e("ping", response.code() + "  响应文本长度：" + responseLength + " byte, 耗时：" + responseTime + "ms");
            Log.e("pin", resStr);
            isSuccess = true;

        } catch (Exception e) {
            Log.e("pin", "io exception = " + e);
        } finally {
            // The body is closed on every path, which releases its connection back to the shared
            // client.
            if (response != null && response.body() != null) {
                response.body().close();
            }
        }

        return isSuccess;
    }

    /**
     * True when the two flag sets share any bit, e.g. needType(3, WIFI) is true and needType(3,
     * VPN) is false.
     */
    private static boolean needType(int oriType, int curType) {
        return (oriType & curType) != 0;
    }
}
