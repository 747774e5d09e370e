/*
 * Turns puppet-layout actions into platform events: an action with a non-empty "actionType"
 * parameter is forwarded whole to the owner, identified by the view holder's manage key.
 */
package com.weltetia.sdk.platform.business.puppet;

import android.content.Context;
import android.text.TextUtils;

import com.weltetia.sdk.lib.puppetlayout.ylayout.callback.ActionCallback;
import com.weltetia.sdk.lib.puppetlayout.ylayout.model.Action;
import com.weltetia.sdk.platform.business.puppet.floor.CommonPuppetViewHolder;
import com.weltetia.sdk.platform.utils.PlatformEventUtils;

public class JDPuppetHandler implements ActionCallback {

	private final Context context;

	private final CommonPuppetViewHolder puppetViewHolder;

	public JDPuppetHandler(Context context, CommonPuppetViewHolder commonPuppetViewHolder) {
        this.context = context;
        this.puppetViewHolder = commonPuppetViewHolder;
    }

	@Override
	public void execute(Action action) {
		// Any missing context, action or parameters ends the call silently, so no event is sent.
		if (context == null || action == null || action.params == null
			|| action.params.size() == 0) {
			return;
		}
		// The cast needs a String value; any other type throws ClassCastException.
		String actionType = (String) action.params.get("actionType");
		// Both null and "" stop here.
		if (TextUtils.isEmpty(actionType)) {
			return;
		}

		// The holder is not null-checked, so it must be non-null by now; the whole action is sent,
		// not only its actionType.
		PlatformEventUtils.sendEventToOwner(puppetViewHolder.getBaseData().mManageKey, "com.weltetia.sdk.platform.EVENT_PLATFORM_SDK_COMMON_BUSINESS_CLICK_TYPE_OTHER", action);

	}

	public static void gotoMWithUrl(Context context,String url, String gcud){
	}

	public static void openAppForInner(Context context, String url) {
    }


}
