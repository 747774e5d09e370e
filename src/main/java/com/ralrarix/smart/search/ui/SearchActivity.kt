/*
 * Search entry screen: the user types a query or taps a saved record, and either path opens
 * SearchResultActivity with the query and the goods flag, then saves the query as a record through
 * SearchViewModel. The goods flag and any prefilled query come from the launching intent in
 * initData, and again from onNewIntent. showSearchContent copies that query into the etSearch
 * field. Each onResume and onNewIntent reloads records from the view model and gives its dataList
 * to the adapter, which is why record taps index that same list. recordsAdapter is lateinit, so
 * initData must run before any reload or record deletion.
 */
package com.ralrarix.smart.search.ui

import android.content.Intent
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.ralrarix.smart.base.common.toast.showToast
import com.ralrarix.smart.base.common.log.LogUtils
import com.ralrarix.smart.base.container.activity.BaseVMActivity
import com.ralrarix.smart.base.widget.font.PingfangEditText
import com.ralrarix.smart.search.BindingVariables
import com.ralrarix.smart.search.R
import com.ralrarix.smart.search.adapter.SearchRecordsAdapter
import com.ralrarix.smart.search.data.Constants
import com.ralrarix.smart.search.databinding.BuyerSearchActivityBinding
import com.ralrarix.smart.search.db.SearchRecord
import com.ralrarix.smart.search.viewmodel.SearchViewModel
import com.ralrarix.smart.search.viewmodel.SearchViewModelFactories

class SearchActivity : BaseVMActivity<ViewDataBinding, SearchViewModel>() {

    override fun getLayoutResId(): Int {
        return R.layout.buyer_search_activity
    }

    override fun subscribeUi() {
    }

    /**
     * The factory builds the model, and a ViewModelProvider keyed on this activity returns the
     * same instance across configuration changes.
     */
    override fun initVM(): SearchViewModel {
        val factory = SearchViewModelFactories.searchFactory()
        return ViewModelProvider(this, factory).get(SearchViewModel::class.java)
    }

    override fun getVmId() = BindingVariables.viewModel

    override fun initView() {
        // Asks for the keyboard to be shown whenever this window gets focus, so the user can type
        // at once.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        initListener()
    }

    private lateinit var recordsAdapter: SearchRecordsAdapter
    private var searchContent: String? = null
    private fun initListener() {
        with(mBinding as BuyerSearchActivityBinding) {
            // These listeners go to the layout binding: this one closes the screen, the next
            // clears the typed text through the view model, and the third deletes the stored
            // records and empties the shown list.
            this.clearClickListener = View.OnClickListener { finish() }
            this.cancelClickListener = View.OnClickListener {
                mViewModel.clearContent()
            }
            this.backClickListener = View.OnClickListener {
                // Both the stored records and the adapter's list are cleared, so the list empties
                // without waiting for a reload.
                mViewModel.deleteRecords()
                recordsAdapter.list.clear()
                recordsAdapter.notifyDataSetChanged()
            }
            // Passes both the binding and the activity, because the nested listener class has no
            // reference to its outer class.
            searchEditText.setOnEditorActionListener(SearchEditorActionListener(this, this@SearchActivity))
        }
    }

    /**
     * Turns a keyboard Search action or an Enter key press into a search, or into a toast when the
     * field is blank.
     */
    private class SearchEditorActionListener(
        val binding: BuyerSearchActivityBinding,
        val activity: SearchActivity
    ) : TextView.OnEditorActionListener {
        override fun onEditorAction(view: TextView?, i: Int, keyEvent: KeyEvent?): Boolean {
            LogUtils.log(binding.javaClass.name + "   key event  actionId " + i)
            // An actionId of 0 is what a hardware Enter key reports, and for it only a key-down or
            // a null event searches; for example, Enter sends a down and then an up, so the down
            // opens the results and the up matches neither branch but is still consumed below.
            if (i == EditorInfo.IME_ACTION_SEARCH
                || (i == 0 && (keyEvent == null || keyEvent.action == KeyEvent.ACTION_DOWN))) {
                val content = activity.mBinding.root.findViewById<PingfangEditText>(R.id.etSearch)
                // The text is trimmed, so input made only of spaces counts as empty and shows the
                // prompt toast instead.
                val trim = content.text.toString().trim()
                if (!TextUtils.isEmpty(trim)) {
                    LogUtils.log("搜索内容 : " + binding.searchEditText.text.toString().trim()
                            + "  content = " + trim)
                    // When the goods flag's LiveData holds null, false is passed.
                    activity.startActivity(trim, activity.mViewModel.isGoodsSearch.value ?: false)
                } else {
                    val message = activity.resources.getString(R.string.buyer_search_input_prompt)
                    showToast(activity, message)
                }
            }
            // Search and Enter events are consumed; any other action is left to the framework's
            // default handling.
            return i == EditorInfo.IME_ACTION_SEARCH || i == 0
        }
    }

    /**
     * Shared by the keyboard search and record taps. The shop-tab flag is always true from this
     * screen, and the query is saved as a record after the result screen is started.
     */
    private fun startActivity(content: String, isGoodsSearch: Boolean) {
        val intent = Intent(this, SearchResultActivity::class.java)
        intent.putExtra(Constants.SEARCH_CONTENT, content)
        intent.putExtra(Constants.IS_GOODS_SEARCH, isGoodsSearch)
        intent.putExtra(Constants.IS_SHOP_TAB_SEARCH, true)
        startActivity(intent)
        mViewModel.save(SearchRecord(0, content))
    }

    override fun initData() {
        // A missing extra defaults to true, unlike the false fallback used when the LiveData value
        // is null.
        mViewModel.isGoodsSearch.value = intent.getBooleanExtra(Constants.IS_GOODS_SEARCH, true)
         searchContent = intent.getStringExtra(Constants.SEARCH_CONTENT)
        val rv = findViewById<RecyclerView>(R.id.rvSearchRecords)
        rv.layoutManager = FlexboxLayoutManager(this)
        // A record tap reads the query from the view model's dataList by position, which matches
        // the adapter because loadSearchRecords gives the adapter that list.
        recordsAdapter = SearchRecordsAdapter(ArrayList()) { position ->
            startActivity(
                mViewModel.dataList[position],
                mViewModel.isGoodsSearch.value ?: false
            )
        }
        findViewById<RecyclerView>(R.id.rvSearchRecords).adapter = recordsAdapter
    }


    override fun onResume() {
        super.onResume()
        showSearchContent()
        //加载数据
        loadSearchRecords()
    }

    /**
     * A reused instance takes the new query and flag here; if intent is null, the earlier values
     * stay.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            searchContent = it.getStringExtra(Constants.SEARCH_CONTENT)
            mViewModel.isGoodsSearch.value = it.getBooleanExtra(Constants.IS_GOODS_SEARCH, true)
        }
        LogUtils.log("onNewIntent >>>>    " + searchContent + " isGoodsSearch = " + mViewModel.isGoodsSearch.value)
        showSearchContent()
        //加载数据
        loadSearchRecords()
    }

    private fun showSearchContent() {
        searchContent?.let {
            // Inside let the value is non-null, so only an empty string returns early, leaving
            // whatever text the field already holds.
            if (it.isNullOrEmpty()) {
                return
            }
            // The cursor goes to the end of the restored text and the field takes focus.
            mBinding.root.findViewById<PingfangEditText>(R.id.etSearch).setText(it)
            mBinding.root.findViewById<PingfangEditText>(R.id.etSearch).setSelection(it.length)
            mBinding.root.findViewById<PingfangEditText>(R.id.etSearch).requestFocus()
        }

    }

    private fun loadSearchRecords() {
        // dataList is read right after loadSearchRecords returns, so the shown records are
        // whatever the view model holds at that point.
        mViewModel.loadSearchRecords()
        recordsAdapter.list = mViewModel.dataList
        recordsAdapter.notifyDataSetChanged()
    }

    override fun initJdPageMark(): String {
        return "SearchPage"
    }
}
