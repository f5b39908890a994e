/*
 * Produces settings responses for the settings library by making a blocking GET through the SDK's
 * shared Retrofit service and converting the reply into a Response. request() returns a Response
 * with success false when the call throws, or when the reply is null or its c() is false.
 * Otherwise constructSettingsData copies the reply's nested JSON into SettingsData and vidInfo.
 */
package com.bytedance.ttgame.module.rating.settings

import com.bytedance.news.common.settings.api.RequestService
import com.bytedance.news.common.settings.api.Response
import com.bytedance.news.common.settings.api.SettingsData
import com.bytedance.ttgame.framework.module.network.IRetrofitService
import com.bytedance.ttgame.framework.module.spi.ServiceManager
import com.bytedance.ttgame.sdk.module.core.internal.ChannelConstants
import g.optional.rating.y
import org.json.JSONException
import org.json.JSONObject

class RatingSettingsRequestServiceImpl : RequestService {
    override fun request(): Response {
        // 复用 gsdk 网络组件发送请求，获取 response
        val call = ServiceManager.get().getService(IRetrofitService::class.java)
            .createNewRetrofit(ChannelConstants.GSDK_SERVER_URL)
            .create(RatingSettingsApi::class.java)
            .fetchSettings(true)
        var reply: y? = null
        try {
            // execute() is synchronous and blocks the calling thread. Any exception leaves
            // reply null, giving an unsuccessful Response.
            reply = call.execute().Bf()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (reply == null || !reply.c()) {
            Response().let {
                it.success = false
                return it
            }
        } else {
            // constructSettingsData returns null when b() is null, reported as failure.
            return constructSettingsData(reply) ?: Response()
        }
    }

    private fun constructSettingsData(data: y): Response? {
        data.b()?.let {
            val response = Response()
            try {
                val appSettings =
                    if (data.b()?.a() != null) JSONObject(data.b()?.a().toString()) else JSONObject()
                // Here c() is already true, since request only calls this method after checking
                // it.
                response.success = data.c()
                response.settingsData = SettingsData(appSettings, null)
                response.vidInfo = if (data.b()?.b() != null) {
                    JSONObject(data.b()?.b().toString())
                } else {
                    JSONObject()
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return response
        }
        return null
    }
}
