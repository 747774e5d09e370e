/*
 * Fetches the right-hand categories for one left category id in the logged-in user's market and
 * publishes them through LiveData. loadData runs the repository call in the view model's coroutine
 * scope. On success, convertFitData fills secondTitleData, thirldTitleData and
 * secondTitlePositionMap on an IO thread; on error, the message goes to errorMsg. bannerData,
 * actionUp and selectSecondTitlePosition are not written here and are left for observers to share.
 */
package com.ralrarix.smart.category.viewmodel

import android.util.SparseArray

import androidx.databinding.ObservableArrayList
import androidx.lifecycle.MutableLiveData

import com.ralrarix.smart.base.container.BaseApplication
import com.ralrarix.smart.base.container.viewmodel.BaseViewModel
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.category.repository.CategoryRepository
import com.ralrarix.smart.category.data.FrontCategoryResult
import com.ralrarix.smart.category.data.SecondTitleBean
import com.ralrarix.smart.category.data.SelectPositionData
import com.ralrarix.smart.category.data.convertFitData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CategoryRightViewModel (repository: CategoryRepository) : BaseViewModel<CategoryRepository>(repository) {
    val secondTitleData = MutableLiveData<ObservableArrayList<SecondTitleBean>>()

    val thirldTitleData = MutableLiveData<ObservableArrayList<FrontCategoryResult>>()

    val bannerData = MutableLiveData<ArrayList<String>>()

    val actionUp = MutableLiveData<Boolean>()

    val selectSecondTitlePosition = SelectPositionData(0)

    val secondTitlePositionMap = SparseArray<Int>()

    fun loadData(leftId:Long){
        launch {
            // The market id is read on every call, so the next load uses whichever market is
            // current at that time.
            val marketId =  LoginProvider.getInstance(BaseApplication.instance.applicationContext).marketId
            baseRepository.getRightCategories(
                marketId, leftId
            )
                .onSuccess {
                    // convert on the IO dispatcher within the enclosing coroutine scope
                    launch(Dispatchers.IO) {
                        // It receives the LiveData holders and the map themselves rather than
                        // returning a result.
                        convertFitData(it, secondTitleData,thirldTitleData,secondTitlePositionMap)
                    }
                }
                .onError {
                    errorMsg.value = it
                }
        }
    }
}
