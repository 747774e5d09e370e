package jd.dd.waiter.ui.quickreplay.interf;

import java.util.List;

import jd.dd.database.entities.DDMallShortCutsGroup;

/**
 * Result of a quick-reply model's load: its groups of replies, or the reason it failed.
 */
public interface IDDQuickReplyModelListener {
    void onQuickReplyLoaded(List<DDMallShortCutsGroup> groupList, boolean refreshManually);

    void onQuickReplyLoadFail(String tips);
}
