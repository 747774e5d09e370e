package com.ralrarix.smart.seller.message.ui

import androidx.lifecycle.Observer

internal class ErrorMessageObserver<T : Any?> : Observer<T> {

    override fun onChanged(o: T) {
        // Every emitted value must be a non-null String, or this cast throws.
        val message = o as String
        onError(message)
    }

    fun onError(message: String) {

    }


    companion object {
        val instance: ErrorMessageObserver<Any?> =
            ErrorMessageObserver<Any?>()

    }
}
