/*
 * Stand-in for the recorder's MediaCodec/MediaMuxer movie encoder (a hardware encoder, which no
 * JVM has). It takes the frames swapped into its input surface (their presentation times) while
 * started and not paused, and on stopEncoding() writes to the output path a plain record of the
 * movie: the settings and one line per frame time. The record listener is not told here (the
 * caller reports the stop).
 */
package media.maker.lib.core.recorder.gl.encoder;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.jd.lib.mediamaker.maker.view.CameraView;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class MovieEncoder {
    private static final Map<Surface, MovieEncoder> OWNERS = new WeakHashMap<>();

    private final String outputPath;
    private final int width;
    private final int height;
    private final int bitRate;
    private final int fps;
    private final int gop;
    private final int audioBitRate;
    private final int audioSampleRate;
    private final CameraView.OnRecordListener listener;
    private final Surface inputSurface;
    private final List<Long> frames = new ArrayList<>();
    private boolean started;
    private boolean paused;
    private boolean stopped;

    public MovieEncoder(String outputPath, int width, int height, int bitRate, int fps, int gop,
                        int audioBitRate, int audioSampleRate, CameraView.OnRecordListener listener) throws IOException {
        if (outputPath == null || width <= 0 || height <= 0) {
            throw new IOException("bad encoder settings: " + outputPath + " " + width + "x" + height);
        }
        this.outputPath = outputPath;
        this.width = width;
        this.height = height;
        this.bitRate = bitRate;
        this.fps = fps;
        this.gop = gop;
        this.audioBitRate = audioBitRate;
        this.audioSampleRate = audioSampleRate;
        this.listener = listener;
        this.inputSurface = new Surface(new SurfaceTexture(0));
        synchronized (OWNERS) {
            OWNERS.put(inputSurface, this);
        }
    }

    static MovieEncoder ownerOf(Surface surface) {
        synchronized (OWNERS) {
            return OWNERS.get(surface);
        }
    }

    public Surface getInputSurface() {
        return inputSurface;
    }

    public String getOutputPath() {
        return outputPath;
    }

    public synchronized void start() {
        started = true;
    }

    public synchronized void pause() {
        paused = true;
    }

    public synchronized void resume() {
        paused = false;
    }

    synchronized void queueFrame(long presentationTimeNs) {
        if (started && !paused && !stopped) {
            frames.add(presentationTimeNs);
        }
    }

    public synchronized int getFrameCount() {
        return frames.size();
    }

    /** Nothing is buffered in this stand-in: frames are taken as they are swapped. */
    public void drainEncoder(boolean endOfStream) {
    }

    public synchronized void stopEncoding() {
        if (stopped) {
            return;
        }
        stopped = true;
        File file = new File(outputPath);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (Writer out = new FileWriter(file)) {
            out.write("movie " + width + "x" + height + " bitrate=" + bitRate + " fps=" + fps + " gop=" + gop
                    + " audio=" + audioBitRate + "@" + audioSampleRate + "\n");
            for (Long time : frames) {
                out.write("frame " + time + "\n");
            }
        } catch (IOException e) {
            if (listener != null) {
                listener.onRecordError(3103, e.toString());
            }
        }
    }

    public void release() {
        synchronized (OWNERS) {
            OWNERS.remove(inputSurface);
        }
    }
}
