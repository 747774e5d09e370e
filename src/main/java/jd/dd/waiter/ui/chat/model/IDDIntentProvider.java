package jd.dd.waiter.ui.chat.model;

import android.content.Intent;

/**
 * Gives the intent that opens a link tapped in a message (null: the link opens the default way).
 */
public interface IDDIntentProvider {
    Intent getIntent(String url);
}
