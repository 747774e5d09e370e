/*
 * Draws a rounded progress button: a grey outline, a fill whose width follows the progress, and
 * centred text whose colour changes where the fill passes under it. Attributes are read in the
 * constructor, while paints, bounds and an offscreen bitmap are built in onMeasure once the size
 * is known. onMeasure rebuilds them only when the bitmap no longer matches the measured size. The
 * fill is painted into that bitmap and drawn through a BitmapShader onto a round rect, so it takes
 * the rounded corners. mStarted, mIsStop and mIsFinish choose the fill colour and the text.
 * setProgress clamps at mMaxProgress and then finishes the load.
 */
package com.ralrarix.smart.upgrade.download;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.jd.lib.un.basewidget.widget.simple.utils.DpiUtils;
import com.ralrarix.smart.upgrade.R;

public class FpBar extends View {
    private int mRadius;
    private int mBorderWidth;
    //进度条背景色
    private Paint mBgPaint;
    //进度条进度的颜色
    private Paint mPgPaint;
    private Canvas mPgCanvas;
    //文字
    private Paint mTextPaint;
    private Rect mTextRect;

    private String mProgressText;
    //是否开始加载
    private boolean mStarted;
    //加载进度条的颜色
    private int mLoadingColor;
    //加载停止的颜色
    private int mStopColor;

    /**
     * Progress is treated as a percentage out of 100.
     */
    private float mMaxProgress = 100;
    private float mProgress;
    private boolean mIsStop;
    private boolean mIsFinish;
    private int mProgressColor;
    private int mTextSize;
    /**
     * After the bar starts, the first draw paints the bitmap white and sets this flag; every later
     * draw paints the progress rectangle instead. Nothing resets it.
     */
    private boolean mMeanless = false;
    private RectF mBgRectf;
    private BitmapShader mBitmapShader;
    private Bitmap mPgBitmap;
    private static final int DEFAULT_HEIGHT_DP = 35;
    private boolean isBuyerRole;

    public FpBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
    }

    public FpBar(Context context) {
        this(context, null);
    }

    public FpBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initAttrs(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.upgrade_FpBar);
        try {
            // The fallback of 12 is in raw pixels, because getDimension returns a default value
            // unscaled.
            mTextSize = (int) ta.getDimension(R.styleable.upgrade_FpBar_upgrade_textSize, 12);
            // The flag is forced to false and set nowhere else, so the default colours and the
            // overlay text colour always come from the second branch.
            isBuyerRole = false;
            mLoadingColor = ta.getColor(R.styleable.upgrade_FpBar_upgrade_loadingColor,
                    ActivityCompat.getColor(getContext(), isBuyerRole? R.color.common_cFF17C316 : R.color.common_cFFDC68));
            mStopColor = ta.getColor(R.styleable.upgrade_FpBar_upgrade_stopColor,
                    ActivityCompat.getColor(getContext(), isBuyerRole ? R.color.common_cFF5DD03E : R.color.common_cFFC422));
            mRadius = (int) ta.getDimension(R.styleable.upgrade_FpBar_upgrade_radius, 0);
            // The border width defaults to 1 pixel and also insets the background rect and shrinks
            // the bitmap.
            mBorderWidth = (int) ta.getDimension(R.styleable.upgrade_FpBar_upgrade_borderWidth, 1);
        } finally {
            ta.recycle();
        }
    }

    /**
     * Reads the measured size, so it must run after setMeasuredDimension. onMeasure calls it while
     * mPgBitmap is still null or no longer matches the measured size.
     */
    private void init() {
        // View size can be known here
        mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mBgPaint.setStyle(Paint.Style.STROKE);
        mBgPaint.setStrokeWidth(mBorderWidth);
        mPgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPgPaint.setStyle(Paint.Style.FILL);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextSize(mTextSize);
        mTextRect = new Rect();
        // The rect is inset by the border width on every side, so the stroke stays inside the
        // view.
        mBgRectf = new RectF(mBorderWidth, mBorderWidth, getMeasuredWidth() - mBorderWidth,
                getMeasuredHeight() - mBorderWidth);
        if(mIsStop){
            // init resets mProgressColor from mIsStop, so a re-measure keeps the stop or loading
            // colour.
            mProgressColor = mStopColor;
        }else {
            mProgressColor = mLoadingColor;
        }
        initPgBimap();
    }

    private void initPgBimap() {
        // Needs a measured size: if measurement has not happened yet, the width and height here
        // come from a zero size.
        mPgBitmap = Bitmap.createBitmap(getMeasuredWidth() - mBorderWidth, getMeasuredHeight() - mBorderWidth, Bitmap.Config.ARGB_4444);
        mPgCanvas = new Canvas(mPgBitmap);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        switch (heightMode) {
            case MeasureSpec.EXACTLY:// Eg: match_parent
                height = height;
                break;
            case MeasureSpec.UNSPECIFIED:
                // UNSPECIFIED keeps the spec size and falls back to 35dp only when that size is 0.
                height = height > 0 ? height : DpiUtils.dp2px(DEFAULT_HEIGHT_DP);
                break;
            case MeasureSpec.AT_MOST:// Eg: wrap_content
                // wrap_content gets a fixed 35dp height. EXACTLY keeps the size from the spec,
                // and UNSPECIFIED does too unless that size is zero.
                height = DpiUtils.dp2px(DEFAULT_HEIGHT_DP);
                break;
            default:
                height = 0;
                break;
        }
        setMeasuredDimension(width, height);
        // The bitmap is compared with the same border-inset size that initPgBimap creates, so an
        // unchanged size does not rebuild it.
        if (mPgBitmap == null || mPgBitmap.getWidth() != getMeasuredWidth() - mBorderWidth
                || mPgBitmap.getHeight() != getMeasuredHeight() - mBorderWidth) {
            init();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The order matters: outline, then fill, then text in the fill colour, then the overlay
        // text, which reuses the bounds measured by drawProgressText.
        drawBackGround(canvas);
        drawProgress(canvas);
        drawProgressText(canvas);
        drawColorProgressText(canvas);
    }

    private void drawBackGround(Canvas canvas) {
        //绘制进度背景
        mBgPaint.setColor(Color.parseColor("#979797"));
        canvas.drawRoundRect(mBgRectf, mRadius, mRadius, mBgPaint);
    }

    private void drawProgress(Canvas canvas) {
        //绘制进度
        mPgPaint.setColor(mProgressColor);
        mPgCanvas.save();
        if (!mStarted) {
            // Before the bar starts, the whole bitmap is flooded with the fill colour, so the
            // button looks solid.
            mPgCanvas.clipRect(0, 0, getMeasuredWidth(), getMeasuredHeight());
            mPgCanvas.drawColor(mProgressColor);
        } else if (!mMeanless) {
            mMeanless = true;
            mPgCanvas.clipRect(0, 0, getMeasuredWidth(), getMeasuredHeight());
            mPgCanvas.drawColor(Color.parseColor("#ffffff"));
        } else {
            //绘制进度矩形
            float x = (mProgress / mMaxProgress * getMeasuredWidth());
            mPgCanvas.clipRect(0, 0, x, getMeasuredHeight());
            mPgCanvas.drawColor(mProgressColor);
        }
        mPgCanvas.restore();
        // A new shader is built on each draw. The round rect matches the outline, so the fill is
        // clipped to the rounded corners.
        mBitmapShader = new BitmapShader(mPgBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        mPgPaint.setShader(mBitmapShader);
        canvas.drawRoundRect(mBgRectf, mRadius, mRadius, mPgPaint);
    }

    private void drawProgressText(Canvas canvas) {
        mTextPaint.setColor(mProgressColor);
        // The text is recomputed on each draw and kept in the field, because drawColorProgressText
        // draws the same string with the bounds measured here.
        mProgressText = getProgressText();
        mTextPaint.getTextBounds(mProgressText, 0, mProgressText.length(), mTextRect);
        int textWidth = mTextRect.width();
        int textHeight = mTextRect.height();
        float x = (getMeasuredWidth() - textWidth) / 2f;
        // The baseline sits half the text height below the centre line. For example, height 105
        // and text height 25 give y = 130 / 2 = 65.
        float y = (getMeasuredHeight() + textHeight) / 2f;
        canvas.drawText(mProgressText, x, y, mTextPaint);
    }

    private void drawColorProgressText(Canvas canvas) {
        mTextPaint.setColor(isBuyerRole?Color.WHITE:ActivityCompat.getColor(getContext(),R.color.common_c2E2D2D));
        int textWidth = mTextRect.width();
        int textHeight = mTextRect.height();
        float x = (getMeasuredWidth() - textWidth) / 2f;
        float y = (getMeasuredHeight() + textHeight) / 2f;
        // maxX is the fill's right edge, and an unstarted bar counts as fully filled.
        float maxX =  (mProgress / mMaxProgress * getMeasuredWidth());
        if(!mStarted){
            maxX = getMeasuredWidth();
        }
        // For example, width 300 and text width 40 give x = 130. At 50 percent, maxX = 150, so
        // only the part of the text from 130 to 150, which sits over the fill, is drawn in the
        // overlay colour.
        if (maxX > x) {
            canvas.save();
            canvas.clipRect(x, 0, Math.min(maxX , textWidth *1.1f+ x), getMeasuredHeight());
            canvas.drawText(mProgressText, x, y, mTextPaint);
            canvas.restore();
        }
    }

    /**
     * Does not invalidate, so the change shows on the next redraw.
     */
    public void setStarted(boolean isStarted) {
        this.mStarted = isStarted;
    }

    /**
     * Marking the bar stopped switches it to the stop colour, and setProgress ignores any later
     * values.
     */
    public void finishLoad() {
        mIsFinish = true;
        setStop(true);
    }

    /**
     * Does nothing once the bar has finished.
     */
    public void toggle() {
        if (!mIsFinish) {
            if (mIsStop) {
                setStop(false);
            } else {
                setStop(true);
            }
        }
    }

    /**
     * setStop(true) triggers a redraw, and the lines after it restore the loading state. mStarted
     * is left as it is. Because the bitmap is recreated from the measured size, call this after
     * the view has been measured.
     */
    public void reset() {
        setStop(true);
        mProgress = 0;
        mIsFinish = false;
        mIsStop = false;
        mProgressColor = mLoadingColor;
        mProgressText = "";
        initPgBimap();
    }

    public float getProgress() {
        return mProgress;
    }

    public void setProgress(float progress) {
        // Calls are ignored while stopped or when the value is unchanged. For example,
        // setProgress(120) stores 100 and calls finishLoad.
        if (!mIsStop && progress != mProgress) {
            if (progress < mMaxProgress) {
                mProgress = progress;
            } else {
                mProgress = mMaxProgress;
                finishLoad();
            }
            invalidate();
        }
    }


    public boolean isStop() {
        return mIsStop;
    }

    /**
     * Swaps the fill colour to match the stop state and redraws.
     */
    public void setStop(boolean stop) {
        mIsStop = stop;
        if(stop){
            mProgressColor = mStopColor;
        }else {
            mProgressColor = mLoadingColor;
        }
        invalidate();
    }

    public boolean isFinish() {
        return mIsFinish;
    }

    /**
     * An unstarted bar shows the caller's text. Once started, the bar shows the finish string,
     * then the stopped string, otherwise the truncated percent, for example 42.7 gives "42%".
     */
    private String getProgressText() {
        if (!mStarted) {
            return mProgressText;
        } else {
            if (mIsFinish) {
                return getContext().getString(R.string.upgrade_finish);
            } else if (mIsStop) {
                return getContext().getString(R.string.upgrade_download_go_for);
            } else {
                int progress = (int) mProgress;
                return progress + "%";
            }
        }
    }

    /**
     * Does not redraw, and the text is only displayed while the bar is not started.
     */
    public void setProgressText(String text) {
        mProgressText = text;
    }
}
