/*
 * The rating entry points: a star view that reports a count to a callback, its dismissal, a hook
 * for a game's own praise UI, and a praise dialog driven by a config.
 */
package com.bytedance.ttgame.module.rating.api

import android.app.Activity
import com.bytedance.ttgame.module.rating.api.callback.ICustomRatingDialog
import com.bytedance.ttgame.module.rating.api.configration.IRatingConfig

interface IRatingService {
    fun showRatingView(activity: Activity, callback: IRatingViewCallback)

    fun dismissRatingView()

    fun setCustomUICallback(customRatingDialogListener: ICustomRatingDialog)

    fun showRatingView(activity: Activity, config: IRatingConfig)
}
