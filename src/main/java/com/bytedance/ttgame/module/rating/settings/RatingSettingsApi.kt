/*
 * Declares the Retrofit GET to the settings v3 endpoint, whose reply body is read as y.
 */
package com.bytedance.ttgame.module.rating.settings

import com.bytedance.retrofit2.Call
import com.bytedance.retrofit2.http.AddCommonParam
import com.bytedance.retrofit2.http.GET
import g.optional.rating.y

/**
 * Rating服用Settings的网络请求接口
 *
 * */
interface RatingSettingsApi {

    @GET("/service/settings/v3/")
    fun fetchSettings(@AddCommonParam addCommonPara: Boolean): Call<y>
}
