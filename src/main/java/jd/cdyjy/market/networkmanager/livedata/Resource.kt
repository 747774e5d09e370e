/*
 * Wraps the outcome of one HTTP call in a single object. The throwable constructor records an
 * error with code 500, while the response constructor sorts a Retrofit Response into body,
 * no-content or error states, each with a message.
 */
package jd.cdyjy.market.networkmanager.livedata

import android.text.TextUtils
import retrofit2.Response

/**
 * A generic class that holds a resource.
 */
class Resource<T> {
    /**
     * The throwable constructor sets state to 1, so errors built by fromError report an error.
     */
    private var state: Int = 0  //1: error, 2: body present, 3: no content
    /**
     * A val assigned exactly once in each constructor branch; it is null for errors and for empty
     * successes.
     */
    private val data: T?
    private var code: Int = 0
    private var message: String? = null

    override fun toString(): String {
        return "Type :$state; errorMessage :$message body $data"
    }

    private constructor(throwable: Throwable?) {
        message = throwable?.message
        data = null
        code = 500
        state = 1
    }

    private constructor(response: Response<T>) {
        var msg: String? = null
        val default = "unknown error"
        code = response.code()
        if (response.isSuccessful) {
            data = response.body()
            // A 2xx with a null body, or any 204, counts as no content; for example, a 200 whose
            // body is null gives state 3.
            if (data == null || response.code() == 204) {
                state = 3
                message = "no content."
            } else {
                state = 2
            }
        } else {
            data = null
            try {
                // string() reads and consumes the error body; if it throws, msg stays null and the
                // finally block falls back to "unknown error". A 404 with an empty body and reason
                // "Not Found" gives state 1, code 404 and message "Not Found".
                val bodyString = response.errorBody()?.string() ?: ""
                msg = if (TextUtils.isEmpty(bodyString)) {
                    val response = response.message()
                    response
                } else {
                    bodyString
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                message = if (TextUtils.isEmpty(msg)) {
                    default
                } else {
                    msg
                }
            }
            state = 1
        }

    }

    companion object {

        fun <R> fromResponse(response: Response<R>): Resource<R> {
            return Resource(response)
        }

        fun <R> fromError(e: Throwable?): Resource<R> {
            return Resource(e)
        }
    }
}
