/*
 * A channel and its market package; either may be null.
 */
package com.bytedance.ttgame.module.rating.entity

class SettingsResult(val channel: String?, val market: String?)
