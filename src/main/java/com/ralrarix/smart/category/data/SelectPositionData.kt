package com.ralrarix.smart.category.data

import androidx.lifecycle.MutableLiveData

class SelectPositionData : MutableLiveData<Int> {
    var lastValue: Int? = null

    /**
     * There is no initial value, so getValue() stays null until a non-null value is set.
     */
    constructor() {

    }

    constructor(t: Int) : super(t)

    // Ignores repeated values and remembers the previous one in lastValue.
    override fun setValue(value: Int?) {
        if (value == getValue()) {
            return
        }
        lastValue = getValue()
        super.setValue(value)
    }


}
