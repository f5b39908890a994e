/*
 * The settings reply body, as SdkServer sends it.
 */
package g.optional.rating

import com.google.gson.JsonObject

class y(private val message: String?, private val data: a?) {
    /**
     * Only the exact message "success" counts; null or any other text gives false.
     */
    fun c() = message == "success"

    fun b() = data

    class a(private val settings: JsonObject?, private val vidInfo: JsonObject?) {
        fun a() = settings

        fun b() = vidInfo
    }
}
