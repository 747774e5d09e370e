package jd.dd.waiter.ui.quickreplay.interf;

import jd.dd.database.entities.DDMallShortCutsChild;
import jd.dd.database.entities.DDMallShortCutsGroup;

/**
 * A quick reply picked: the reply, its group and the type (page) of quick replies it is on.
 */
public interface OnPhaseItemClickListener {
    void onItemClick(DDMallShortCutsChild phase, DDMallShortCutsGroup group, int replyType);
}
