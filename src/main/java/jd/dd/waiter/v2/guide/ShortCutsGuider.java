/*
 * Guide step for short cuts: reveals the short-cuts hint unless GUIDE_CHAT_SHORT_CUTS is set. On
 * the button click it stores that flag, hides the hint and hands on to the next guider.
 */
package jd.dd.waiter.v2.guide;

import android.content.Context;
import android.view.View;

import dd.ddui.R;

import jd.dd.waiter.AppPreference;

public class ShortCutsGuider extends AbstractGuider
{
    private View view;

    public ShortCutsGuider(Context context, View view)
    {
        super(context);
        this.view = view;
    }

    @Override
    void guide()
    {
        // A skipped step calls doNext at once, so the end step still removes the overlay.
        if (getContext() == null || view == null)
        {
            doNext();
            return;
        }
        if (AppPreference.getBoolean(getContext(), GuideManager.GUIDE_CHAT_SHORT_CUTS, false))
        {
            doNext();
            return;
        }
        final View layoutShortCuts = view.findViewById(R.id.guide_short_cuts_layout);
        layoutShortCuts.setVisibility(View.VISIBLE);
        final View buttonShortCuts = view.findViewById(R.id.guide_short_cuts_replay);
        buttonShortCuts.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Storing the flag here keeps this hint from showing again on later runs of the
                // chain.
                AppPreference.putBoolean(getContext(), GuideManager.GUIDE_CHAT_SHORT_CUTS, true);
                buttonShortCuts.setVisibility(View.GONE);
                layoutShortCuts.setVisibility(View.GONE);
                doNext();
            }
        });
    }
}
