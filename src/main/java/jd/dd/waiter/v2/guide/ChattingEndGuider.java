/*
 * Final step of the chatting guide chain: it takes the overlay view off the window, tells the
 * listener that the guide finished (if the listener is still reachable), and clears the listener
 * held by GuideManager.
 */
package jd.dd.waiter.v2.guide;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import java.lang.ref.WeakReference;

import jd.dd.waiter.util.LogUtils;

public class ChattingEndGuider extends AbstractGuider
{
    private WindowManager mManager;
    private View mView;
    /**
     * Held weakly so the chain does not keep the listener alive; it stays null when the
     * three-argument constructor is used.
     */
    private WeakReference<GuideManager.GuideListener> guideListener;

    public ChattingEndGuider(Context context, WindowManager manager, View view)
    {
        super(context);
        this.mManager = manager;
        this.mView = view;
        TAG = ChattingEndGuider.class.getSimpleName();
    }

    public ChattingEndGuider(Context context, WindowManager manager, View view, GuideManager.GuideListener listener)
    {
        super(context);
        this.mManager = manager;
        this.mView = view;
        this.guideListener = new WeakReference<>(listener);
        TAG = ChattingEndGuider.class.getSimpleName();
    }

    @Override
    void guide()
    {
        try
        {
            if (mManager != null && mView != null)
            {
                mManager.removeView(mView);
            }
            if (guideListener != null && guideListener.get() != null)
            {
                guideListener.get().guideFinished();
            }
            // Cleared so the singleton stops holding the listener once the guide ends.
            GuideManager.getInstance().guideListener = null;
        }
        catch (Exception e)
        {
            LogUtils.e(TAG, e.toString());
        }
    }
}
