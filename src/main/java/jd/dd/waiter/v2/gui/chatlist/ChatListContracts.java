/*
 * Declares the view and presenter contracts for the chat list screen, so the screen and its logic
 * talk only through these two interfaces. The presenter loads and requests data, builds a cursor
 * for a search key, filters by an int type and acts on single ChatListPojo items, such as topping,
 * marking, deleting and item clicks. The view receives results through onLoadFinish and the
 * attached-account header method, and it reports its page mode, filter mode and swipe-menu state
 * back.
 */
package jd.dd.waiter.v2.gui.chatlist;

import android.database.Cursor;

import java.util.List;

import jd.dd.waiter.v2.base.IView;
import jd.dd.waiter.v2.data.pojo.ChatListPojo;
import jd.dd.waiter.v2.data.task.ReplyTimingManager;
import jd.dd.waiter.v2.gui.fragments.DDUIContract;

/**
 * contracts for the chat list
 */
public interface ChatListContracts {

    /**
     * chat list view
     */
    interface View extends IView {
        /**
         * 加载finished
         */
        void onLoadFinish(Cursor cursor);

        /**
         *  外部（目前是mAdapter)获取当前查询模式
         */
        public abstract int getPageMode();

        public void closeSwipeMenu();

        public boolean isSwipeMenuOpen();

        boolean isFilterMode();

        void adapterNotify();

        void initReplyTiming(ReplyTimingManager mReplyTimingManager);

        void fillAttachAccountHeaderData(List<ChatListPojo> accountChatListPojos);

    }

    /**
     * chat list presenter
     */
    interface Presenter {

        /**
         * 主要用于初始化数据
         */
        void initData();

        /**
         * 设置 DDUIcallback,由外部调用
         */
        void setDDUICallback(DDUIContract.ViewClickListener callback);

        Cursor createCursor(String searchKey);

        void queryGroupChtInfo();

        void requestChatList();

        void filter(int type);

        /**
         * item click
         */
        public void handleItemClick(ChatListPojo chatListPojo);

        /**
         * chat topping or not
         * @param chatListPojo data source
         */
        public void chatTopping(ChatListPojo chatListPojo);
        /**
         * 标记
         */
        public void markChat(ChatListPojo chatListPojo);

        /**
         * del chat list item data
         */
        void deleteChat(final ChatListPojo chatListPojo);

        void clearChatList();

        void allRead();

        void handleAttachAccountItemClick(ChatListPojo chatListPojoClone);
    }
}
