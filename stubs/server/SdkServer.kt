// Stand-in for the SDK's server: the rating settings and the praise judge, on localhost.
package server

import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress

class SdkServer(ratingChannels: String?, judgeCode: Int) : AutoCloseable {
    private val http = HttpServer.create(InetSocketAddress("localhost", 0), 0)

    init {
        val settings = ratingChannels?.let { mapOf("settings" to mapOf("gsdk_rating_channel" to it)) }
        answer("/service/settings/v3/", mapOf("message" to "success", "data" to settings))
        answer("/service/rating/judge/", mapOf("code" to judgeCode))
        http.start()
        System.setProperty("gsdk.server.url", "http://localhost:${http.address.port}")
    }

    private fun answer(path: String, reply: Any) = http.createContext(path) {
        val body = Gson().toJson(reply).toByteArray()
        it.sendResponseHeaders(200, body.size.toLong())
        it.responseBody.use { out -> out.write(body) }
    }

    override fun close() = http.stop(0)
}
