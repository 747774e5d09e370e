package com.ralrarix.smart.seller.message.viewmodel

import com.ralrarix.smart.base.container.viewmodel.BaseViewModel
import com.ralrarix.smart.seller.message.repository.MessageRepository

/**
 * Adds nothing of its own and hands the repository straight to BaseViewModel.
 */
class MessageViewModel(repository: MessageRepository) : BaseViewModel<MessageRepository>(repository){

}
