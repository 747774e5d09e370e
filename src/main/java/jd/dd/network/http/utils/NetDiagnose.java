/*
 * Checks basic reachability by timing TCP connects to two public web hosts on port 80 and to the
 * configured connect IP on port 443, then logs each result. diagnose queues one background run on
 * the shared pool. That run calls ping for each Case in turn, and each ping runs its connect on
 * the same pool while waiting at most 10 seconds. A Case carries one target and collects its
 * outcome: the elapsed milliseconds, plus a code of 200 only when the connect succeeded. The
 * isPing flag, guarded by the instance lock, makes overlapping diagnose calls return without
 * probing.
 */
package jd.dd.network.http.utils;

import android.text.TextUtils;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import jd.dd.network.DefaultSSLSocketFactory;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.concurrent.DDThreadFactory;

public class NetDiagnose {
    private static final String TAG = NetDiagnose.class.getSimpleName();
    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built instance.
     */
    private static volatile NetDiagnose mInstance;
    /**
     * True while a run is probing; it is read and written only under the instance lock.
     */
    private boolean isPing = false;

    private NetDiagnose() {
    }

    public static NetDiagnose getInstance() {
        if (mInstance == null) {
            synchronized (NetDiagnose.class){
                if(mInstance == null){
                    mInstance = new NetDiagnose();
                }
            }
        }
        return mInstance;
    }

    public void diagnose() {
        DDThreadFactory.obtainThreadDispatcher().getThreadPoolExecutor().submit(new Runnable() {
            @Override
            public void run() {
                // The test and the set happen in one locked block, so two runs cannot both see
                // false and start probing together.
                synchronized (NetDiagnose.this) {
                    if (isPing) return;
                    isPing = true;
                }
                Case caseBaidu = new Case("www.baidu.com", 80);
                Case caseJd = new Case("www.jd.com", 80);
                Case caseConnectIp = new Case(AppConfig.getInst().getConnectIp(), 443);

                List<Case> caseList = Arrays.asList(caseBaidu, caseJd, caseConnectIp);
                for (Case aCase : caseList) {
                    ping(aCase);
                }
                LogUtils.d(TAG, "ping result :" + caseList.toString());
                synchronized (NetDiagnose.this) {
                    isPing = false;
                }
            }
        });

    }

    private void ping(final NetDiagnose.Case aCase) {
        // A null case or an empty host is skipped and keeps its default code 0 and time 0.
        if (aCase == null || TextUtils.isEmpty(aCase.getUrl())) {
            return;
        }

        Future<Void> submit = DDThreadFactory.obtainThreadDispatcher().getThreadPoolExecutor().submit(new Callable<Void>() {
            @Override
            public Void call() throws IOException {
                Socket socket = null;
                long l = System.currentTimeMillis();
                String url = aCase.getUrl();
                try {
                    LogUtils.d(TAG, "begin to ping " + url);
                    socket = DefaultSSLSocketFactory.getSocketFactory().createSocket();
                    socket.setSoTimeout(60000);
                    // The connect waits up to 10 seconds; the 60 second read timeout does not bear
                    // on a bare connect.
                    socket.connect(new InetSocketAddress(url, aCase.getPort()), 10000);
                    long mills = System.currentTimeMillis() - l;
                    aCase.setCauseTimeMills(mills);
                    aCase.setHttpCode(200);
                    LogUtils.d(TAG, "success to ping " + url + aCase.getPort() + " | cause " + mills);
                } catch (Throwable throwable) {
                    try {
                        long mills = System.currentTimeMillis() - l;
                        aCase.setCauseTimeMills(mills);
                        LogUtils.d(TAG, "ping " + aCase.getUrl() + " cause error");
                    } catch (Throwable throwable1) {
                        if (socket != null) {
                            socket.close();
                        }
                        return null;
                    }
                    if (socket != null) {
                        socket.close();
                    }
                    return null;
                }

                if (socket != null) {
                    socket.close();
                }
                return null;
            }
        });

        try {
            // Blocks the probing run for at most 10 seconds per case; a timeout or task failure is
            // swallowed, so the loop always continues to the next case.
            submit.get(10, TimeUnit.SECONDS);
        } catch (Throwable throwable) {
        }

    }


    public static class Case {
        private String url;
        private int port;
        private int httpCode;
        private long causeTimeMills;

        Case(String url, int port) {
            this.url = url;
            this.port = port;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getHttpCode() {
            return httpCode;
        }

        public void setHttpCode(int httpCode) {
            this.httpCode = httpCode;
        }

        public long getCauseTimeMills() {
            return causeTimeMills;
        }

        public void setCauseTimeMills(long causeTimeMills) {
            this.causeTimeMills = causeTimeMills;
        }

        public int getPort() {
            return port;
        }

        public void setPort(int port) {
            this.port = port;
        }

        @Override
        public String toString() {
            // Used by the single log line in diagnose to print every case.
            return "Case{" +
                    "url='" + url + '\'' +
                    ", port='" + port + '\'' +
                    ", httpCode=" + httpCode +
                    ", causeTimeMills=" + causeTimeMills +
                    '}';
        }
    }

}
