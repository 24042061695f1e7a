/*
 * Reads the video progress for a withdrawal kind from WithdrawService and publishes it through
 * read-only LiveData for the screen.
 */
package com.garrilix.walk.home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garrilix.common.net.WithdrawService

/** Videos watched and needed; null when the service has no progress for the kind. */
class WithdrawExtraBean(val finishNum: Int?, val needNum: Int?)

/** The video progress towards a withdrawal. */
class WithdrawExtraViewModel : ViewModel() {
    private val ewjl = MutableLiveData<WithdrawExtraBean>()

    fun ewjlLiveData(): LiveData<WithdrawExtraBean> = ewjl

    /** Loads the progress for the withdrawal kind [type]. */
    fun requestData(type: String) {
        // A missing kind gives a null pair, so both counts go out as null and the screen still
        // gets an update.
        val progress = WithdrawService.videoProgress[type]
        ewjl.value = WithdrawExtraBean(progress?.first, progress?.second)
    }
}
