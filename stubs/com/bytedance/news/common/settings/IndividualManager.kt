// Stand-in for the settings library: one manager per settings id, notifying on the main thread.
package com.bytedance.news.common.settings

import android.content.Context
import android.os.Handler
import com.bytedance.news.common.settings.api.RequestService
import g.main.aiv
import java.util.concurrent.ConcurrentHashMap
import kotlin.concurrent.thread

interface LazyConfig {
    val context: Context
    val requestService: RequestService
}

class IndividualManager private constructor() {
    private lateinit var config: LazyConfig
    private val listeners = ConcurrentHashMap.newKeySet<aiv>()

    fun init(config: LazyConfig) {
        this.config = config
    }

    fun registerListener(listener: aiv, mainThread: Boolean) {
        listeners += listener
    }

    fun unregisterListener(listener: aiv) {
        listeners -= listener
    }

    fun updateSettings(force: Boolean) = config.let {
        thread {
            val response = it.requestService.request()
            if (response.success) Handler(it.context.mainLooper).post {
                for (listener in listeners) listener.a(response.settingsData)
            }
        }
    }

    companion object {
        private val managers = ConcurrentHashMap<String, IndividualManager>()

        fun obtainManager(id: String) = managers.getOrPut(id, ::IndividualManager)!!
    }
}
