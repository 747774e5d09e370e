/*
 * Presenter for the search screen: it runs local contact and chat-message searches through
 * SearchModel and starts network contact searches. Local results come back through listener
 * callbacks and go to the view; contact results are first filtered to drop the signed-in waiter's
 * own entry. Network results arrive as received packets of two types. They are converted to
 * UserEntity lists, saved under myKey, then mapped to SearchResultPojo for the view. Every view
 * update is skipped when mView is null.
 */
package jd.dd.waiter.v2.presenters;

import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jd.dd.DDApp;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.data.service.UserService;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_search_new;
import jd.dd.network.tcp.protocol.down.down_search_universe;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.ui.base.BaseHelpInterface;
import jd.dd.waiter.ui.base.BaseHelper;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.v2.base.AbstractPresenter;
import jd.dd.waiter.v2.contracts.SearchContact;
import jd.dd.waiter.v2.data.model.SearchModel;
import jd.dd.waiter.v2.data.pojo.SearchResultPojo;

public class SearchPresenter extends AbstractPresenter<SearchContact.View> implements BaseHelpInterface, SearchContact.Presenter
{

    private BaseHelper mBaseHelper;
    private SearchModel mSearchModel;
    /**
     * Key of the signed-in waiter; it scopes every search and the stored network results, and
     * yields the pin used to filter out the waiter's own entries.
     */
    private String myKey;

    public SearchPresenter(String myKey, SearchContact.View view)
    {
        super(view);
        TAG = SearchPresenter.class.getSimpleName();

        this.myKey = myKey;
        mSearchModel = new SearchModel();
        // Built with this presenter as its BaseHelpInterface and released in onDestroy.
        mBaseHelper = new BaseHelper(view.getFragmentActivity(), this);
    }

    @Override
    public void search(String keyword, int range)
    {
        // Both searches use the same keyword; range applies only to the contact search.
        searchContacts(keyword, range);
        searchChat(keyword);
    }

    @Override
    public void searchNet(String key)
    {
        // Empty or null keys are ignored; this method only starts the request and passes nothing
        // to the view.
        if (TextUtils.isEmpty(key))
        {
            return;
        }
        mSearchModel.searchNetContacts(myKey, key);
    }

    private void searchContacts(String keyword, int range)
    {
        mSearchModel.searchContacts(mActivity, myKey, keyword, range, new SearchContact.Model.OnSearchListener()
        {
            @Override
            public void onCompleted(String keyword, List<SearchResultPojo> resultList)
            {
                if (mView != null)
                {
                    // The list is filtered in place before the view sees it.
                    resultList = processSearchResult(resultList);
                    mView.fillContactsData(resultList);
                }
            }
        });
    }

    private void searchChat(String keyword)
    {
        mSearchModel.searchChat(mActivity, myKey, keyword, new SearchContact.Model.OnSearchListener()
        {
            @Override
            public void onCompleted(String keyword, List<SearchResultPojo> resultList)
            {
                if (mView != null)
                {
                    mView.fillChatMessageData(resultList);
                }
            }
        });
    }

    /**
     * Removes through the iterator each entry whose contacts pin comparePins matches to the waiter
     * pin taken from myKey, and keeps null entries. For example, a list of three holding the own
     * entry, a null and another contact comes back with two entries: the null and the other
     * contact. It returns the same list object, and a null or empty list is returned unchanged.
     */
    private List<SearchResultPojo> processSearchResult(List<SearchResultPojo> resultList)
    {
        String pin = LogicHelper.getWaiterPinFromKey(myKey);
        if (resultList != null && resultList.size() > 0)
        {
            Iterator<SearchResultPojo> sListIterator = resultList.iterator();
            while (sListIterator.hasNext())
            {
                SearchResultPojo next = sListIterator.next();
                if (next == null)
                {
                    continue;
                }
                if (WaiterManager.getInstance().comparePins(pin, next.getContactsPin()))
                {
                    sListIterator.remove();
                }
            }
        }
        return resultList;
    }

    @Override
    public void onServiceReceivedPacket(BaseMessage msg)
    {
        // Only search_universe and search_new packets are handled and every other type is ignored;
        // each cast relies on the type string matching the packet class.
        if (TextUtils.equals("search_universe", msg.type))
        {
            down_search_universe downSearch = (down_search_universe) msg;
            List<UserEntity> list = downSearch.switchSearchUniverseToUserEntity(downSearch);
            dealSearchResult(list);
        }
        else if (TextUtils.equals("search_new", msg.type))
        {
            down_search_new downSearch = (down_search_new) msg;
            List<UserEntity> list = downSearch.switchSearchNewToUserEntity(downSearch);
            dealSearchResult(list);
        }
    }

    private void dealSearchResult(List<UserEntity> userEntityList)
    {
        // Saving comes first, so results are stored even when the view is already gone.
        saveNetSearchResult(myKey, userEntityList);
        handleNetSearchResult(userEntityList);
    }

    private void saveNetSearchResult(String key, List<UserEntity> userEntityList)
    {
        UserService.safeUpdateBatch(DDApp.getApplication(), key, userEntityList);
    }

    private void handleNetSearchResult(List<UserEntity> userEntityList)
    {
        if (mView == null)
        {
            return;
        }

        // An empty or null list reaches the view as null rather than as an empty list.
        if (userEntityList != null && !userEntityList.isEmpty())
        {
            //UserEntity 与 SearchResultPojo 映射且包含有用户详细信息
            List<SearchResultPojo> searchResultPojoList = new ArrayList<>();
            for (UserEntity userEntity : userEntityList)
            {
                SearchResultPojo searchResultPojo = new SearchResultPojo();
                searchResultPojo.setNickname(userEntity.getNickname());
                searchResultPojo.setContactsPin(userEntity.getUserPin());
                searchResultPojo.setContactsApp(userEntity.getAppType());
                searchResultPojo.setDdAccount(userEntity.getDdAccount());
                searchResultPojo.setAvatar(userEntity.getAvatar());
                searchResultPojoList.add(searchResultPojo);
            }
            mView.onNetSearchResult(searchResultPojoList);
        }
        else
        {
            mView.onNetSearchResult(null);
        }
    }

    @Override
    public void onDestroy(LifecycleOwner owner)
    {
        super.onDestroy(owner);
        // Releases the helper created in the constructor after the base class cleanup.
        if (mBaseHelper != null)
        {
            mBaseHelper.destroy();
        }
    }

    /**
     * Left empty: this presenter reacts only to received packets.
     */
    @Override
    public void onServiceCommand(int command, Object o, Object o1)
    {

    }

    @Override
    public void onServiceSentPacket(BaseMessage msg)
    {

    }

    @Override
    public void onLocalLightweightNotify(Intent intent)
    {

    }

}
