/*
 * Lets a centre popup hand a container it owns, with an ad request, to BottomAdPresenter; the
 * popup decides when to call showAd.
 */
package com.garrilix.walk.dialog

import android.app.Activity
import android.view.ViewGroup
import com.garrilix.ad.msdk.presenter.BottomAdPresenter
import com.garrilix.common.bean.BottomADParam
import com.lxj.xpopup.core.CenterPopupView

/** A centre popup that can show a bottom ad in a container of its own. */
abstract class BaseCenterPopup(activity: Activity) : CenterPopupView(activity) {
    fun showAd(container: ViewGroup, param: BottomADParam) = BottomAdPresenter.show(container, param)
}
