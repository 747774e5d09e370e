/*
 * Lets ViewModelProvider build an OrderListViewParentModel around the OrderRepository given to
 * this factory.
 */
package com.ralrarix.smart.buyer.order.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ralrarix.smart.buyer.order.repository.OrderRepository

class OrderListViewParentModelFactory constructor(private val repository: OrderRepository): ViewModelProvider.NewInstanceFactory(){

    override fun <OrderListViewParentModel : ViewModel> create(modelClass: Class<OrderListViewParentModel>): OrderListViewParentModel {
        // The type parameter is named OrderListViewParentModel and hides the class, so the
        // constructor has to be reached through its fully qualified name.
        return com.ralrarix.smart.buyer.order.viewmodel.OrderListViewParentModel(repository) as OrderListViewParentModel
    }

}
