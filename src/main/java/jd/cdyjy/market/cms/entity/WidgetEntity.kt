/*
 * Converts one widget's loosely typed style and data payloads into caller-chosen classes by
 * serializing each to JSON with the shared Gson instance and parsing it back. Each result is
 * cached in its own field.
 */
package jd.cdyjy.market.cms.entity

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import jd.cdyjy.market.cms.repo.PageRepository
import jd.cdyjy.market.cms.utils.LogUtil

/**
 * 页面控件数据
 */
data class WidgetEntity(

    /**页面控件id*/
    @SerializedName("modelId")
    val id: Long = 0,
    /**控件code*/
    val code: String?,
    /**控件发布样式对象*/
    val publishStyle: Any?,
    /**控件数据*/
    val modelData: Any?,
    /**阵列id*/
    val index: Int? = 0
) {

    companion object {
        private const val TAG = "WidgetEntity"
    }

    /**
     * Transient keeps this cache out of Gson serialization of the entity.
     */
    @Transient
    private var styleObj: Any? = null

    fun <T> getPublishStyleObj(clazz: Class<T>): T? {
        // Once a non-null result is cached, it is returned whatever class is passed. A failed or
        // null conversion leaves it null, so the next call retries.
        if (styleObj == null) {
            try {
                styleObj = PageRepository.sGson.fromJson(
                    PageRepository.sGson.toJson(publishStyle), clazz
                )
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtil.e(TAG, "getPublishStyleObj error ${e.message}")
            }
        }
        return styleObj as? T
    }

    @Transient
    private var dataObj: Any? = null

    fun <T> getModelDataObj(clazz: Class<T>): List<T>? {
        if (dataObj == null) {
            // Builds the type ArrayList<clazz> so Gson parses modelData as a JSON array of that
            // class.
            val typeOfT = TypeToken.getParameterized(ArrayList::class.java, clazz).type
            try {
                dataObj = PageRepository.sGson.fromJson(
                    PageRepository.sGson.toJson(modelData), typeOfT
                )
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtil.e(TAG, "getModelDataObj error ${e.message}")
            }
        }
        return dataObj as? List<T>
    }
}
