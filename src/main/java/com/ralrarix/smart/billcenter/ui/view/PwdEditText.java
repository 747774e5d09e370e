/*
 * Draws a six-cell PIN-style entry over the edit text. Each draw paints a white background, six
 * rounded cells in the c_F5F5F5 color across the full width, and one black dot for each character
 * typed so far. onTextChanged stores the current text length and requests a redraw, so onDraw
 * picks up the new dot count. When exactly six characters are present, it passes the whole text to
 * the registered finish listener. clearText empties the text, which runs the same path with length
 * zero.
 */
package com.ralrarix.smart.billcenter.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.core.app.ActivityCompat;

import com.ralrarix.smart.billcenter.R;

/**
 * @PackgeName : com.ralrarix.smart.billcenter.ui.view
 */
public class PwdEditText extends XEditText {

    //两个输入框直接的距离
    private final int PWD_SPACING = 30;
    //每个密码框的大小
    private final int PWD_SIZE = 15;
    //地下矩形的颜色和大小
    private Paint mRectPaint;
    //密码的一些参数
    private Paint mPwdPaint;
    //输入的密码个数 默认为6个
    private final int PWD_LENGTH = 6;
    private int mWidth;
    private int mHeight;
    private Context mContext;
    private RectF mRect;
    /**
     * 当前输入框的输字长度
     */
    private int mInputLength;
    private OnInputFinishListener mOnInputFinishListener;

    public PwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        mPwdPaint = new Paint();
        mPwdPaint.setColor(Color.BLACK);
        mPwdPaint.setStyle(Paint.Style.FILL);
        mPwdPaint.setAntiAlias(true);

        mRectPaint = new Paint();
        mRectPaint.setStyle(Paint.Style.STROKE);
        mRectPaint.setColor(ActivityCompat.getColor(context,R.color.c_F5F5F5));
        mRectPaint.setAntiAlias(true);
        // The later setStyle call wins, so the cells are drawn filled rather than outlined.
        mRectPaint.setStyle(Paint.Style.FILL);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //设置总的宽和高
        mWidth = getWidth();
        mHeight = getHeight();
        Paint backGround = new Paint();
        backGround.setColor(Color.WHITE);
        canvas.drawRect(0, 0, mWidth, mHeight, backGround);

        //计算每个小方格的宽度
        int width = (mWidth - PWD_SPACING * 5) / PWD_LENGTH;

        for (int i = 0; i < PWD_LENGTH; i++) {
            //带弧角的
            mRect = new RectF(i * (width + PWD_SPACING), 2, i * (width + PWD_SPACING) + width, mHeight-2);
            //RoundRect 圆角
            canvas.drawRoundRect(mRect, 10, 10, mRectPaint);
        }

        //绘制黑点
        for (int i = 0; i < mInputLength; i++) {
            // Each dot is centred in its cell with radius 15. With cells 100 wide, the dot x
            // positions are 50, 180, 310 and so on, and y is half the view height.
            canvas.drawCircle(width / 2 + i * (width + PWD_SPACING), mHeight / 2, 15, mPwdPaint);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        //输入的长度
        mInputLength = text.toString().length();
        //更新数据
        invalidate();

        // The callback runs every time the length becomes exactly six, including after deleting
        // and retyping the sixth character. Shorter or longer text never triggers it.
        if (mInputLength == PWD_LENGTH) {
            if (mOnInputFinishListener != null) {
                mOnInputFinishListener.onInputFinish(text.toString());
            }
        }
    }

    /**
     * 清空文本
     */
    public void clearText() {
        // Setting empty text goes through onTextChanged with length 0, so all dots disappear on
        // the next draw and no finish callback fires.
        setText("");
    }


    public interface OnInputFinishListener {
        void onInputFinish(String password);
    }

    public void setOnInputFinishListener(OnInputFinishListener onInputFinishListener) {
        mOnInputFinishListener = onInputFinishListener;
    }
}
