// Stand-in for the settings library's data, request and response types.
package com.bytedance.news.common.settings.api

import org.json.JSONObject

class SettingsData(val appSettings: JSONObject?, val userSettings: JSONObject?)

interface RequestService {
    fun request(): Response
}

class Response {
    var success = false
    var settingsData: SettingsData? = null
    var vidInfo: JSONObject? = null
}
