/*
 * Hosts a secondary search screen that shows one fragment in a single container. Static factories
 * build an Intent carrying the account key, a keyword, a mode number and, for some modes, a
 * serializable list, and onCreate reads those extras back to pick the fragment. The extra names
 * written by the factories must match the names read in onCreate, and each mode constant must
 * match a switch case. Contacts and transfer modes share SearchContactsFragment and differ only in
 * its boolean flag. Chat mode passes earlier search results on, and group-member mode passes a
 * list of ids.
 */
package jd.dd.waiter.v2.gui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import dd.ddui.R;

import java.util.ArrayList;

import jd.dd.waiter.ui.base.AbstractActivity;
import jd.dd.waiter.v2.base.AbstractFragment;
import jd.dd.waiter.v2.data.pojo.SearchResultPojo;
import jd.dd.waiter.v2.gui.fragments.SearchChatFragment;
import jd.dd.waiter.v2.gui.fragments.SearchContactsFragment;

public class SecondSearchActivity extends AbstractActivity {

    /**
     * Mode numbers travel as the "searchMode" int extra; 0 is also the value onCreate falls back
     * to when that extra is absent.
     */
    private static final int SEARCH_MODE_CONTACTS = 0;
    private static final int SEARCH_MODE_TRANSFER = 1;
    private static final int SEARCH_MODE_CHAT = 2;
    private static final int SEARCH_MODE_CONTACTS_ADD_GROUP_MEMBER = 3;

    public static Intent searchContactsIntent(final Context activity, final String key,
                                              final String queryString) {
        return createIntent(activity, key, SEARCH_MODE_CONTACTS, queryString, null);
    }

    public static Intent searchTransferIntent(final Context activity, final String key) {
        // Transfer search starts with a null keyword and no result list.
        return createIntent(activity, key, SEARCH_MODE_TRANSFER, null, null);
    }

    public static Intent searchChatIntent(final Context activity, final String key,
                                          final String queryString, ArrayList<SearchResultPojo> searchResultPojos) {
        return createIntent(activity, key, SEARCH_MODE_CHAT, queryString, searchResultPojos);
    }

    /**
     * Shared builder for three of the modes; a null queryString or list is still put as an extra
     * and reads back as null.
     */
    private static Intent createIntent(final Context activity,final String key, final int searchMode,
                                       final String queryString, ArrayList<SearchResultPojo> searchResultPojos) {
        Intent intent = new Intent(activity, SecondSearchActivity.class);
        intent.putExtra("myKey", key);
        intent.putExtra("searchMode", searchMode);
        intent.putExtra("keyword", queryString);
        // ArrayList is Serializable, so the list is stored as a Serializable extra, which is why
        // onCreate reads it back with getSerializableExtra and a cast.
        intent.putExtra("searchPojos",searchResultPojos);
        return intent;
    }


    /**
     * Builds its own Intent rather than using createIntent because it stores a list of String ids
     * under "groupMembersList" instead of search results.
     */
    public static Intent searchGroupMemberAddIntent(final Context activity, final String key,
                                                    final String queryString,ArrayList<String> groupIds) {
        Intent intent = new Intent(activity, SecondSearchActivity.class);
        intent.putExtra("myKey", key);
        intent.putExtra("keyword", queryString);
        intent.putExtra("searchMode", SEARCH_MODE_CONTACTS_ADD_GROUP_MEMBER);
        intent.putExtra("groupMembersList", groupIds);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the inherited log tag to this class's simple name.
        TAG = SecondSearchActivity.class.getSimpleName();
        setContentView(R.layout.dd_layout_fragment_container);
        Intent intent = getIntent();
        // Without an Intent there are no extras to choose a mode from, so the screen closes at
        // once.
        if (intent == null) {
            finish();
            return;
        }
        final String myKey = intent.getStringExtra("myKey");
        String queryString = intent.getStringExtra("keyword");
        int searchMode = intent.getIntExtra("searchMode", SEARCH_MODE_CONTACTS);

        AbstractFragment frag = null;
        switch (searchMode) {
            // false selects plain contacts search; the transfer case passes true to the same
            // factory.
            case SEARCH_MODE_CONTACTS: {
                frag = SearchContactsFragment.newInstance(myKey, queryString, false);
            }
            break;
            case SEARCH_MODE_TRANSFER: {
                frag = SearchContactsFragment.newInstance(myKey, queryString, true);
            }
            break;
            case SEARCH_MODE_CHAT: {
                // The cast is unchecked and relies on the list that searchChatIntent wrote under
                // "searchPojos".
                ArrayList<SearchResultPojo> searchResultPojos = (ArrayList<SearchResultPojo>) intent.getSerializableExtra("searchPojos");
                frag = SearchChatFragment.newInstance(myKey, queryString,searchResultPojos);
            }
            break;
            case SEARCH_MODE_CONTACTS_ADD_GROUP_MEMBER:{
                ArrayList<String> groupMembers = (ArrayList<String> ) intent.getSerializableExtra("groupMembersList");
                frag = SearchContactsFragment.newGroupMemberAddSearchFragmentInstance(myKey, queryString,groupMembers);
            }
                break;
        }
        // commitAllowingStateLoss lets the replace go through even after state has been saved, at
        // the cost that it may not be restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, frag).commitAllowingStateLoss();
    }

    @Override
    public void onLocalLightweightNotify(Intent intent) {

    }
}
