package com.ralrarix.smart.seller.message.api

import com.ralrarix.smart.base.network.models.BaseResponse
import com.ralrarix.smart.seller.message.data.FirstLevelMessagesResult
import com.ralrarix.smart.seller.message.data.QueryUnReadMessageParam
import retrofit2.http.Body
import retrofit2.http.POST

/** Color gateway calls of the seller's message tab. */
interface MessageApi {

    /**
     * The user's unread messages (role, wskey), counted by the message center's first-level type;
     * the push's read report is the same call with message ids.
     */
    @POST("/sznp_queryUnReadMessages")
    suspend fun queryUnReadMessages(@Body param: QueryUnReadMessageParam): BaseResponse<List<FirstLevelMessagesResult>>
}
