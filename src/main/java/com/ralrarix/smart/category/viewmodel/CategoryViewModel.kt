/*
 * Loads the top-level category list for the logged-in user's market and maps a category id to its
 * position in that list. loadData passes a successful response through convertFirstTitle into
 * leftcategoryData and sends failures to errorMsg. getSelectPosition has no side effects and works
 * on whatever list it is given.
 */
package com.ralrarix.smart.category.viewmodel

import androidx.databinding.ObservableArrayList
import androidx.lifecycle.MutableLiveData

import com.ralrarix.smart.base.container.BaseApplication
import com.ralrarix.smart.base.container.viewmodel.BaseViewModel
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.category.repository.CategoryRepository
import com.ralrarix.smart.category.data.LeftBean
import com.ralrarix.smart.category.data.SelectPositionData
import com.ralrarix.smart.category.data.convertFirstTitle

class CategoryViewModel (repository: CategoryRepository) : BaseViewModel<CategoryRepository>(repository) {

    val paddingTop = MutableLiveData<Int>()

    val leftcategoryData = MutableLiveData<ObservableArrayList<LeftBean>>()

    val selectLeftPosition = SelectPositionData()

    fun loadData() {
        launch {
            val marketId =  LoginProvider.getInstance(BaseApplication.instance.applicationContext).marketId
            baseRepository.getLeftCategories(
               marketId
            )
                .onSuccess {
                    leftcategoryData.value = convertFirstTitle(it)
                }
                .onError {
                    errorMsg.value = it
                }
        }
    }

    /**
     * For example, ids [5, 9, 12] with categoryId 9 give 1. A null id, a null list or no match
     * gives 0, so the first entry is selected.
     */
    fun getSelectPosition(categoryId: Long? ,observableArrayList: ObservableArrayList<LeftBean>?) : Int {
        observableArrayList?.forEachIndexed { index, leftBean ->
            if (categoryId != null && leftBean.id == categoryId){
                // Because forEachIndexed is inline, this returns from getSelectPosition itself and
                // stops the scan at the first match.
                return index
            }
        }
        return 0
    }
}
