/*
 * First guide step: shows the message-read hint inside the shared overlay until its button is
 * clicked, then records the GUIDE_READ flag and passes control to the next guider.
 */
package jd.dd.waiter.v2.guide;

import android.content.Context;
import android.view.View;

import dd.ddui.R;

import jd.dd.waiter.AppPreference;

public class MsgReadGuider extends AbstractGuider
{
    private View view;

    public MsgReadGuider(Context context, View view)
    {
        super(context);
        this.view = view;
    }

    @Override
    void guide()
    {
        // A missing context or view, or an already set flag, skips the step without showing
        // anything, so later steps still run.
        if (getContext() == null || view == null)
        {
            doNext();
            return;
        }
        if (AppPreference.getBoolean(getContext(), GuideManager.GUIDE_READ, false))
        {
            doNext();
            return;
        }
        final View layoutMsgRead = view.findViewById(R.id.guide_msg_read_layout);
        layoutMsgRead.setVisibility(View.VISIBLE);
        final View buttonMsgRead = view.findViewById(R.id.guide_button_msg_read);
        buttonMsgRead.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The flag is written before doNext, so a later check treats this step as done.
                AppPreference.putBoolean(getContext(), GuideManager.GUIDE_READ, true);
                buttonMsgRead.setVisibility(View.GONE);
                layoutMsgRead.setVisibility(View.GONE);
                doNext();
            }
        });
    }
}
