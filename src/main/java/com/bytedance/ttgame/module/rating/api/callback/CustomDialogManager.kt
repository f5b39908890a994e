/*
 * Callbacks for a game's own praise UI. getInstance returns the object itself, for Java callers.
 */
package com.bytedance.ttgame.module.rating.api.callback

fun interface ICustomRatingDialog {
    fun onCustomRatingShow()
}

/** 游戏自定义 UI 操作评价弹窗 */
interface IPraiseDialogCallback {
    fun onPraise()

    fun onClose()
}

object CustomDialogManager {
    var iPraiseDialogCallback: IPraiseDialogCallback? = null

    @JvmStatic
    fun getInstance() = this
}
