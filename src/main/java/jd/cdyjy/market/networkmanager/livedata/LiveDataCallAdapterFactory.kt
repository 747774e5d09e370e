/*
 * Lets Retrofit service methods return LiveData<Resource<T>>. It recognises that return shape,
 * unwraps T as the body type for the converter and returns a LiveDataCallAdapter.
 */
package jd.cdyjy.market.networkmanager.livedata

import androidx.lifecycle.LiveData
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * See [CallAdapter.Factory]
 * Registered by RetrofitManager through Retrofit.Builder#addCallAdapterFactory.
 */
class LiveDataCallAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) !== LiveData::class.java) {
            // Returning null tells Retrofit to try the next registered factory, such as RxJava2
            // for Observable return types.
            return null
        }

        val observableType = getParameterUpperBound(0, returnType as ParameterizedType)
        val rawObservableType = getRawType(observableType)
        if (rawObservableType != Resource::class.java) {
            // For example, LiveData<User> is rejected here because its type argument is not
            // Resource.
            throw IllegalArgumentException("type must be a resource")
        }

        if (observableType !is ParameterizedType) {
            throw IllegalArgumentException("resource must be parameterized")
        }
        // For LiveData<Resource<User>>, observableType is Resource<User> and bodyType is User,
        // which the Gson converter then parses.
        val bodyType = getParameterUpperBound(0, observableType)
        return LiveDataCallAdapter<Any>(bodyType)
    }

    companion object {
        fun create(): CallAdapter.Factory {
            return LiveDataCallAdapterFactory()
        }
    }
}
