package jd.cdyjy.market.cms.repo

/**
 * Implemented by the widgets' style and data classes: [PageRepository.sGson] calls it right after
 * it has filled an object, so the object can put defaults where the JSON had no value.
 */
interface IAfterDeserializeAction {
    fun onAfterDeserialize()
}
