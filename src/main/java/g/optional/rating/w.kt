/*
 * Shows the star dialog and keeps a reference to it so d can close it without reporting.
 */
package g.optional.rating

import android.app.Activity
import android.app.AlertDialog
import android.widget.FrameLayout
import android.widget.RatingBar
import com.bytedance.ttgame.module.rating.api.IRatingViewCallback

class w {
    private var dialog: AlertDialog? = null

    fun a(activity: Activity, callback: IRatingViewCallback) {
        // Five stars in whole steps, so rating.toInt() gives 0 to 5 exactly.
        val ratingBar = RatingBar(activity).apply {
            numStars = 5
            stepSize = 1f
        }
        dialog = AlertDialog.Builder(activity)
            .setView(FrameLayout(activity).apply { addView(ratingBar) })
            .setPositiveButton(android.R.string.ok) { _, _ -> callback.onRatingResult(ratingBar.rating.toInt()) }
            .setNegativeButton(android.R.string.cancel) { _, _ -> callback.onRatingResult(0) }
            .show()
    }

    /**
     * Dismissing calls no button listener, so the callback hears nothing; a later call finds null
     * and does nothing.
     */
    fun d() {
        dialog?.dismiss()
        dialog = null
    }
}
