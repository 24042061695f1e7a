package com.garrilix.common.bean

/** The bottom ad a popup asks for: whether to show it, the page it is on, and the ad slot. */
class BottomADParam(val isShow: Boolean, val pageName: String, val adId: String)
