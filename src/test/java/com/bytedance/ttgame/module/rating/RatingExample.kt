/*
 * Robolectric tests and a runnable example of the rating service, each against a local SdkServer.
 * show builds a fresh activity, sets the game's channel, starts the server and asks for the praise
 * dialog. It then polls while idling the main looper, because the settings and judge replies
 * arrive on worker threads and post back to it. The tests check the dialog text, the custom UI
 * hook, the store intent, how settings and the judge code decide the dialog, and the star view.
 */
package com.bytedance.ttgame.module.rating

import android.app.Activity
import android.app.AlertDialog
import android.os.Looper
import android.view.ViewGroup
import android.widget.RatingBar
import com.bytedance.ttgame.module.rating.api.IRatingViewCallback
import com.bytedance.ttgame.module.rating.api.callback.*
import com.bytedance.ttgame.module.rating.api.configration.IRatingConfig
import com.bytedance.ttgame.module.rating.settings.RatingSettingsRequestServiceImpl
import com.bytedance.ttgame.sdk.module.core.internal.SdkCoreData
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog.*
import server.SdkServer

/**
 * Runs tasks posted to the main looper, where the settings listener, the judge callback and the
 * dialog land.
 */
private fun idle() = shadowOf(Looper.getMainLooper()).idle()

private fun activity() = Robolectric.buildActivity(Activity::class.java).setup().get()

/** One service for all runs, as the SDK framework creates one. */
private val service = RatingService()

/** The host's part: a game on channel -Dchannel (google) shows the rating view, the stand-in server answering. */
private fun show(channels: String, serverJudge: Boolean, judgeCode: Int): AlertDialog? {
    // Clears the last dialog that ShadowAlertDialog recorded, so a dialog from an earlier run
    // can't pass for this one.
    reset()
    // The google default matches the google entry in the tests' channel lists.
    SdkCoreData.getInstance().config.channelOp = System.getProperty("channel", "google")
    // The server stops after polling, so later requests in the same test get no reply.
    SdkServer(channels, judgeCode).use {
        service.showRatingView(activity(), object : IRatingConfig {
            override fun serverJudge() = serverJudge
            override fun praiseDialogTitle() = "Like it?"
            override fun praiseDialogContent() = "Rate us"
        })
        // Up to 30 checks with a 100 ms sleep and an idle each time: about 3 s before giving up.
        for (i in 1..30) if (getLatestAlertDialog() == null) Thread.sleep(100).also { idle() }
    }
    // Null when no dialog showed within the wait.
    return getLatestAlertDialog()
}

@RunWith(RobolectricTestRunner::class)
class RatingExample {
    @Test
    fun run() {
        // A missing serverJudge reads as "null".toBoolean(), so false; judgeCode defaults to 100,
        // the code that lets the dialog show.
        val dialog = show(
            System.getProperty("channels", "[]"),
            System.getProperty("serverJudge").toBoolean(), System.getProperty("judgeCode", "100").toInt()
        ) ?: return println("No rating dialog shows.")
        println("Dialog: ${shadowOf(dialog).title} / ${shadowOf(dialog).message}")
        // OK runs praise, which starts the store activity that the shadow application records.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        println("Praise starts ${shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.toUri(0)}")
    }
}

@RunWith(RobolectricTestRunner::class)
class RatingServiceTest {
    /**
     * The game's google channel names com.android.vending as its market; the other entry must not
     * match.
     */
    private val channels = """[{"channel":"other"},{"channel":"google","market":"com.android.vending"}]"""

    @Test
    fun praiseDialogShowsForTheGameChannelAndOpensTheMarket() {
        var customShown = false
        // Records whether the custom UI hook ran while the dialog showed.
        service.setCustomUICallback { customShown = true }
        val dialog = shadowOf(show(channels, false, 0))
        assertEquals(listOf("Like it?", "Rate us", true), listOf(dialog.title, dialog.message, customShown))
        // Praising through the custom UI callback must start the same store intent as the OK
        // button.
        CustomDialogManager.getInstance().iPraiseDialogCallback!!.onPraise()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // The data uses Robolectric's default package name, and the intent's package is the market
        // from the google entry.
        assertEquals("market://details?id=org.robolectric.default com.android.vending", "${intent.data} ${intent.`package`}")
    }

    @Test
    fun settingsDecideTheDialog() {
        // With no entry for the game's channel, no dialog shows.
        assertNull(show("""[{"channel":"other"}]""", false, 0))
        // A value that is not a list still lets the dialog show.
        assertNotNull(show("not a list", false, 0))
        // a reply with no data, then no reply
        SdkServer(null, 0).use { assertFalse(RatingSettingsRequestServiceImpl().request().success) }
        // The server has stopped while gsdk.server.url still names its port, so no reply comes.
        assertFalse(RatingSettingsRequestServiceImpl().request().success)
    }

    @Test
    fun serverJudgeDecidesTheDialog() {
        // With serverJudge on, code 100 shows the dialog and 101 does not.
        assertNotNull(show(channels, true, 100))
        assertNull(show(channels, true, 101))
    }

    @Test
    fun legacyStarViewReportsStarsAndDismisses() {
        val given = mutableListOf<Int>()
        val callback = IRatingViewCallback { given += it }
        // The rating bar is the first child of the dialog's view; 4 stars and OK report 4.
        service.showRatingView(activity(), callback)
        ((shadowOf(getLatestAlertDialog()).view as ViewGroup).getChildAt(0) as RatingBar).rating = 4f
        getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        // The second view is dismissed without a button press, so it adds nothing to given.
        service.showRatingView(activity(), callback)
        service.dismissRatingView()
        assertEquals(listOf(4), given)
        assertFalse(getLatestAlertDialog().isShowing)
    }
}
