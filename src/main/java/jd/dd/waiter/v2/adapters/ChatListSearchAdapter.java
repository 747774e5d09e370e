package jd.dd.waiter.v2.adapters;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import dd.ddui.R;

import jd.dd.waiter.ui.utils.DDTextUtils;
import jd.dd.waiter.v2.gui.chatlist.ChatListAdapter;
import jd.dd.waiter.v2.gui.chatlist.ChatListModel;

/**
 * The chat list's rows found by a search: rows as in the chat list, with the searched text
 * highlighted in each session's name.
 */
public class ChatListSearchAdapter extends ChatListAdapter {
    private String mKeyText;

    public ChatListSearchAdapter(Context context, Cursor c, ChatListModel chatListModel) {
        super(context, c, chatListModel);
    }

    public void setKeyText(String keyText) {
        mKeyText = keyText;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        super.bindView(view, context, cursor);
        TextView name = view.findViewById(R.id.name);
        if (name != null && !TextUtils.isEmpty(mKeyText) && name.getText() != null) {
            name.setText(DDTextUtils.highLightText(name.getText().toString(), mKeyText,
                    context.getResources().getColor(R.color.dd_search_hight_light)));
        }
    }
}
