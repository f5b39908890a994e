/*
 * The host's praise dialog text, and whether the server judge gates the dialog.
 */
package com.bytedance.ttgame.module.rating.api.configration

interface IRatingConfig {
    fun serverJudge(): Boolean

    fun praiseDialogTitle(): String

    fun praiseDialogContent(): String
}
