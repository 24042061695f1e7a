// Stand-in for the ad SDK's bottom ad under popups, which can't be had here: it fills nothing and
// records what it was asked to show.
package com.garrilix.ad.msdk.presenter

import android.view.ViewGroup
import com.garrilix.common.bean.BottomADParam

object BottomAdPresenter {
    val shown = mutableListOf<BottomADParam>()

    fun show(container: ViewGroup, param: BottomADParam) {
        shown += param
    }
}
