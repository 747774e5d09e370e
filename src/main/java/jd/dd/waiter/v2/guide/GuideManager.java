/*
 * Decides whether the first-run guides should appear and shows them as full-screen overlays added
 * to the activity's window. The chatting guide uses one inflated overlay shared by a chain of
 * guiders. Each guider shows its own part and passes control on once dismissed, and
 * ChattingEndGuider finally removes the overlay. The chat-list guide uses a separate overlay with
 * a single topping step. One instance is kept through double-checked lazy creation.
 */
package jd.dd.waiter.v2.guide;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import dd.ddui.R;

import jd.dd.waiter.AppPreference;
import jd.dd.waiter.ui.report.ReportHelper;

public class GuideManager
{
    /**
     * Preference keys recording that each guide step has been dismissed.
     */
    public static final String GUIDE_READ = "guide_dd_read_msg";
    public static final String GUIDE_QUICK_REPLAY = "guide_dd_quick_replay";
    public static final String GUIDE_REPORT = "REPORT_SP_GUIDE_SHOW";
    public static final String GUIDE_CHAT_SHORT_CUTS = "guide_dd_chat_short_cuts";
    public static final String GUIDE_CHAT_TOPPING = "guide_dd_chat_topping";

    /**
     * Marked volatile so the double-checked creation in getInstance publishes a fully built
     * instance to other threads.
     */
    private static volatile GuideManager mInstance;
    /**
     * When true, isChattingGuided reports the guide as done without reading preferences; this flag
     * is kept only in memory.
     */
    private boolean mIsChattingGuidedForce;
    /**
     * Package-visible so ChattingEndGuider can clear it when the chain ends.
     */
    GuideListener guideListener;

    public static GuideManager getInstance()
    {
        if(mInstance == null)
        {
            synchronized (GuideManager.class)
            {
                if(mInstance == null)
                {
                    mInstance = new GuideManager();
                }
            }
        }
        return mInstance;
    }

    private GuideManager()
    {

    }

    public boolean isChattingGuided(Context context)
    {
        if (mIsChattingGuidedForce)
        {
            return true;
        }
        return realChattingGuided(context);
    }

    /**
     * Reads the flags directly and ignores the force flag. The report flag only counts when
     * ReportHelper's switch is on. For example, with the switch off, the read and quick-reply
     * flags set and the report flag unset, the result is true. The short-cuts flag is not
     * consulted, and a null context gives false.
     */
    public boolean realChattingGuided(Context context)
    {
        if (context == null)
        {
            return false;
        }
        boolean isMsgRead = AppPreference.getBoolean(context, GUIDE_READ, false);
        boolean isQuickReplay = AppPreference.getBoolean(context, GUIDE_QUICK_REPLAY, false);
        boolean isReport = AppPreference.getBoolean(context.getApplicationContext(), GUIDE_REPORT, false);
        if (ReportHelper.getInstance().reportSwitch())
        {
            return isMsgRead && isReport && isQuickReplay;
        }
        else
        {
            return isMsgRead && isQuickReplay;
        }

    }

    public void setChattingGuidedForce(boolean isGuide)
    {
        mIsChattingGuidedForce = isGuide;
    }

    public void showChattingGuide(Activity activity, GuideListener guideListener)
    {
        if (activity == null)
        {
            return;
        }
        // Skips inflating and adding the overlay when every counted step is done or the force flag
        // is set.
        if (isChattingGuided(activity))
        {
            return;
        }
        this.guideListener = guideListener;
        View rootView;
        rootView = LayoutInflater.from(activity).inflate(R.layout.dd_layout_guide_chatting_page, null, false);

        WindowManager windowManager = activity.getWindowManager();
        windowManager.addView(rootView, new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.LAST_APPLICATION_WINDOW, 0, WindowManager.LayoutParams.WRAP_CONTENT));


        MsgReadGuider msgReadGuider = new MsgReadGuider(activity, rootView);
        ReportGuider reportGuider = new ReportGuider(activity, rootView);
        QuickReplayGuider quickReplayGuider = new QuickReplayGuider(activity, rootView);
        ChattingEndGuider chattingEndGuider = new ChattingEndGuider(activity, windowManager, rootView, this.guideListener);
        ShortCutsGuider shortCutsGuider = new ShortCutsGuider(activity, rootView);

        // Chain order is message read, report, quick reply, short cuts, then the end step; each
        // step either skips straight on or waits for its button.
        msgReadGuider.setNextGuider(reportGuider);
        reportGuider.setNextGuider(quickReplayGuider);
        quickReplayGuider.setNextGuider(shortCutsGuider);
        shortCutsGuider.setNextGuider(chattingEndGuider);

        msgReadGuider.guide();

    }

    /**
     * 置顶引导
     *
     * @param activity
     */
    public void showChatListGuide(Activity activity)
    {
        if (activity == null)
        {
            return;
        }

        // Checked before the overlay is added, so a dismissed topping guide never puts up a window
        // again.
        if (AppPreference.getBoolean(activity, GUIDE_CHAT_TOPPING, false))
        {
            return;
        }

        View rootView = LayoutInflater.from(activity).inflate(R.layout.dd_layout_guide_chat_list_page, null, false);
        WindowManager windowManager = activity.getWindowManager();
        windowManager.addView(rootView, new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.LAST_APPLICATION_WINDOW, 0, WindowManager.LayoutParams.WRAP_CONTENT));

        showChatToppingGuide(rootView, windowManager, activity);
    }

    private void showChatToppingGuide(View rootView, final WindowManager windowManager, final Activity activity)
    {
        if (AppPreference.getBoolean(activity, GUIDE_CHAT_TOPPING, false))
        {
            return;
        }

        // The overlay stays until this button is clicked, which records the flag and removes the
        // view.
        rootView.findViewById(R.id.guide_button_chat_topping).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                AppPreference.putBoolean(activity, GUIDE_CHAT_TOPPING, true);
                windowManager.removeView(rootView);
            }
        });
    }

    public interface GuideListener
    {
        public abstract void guideFinished();
    }
}
