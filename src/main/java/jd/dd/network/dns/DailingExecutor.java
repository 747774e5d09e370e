/*
 * Measures TCP connect time to a list of tracker addresses and picks the fastest ones that
 * answered. getBest2Result wraps each tracker in a DailingEntry, submits one connect probe per
 * entry to the shared thread pool, waits for all of them, sorts the entries by measured time and
 * keeps up to two with a real timing. connect does the probing itself and reports an unreachable
 * target as Integer.MAX_VALUE, which sorts it to the end.
 */
package jd.dd.network.dns;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import jd.dd.database.framework.dbtable.TbTracker;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.concurrent.DDThreadFactory;

/**
 * 拨测执行器。
 */
public class DailingExecutor {

    public static final String TAG = DailingExecutor.class.getSimpleName();

    /**
     * 执行拨测，分别获取存活的两个最低延时的结果。
     *
     * @param result 拨测数据结构信息。
     * @return 存活的最多两个最低延时的结果；输入为空时返回 null。
     */
    public ArrayList<TbTracker> getBest2Result(ArrayList<TbTracker> result) {
        if (result == null || result.isEmpty()) {
            return null;
        }

        ArrayList<DailingEntry> entries = new ArrayList<>();
        for (TbTracker address : result) {
            entries.add(new DailingEntry(address));
        }

        LogUtils.d(TAG, "start dailing...");

        // Each probe runs as its own task and writes its timing straight into its entry, so the
        // values the futures return are never read.
        final Future[] futures = new Future[entries.size()];
        for (int i = 0; i < entries.size(); i++) {
            final DailingEntry candidate = entries.get(i);
            futures[i] = DDThreadFactory.obtainThreadDispatcher().getThreadPoolExecutor().submit(new Callable<DailingEntry>() {
                @Override
                public DailingEntry call() throws Exception {
                    candidate.time = connect(((TbTracker) candidate.base).ip, ((TbTracker) candidate.base).port);
                    return candidate;
                }
            });
        }

        // Waiting on every future first means all times are written before the sort. A probe that
        // throws leaves its entry at the initial Integer.MAX_VALUE.
        for (int i = 0; i < futures.length; i++) {
            try {
                futures[i].get();//阻塞获取拨测结果，ttl = 连接接口需要时间
            } catch (Exception e) {
                // ignore
            }
        }

        Collections.sort(entries);//对拨测的结果进行排序。

        for (int i = 0; i < entries.size(); i++) {
            LogUtils.d(TAG, "==============>>> ip : " + ((TbTracker) entries.get(i).base).ip + ", ttl : " + entries.get(i).time);
        }

        ArrayList<TbTracker> best2 = new ArrayList<>();
        for (int i = 0; i < entries.size(); i++) {
            DailingEntry entry = entries.get(i);
            // Example: times 120, MAX_VALUE, 45 and 300 sort to 45, 120, 300, MAX_VALUE, and the
            // 45 and 120 trackers are returned. If nothing answered, the result is an empty list,
            // not null.
            if (entry.time > 0 && entry.time < Integer.MAX_VALUE) {
                best2.add((TbTracker) entry.base);
            }
            if (best2.size() >= 2) {
                break;
            }
        }

        return best2;
    }

    /**
     * 拨测
     *
     * @param ip   待测的地址。
     * @param port 待测的端口。
     * @return 存活时间，如果目标不可达，会返回 Integer.MAX_VALUE。
     */
    public static long connect(String ip, int port) {
        // A port of 0 is probed on port 80 instead.
        if (port == 0) {
            port = 80;
        }
        long ttl = 0;
        Socket socket = null;
        try {
            long start = System.currentTimeMillis();
            socket = new Socket();
            // The timing covers the connect, capped at 1000 ms, plus one urgent byte. An
            // IOException on either step leaves ttl at 0.
            socket.connect(new InetSocketAddress(ip, port), 1000);
            socket.sendUrgentData(0xFF);
            long end = System.currentTimeMillis();
            ttl = end - start;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (socket != null && !socket.isClosed()) {
                    socket.shutdownInput();
                }
                socket.shutdownOutput();
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Both a failure and a measured 0 ms become Integer.MAX_VALUE, which getBest2Result
        // filters out.
        if (ttl <= 0) {
            return Integer.MAX_VALUE;
        }
        return ttl;
    }

    public static class DailingEntry<T> implements Comparable<DailingEntry> {
        public T base;
        /**
         * Starts at Integer.MAX_VALUE, so an entry whose probe never finished sorts last and is
         * rejected.
         */
        public long time = Integer.MAX_VALUE;

        public DailingEntry(T base) {
            this.base = base;
        }

        @Override
        public int compareTo(DailingEntry another) {
            // Sorts ascending by time: a smaller time gives a negative result, so Collections.sort
            // puts the fastest entry first.
            return (int) (time - another.time);
        }
    }

}
