/*
 * Wraps Gson deserialization so that any object implementing DeserializationCallback gets
 * onDeserialized called right after Gson fills it. Every other type gets Gson's normal adapter
 * unchanged.
 */
package jd.cdyjy.market.networkmanager.adapter

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Registered with the Gson instance that RetrofitManager hands to its converter factory.
 */
class CallbackTypeAdapterFactory : TypeAdapterFactory {

    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T> {
        // getDelegateAdapter skips this factory, so wrapping cannot recurse back into create.
        var delegate: TypeAdapter<T> = gson.getDelegateAdapter(this, type)
        type.run {
            if (isCallbackType(rawType)) {
                delegate = DelegatingTypeAdapter(delegate)
            }
        }
        return delegate
    }

    private fun isCallbackType(c: Class<*>): Boolean {
        return DeserializationCallback::class.java.isAssignableFrom(c)
    }

    class DelegatingTypeAdapter<T>(private val adapter: TypeAdapter<T>) : TypeAdapter<T>() {

        override fun write(out: JsonWriter?, value: T?) {
            adapter.write(out, value)
        }

        override fun read(reader: JsonReader?): T {
            // The callback runs only after the whole JSON value has been read; a JSON null yields
            // null, and the safe cast skips it.
            val read = adapter.read(reader)
            (read as? DeserializationCallback)?.onDeserialized()
            return read
        }

    }
}
