/*
 * Renders the camera's texture onto a video encoder's input surface on a dedicated thread that
 * runs its own Looper. startRecording2 starts that thread, waits under lock until run has created
 * the EncoderHandler, then posts the start message. Every later public call only posts a message,
 * so all GL and encoder work runs on that one thread. Each frame arrives as frameAvailable, which
 * stores the texture id, then requestDrawFrame, which drains the encoder, draws, timestamps and
 * swaps. stopRecording posts stop and then quit; run then clears running, ready and handler so a
 * new recording can start.
 */
package com.jd.lib.mediamaker.maker.record.video;

import media.maker.lib.core.recorder.gl.egl.EglCore;
import media.maker.lib.core.recorder.gl.encoder.MovieEncoder;
import media.maker.lib.core.recorder.gl.encoder.WindowSurface;
import media.maker.lib.core.log.LogUtil;
import media.maker.lib.core.render.filter.BaseFilter;
import media.maker.lib.core.render.filter.OesFilter;
import media.maker.lib.core.render.filter.OverlayFilter;
import media.maker.lib.core.render.util.MatrixUtil;

import android.opengl.EGLContext;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.jd.lib.mediamaker.jack.AmApp;
import com.jd.lib.mediamaker.maker.record.EncodeInfo;
import com.jd.lib.mediamaker.maker.view.CameraView;

import java.lang.ref.WeakReference;

/**
 * 负责摄像头纹理渲染到编码器Surface，以生成视频。
 * 外面只需要调用开始录制和stopRecording表明开始和结束，其他的逻辑由编码线程处理。
 */
public class TextureMovieEncoder implements Runnable {
    private static final String TAG = "TextureMovieEncoder";

    /**
     * Monitor guarding running, ready and the handler handoff between the calling thread and the
     * encoder thread; startRecording2 waits on it.
     */
    private Object lock = new Object();
    /**
     * Volatile so callers can read the handler that run publishes without holding lock; null
     * before the thread is ready and after its looper exits.
     */
    private volatile EncoderHandler handler;
    /**
     * True from startRecording2 until the looper exits; blocks a second encoder thread from
     * starting.
     */
    private boolean running;
    /**
     * Set once the handler exists; frame messages are dropped while it is false.
     */
    private boolean ready;
    private long pauseStartTime;
    private long pausedDuration = 0;
    /**
     * -1 means no frame has been drawn since prepareEncoder; the next drawFrame sets it and starts
     * movieEncoder.
     */
    private long firstFrameTime = -1;

    private EglCore eglCore;
    private WindowSurface windowSurface;
    private float[] matrix = new float[16];
    private BaseFilter textureDrawer = new OesFilter(AmApp.getApplication().getResources());
    /**
     * Written only on the encoder thread through MSG_FRAME_AVAILABLE and read there by drawFrame.
     */
    private int textureId;//相机的纹理id工作线程可见
    /**
     * Preview size read by prepareEncoder when it computes the draw matrix, so it should be set
     * before recording starts; -1 until setPreviewSize is called.
     */
    private int viewWidth = -1;
    private int viewHeight = -1;
    /**
     * Encoder size after the orientation swap in prepareEncoder; also used as the GL viewport for
     * the camera texture.
     */
    private int encodeWidth = -1;
    private int encodeHeight = -1;
    //核心编码工具类
    private MovieEncoder movieEncoder;
    private OverlayFilter filter;
    //回调
    private CameraView.OnRecordListener recordListener;

    public TextureMovieEncoder() {
    }

    /**
     * Encoder configuration.
     */
    public static class EncoderConfig extends EncodeInfo {
        public final String path;
        public final EGLContext mEglContext;
        public final int mEncodeWidth;
        public final int mEncodeHeight;
        public final int mOrientation;
        public final int mRateWidth;
        public final int mRateHeight;

        /**
         *
         * @param path 视频保存路径
         * @param encodeWidth
         * @param encodeHeight
         * @param rateWidth 传入摄像头的界面矩阵 计算绘制matrix
         * @param rateHeight
         * @param orientation
         * @param encodeInfo 编码参数配置
         * @param eglContext
         */
        public EncoderConfig(String path, int encodeWidth, int encodeHeight, int rateWidth, int rateHeight, int orientation,EncodeInfo encodeInfo, EGLContext eglContext) {
            this.path = path;
            this.mEncodeWidth = encodeWidth;
            this.mEncodeHeight = encodeHeight;
            this.mRateWidth = rateWidth;
            this.mRateHeight = rateHeight;
            this.mOrientation = orientation;
            this.mEglContext = eglContext;

            //编码配置信息
            this.mVideoBitRate = encodeInfo.mVideoBitRate;
            // Copies the encoding values field by field from encodeInfo, which must be non-null;
            // later changes to that object do not reach this config.
            this.mVideoFps = encodeInfo.mVideoFps;
            this.mVideoGopFrameInterval = encodeInfo.mVideoGopFrameInterval;
            this.mAudioBitRate = encodeInfo.mAudioBitRate;
            this.mAudioSampleRate = encodeInfo.mAudioSampleRate;
        }

        @Override
        public String toString() {
            return "EncoderConfig: " + mEncodeWidth + "x" + mEncodeHeight +
                " @" + mVideoBitRate +
                " to '" + path + "' ctxt=" + mEglContext;
        }


    }

    //编码线程
    @Override
    public void run() {
        // The Looper must exist on this thread before the Handler is created, otherwise the
        // Handler constructor throws.
        Looper.prepare();
        synchronized (lock) {
            handler = new EncoderHandler(this);
            ready = true;
            // Wakes startRecording2, which is blocked until ready becomes true.
            lock.notify();
        }
        // Processes messages until MSG_QUIT calls quit.
        Looper.loop();

        // Reset after the loop ends so public calls stop posting to the dead handler and
        // startRecording2 can launch a new thread.
        synchronized (lock) {
            running = false;
            ready = false;
            handler = null;
        }
    }


    //=== 以下方法提供异步调用

    /**
     * 通知编码线程更新纹理id
     */
    public void frameAvailable(int flag) {
        // ready is checked under lock, but the handler is copied to a local afterwards because the
        // field can become null when the thread exits.
        synchronized (lock) {
            if (!ready) {
                return;
            }
        }

        EncoderHandler encoderHandler = handler;
        if (encoderHandler != null) {
            // The texture id travels in arg1 and is stored by setTextureId on the encoder thread.
            encoderHandler.sendMessage(encoderHandler.obtainMessage(EncoderHandler.MSG_FRAME_AVAILABLE, flag, 0, null));
        }
    }

    public void requestDrawFrame() {
        synchronized (lock) {
            if (!ready) {
                return;
            }
        }

        EncoderHandler encoderHandler = handler;
        if (encoderHandler != null) {
            //发送要绘制frame
            encoderHandler.sendMessage(encoderHandler.obtainMessage(EncoderHandler.MSG_DRAW_FRAME));
        }
    }

    public void setFilter(OverlayFilter filter) {
        this.filter = filter;
    }

    public void setRecordListener(CameraView.OnRecordListener listener) {
        recordListener = listener;
    }

    /**
     * 该方法用与外部控制录制开始，录制是在一个单独的线程中操作的
     * 可以多线程调用这个方法,但是只能有一个录制线程活着
     *
     * @param config 录制配置
     *               <p>
     *               1。在handler内接收消息Encoder事件
     *               {@link EncoderHandler#handleMessage }
     *               2。当准备工作已经完成，接着分发开始录像事件MSG_START_RECORDING
     */
    public void startRecording2(EncoderConfig config) {
        LogUtil.d(TAG, "Encoder: startRecording()");
        // Only one encoder thread may run; a second call while running only logs and returns.
        synchronized (lock) {
            if (running) {
                LogUtil.w(TAG, "Encoder thread already running");
                return;
            }
            running = true;
            new Thread(this, "TextureMovieEncoder").start();
            // Loops to cope with spurious wakeups; an interrupt is swallowed and the wait
            // continues.
            while (!ready) {
                try {
                    lock.wait();
                } catch (InterruptedException ie) {
                    // ignore
                }
            }
        }
        // Local copy, because the field can be cleared once the thread finishes.
        EncoderHandler encoderHandler = handler;
        if (encoderHandler != null) {
            encoderHandler.sendMessage(encoderHandler.obtainMessage(EncoderHandler.MSG_START_RECORDING, config));
        }
    }

    public void updateSharedContext(EGLContext sharedContext) {
        EncoderHandler encoderHandler = handler;
        if (encoderHandler != null) {
            encoderHandler.sendMessage(encoderHandler.obtainMessage(EncoderHandler.MSG_UPDATE_SHARED_CONTEXT, sharedContext));
        }
    }

    /**
     * 停止录制并释放资源
     */
    public void stopRecording() {
        // Stop is queued before quit, so the encoder is drained and released before the looper
        // ends; messages already queued ahead of them are handled first.
        EncoderHandler encoderHandler = handler;
        if (encoderHandler != null) {
            encoderHandler.sendMessage(encoderHandler.obtainMessage(EncoderHandler.MSG_STOP_RECORDING));
            //退出线程
            encoderHandler.sendMessage(encoderHandler.obtainMessage(EncoderHandler.MSG_QUIT));
        }
    }

    /**
     * 暂停录制
     */
    public void pauseRecording() {
        EncoderHandler encoderHandler = handler;
        if (encoderHandler != null) {
            encoderHandler.sendMessage(encoderHandler.obtainMessage(EncoderHandler.MSG_PAUSE_RECORDING));
        }
    }

    /**
     * 恢复录制
     */
    public void resumeRecording() {
        EncoderHandler encoderHandler = handler;
        if (encoderHandler != null) {
            encoderHandler.sendMessage(encoderHandler.obtainMessage(EncoderHandler.MSG_RESUME_RECORDING));
        }
    }

    /**
     * 手动设置预览尺寸
     *
     * @param width
     * @param height
     */
    public void setPreviewSize(int width, int height) {

        viewWidth = width;
        viewHeight = height;
    }

    //=== 以下方法在编码线程执行
    public class EncoderHandler extends Handler {
        static final int MSG_START_RECORDING = 0;
        static final int MSG_STOP_RECORDING = 1;
        static final int MSG_DRAW_FRAME = 2;
        static final int MSG_FRAME_AVAILABLE = 3;
        static final int MSG_UPDATE_SHARED_CONTEXT = 4;
        static final int MSG_QUIT = 5;
        static final int MSG_PAUSE_RECORDING = 6;
        static final int MSG_RESUME_RECORDING = 7;
        private WeakReference<TextureMovieEncoder> encoderRef;

        public EncoderHandler(TextureMovieEncoder encoder) {
            encoderRef = new WeakReference<>(encoder);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg == null)
                return;
            int what = msg.what;
            Object obj = msg.obj;
            TextureMovieEncoder encoder = encoderRef.get();
            if (encoder == null) {
                LogUtil.e(TAG, "EncoderHandler.handleMessage: encoder is null");
                return;
            }
            switch (what) {
                case MSG_START_RECORDING:
                    if (obj != null && obj instanceof EncoderConfig)
                        encoder.handleStartRecording((EncoderConfig) obj);
                    break;
                case MSG_STOP_RECORDING:
                    // The output path is read before handleStopRecording, because releaseEncoders
                    // sets movieEncoder to null.
                    String outputPath = movieEncoder != null ? movieEncoder.getOutputPath() : null;
                    encoder.handleStopRecording();
                    if (recordListener != null && outputPath != null) {
                        recordListener.onRecordStoped(outputPath);
                    }
                    break;
                case MSG_UPDATE_SHARED_CONTEXT:
                    if (obj != null && obj instanceof EGLContext)
                        encoder.handleUpdatedSharedContext((EGLContext) obj);
                    break;
                case MSG_QUIT:
                    // Ends Looper.loop in run, which then resets the thread state.
                    Looper.myLooper().quit();
                    break;
                //更新纹理id
                case MSG_FRAME_AVAILABLE:
                    int textureId = msg.arg1;
                    encoder.setTextureId(textureId);
                    break;
                //绘制一帧到编码surface
                case MSG_DRAW_FRAME:
                    encoder.drawFrame();
                    break;
                case MSG_PAUSE_RECORDING:
                    // 暂停录制
                    encoder.handlePauseRecording();
                    break;
                case MSG_RESUME_RECORDING:
                    // 恢复录制
                    encoder.handleResume();
                    break;
                default:
                    // Any unknown message code throws on the encoder thread.
                    throw new RuntimeException("Unhandled msg what=" + what);
            }
        }
    }

    /**
     * 该方法有编码线程单独调用
     * 激活编码器，通过配置创建录制器，初始化离屏渲染资源
     *
     * @param encoderConfig
     */
    private void handleStartRecording(EncoderConfig encoderConfig) {
        prepareEncoder(encoderConfig);
    }

    /**
     * 编码线程调用
     *
     * @param textureId 预览帧id
     */
    private void setTextureId(int textureId) {
        this.textureId = textureId;
    }

    /**
     * @param sharedContext EGLContext
     */
    private void handleUpdatedSharedContext(EGLContext sharedContext) {
        // Releases the old EGL surface and context, rebuilds both against the new shared context
        // on the same encoder surface, and recreates the drawer's GL resources, which belonged to
        // the old context. It dereferences windowSurface and eglCore, so it only works after
        // prepareEncoder has succeeded.
        LogUtil.d(TAG, "handleUpdatedSharedContext " + sharedContext);
        //释放之前的资源
        windowSurface.releaseEglSurface();
        eglCore.release();
        //新建一个，第二个参数为创建标志
        eglCore = new EglCore(sharedContext, 1);
        windowSurface.setEglCore(eglCore);
        windowSurface.makeCurrent();
        textureDrawer.create();
    }

    /**
     * 记录暂停开始时间
     * 编码线程调用
     */
    private void handlePauseRecording() {
        // nanoTime mark; handleResume adds the gap since this mark to pausedDuration.
        pauseStartTime = System.nanoTime();
        if (movieEncoder != null) {
            movieEncoder.pause();
        }
    }

    /**
     * 记录暂停总时长
     * 编码线程调用
     */
    private void handleResume() {
        //多次暂停的时间差 记入总时长
        long pauseDuration = pauseStartTime = System.nanoTime() - pauseStartTime;
        // Example: pausing at 5 s and resuming at 7 s adds 2,000,000,000 ns here, so drawFrame
        // timestamps continue without the gap.
        pausedDuration += pauseDuration;
        if (movieEncoder != null) {
            movieEncoder.resume();
        }
    }

    private void handleStopRecording() {
        LogUtil.d(TAG, "handleStopRecording");
        if (movieEncoder != null) {
            // drainEncoder(true) flushes pending output before stopEncoding; releaseEncoders then
            // frees the encoder, surface and EGL context.
            movieEncoder.drainEncoder(true);
            movieEncoder.stopEncoding();
        }
        releaseEncoders();
    }

    /**
     * note：所有方法都应该用于编码线程
     * 该方法从encode thread 调用
     */
    private void drawFrame() {
        // Drains available encoded output, without ending the stream, before a new frame is
        // submitted.
        if (movieEncoder != null) {
            movieEncoder.drainEncoder(false);
        }

        // 在编码surface绘制
        GLES20.glViewport(0, 0, encodeWidth, encodeHeight);
        textureDrawer.setTextureId(textureId);
        textureDrawer.draw();

        if (filter != null) {
            GLES20.glViewport(0, 0, filter.width, filter.height);
            filter.draw();
        }
        // 计算第一帧的时间并记录
        if (firstFrameTime == -1) {
            firstFrameTime = System.nanoTime();
            if (movieEncoder != null) {
                movieEncoder.start();
            }
        }
        // 排除暂停时间差
        long nsecs = System.nanoTime() - firstFrameTime - pausedDuration;

        // Example: first frame at t0 with 3 s paused in total, drawn at t0 + 10 s, gives a
        // timestamp of 7 s in nanoseconds.
        if (windowSurface != null) {
            // 设置时间戳 每一帧都需要新一个时间戳
            windowSurface.setPresentationTime(nsecs);
            windowSurface.swapBuffers();
        }
    }

    private void prepareEncoder(EncoderConfig config) {
        // Only 0 and 180 keep the configured size; any other orientation swaps it, e.g. 1280x720
        // at 90 encodes as 720x1280.
        if (config.mOrientation == 0 || config.mOrientation == 180) {
            encodeWidth = config.mEncodeWidth;
            encodeHeight = config.mEncodeHeight;
        } else {
            encodeWidth = config.mEncodeHeight;
            encodeHeight = config.mEncodeWidth;
        }

        //EGLContext渲染上下文，它是一个OpenGL ES的状态机，包含了OpenGL ES使用的所有状态，
        // OpenGL ES的所有操作都依赖于该Context。
        try {
            // A creation failure is reported as code 3101 and returns early, leaving eglCore and
            // windowSurface unset.
            movieEncoder = new MovieEncoder(config.path,encodeWidth, encodeHeight, config.mVideoBitRate,
                config.mVideoFps, config.mVideoGopFrameInterval,
                config.mAudioBitRate, config.mAudioSampleRate, recordListener);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.w(TAG, "准备编码失败");
            reportError(3101, e.toString());
            return;
        }
        // Created against the caller's EGL context so the camera texture can be used on this
        // thread.
        eglCore = new EglCore(config.mEglContext, 1);

        // 创建一个EGLSurface，使用Encoder的Surface作为参数传递进去。于是一旦调用这个EGLSurface进行渲染，渲染结果就会反映到Encoder的Surface上去
        if (movieEncoder != null) {
            // The EGL surface wraps the encoder's input surface, so swapBuffers hands each drawn
            // frame to the encoder.
            windowSurface = new WindowSurface(eglCore, movieEncoder.getInputSurface(), true);
        } else {
            reportError(3102, "mEglCore is null~");
            return;
        }
        // The context must be current before textureDrawer.create allocates its GL resources.
        windowSurface.makeCurrent();
        // 创建离屏渲染
        textureDrawer.create();

        // 切换合适的比例,重新计算矩阵
        MatrixUtil.calculateMatrix(matrix, viewWidth, viewHeight, config.mRateWidth, config.mRateHeight, config.mOrientation);

        textureDrawer.setMatrix(matrix);
        // Rotation is applied only when non-zero; the matrix above already takes orientation as
        // input.
        if (config.mOrientation != 0) {
            textureDrawer.setRotation(config.mOrientation);
        }
        // Resets timing so the next drawFrame starts a fresh time base with no paused time carried
        // over.
        firstFrameTime = -1;
        pausedDuration = 0;
    }

    /**
     * Releases the encoder, surface and EGL core in that order, nulling each so a repeated call
     * does nothing.
     */
    private void releaseEncoders() {
        if (movieEncoder != null) {
            movieEncoder.release();
            movieEncoder = null;
        }
        if (windowSurface != null) {
            windowSurface.release();
            windowSurface = null;
        }
        if (eglCore != null) {
            eglCore.release();
            eglCore = null;
        }
    }

    /**
     * Queues stop and quit for the encoder thread, then calls the listener directly on the current
     * thread with the code and message.
     */
    private void reportError(int code, String msg) {
        stopRecording();
        if (recordListener != null) {
            recordListener.onRecordError(code, msg);
        }
    }

}
