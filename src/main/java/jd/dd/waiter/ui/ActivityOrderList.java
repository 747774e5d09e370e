/*
 * Shows a paged list of a customer's orders in a shop, loaded through a single TOrdersInShop
 * request object that is reused for every page. onCreate builds the request from the key in the
 * launch intent, shows the spinner and loads the first page. A pull down resets to page 1 and the
 * finished callback replaces the adapter's orders; a pull up advances the page and the callback
 * appends. mIsRefresh is written by onRefresh and read by onFinished, and it decides both replace
 * or append and whether a failed load rolls the page back. Tapping an order opens its detail page
 * for a result, and a successful result redraws the list.
 */
package jd.dd.waiter.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import dd.ddui.R;
import dd.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import dd.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import jd.dd.network.http.HttpTaskRunner;
import jd.dd.network.http.entities.IepShopOrder;
import jd.dd.network.http.protocol.TOrdersInShop;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.ui.adapter.OrderListAdapter;
import jd.dd.waiter.ui.base.DDBaseImmersiveActivity;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.v2.flavors.UiFlavorsManager;

public class ActivityOrderList extends DDBaseImmersiveActivity implements AdapterView.OnItemClickListener, SwipyRefreshLayout.OnRefreshListener, HttpTaskRunner.IEventListener {


    /**
     * Passed to the order detail page; onActivityResult redraws the list only when this code comes
     * back with RESULT_OK.
     */
    private static final int REQUEST_CODE_SHOW_ORDER_DETAIL = 1;

    private static final String EXTRA_USER_ID = "UserId";
    private static final String EXTRA_USER_APP = "UserApp";
    private View mEmpty;
    private ListView mListView;
    private TOrdersInShop mOrdersInShop;
    private OrderListAdapter mAdapter;
    /**
     * True makes the next finished load replace the adapter's orders, false makes it append. It
     * starts true, so the load started in onCreate replaces.
     */
    private boolean mIsRefresh = true;
    private SwipyRefreshLayout mPull;
    private String mUserApp;
    private String myKey;

    /**
     * userKey is stored under "UserId" and later becomes the request's customer. myKey supplies
     * both the waiter pin and the app id used to build the request.
     */
    public static Intent getIntent(Context context, String userKey, String userApp, String myKey) {
        Intent intent = new Intent(context, ActivityOrderList.class);
        intent.putExtra(EXTRA_USER_ID, userKey);
        intent.putExtra(EXTRA_USER_APP, userApp);
        intent.putExtra("myKey", myKey);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dd_activity_order_list);

        myKey = getIntent().getStringExtra("myKey");
        String mPin = LogicHelper.getWaiterPinFromKey(myKey);
        String mShopId = LogicHelper.getWaiterAppIdFromKey(myKey);
        // Created once and reused for every load; its page field carries the paging position from
        // one pull to the next.
        mOrdersInShop = new TOrdersInShop(mPin, mShopId);

        mPull = (SwipyRefreshLayout) findViewById(R.id.dd_refresh);
        mPull.setOnRefreshListener(this);
        mPull.setColorSchemeResources(R.color.btn_common_startColor);
        mPull.setDirection(SwipyRefreshLayoutDirection.BOTH);
        mAdapter = new OrderListAdapter(this);
        mEmpty = findViewById(R.id.empty);
        mListView = (ListView) findViewById(R.id.list_order);
        // The empty header takes list position 0 and carries no data item, so getItemAtPosition(0)
        // returns null, which onItemClick checks for.
        mListView.addHeaderView(new View(this));
        mListView.setOnItemClickListener(this);
        mListView.setAdapter(mAdapter);

        mUserApp = getIntent().getStringExtra(EXTRA_USER_APP);
        Waiter mWaiter = WaiterManager.getInstance().getWaiter(myKey);
        // aid and uid are set only when a waiter with info is found for myKey; otherwise the
        // request keeps its constructed values.
        if (mWaiter != null && mWaiter.getMyInfo() != null) {
            mOrdersInShop.aid = mWaiter.getAid();
            mOrdersInShop.uid = mPin;
        }
        mOrdersInShop.customer = getIntent().getStringExtra(EXTRA_USER_ID);
        mOrdersInShop.setOnEventListener(this);

        // Posted to the view's queue so the spinner is switched on after the view is laid out, not
        // during onCreate.
        mPull.post(new Runnable() {
            @Override
            public void run() {
                mPull.setRefreshing(true);
            }
        });
        mOrdersInShop.execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onContentChanged() {
    }

    @Override
    public void onFinished(Message request) {
        mPull.post(new Runnable() {
            @Override
            public void run() {
                mPull.setRefreshing(false);
            }
        });
        // onRefresh clears the parsed body before each execute, so a body left over from an
        // earlier page cannot pass this check.
        if (mOrdersInShop.responseSuccess() && mOrdersInShop.mOrdersInShop != null) {
            if (mIsRefresh) {
                mAdapter.setOrders(mOrdersInShop.mOrdersInShop.orders);
            } else {
                mAdapter.addOrders(mOrdersInShop.mOrdersInShop.orders);
            }
            // The empty view is updated only on success; a failed load leaves it as it was.
            mEmpty.setVisibility(mAdapter.getCount() > 0 ? View.GONE : View.VISIBLE);
        } else {
            // A failed pull up undoes its page++, so a failed load of page 3 returns page to 2 and
            // the next pull up asks for page 3 again. A failed refresh leaves page at 1.
            if (!mIsRefresh) {
                mOrdersInShop.page--;
            }
            showMyMsg(false, getString(R.string.notification_get_order_list_failed));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SHOW_ORDER_DETAIL && resultCode == android.app.Activity.RESULT_OK) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        IepShopOrder iepShopOrder = (IepShopOrder) parent.getItemAtPosition(position);
        if (iepShopOrder == null) {
            return;
        }

        UiFlavorsManager.getInstance().OpenOrderDetailPage(this, iepShopOrder.orderId, iepShopOrder.pin, mUserApp, myKey, REQUEST_CODE_SHOW_ORDER_DETAIL);
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // TOP is the pull down and restarts at page 1. Any other direction loads the next page:
        // after page 1, a pull up sets page to 2.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            mIsRefresh = true;
            mOrdersInShop.page = 1;
            mOrdersInShop.mOrdersInShop = null;
            mOrdersInShop.execute();
        } else {
            mIsRefresh = false;
            mOrdersInShop.page++;
            mOrdersInShop.mOrdersInShop = null;
            mOrdersInShop.execute();
        }
    }
}
