/*
 * Declares the search screen's contract. The Presenter runs a local search with an int contact
 * filter and a separate network search. The Model performs each search for a given Context and
 * varPin and reports results through OnSearchListener. The View receives contact, chat message and
 * network results as separate lists.
 */
package jd.dd.waiter.v2.contracts;

import android.content.Context;

import java.util.List;

import jd.dd.waiter.v2.base.IView;
import jd.dd.waiter.v2.data.pojo.SearchResultPojo;

/**
 * 搜索的契约类
 */

public interface SearchContact {
    interface View extends IView {
        void fillContactsData(List<SearchResultPojo> data);

        void fillChatMessageData(List<SearchResultPojo> data);

        void onNetSearchResult(List<SearchResultPojo> data);
    }

    interface Presenter {
        void search(String content, int filterContacts);

        void searchNet(String content);
    }

    interface Model {
        interface OnSearchListener{
            /**
             * The query content comes back with its results, so the receiver can tell which query
             * the results answer.
             */
            void onCompleted(String content, List<SearchResultPojo> data);
        }

        void searchContacts(Context context, String varPin, String content, int filterContacts,
                            OnSearchListener listener);

        void searchChat(Context context, String varPin, String content, OnSearchListener listener);

        void searchWorkmates(Context context, String varPin, String content, OnSearchListener listener);

        /**
         * Unlike the other Model searches, this one takes neither a Context nor a listener.
         */
        void searchNetContacts(String varPin, String s);

    }
}
