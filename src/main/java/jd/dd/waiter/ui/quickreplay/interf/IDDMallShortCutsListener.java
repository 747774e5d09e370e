package jd.dd.waiter.ui.quickreplay.interf;

import java.util.List;

import jd.dd.database.entities.DDMallShortCutsGroup;

/**
 * Gets the shop's quick-reply groups from the host app.
 */
public interface IDDMallShortCutsListener {
    void onDDMallShortCuts(List<DDMallShortCutsGroup> groups);
}
