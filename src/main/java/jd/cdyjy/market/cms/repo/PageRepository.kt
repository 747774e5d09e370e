package jd.cdyjy.market.cms.repo

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import jd.cdyjy.market.cms.CMSSdk
import jd.cdyjy.market.cms.entity.DataEntity
import jd.cdyjy.market.cms.entity.PageEntity

/**
 * Page data from the host's network ([jd.cdyjy.market.cms.BaseExtension.network]), and the Gson
 * that turns the widgets' generic style/data into their classes.
 */
object PageRepository {

    /** Calls [IAfterDeserializeAction.onAfterDeserialize] on every object it reads that has it. */
    @JvmField
    val sGson: Gson = GsonBuilder()
        .registerTypeAdapterFactory(object : TypeAdapterFactory {
            override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
                if (!IAfterDeserializeAction::class.java.isAssignableFrom(type.rawType)) {
                    return null
                }
                val delegate = gson.getDelegateAdapter(this, type)
                return object : TypeAdapter<T>() {
                    override fun write(out: JsonWriter, value: T) = delegate.write(out, value)

                    override fun read(reader: JsonReader): T {
                        val value = delegate.read(reader)
                        (value as? IAfterDeserializeAction)?.onAfterDeserialize()
                        return value
                    }
                }
            }
        })
        .create()

    private fun network() = CMSSdk.config.extension.network
        ?: throw IllegalStateException("CMSSdk has no network")

    /** The floors of the page [pageCode]. */
    suspend fun requestPageData(pageCode: String): DataEntity<PageEntity> =
        network().requestPageData(mapOf("pageCode" to pageCode))

    /** The page that the preview [token] stands for. */
    suspend fun requestPreviewData(token: String): DataEntity<PageEntity> =
        network().requestPreviewData(mapOf("token" to token))
}
