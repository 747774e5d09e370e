/*
 * Guide step for reporting: shown only when ReportHelper's switch is on and GUIDE_REPORT is unset.
 * It reveals the report hint in the shared overlay and continues the chain once its button is
 * clicked.
 */
package jd.dd.waiter.v2.guide;

import android.content.Context;
import android.view.View;

import dd.ddui.R;

import jd.dd.waiter.AppPreference;
import jd.dd.waiter.ui.report.ReportHelper;

public class ReportGuider extends AbstractGuider
{

    private View view;

    public ReportGuider(Context context, View view)
    {
        super(context);
        this.view = view;
    }

    @Override
    void guide()
    {
        if (getContext() == null || view == null)
        {
            doNext();
            return;
        }
        // The flag is read and written through the application context, matching how GuideManager
        // reads it.
        if (AppPreference.getBoolean(getContext().getApplicationContext(), GuideManager.GUIDE_REPORT, false))
        {
            doNext();
            return;
        }
        // With the switch off, the step is skipped without setting the flag, so it can still
        // appear if the switch is on in a later run.
        if (!ReportHelper.getInstance().reportSwitch())
        {
            doNext();
            return;
        }
        final View layoutQuickReplay = view.findViewById(R.id.guide_report_layout);
        layoutQuickReplay.setVisibility(View.VISIBLE);
        final View buttonQuickReplay = view.findViewById(R.id.guide_button_report);
        buttonQuickReplay.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                AppPreference.putBoolean(getContext().getApplicationContext(), GuideManager.GUIDE_REPORT, true);
                buttonQuickReplay.setVisibility(View.GONE);
                layoutQuickReplay.setVisibility(View.GONE);
                doNext();
            }
        });
    }
}
