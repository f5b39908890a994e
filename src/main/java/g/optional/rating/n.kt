/*
 * Runs the praise flow. a(context, from) shows the dialog with o's text and gives m's listener
 * control of it. a(type, scene, callback) asks the server judge on a worker thread and posts the
 * code back. praise opens the store page, using o's application and market. Dialog work and
 * callbacks all run on the main looper.
 */
package g.optional.rating

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.bytedance.ttgame.framework.module.network.IRetrofitService
import com.bytedance.ttgame.framework.module.spi.ServiceManager
import com.bytedance.ttgame.module.rating.api.callback.IPraiseDialogCallback
import com.bytedance.ttgame.sdk.module.core.internal.ChannelConstants
import timber.log.Timber
import kotlin.concurrent.thread

object n {
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Posting lets any thread call this. o.a(config, application) must run first, since reading a
     * lateinit config that was never set throws.
     */
    fun a(context: Context, from: String) = mainHandler.post {
        Timber.tag("gsdk_rating").i("praise dialog from %s", from)
        val dialog = AlertDialog.Builder(context)
            .setTitle(o.a().config.title)
            .setMessage(o.a().config.content)
            .setPositiveButton(android.R.string.ok) { _, _ -> praise() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
        // The custom UI gets callbacks tied to this dialog: onPraise opens the store and dismisses
        // it, and onClose only dismisses it.
        m.a().listener?.invoke(object : IPraiseDialogCallback {
            override fun onPraise() = praise().also { dialog.dismiss() }

            override fun onClose() = dialog.dismiss()
        })
    }

    // 请求失败时 code 为 -1
    fun a(type: Int, scene: Int, callback: h) = thread {
        // execute blocks, hence the new thread; any exception becomes a result carrying its own
        // text as the message.
        val result = try {
            ServiceManager.get().getService(IRetrofitService::class.java)
                .createNewRetrofit(ChannelConstants.GSDK_SERVER_URL)
                .create(RatingJudgeApi::class.java)
                .judge(type, scene).execute().Bf()
        } catch (e: Exception) {
            RatingJudgeApi.Result(-1, e.toString())
        }
        // Posting means h.a always runs on the main thread.
        mainHandler.post { callback.a(result.code, result.message) }
    }

    private fun praise() = o.a().application.run {
        val uri = Uri.parse("market://details?id=$packageName")
        // setPackage limits the intent to o.market, and null lets any app take it; NEW_TASK is
        // needed because an application context starts it.
        startActivity(Intent(Intent.ACTION_VIEW, uri).setPackage(o.a().market).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun a() = this
}
