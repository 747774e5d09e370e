/*
 * Renders edited video frames on a GLSurfaceView. The frame arrives in a SurfaceTexture's external
 * OES texture. transformFilter corrects it into a single offscreen FBO texture, and filterChain
 * applies the LUT. Optional sticker, overlay, in-transition and out-transition passes each render
 * back into that same FBO texture, and outputFilter redraws the result after every pass. oesFilter
 * then draws the final image to the screen. The call order is onSurfaceCreated (GL objects and
 * SurfaceTexture), then onSurfaceChanged (FBO sized to the surface), then setVideoInfo (display
 * matrix and effects), then updateProgress per frame. Transition filters are rebuilt lazily inside
 * onDrawFrame, where the GL context is current.
 */
package app.video.render.gl;

import app.media.editor.video.filter.base.BaseFilter;
import app.media.editor.video.filter.base.FilterChain;
import app.media.editor.video.filter.base.LutFilter;
import app.media.editor.video.filter.base.OesFilter;
import app.media.editor.video.filter.base.OutputFilter;
import app.media.editor.video.filter.base.TransformFilter;
import app.media.editor.video.filter.effect.sticker.StickerFilter;
import app.media.editor.video.filter.effect.transition.TransitionFilterFactory;
import app.media.editor.video.filter.effect.transition.TransitionType;
import app.media.editor.video.filter.effect.gpu.EffectFilter;
import app.media.editor.video.filter.util.FboHelper;
import app.media.editor.video.filter.util.MatrixUtil;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.text.TextUtils;

import com.jd.lib.mediamaker.editer.video.media.VideoInfo;
import com.jd.lib.mediamaker.pub.data.ReBean;
import com.jd.lib.mediamaker.pub.filter.gpuimage.GpuFilterBase;
import com.jd.lib.mediamaker.pub.filter.gpuimage.utils.OpenGlUtils;
import com.jd.lib.mediamaker.pub.filter.gpuimage.utils.TextureRotationUtil;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * 视频编辑GL渲染器
 */
public class VideoGlRenderer implements GLSurfaceView.Renderer {

    /**
     * Null until onSurfaceCreated wraps the OES texture it generates.
     */
    public SurfaceTexture surfaceTexture;
    /**
     * Kept so onSurfaceChanged can re-run setVideoInfo against the new surface size.
     */
    public VideoInfo videoInfo;

    // 修正矩阵
    public float[] mvpMatrix = new float[16];
    // 垂直翻转的纹理矩阵
    public float[] textureMatrix;
    // 用于矫正OES纹理的filter
    public TransformFilter transformFilter;
    /**
     * Last pass of every frame, drawing the accumulated output texture to the current framebuffer.
     */
    public BaseFilter oesFilter;

    /**
     * Holds lutFilter, added in the constructor; it reads the FBO texture written by
     * transformFilter.
     */
    public final FilterChain filterChain;
    /**
     * Redrawn after the chain and after every optional pass; its output texture feeds the next
     * pass and the final oesFilter draw.
     */
    public BaseFilter outputFilter;
    public LutFilter lutFilter;
    /**
     * Starts with a vertically flipped cube; setSticker replaces it with an unflipped one.
     */
    public final StickerFilter stickerFilter;
    public final StickerFilter overlayFilter;

    // 转场滤镜
    public TransitionType inTransition;
    /**
     * Set by setTransition and cleared by updateInTransition once the filter has been rebuilt.
     */
    public boolean inChanged = false;
    public TransitionType outTransition;
    public boolean outChanged = false;
    /**
     * Null when the type is NONE or the factory returned null; onDrawFrame then skips the
     * in-transition pass.
     */
    public EffectFilter inTransitionFilter;
    public EffectFilter outTransitionFilter;
    /**
     * True whenever the configured type is not NONE, even before the filter exists.
     */
    public boolean hasInTransition;
    public boolean hasOutTransition;

    /**
     * Surface size from onSurfaceChanged, used for every viewport, the FBO texture and filter
     * sizes.
     */
    public int width;
    public int height;

    /**
     * duration and timeOffset are computed by updateProgress and passed to the transition filters'
     * setProgress.
     */
    public int duration;
    public int timeOffset;
    /**
     * -1 is set by setVideoInfo so the next updateProgress re-anchors the clip's timeline at the
     * current time.
     */
    public int startTime;

    // fboId
    public int[] fboIds = new int[1];
    // fbo渲染的纹理
    public int[] textureIds = new int[1];

    /**
     * Starts null, so the first setTransition call for each direction always marks a rebuild.
     */
    public TransitionType lastInTransition;
    public TransitionType lastOutTransition;

    /**
     * The has* flags say content is set; the *Hidden flags suppress drawing without clearing it.
     */
    public boolean hasSticker = false;
    public boolean stickerHidden = false;
    public boolean hasOverlay = false;
    public boolean overlayHidden = false;

    public int rotation;

    /**
     * inRange means the first 1000 units after realStart; outRange means the last 1000 units
     * before realEnd. Both are recomputed by updateProgress.
     */
    public boolean inRange;
    public boolean outRange;
    /**
     * The clip's span on the caller's timeline, anchored at the first updateProgress call after
     * setVideoInfo.
     */
    public long realStart = 0L;
    public long realEnd = 0L;

    /**
     * Only builds the filter objects; their create/init calls wait for onSurfaceCreated, where a
     * GL context exists.
     */
    public VideoGlRenderer(Resources resources) {
        transformFilter = new TransformFilter(resources);
        oesFilter = new OesFilter(resources);
        filterChain = new FilterChain(resources);
        outputFilter = new OutputFilter(resources);
        //lut滤镜
        lutFilter = new LutFilter(resources);
        // 过滤链中添加lut滤镜
        filterChain.addFilter(lutFilter);
        // 垂直翻转
        MatrixUtil.flip(textureMatrix = MatrixUtil.newMatrix(), false, true);
        // Sticker and overlay cubes are flipped vertically by default.
        stickerFilter = new StickerFilter();
        stickerFilter.setCube(OpenGlUtils.flipCube(TextureRotationUtil.CUBE, false, true));
        overlayFilter = new StickerFilter();
        overlayFilter.setCube(OpenGlUtils.flipCube(TextureRotationUtil.CUBE, false, true));
    }

    /**
     * Null before onSurfaceCreated has run.
     */
    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    /**
     * Checked on every frame, so toggling takes effect on the next draw without reloading the
     * sticker.
     */
    public void setStickerHidden(boolean stickerHidden) {
        this.stickerHidden = stickerHidden;
    }

    public void setOverlayHidden(boolean overlayHidden) {
        this.overlayHidden = overlayHidden;
    }

    /**
     * Every pass renders into textureIds[0] through fboIds[0] at the surface size. That is why
     * each optional pass ends by pointing outputFilter back at textureIds[0] before redrawing.
     */
    @Override
    public void onDrawFrame(GL10 gl) {
        try {
            // Latches the newest decoded frame into the OES texture. A failure is only logged, so
            // the frame is still drawn with whatever the texture already holds.
            surfaceTexture.updateTexImage();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The transform pass converts the OES frame, with rotation and display matrix applied,
        // into the 2D FBO texture that filterChain can sample.
        FboHelper.bindFrameBuffer(fboIds[0], textureIds[0]);
        // 更换为新尺寸的ViewPort
        GLES20.glViewport(0, 0, this.width, this.height);
        // 纹理矫正
        transformFilter.draw();
        FboHelper.unbindFrameBuffer();
        filterChain.setTextureId(textureIds[0]);
        filterChain.draw();
        outputFilter.setTextureId(filterChain.getOutputTexture());
        outputFilter.draw();
        // The sticker is drawn over outputFilter's texture into the FBO, and outputFilter then
        // re-reads the FBO so later passes see the composite.
        if (hasSticker && !stickerHidden) {
            FboHelper.bindFrameBuffer(fboIds[0], textureIds[0]);
            // 更换为新尺寸的ViewPort
            GLES20.glViewport(0, 0, this.width, this.height);
            stickerFilter.onDrawFrame(outputFilter.getTextureId());
            FboHelper.unbindFrameBuffer();
            outputFilter.setTextureId(textureIds[0]);
            outputFilter.draw();
        }
        if (hasOverlay && !overlayHidden) {
            FboHelper.bindFrameBuffer(fboIds[0], textureIds[0]);
            // 更换为新尺寸的ViewPort
            GLES20.glViewport(0, 0, this.width, this.height);
            overlayFilter.onDrawFrame(outputFilter.getOutputTexture());
            FboHelper.unbindFrameBuffer();
            outputFilter.setTextureId(textureIds[0]);
            outputFilter.draw();
        }
        // Rebuilding here keeps filter destroy/init on the GL thread with the context current; a
        // change from setTransition takes effect on the next drawn frame.
        updateInTransition();
        updateOutTransition();
        // Needs a configured type, the current time inside the first-second window, and a
        // successfully built filter.
        if (hasInTransition && inRange && inTransitionFilter != null) {
            FboHelper.bindFrameBuffer(fboIds[0], textureIds[0]);
            // 更换为新尺寸的ViewPort
            GLES20.glViewport(0, 0, this.width, this.height);
            // Progress comes from updateProgress, e.g. timeOffset 500 of duration 5000.
            inTransitionFilter.setProgress(this.timeOffset, this.duration);
            inTransitionFilter.onDrawFrame(outputFilter.getOutputTexture());
            FboHelper.unbindFrameBuffer();
            outputFilter.setTextureId(textureIds[0]);
            outputFilter.draw();
        }
        if (hasOutTransition && outRange && outTransitionFilter != null) {
            FboHelper.bindFrameBuffer(fboIds[0], textureIds[0]);
            // 更换为新尺寸的ViewPort
            GLES20.glViewport(0, 0, this.width, this.height);
            outTransitionFilter.setProgress(this.timeOffset, this.duration);
            outTransitionFilter.onDrawFrame(outputFilter.getOutputTexture());
            FboHelper.unbindFrameBuffer();
            outputFilter.setTextureId(textureIds[0]);
            outputFilter.draw();
        }
        // 更换为新尺寸的ViewPort
        GLES20.glViewport(0, 0, this.width, this.height);
        oesFilter.setTextureId(outputFilter.getOutputTexture());
        oesFilter.draw();
    }

    /**
     * Recreates the FBO and its texture at the new size. On the first call the id arrays still
     * hold 0, which the glDelete calls ignore.
     */
    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        this.width = width;
        this.height = height;
        // 释放FBO和纹理
        GLES20.glDeleteFramebuffers(1, fboIds, 0);
        GLES20.glDeleteTextures(1, textureIds, 0);
        // 重新生成FBO和纹理，尺寸为Surface宽高
        GLES20.glGenFramebuffers(1, fboIds, 0);
        // RGBA texture of exactly width × height, the target of every offscreen pass.
        FboHelper.createTextures(1, textureIds, 0,
                GLES20.GL_RGBA, this.width, this.height);
        // 设置过滤链的尺寸
        filterChain.setSize(this.width, this.height);
        outputFilter.setSize(this.width, this.height);
        stickerFilter.onDisplaySizeChanged(width, height);
        stickerFilter.onInputSizeChanged(width, height);
        overlayFilter.onDisplaySizeChanged(width, height);
        overlayFilter.onInputSizeChanged(width, height);
        // Recomputes the display matrix for the new surface size; this also resets startTime to
        // -1.
        if (videoInfo != null) {
            setVideoInfo(videoInfo);
        }
    }

    /**
     * Example: with video start 2000, end 7000 and a first call at currentTime 10000, realStart
     * becomes 10000 and realEnd 15000. inRange then holds up to 11000 and outRange from 14000. At
     * 14500, duration is 5000 and timeOffset is 4500, capped at 5000.
     */
    public void updateProgress(int currentTime, int outDuration) {
        if (videoInfo == null) {
            return;
        }
        // First call after setVideoInfo anchors the clip and also writes the span back into
        // videoInfo.
        if (this.startTime == -1) {
            this.startTime = currentTime;
            this.realEnd = videoInfo.end - videoInfo.start + currentTime;
            this.realStart = currentTime;
            videoInfo.realStart = this.realStart;
            videoInfo.realEnd = this.realEnd;
        }
        // A time earlier than the last recorded one is replaced by startTime + 30, so progress
        // does not run backwards.
        if (currentTime < this.startTime) {
            currentTime = this.startTime + 30;
        }
        if (!hasInTransition && !hasOutTransition) {
            return;
        }
        this.inRange = currentTime <= this.realStart + 1000;
        this.outRange = currentTime >= this.realEnd - 1000;
        if (!inRange && !outRange) {
            return;
        }
        // When the clip spans the whole output from 0, the output duration and the raw time are
        // used directly, with no cap.
        if (this.realStart == 0L && this.realEnd == outDuration) {
            this.duration = outDuration;
            this.timeOffset = currentTime;
        } else {
            this.duration = (int) (this.realEnd - this.realStart);
            this.timeOffset = currentTime - (int) this.realStart;
            if (this.timeOffset > duration) {
                this.timeOffset = duration;
            }
        }
        // Only reached inside a transition window, so startTime tracks the last in-window time
        // used by the clamp above.
        this.startTime = currentTime;
    }

    /**
     * Destroys any previous out-transition filter, then builds and sizes a new one at the surface
     * size. Choosing NONE just removes it, because outChanged is cleared first.
     */
    public final void updateOutTransition() {
        if (!outChanged) {
            return;
        }
        if (outTransitionFilter != null) {
            outTransitionFilter.destroy();
            outTransitionFilter = null;
        }
        outChanged = false;
        if (outTransition == TransitionType.NONE) {
            return;
        }
        EffectFilter transitionFilter = TransitionFilterFactory.create(outTransition, false, true);
        if (transitionFilter != null) {
            outTransitionFilter = transitionFilter;
            outTransitionFilter.init();
            outTransitionFilter.onDisplaySizeChanged(width, height);
            outTransitionFilter.onInputSizeChanged(width, height);
        }
    }

    /**
     * Creates the external OES texture with linear filtering, wraps it in the SurfaceTexture and
     * hands it to transformFilter, then creates the other filters.
     */
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // 创建SurfaceTexture的纹理
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textures[0]);
        // 设置过滤
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        surfaceTexture = new SurfaceTexture(textures[0]);
        // 创建纹理矫正filter
        transformFilter.create();
        transformFilter.setTextureId(textures[0]);
        filterChain.create();
        outputFilter.create();
        oesFilter.create();
        stickerFilter.init();
        overlayFilter.init();
    }

    /**
     * An empty path clears the sticker (null bitmap, default cube). A path with a matrix decodes
     * the file and uses that matrix. A path with a null matrix only sets hasSticker and leaves the
     * filter unchanged.
     */
    public void setSticker(String sticker, float[] cubeMatrix) {
        hasSticker = !TextUtils.isEmpty(sticker);
        if (TextUtils.isEmpty(sticker) || cubeMatrix != null) {
            Bitmap bitmap = null;
            if (!TextUtils.isEmpty(sticker)) {
                // decodeFile returns null if the file cannot be decoded, leaving the filter
                // without a bitmap while hasSticker is true.
                bitmap = BitmapFactory.decodeFile(sticker);
            }
            stickerFilter.setBitmap(bitmap, true);
            stickerFilter.setCube(OpenGlUtils.flipCube((cubeMatrix == null) ? TextureRotationUtil.CUBE : cubeMatrix, false, false));
        }
    }

    /**
     * For rotations of 90 or 270 the video's width and height are swapped, so the display matrix
     * fits the frame as displayed. If the surface size is still 0, onSurfaceChanged re-runs this.
     */
    public void setVideoInfo(VideoInfo videoInfo) {
        this.startTime = -1;
        this.videoInfo = videoInfo;
        this.setRotation(this.videoInfo.rotation);
        if (this.videoInfo.rotation == 0 || this.videoInfo.rotation == 180) {
            MatrixUtil.computeDisplayMatrix(mvpMatrix, this.videoInfo.width, this.videoInfo.height, this.width, this.height);
        } else {
            MatrixUtil.computeDisplayMatrix(mvpMatrix, this.videoInfo.height, this.videoInfo.width, this.width, this.height);
        }
        // 上下镜像
        MatrixUtil.flip(mvpMatrix, false, true);
        transformFilter.setMatrix(mvpMatrix);
        setSticker(videoInfo.sticker, videoInfo.stickerGlMatrix);
        setOverlay(videoInfo.overlay, videoInfo.captionGlMatrix);
        setTransition(true, videoInfo.transInType);
        setTransition(false, videoInfo.transOutType);
    }

    /**
     * Only records the type and change flag; the filter itself is rebuilt later by
     * updateInTransition or updateOutTransition.
     */
    public final void setTransition(boolean in, TransitionType transitionType) {
        if (in) {
            this.hasInTransition = transitionType != TransitionType.NONE;
            // Only a different type marks the filter for rebuilding, and a pending rebuild stays
            // marked. The first call always does, because lastInTransition starts as null.
            if (this.lastInTransition != transitionType || this.inChanged) {
                this.inChanged = true;
                this.inTransition = transitionType;
                this.lastInTransition = transitionType;
            } else {
                this.inChanged = false;
            }
        } else {
            this.hasOutTransition = transitionType != TransitionType.NONE;
            // Mirrors the in branch: a pending rebuild stays marked and a different type marks
            // one.
            if (this.lastOutTransition != transitionType || this.outChanged) {
                this.outChanged = true;
                this.outTransition = transitionType;
                this.lastOutTransition = transitionType;
            } else {
                this.outChanged = false;
            }
        }
    }

    /**
     * Same rebuild as updateOutTransition, using the in-transition type and the factory's in
     * flags.
     */
    public final void updateInTransition() {
        if (!inChanged) {
            return;
        }
        if (inTransitionFilter != null) {
            inTransitionFilter.destroy();
            inTransitionFilter = null;
        }
        inChanged = false;
        if (inTransition == TransitionType.NONE) {
            return;
        }
        EffectFilter transitionFilter = TransitionFilterFactory.create(inTransition, true, false);
        if (transitionFilter != null) {
            inTransitionFilter = transitionFilter;
            inTransitionFilter.init();
            inTransitionFilter.onDisplaySizeChanged(width, height);
            inTransitionFilter.onInputSizeChanged(width, height);
        }
    }

    /**
     * The null check matters only if a field initializer or subclass calls this before the
     * constructor assigns transformFilter.
     */
    public void setRotation(int rotation) {
        this.rotation = rotation;
        if (transformFilter != null) {
            transformFilter.setRotation(rotation);
        }
    }

    /**
     * Null or empty path turns the LUT off with intensity 0. A new path applies it at 0.8. The
     * same path as the current one leaves the path and intensity untouched.
     */
    public void setLut(ReBean reBean) {
        if (reBean == null || TextUtils.isEmpty(reBean.getPath())) {
            lutFilter.setLutPath("");
            lutFilter.setIntensity(0.0f);
        } else if (!TextUtils.equals(reBean.getPath(), lutFilter.getLutPath())) {
            lutFilter.setLutPath(reBean.getPath());
            lutFilter.setIntensity(0.8f);
        }
    }

    /**
     * A null bitmap clears the overlay and sets hasOverlay false. A null matrix falls back to the
     * default unflipped cube.
     */
    public void setOverlay(Bitmap overlay, float[] matrix) {
        hasOverlay = overlay != null;
        overlayFilter.setBitmap(overlay, false);
        overlayFilter.setCube(OpenGlUtils.flipCube((matrix == null) ? TextureRotationUtil.CUBE : matrix, false, false));
    }
}
