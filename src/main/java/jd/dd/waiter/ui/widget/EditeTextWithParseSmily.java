/*
 * Takes over the paste action: when the clipboard's first item has text, that text goes through
 * StringUtils.parseSmily and the result replaces the current selection. Other actions, and a
 * clipboard without text, get the default handling.
 */
package jd.dd.waiter.ui.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import jd.dd.waiter.util.StringUtils;

/**
 * The chat input: text pasted into it has its emoji codes shown as emoji pictures.
 */
public class EditeTextWithParseSmily extends AppCompatEditText {

    public EditeTextWithParseSmily(Context context) {
        super(context);
    }

    public EditeTextWithParseSmily(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditeTextWithParseSmily(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        if (id == android.R.id.paste) {
            ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = cm == null ? null : cm.getPrimaryClip();
            if (clip != null && clip.getItemCount() > 0 && clip.getItemAt(0).getText() != null) {
                CharSequence parsed = StringUtils.parseSmily(clip.getItemAt(0).getText().toString());
                Editable text = getEditableText();
                // Selection ends can be -1 when there is no selection and can come in either
                // order, so they are clamped to 0 and sorted before the replace.
                int start = Math.max(0, getSelectionStart());
                int end = Math.max(0, getSelectionEnd());
                text.replace(Math.min(start, end), Math.max(start, end), parsed);
                // Answering true marks the paste as handled, so the default paste does not insert
                // the text a second time.
                return true;
            }
        }
        return super.onTextContextMenuItem(id);
    }
}
