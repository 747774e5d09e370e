package com.weltetia.common.ui;

/** What a view that the host app made for a page (OnRegisterViewListener) reports back to the page. */
public interface IInteractiveListener {
}
