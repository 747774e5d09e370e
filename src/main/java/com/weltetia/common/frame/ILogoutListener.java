package com.weltetia.common.frame;

/**
 * A listener an activity keeps for the user's logout (IMyActivity.addLogoutListener). The
 * activities only hold these; nothing in this build tells them yet.
 */
public interface ILogoutListener {
}
