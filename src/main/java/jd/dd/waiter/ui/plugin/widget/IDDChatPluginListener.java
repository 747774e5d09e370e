package jd.dd.waiter.ui.plugin.widget;

import java.util.List;

import jd.dd.waiter.DDPluginGroupModel;

/**
 * Gets the chat window's plugin list.
 */
public interface IDDChatPluginListener {
    void onPluginFetched(List<DDPluginGroupModel> items);
}
