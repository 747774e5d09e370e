/*
 * Searches for a transfer target in one of two modes, chosen by the KEY_SEARCH_TYPE intent extra.
 * In mode 0 it filters a waiter list passed in the intent, locally, by pin substring. In mode 1 it
 * queries outside venders over the network, using a pin and app id derived from the "key_myKey"
 * extra. Matches go into a JSLTransferSearchAdapter, and clicking one returns the chosen pojo with
 * result code 100 and its type, then closes the activity. The intent has to be read before the
 * title and label are set up, because both branch on mCurrentType.
 */
package jd.dd.waiter.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dd.ddui.R;

import java.util.ArrayList;
import java.util.List;

import jd.dd.business.org.OrgRequest;
import jd.dd.business.org.entities.OutsideVenderEntity;
import jd.dd.network.http.okhttp.HttpCallBack;
import jd.dd.utils.CollectionUtils;
import jd.dd.utils.ToastUtils;
import jd.dd.waiter.transfer.adapters.JSLTransferInnerChildHolder;
import jd.dd.waiter.transfer.adapters.JSLTransferOutsideAdapter;
import jd.dd.waiter.transfer.adapters.JSLTransferSearchAdapter;
import jd.dd.waiter.transfer.pojo.JSLTranBasePojo;
import jd.dd.waiter.transfer.pojo.JSLTranChildPojo;
import jd.dd.waiter.transfer.pojo.JSLTranOutsidePojo;
import jd.dd.waiter.ui.base.AbstractActivity;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.util.ViewUtils;
import jd.dd.waiter.v2.gui.widgets.SearchTitleLayout;

public class JSLTransferSearchActivity extends AbstractActivity implements JSLTransferInnerChildHolder.OnChildClickListener, JSLTransferOutsideAdapter.OnItemClickListener {
    public static final String KEY_SEARCH_TYPE = "key_search_type";
    public static final String KEY_SEARCH_INNER_DATA = "key_search_inner_data";

    /**
     * This key comes from the "key_myKey" extra and is only used to derive the pin and app id for
     * the remote vender search.
     */
    private String myKey;

    private RecyclerView mRecyclerView;
    private SearchTitleLayout mSearchTitleLayout;
    private JSLTransferSearchAdapter mAdapter;
    /**
     * 0 means inner search and 1 means outside search, and it is -1 when the extra is missing.
     * With any other value, searches do nothing and the label shows no text.
     */
    private int mCurrentType;

    private View mSearchLabelLayout;
    private TextView mSearchLabel;
    /**
     * These are the candidates for local filtering, deserialized from the intent. The list is null
     * when the extra is absent.
     */
    private List<JSLTranChildPojo> mInnerWaiterList;
    /**
     * Result-intent keys: the caller reads one of these depending on the KEY_SEARCH_TYPE value
     * returned next to it.
     */
    public final static String SEARCH_RESULT_INNER_WAITER = "search_result_inner_waiter";
    public final static String SEARCH_RESULT_OUTSIDE_VENDER = "search_result_outside_vender";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dd_fragment_search_second);
        // Must come before initTitle and initLabel, since they depend on mCurrentType. A null
        // intent leaves mCurrentType at its field default of 0, which means inner mode.
        init(getIntent());
        initTitle();
        initLabel();
        initRecyclerView();
    }

    private void initRecyclerView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.search_second_rv);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new JSLTransferSearchAdapter(this);
        mAdapter.setOnChildClickListener(this);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initTitle() {
        mSearchTitleLayout = (SearchTitleLayout) findViewById(R.id.search_chat_title_container);
        mSearchTitleLayout.setRightText(R.string.dd_cancel);
        mSearchTitleLayout.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mSearchTitleLayout.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mSearchTitleLayout.setOnSearchListener(new SearchTitleLayout.OnSearchListener() {
            @Override
            public void onSearch(String key) {
                // Outside search also needs myKey, to build the request.
                switch (mCurrentType) {
                    case 0:
                        searchInner(key);
                        break;
                    case 1:
                        searchOutside(key, myKey);
                        break;
                    default:

                        break;
                }
            }
        });
        // Inner mode filters on every text change, because filtering costs only a walk over the
        // local list. Outside mode turns this off, since each of its searches is a network
        // request.
        switch (mCurrentType) {
            case 0: {
                mSearchTitleLayout.setTextChangedSearchingEnabled(true);
            }
            break;
            case 1: {
                mSearchTitleLayout.setTextChangedSearchingEnabled(false);
            }
            break;
            default:
                break;
        }
    }

    /**
     * An empty keyword clears the results without sending a request.
     */
    private void searchOutside(String key, String myKey) {
        if (TextUtils.isEmpty(key)) {
            mAdapter.clear();
            mAdapter.notifyDataSetChanged();
            return;
        }

        OrgRequest.searchOutsideVender(LogicHelper.getWaiterPinFromKey(myKey), LogicHelper.getWaiterAppIdFromKey(myKey), key,
                new HttpCallBack<OutsideVenderEntity>() {
                    @Override
                    public void onSucceed(OutsideVenderEntity entity) {
                        handleOutVenderSucceed(entity);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        onRequestFailure(null, e);
                    }
                });
    }

    /**
     * Code 1 is success, matching the presenter's vender handling. The adapter is cleared before
     * results are added, so old matches never mix with new ones. An empty result set is treated as
     * a failure and shows the empty-search toast. The final notify covers both branches.
     */
    private void handleOutVenderSucceed(OutsideVenderEntity entity) {
        if (entity.getCode() != 1) {
            onRequestFailure(entity.getMsg(), null);
            return;
        }

        List<JSLTranBasePojo> mlist = new ArrayList<>();
        List<OutsideVenderEntity.Data.DataBean> list = entity.getData().getData();
        if (list != null && list.size() > 0) {
            for (OutsideVenderEntity.Data.DataBean bean : list) {
                JSLTranOutsidePojo outsidePojo = new JSLTranOutsidePojo();
                outsidePojo.convert(bean);
                mlist.add(outsidePojo);
            }
        }

        mAdapter.clear();
        if (CollectionUtils.isListEmpty(mlist)) {
            onRequestFailure(null, null);
        } else {
            mAdapter.addBatch(mlist);
            setSearchLabel(!CollectionUtils.isListEmpty(mAdapter.getDataList()));
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Every failure shows the same empty-search toast, whatever the message or exception, and
     * hides the label. The adapter is not cleared here, so after a network failure the previous
     * results stay on screen.
     */
    private void onRequestFailure(String error, Exception e) {
        ToastUtils.showToast( R.string.label_empty_search);
        setSearchLabel(false);
    }

    /**
     * With no inner list passed in, it only hides the label and leaves the adapter as it was.
     * Matching is a case-sensitive substring test on the pin, so the keyword "ab" matches "xabc"
     * but not "XABC".
     */
    private void searchInner(String keyword) {
        if (CollectionUtils.isListEmpty(mInnerWaiterList)) {
            setSearchLabel(false);
            return;
        }

        if (TextUtils.isEmpty(keyword)) {
            mAdapter.clear();
            mAdapter.notifyDataSetChanged();
            return;
        }
        final List<JSLTranBasePojo> returnResult = new ArrayList<>();
        for (JSLTranChildPojo child : mInnerWaiterList) {
            if (child.getPin().contains(keyword)) {
                // expand() changes the shared pojo held in mInnerWaiterList, so the change
                // persists across later searches.
                child.expand();
                returnResult.add(child);
            }
        }
        mAdapter.clear();
        mAdapter.addBatch(returnResult);
        mAdapter.notifyDataSetChanged();
        // Label visibility follows whether the adapter now holds any matches.
        setSearchLabel(!CollectionUtils.isListEmpty(mAdapter.getDataList()));
    }

    private void initLabel() {
        mSearchLabel = (TextView) findViewById(R.id.search_second_result_tv);
        mSearchLabelLayout = findViewById(R.id.search_second_result_rl);
        ViewUtils.setViewVisible(mSearchLabelLayout, false);
    }

    /**
     * When visible, it shows a heading that depends on the mode. Hiding it skips the text update.
     */
    private void setSearchLabel(boolean visible) {

        if (!visible) {
            ViewUtils.setViewVisible(mSearchLabelLayout, false);
            return;
        }

        ViewUtils.setViewVisible(mSearchLabelLayout, true);
        switch (mCurrentType) {
            case 0: {
                ViewUtils.setText(mSearchLabel, R.string.dd_text_transfer_inner);
            }
            break;
            case 1: {
                ViewUtils.setText(mSearchLabel, R.string.dd_text_transfer_outside);
            }
            break;
            default:
                break;
        }

    }

    private void init(Intent intent) {
        if (intent == null) {
            return;
        }
        mCurrentType = intent.getIntExtra(KEY_SEARCH_TYPE, -1);
        myKey = intent.getStringExtra("key_myKey");
        // Unchecked cast: this relies on the caller putting a serializable list of
        // JSLTranChildPojo under this key.
        mInnerWaiterList = (List<JSLTranChildPojo>) intent.getSerializableExtra(KEY_SEARCH_INNER_DATA);
    }

    @Override
    public void transferInnerClick(JSLTranChildPojo result) {
        Intent intent = new Intent();
        intent.putExtra(SEARCH_RESULT_INNER_WAITER, result);
        intent.putExtra(KEY_SEARCH_TYPE, 0);
        setResult(100, intent);
        finish();
    }

    @Override
    public void transferOutsideClick(JSLTranOutsidePojo result) {
        Intent intent = new Intent();
        intent.putExtra(SEARCH_RESULT_OUTSIDE_VENDER, result);
        intent.putExtra(KEY_SEARCH_TYPE, 1);
        setResult(100, intent);
        finish();
    }
}
