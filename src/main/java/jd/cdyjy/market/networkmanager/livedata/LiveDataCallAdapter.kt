/*
 * Turns a Retrofit Call into a LiveData that runs the request once, on its first observation, and
 * publishes a single Resource built from either the response or the failure.
 */
package jd.cdyjy.market.networkmanager.livedata

import androidx.lifecycle.LiveData
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import java.lang.reflect.Type
import java.util.concurrent.atomic.AtomicBoolean

internal class LiveDataCallAdapter<R>(private val responseType: Type) : CallAdapter<R, Any> {

    override fun responseType(): Type {
        return responseType
    }

    override fun adapt(call: Call<R>): Any {
        return toLiveData(call)
    }

    fun toLiveData(call: Call<R>) : LiveData<Resource<R>> {

        return object : LiveData<Resource<R>>() {
            private val started = AtomicBoolean(false)

            override fun onActive() {
                // compareAndSet lets only the first onActive enqueue; later reactivations keep the
                // posted value, since a Retrofit Call can be executed only once.
                if (started.compareAndSet(false, true)) {
                    call.enqueue(object : Callback<R> {
                        override fun onResponse(call: Call<R>, response: Response<R>) {
                            // postValue is safe from any thread and delivers the value on the main
                            // thread.
                            postValue(Resource.fromResponse(response))
                        }

                        override fun onFailure(call: Call<R>, t: Throwable) {
                            postValue(Resource.fromError(t))
                        }
                    })
                }
            }
        }

    }
}
