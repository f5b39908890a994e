/*
 * State shared by the praise flow: the dialog text, the application that starts the store intent
 * and the market package. a(config, application) must run before n reads the lateinit fields.
 */
package g.optional.rating

import android.app.Application
import com.bytedance.ttgame.module.rating.configration.PraiseDialogConfigImpl

object o {
    lateinit var config: PraiseDialogConfigImpl
    lateinit var application: Application
    var market: String? = null

    fun a(config: PraiseDialogConfigImpl, application: Application) {
        this.config = config
        this.application = application
    }

    fun a() = this
}
