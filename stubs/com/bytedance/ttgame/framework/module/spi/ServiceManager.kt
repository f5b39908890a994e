// Stand-in for the SDK framework's service registry.
package com.bytedance.ttgame.framework.module.spi

import com.bytedance.retrofit2.Retrofit
import com.bytedance.ttgame.framework.module.network.IRetrofitService

interface IReleasable {
    fun onRelease()
}

object ServiceManager {
    private val network = IRetrofitService(::Retrofit)

    fun get() = this

    fun <T> getService(cls: Class<T>): T = cls.cast(network)
}
