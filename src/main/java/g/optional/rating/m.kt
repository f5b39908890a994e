/*
 * Holds one listener; n.a(context, from) gives it the open praise dialog's callbacks, and a later
 * set replaces it.
 */
package g.optional.rating

import com.bytedance.ttgame.module.rating.api.callback.IPraiseDialogCallback

object m {
    var listener: ((IPraiseDialogCallback) -> Unit)? = null

    fun a(listener: (IPraiseDialogCallback) -> Unit) {
        this.listener = listener
    }

    fun a() = this
}
