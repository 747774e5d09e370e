/*
 * Base of a chain of guide steps: each guider keeps its Context and a link to the next guider,
 * which doNext invokes.
 */
package jd.dd.waiter.v2.guide;

import android.content.Context;

public abstract class AbstractGuider
{
    private Context mContext;
    private AbstractGuider mNextGuider;
    protected String TAG = AbstractGuider.class.getSimpleName();

    public AbstractGuider(Context context)
    {
        mContext = context;
    }

    public AbstractGuider getNextGuider()
    {
        return mNextGuider;
    }

    public void setNextGuider(AbstractGuider mNextGuider) {
        this.mNextGuider = mNextGuider;
    }

    /**
     * Ends the chain quietly when no next guider was set.
     */
    protected void doNext()
    {
        if (getNextGuider() != null)
        {
            getNextGuider().guide();
        }
    }

    protected Context getContext()
    {
        return mContext;
    }

    abstract void guide();
}
