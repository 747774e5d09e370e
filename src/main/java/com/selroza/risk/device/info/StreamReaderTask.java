/*
 * Drains an InputStream on whichever thread runs it and hands the text to another thread through
 * getResult. getResult blocks until run has finished and closed the stream. Lines are joined with
 * nothing between them unless the line-separator flag is set.
 */
package com.selroza.risk.device.info;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class StreamReaderTask implements Runnable {
    private InputStream stream;
    private StringBuilder buffer;
    private boolean keepLineSeparators = false;
    private volatile boolean finished = false;

    public StreamReaderTask(InputStream stream) {
        this.stream = stream;
        this.buffer = new StringBuilder();
        this.finished = false;
    }

    public StreamReaderTask(InputStream stream, boolean keepLineSeparators) {
        this.stream = stream;
        this.buffer = new StringBuilder();
        this.finished = false;
        this.keepLineSeparators = keepLineSeparators;
    }

    private void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (Exception ignore) {
        }
    }

    public String getResult() {
        // finished is checked again inside the lock before waiting. run can notify only after it
        // takes the same monitor, so a finish between the two checks is still seen and the wait
        // cannot miss its notify.
        if (!this.finished)
            synchronized (this) {
                try {
                    if (!this.finished)
                        wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        return this.buffer.toString();
    }

    @Override
    public void run() {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(this.stream));
            String separator = "";
            if (this.keepLineSeparators)
                separator = System.getProperty("line.separator");
            while (true) {
                // readLine strips line terminators, so with the flag off, "a\nb" comes back as
                // "ab".
                String line = reader.readLine();
                if (line == null)
                    break;
                this.buffer.append(line + separator);
            }
        } catch (IOException ignore) {
        } finally {
            // reader is still null if opening it failed; closeQuietly swallows the resulting
            // NullPointerException.
            closeQuietly(reader);
            closeQuietly(this.stream);
            this.finished = true;
            synchronized (this) {
                notify();
            }
        }
    }
}
