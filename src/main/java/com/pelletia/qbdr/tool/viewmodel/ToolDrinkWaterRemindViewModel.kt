/*
 * Time texts have no value until set, while both switch flags start true, so the switch is
 * tappable and the times enabled before any data arrives.
 */
package com.pelletia.qbdr.tool.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The drink-water reminder screen's times, and whether its switch can be tapped and is off. */
class ToolDrinkWaterRemindViewModel : ViewModel() {
    val startTime = MutableLiveData<String>()
    val endTime = MutableLiveData<String>()
    val keepTime = MutableLiveData<String>()
    val switchClickable = MutableLiveData(true)
    val switchState = MutableLiveData(true)
}
