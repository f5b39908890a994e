/*
 * In w, pressing OK with no star chosen also reports 0.
 */
package com.bytedance.ttgame.module.rating.api

fun interface IRatingViewCallback {
    /** stars 为 0 表示取消 */
    fun onRatingResult(stars: Int)
}
