// Stand-in for the SDK core: the game's config and the server URL setting.
package com.bytedance.ttgame.sdk.module.core.internal

class SdkConfig {
    var appId = ""
    var channelOp = ""
}

object SdkCoreData {
    val config = SdkConfig()

    fun getInstance() = this
}

object ChannelConstants {
    val GSDK_SERVER_URL: String get() = System.getProperty("gsdk.server.url", "")
}
