// Stand-in for the SDK's HTTP client: GET requests whose JSON replies Gson reads.
package com.bytedance.retrofit2

import com.bytedance.retrofit2.http.GET
import com.bytedance.retrofit2.http.Query
import com.google.gson.Gson
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Proxy
import java.net.URL
import java.net.URLEncoder

class Retrofit(private val baseUrl: String) {
    /**
     * This stub reads only GET and Query and always parses replies with Gson, unlike Retrofit,
     * which handles other request annotations and configured converters.
     */
    fun <T> create(service: Class<T>): T = service.cast(Proxy.newProxyInstance(service.classLoader, arrayOf(service)) { _, method, args ->
        val query = method.parameterAnnotations.withIndex().mapNotNull { (i, annotations) ->
            annotations.filterIsInstance<Query>().firstOrNull()?.let { "${it.value}=${URLEncoder.encode("${args[i]}", "UTF-8")}" }
        }
        val url = baseUrl + method.getAnnotation(GET::class.java).value + "?" + query.joinToString("&")
        val type = (method.genericReturnType as ParameterizedType).actualTypeArguments[0]
        Call { URL(url).openStream().reader().use { Gson().fromJson<Any>(it, type) } }
    })
}

class Call<T>(private val fetch: () -> T) {
    fun execute() = Response(fetch())
}

class Response<T>(private val body: T) {
    fun Bf() = body
}
