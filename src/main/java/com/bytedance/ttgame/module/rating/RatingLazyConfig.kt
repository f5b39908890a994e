/*
 * Supplies the settings manager with the application context and the rating settings request
 * service, so it holds no Activity.
 */
package com.bytedance.ttgame.module.rating

import android.app.Activity
import com.bytedance.news.common.settings.LazyConfig
import com.bytedance.ttgame.module.rating.settings.RatingSettingsRequestServiceImpl

class RatingLazyConfig(activity: Activity) : LazyConfig {
    override val context = activity.applicationContext!!
    override val requestService = RatingSettingsRequestServiceImpl()
}
