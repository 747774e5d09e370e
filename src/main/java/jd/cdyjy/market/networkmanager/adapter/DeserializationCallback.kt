package jd.cdyjy.market.networkmanager.adapter

/**
 * Callback when the object deserialized.
 */
interface DeserializationCallback {

    /**
     * Called after Gson has filled every field, before the object reaches the caller.
     */
    fun onDeserialized()

}
