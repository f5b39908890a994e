package com.bytedance.ttgame.module.rating

import com.bytedance.ttgame.module.rating.entity.SettingsResult
import com.google.gson.reflect.TypeToken

/**
 * Gson 解析 SettingsResult 列表所用的 type
 */
class SettingsResultListType : TypeToken<List<SettingsResult>>()
