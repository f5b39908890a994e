/*
 * Stores the market package passed to checkMarket and returns the base result unchanged;
 * initMarket copies it into o, so it gives null unless checkMarket ran first.
 */
package com.bytedance.ttgame.module.rating

import android.app.Activity
import g.optional.rating.o

class RatingService : BaseRatingService() {
    private var market: String? = null

    override fun checkMarket(activity: Activity, marketPackage: String?) =
        super.checkMarket(activity, marketPackage).also { market = marketPackage }

    override fun initMarket() {
        o.a().market = market
    }
}
