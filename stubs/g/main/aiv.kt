// Stand-in for the settings library's update listener.
package g.main

import com.bytedance.news.common.settings.api.SettingsData

interface aiv {
    fun a(data: SettingsData?)
}
