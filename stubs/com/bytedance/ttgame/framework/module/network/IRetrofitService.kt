// Stand-in for the SDK framework's network service.
package com.bytedance.ttgame.framework.module.network

import com.bytedance.retrofit2.Retrofit

fun interface IRetrofitService {
    fun createNewRetrofit(baseUrl: String): Retrofit
}
