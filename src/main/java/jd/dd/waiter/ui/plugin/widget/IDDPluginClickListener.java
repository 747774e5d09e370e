package jd.dd.waiter.ui.plugin.widget;

import jd.dd.waiter.DDPluginGroupModel;

/**
 * A plugin of the chat window's plugin panel (picture, camera, order, ...) tapped.
 */
public interface IDDPluginClickListener {
    void onPluginClicked(DDPluginGroupModel model);
}
