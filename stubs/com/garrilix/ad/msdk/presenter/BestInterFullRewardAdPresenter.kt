// Stand-in for the ad SDK's full-screen reward-ad presenter, which can't be had here: it plays
// nothing and reports the ad closed on the next main-loop turn.
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.os.Handler
import android.os.Looper
import unnamed.AdCallback
import unnamed.AdParams

class BestInterFullRewardAdPresenter private constructor() {
    fun loadAd(activity: Activity, params: AdParams, callback: AdCallback) {
        Handler(Looper.getMainLooper()).post { callback.onAdClose() }
    }

    companion object {
        fun create(activity: Activity) = BestInterFullRewardAdPresenter()
    }
}
