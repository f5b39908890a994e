/*
 * Decides from a remote settings list whether to show the in-app rating dialog, then hands the
 * showing to the dialog helpers. showRatingView sets up the settings manager, stores a callback
 * through checkSettingsChannel and asks for a settings refresh. The shared listener parses the
 * channel list and calls that callback. When the callback is enabled and checkMarket accepts, it
 * configures the dialog, calls the subclass's initMarket, and either asks the server first or
 * shows the dialog at once. mSettingsCallback is the only state shared between the request and the
 * listener, so each showRatingView call replaces the previous callback.
 */
package com.bytedance.ttgame.module.rating

import android.app.Activity
import com.bytedance.news.common.settings.IndividualManager
import com.bytedance.news.common.settings.api.SettingsData
import com.bytedance.ttgame.framework.module.spi.IReleasable
import com.bytedance.ttgame.module.rating.api.IRatingService
import com.bytedance.ttgame.module.rating.api.IRatingViewCallback
import com.bytedance.ttgame.module.rating.api.callback.CustomDialogManager
import com.bytedance.ttgame.module.rating.api.callback.ICustomRatingDialog
import com.bytedance.ttgame.module.rating.api.configration.IRatingConfig
import com.bytedance.ttgame.module.rating.configration.PraiseDialogConfigImpl
import com.bytedance.ttgame.module.rating.entity.SettingsResult
import com.bytedance.ttgame.sdk.module.core.internal.SdkCoreData
import com.google.gson.Gson
import g.main.aiv
import g.optional.rating.h
import g.optional.rating.m
import g.optional.rating.n
import g.optional.rating.o
import g.optional.rating.w
import timber.log.Timber

abstract class BaseRatingService : IReleasable, IRatingService {

    private val RATING_TAG = "gsdk_rating"
    private val SETTINGS_ID = "gsdk_rating_channel"
    /**
     * Only a server code equal to this value leads to the show call in the serverJudge path; any
     * other code shows nothing.
     */
    private val DIALOG_ENABLE = 100
    /**
     * Read once when the service is constructed, so later changes to the config's appId are not
     * seen here.
     */
    private val praiseEventFrom: String = SdkCoreData.getInstance().config.appId

    private val ratingManager: w = w()
    private var mCustomRatingListener: ICustomRatingDialog? = null
    private var mSettingsCallback: ((Boolean, String?) -> Unit)? = null
    /**
     * Created once and reused, so every registerListener and unregisterListener call refers to the
     * same object.
     */
    private val mSettingsUpdateListener: aiv by lazy {
        object : aiv {
            override fun a(data: SettingsData?) {
                try {
                    val settings = Gson().fromJson<List<SettingsResult>>(
                        data?.appSettings?.getString(SETTINGS_ID),
                        SettingsResultListType().type
                    )
                    // The callback runs once per list entry, not once per list: for entries
                    // [other, match, other] it gets (false, null), then (true, market), then
                    // (false, null). An empty list calls nothing. A missing string makes Gson
                    // return null, and iterating that throws, which lands in the catch below.
                    for (item in settings) {
                        if (item.channel == SdkCoreData.getInstance().config.channelOp) {
                            mSettingsCallback?.invoke(true, item.market)
                        } else {
                            mSettingsCallback?.invoke(false, null)
                        }
                    }
                } catch (e: Exception) {
                    Timber.tag(RATING_TAG).d(e.toString())

                    // settings 产生异常，默认展示评价窗
                    mSettingsCallback?.invoke(true, null)
                }
            }
        }
    }

    @Deprecated("230版本后废弃")
    override fun showRatingView(activity: Activity, callback: IRatingViewCallback) {
        Timber.tag(RATING_TAG).i("showRatingView.")
        ratingManager.a(activity, callback)
    }

    @Deprecated("230版本后废弃")
    override fun dismissRatingView() {
        Timber.tag(RATING_TAG).i("dismissRatingView.")
        ratingManager.d()
    }

    @Deprecated("230版本后废弃")
    override fun onRelease() {
        Timber.tag(RATING_TAG).i("onRelease.")
        // Does the same as dismissRatingView.
        ratingManager.d()
    }

    override fun setCustomUICallback(customRatingDialogListener: ICustomRatingDialog) {
        mCustomRatingListener = customRatingDialogListener
    }

    override fun showRatingView(activity: Activity, config: IRatingConfig) {
        // init individual manager for ratingManager when select any settings value
        IndividualManager.obtainManager(SETTINGS_ID).init(RatingLazyConfig(activity))

        // The lambda runs each time the listener invokes it. When enable is false or checkMarket
        // returns false, it does nothing and the listener stays registered.
        checkSettingsChannel { enable, market ->
            if (enable) {
                if (checkMarket(activity, market)) {
                    // unregister listener when settings refresh
                    IndividualManager.obtainManager(SETTINGS_ID)
                        .unregisterListener(mSettingsUpdateListener)
                    // 初始化评价弹窗配置
                    o.a().a(PraiseDialogConfigImpl(config), activity.application)
                    // 初始化market
                    initMarket()
                    // With serverJudge, the dialog is shown from the server callback using the
                    // activity's baseContext. Otherwise it is shown at once with the activity, and
                    // the custom UI hook is installed.
                    if (config.serverJudge()) {
                        n.a().a(0, 0, object : h {
                            override fun a(code: Int, message: String?) {
                                // 服务端允许展示评价窗
                                if (code == DIALOG_ENABLE) {
                                    n.a().a(activity.baseContext, praiseEventFrom)
                                }
                            }
                        })
                    } else {
                        n.a().a(activity, praiseEventFrom)
                        // 弹窗时，回调自定义ui
                        m.a().a { callback ->
                            CustomDialogManager.getInstance().iPraiseDialogCallback = callback
                            // mCustomRatingListener is read at the moment this runs, so
                            // setCustomUICallback only has effect if it was called before then.
                            mCustomRatingListener?.onCustomRatingShow()
                        }
                    }
                }
            }
        }
    }

    private fun checkSettingsChannel(settingsCallback: (Boolean, String?) -> Unit) {
        // Stored before registering, so the listener, which reads this field, sees the current
        // callback.
        mSettingsCallback = settingsCallback
        IndividualManager.obtainManager(SETTINGS_ID)
            .registerListener(mSettingsUpdateListener, true)
        IndividualManager.obtainManager(SETTINGS_ID).updateSettings(true)
    }

    /**
     * The default accepts every market. Subclasses may reject based on the market package from
     * settings, which is null when the catch path in the listener produced the call.
     */
    open fun checkMarket(activity: Activity, marketPackage: String?): Boolean {
        return true
    }

    abstract fun initMarket()
}
