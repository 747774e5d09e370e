package com.ralrarix.smart.accountbinding

/**
 * Data-binding variable ids of the account binding layouts.
 */
object AccountBindingConstants {
    /** The AccountBindingViewModel ("viewModel"). */
    const val viewModelId = BR.viewModel
}
