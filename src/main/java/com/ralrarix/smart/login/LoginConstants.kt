package com.ralrarix.smart.login

/**
 * Data-binding variable ids that the login screens set on their layouts.
 */
object LoginConstants {
    /** The LoginViewModel ("viewModel") of the login layouts. */
    const val VM_ID = BR.viewModel

    /** The LoginProvider ("dataProvider") of the SMS login layout. */
    const val loginProvider = BR.dataProvider
}
