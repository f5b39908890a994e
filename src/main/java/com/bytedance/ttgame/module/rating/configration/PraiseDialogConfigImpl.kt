/*
 * Reads the title and content once, at construction, so later changes in the config are not seen.
 */
package com.bytedance.ttgame.module.rating.configration

import com.bytedance.ttgame.module.rating.api.configration.IRatingConfig

class PraiseDialogConfigImpl(config: IRatingConfig) {
    val title = config.praiseDialogTitle()
    val content = config.praiseDialogContent()
}
