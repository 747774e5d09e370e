/*
 * Guide step for quick reply: reveals its hint layout in the shared overlay; on the button click
 * it stores GUIDE_QUICK_REPLAY, hides the hint and continues the chain.
 */
package jd.dd.waiter.v2.guide;

import android.content.Context;
import android.view.View;

import dd.ddui.R;

import jd.dd.waiter.AppPreference;

public class QuickReplayGuider extends AbstractGuider
{
    private View view;

    public QuickReplayGuider(Context context, View view)
    {
        super(context);
        this.view = view;
    }

    @Override
    void guide()
    {
        // Skipping still calls doNext, so the chain reaches the end step that removes the overlay.
        if (getContext() == null || view == null)
        {
            doNext();
            return;
        }
        if (AppPreference.getBoolean(getContext(), GuideManager.GUIDE_QUICK_REPLAY, false))
        {
            doNext();
            return;
        }
        final View layoutQuickReplay = view.findViewById(R.id.guide_quick_replay_layout);
        layoutQuickReplay.setVisibility(View.VISIBLE);
        final View buttonQuickReplay = view.findViewById(R.id.guide_button_quick_replay);
        // Nothing further happens until this click, so the chain pauses here.
        buttonQuickReplay.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                AppPreference.putBoolean(getContext(), GuideManager.GUIDE_QUICK_REPLAY, true);
                buttonQuickReplay.setVisibility(View.GONE);
                layoutQuickReplay.setVisibility(View.GONE);
                doNext();
            }
        });
    }
}
