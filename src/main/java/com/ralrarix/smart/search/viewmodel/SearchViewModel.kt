/*
 * Keeps search page state and the list of past search keywords shown to the user.
 * loadSearchRecords pulls all records from SearchRepository, sets hasSearchRecords and refills
 * dataList with distinct keywords read from the end of the stored list backwards. deleteRecords
 * clears the stored records through the repository, while save writes a record straight to the
 * AppDataBase DAO.
 */
package com.ralrarix.smart.search.viewmodel

import androidx.lifecycle.MutableLiveData
import com.ralrarix.smart.base.container.viewmodel.BaseViewModel
import com.ralrarix.smart.search.db.AppDataBase
import com.ralrarix.smart.search.db.SearchRecord
import com.ralrarix.smart.search.repository.SearchRepository

class SearchViewModel(private val repository: SearchRepository) :
    BaseViewModel<SearchRepository>(repository) {

    val searchContent: MutableLiveData<String?> = MutableLiveData()
    val isGoodsSearch: MutableLiveData<Boolean> = MutableLiveData()
    var hasSearchRecords: MutableLiveData<Boolean> = MutableLiveData()
    lateinit var searchRecords: List<SearchRecord>
    val dataList: ArrayList<String>

    init {
        dataList = ArrayList()
    }


    fun deleteRecords() {
        repository.clearSearchRecords()
        hasSearchRecords.value = false
    }

    fun clearContent() {
        searchContent.value = ""
    }

    fun save(search: SearchRecord) {
        val dao = AppDataBase.getInstance().getDao()
        dao.insert(search)
    }

    fun loadSearchRecords() {
        searchRecords = repository.getAllSearchRecords()
        hasSearchRecords.value = !(searchRecords.isNullOrEmpty())
        // When there are no records, dataList is left as it was.
        if (searchRecords.isNullOrEmpty()) return
        // Reversing puts the last stored record first, so deduplication keeps each keyword's last
        // occurrence: keywords a, b, a, c become c, a, b.
        val searchRecordsReversed = searchRecords.reversed() as MutableList<SearchRecord>
        val removeDuplicateElements = removeDuplicateElements(searchRecordsReversed)
        dataList.clear()
        dataList.addAll(removeDuplicateElements)
    }

    // Keeps at most the first 10 distinct keywords
    private fun removeDuplicateElements(list: List<SearchRecord>): List<String> {
        val result = ArrayList<String>()
        for (i in list) {
            if (!result.contains(i.keyword)) {
                result.add(i.keyword)
            }
        }
        if (result.size > 10) {
            return result.subList(0, 10)
        }
        return result
    }
}
