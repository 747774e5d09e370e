/*
 * Turns category data into observable lists for display. convertFitData walks the trees in order,
 * adding one title per tree and a header row followed by that tree's children to a flat list. It
 * then publishes both lists with postValue, so it can run off the main thread.
 */
package com.ralrarix.smart.category.data

import android.util.SparseArray
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.MutableLiveData

fun convertFirstTitle(data: ObservableArrayList<LeftBean>?): ObservableArrayList<LeftBean>? {
    if (data == null || data.size <= 0) {
        return null
    } else {
        // Returns a new list, so later changes to the result do not alter the caller's list.
        return ObservableArrayList<LeftBean>().apply { addAll(data) }
    }
}

/**
 * Flattens the category trees into second-level titles and a single list of third-level items.
 * [map] receives, for each second-level position, the index of its header in the flattened list.
 */
suspend fun convertFitData(
    frontCategoryTrees: ObservableArrayList<RightCategoryTreeBean>?,
    secondTitleData: MutableLiveData<ObservableArrayList<SecondTitleBean>>,
    thirldTitleData: MutableLiveData<ObservableArrayList<FrontCategoryResult>>,
    map: SparseArray<Int>,
) {
    val secondTitleList = ObservableArrayList<SecondTitleBean>()
    val thirdTitleList = ObservableArrayList<FrontCategoryResult>()
    // A null or empty input returns before posting, so both LiveData keep their previous values.
    if (frontCategoryTrees == null || frontCategoryTrees.size == 0) return
    val size = frontCategoryTrees.size
    for (i in 0..size - 1) {
        // The header's index is recorded before it is added. For example, trees with 2 and 3
        // children map 0 to 0 and 1 to 3.
        map.put(i, thirdTitleList.size)
        frontCategoryTrees[i].run {
            secondTitleList.add(SecondTitleBean(this.name))
            thirdTitleList.add(
                FrontCategoryResult(
                    id,
                    name,
                    i,
                    null,
                    null,
                    null,
                    backCategoryResultList = this.backCategoryResultList,
                    level = FrontCategoryResult.SECOND_TITLE
                )
            )
            // Children are tagged in place with the parent's name and position, which changes the
            // input objects themselves.
            children?.takeIf { it.isNotEmpty() }?.onEach {
                it.fatherName = this.name
                it.fatherPosition = i
            }?.apply { thirdTitleList.addAll(this) }
        }
    }
    secondTitleData.postValue(secondTitleList)
    thirldTitleData.postValue(thirdTitleList)
}
