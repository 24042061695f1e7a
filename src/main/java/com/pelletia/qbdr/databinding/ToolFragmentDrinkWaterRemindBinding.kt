/*
 * Binds the drink-water screen by position: mapBindings gathers the layout's tagged views into an
 * array, the row and switch listeners forward taps to click, and executeBindings copies the view
 * model's LiveData into the time texts and the switch. Five observed fields, ids 0 to 4, follow
 * the three times, switchClickable and switchState.
 */
package com.pelletia.qbdr.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.pelletia.qbdr.R
import com.pelletia.qbdr.tool.ui.fragment.ToolDrinkWaterRemindFragment
import com.pelletia.qbdr.tool.viewmodel.ToolDrinkWaterRemindViewModel

/**
 * Binding of tool_fragment_drink_water_remind: the time texts follow vm, the rows and the switch call
 * click, switchClickable makes the switch tappable and switchState (off) shows the times as editable.
 */
class ToolFragmentDrinkWaterRemindBinding(root: View) : ViewDataBinding(null, root, 5) {
    /**
     * Indexes 2, 4 and 6 are the time texts and 1, 3 and 5 take the row taps, so the layout's
     * tagged views must keep this order.
     */
    private val views = mapBindings(null, root, 8, null, null)
    val includeTitle = IncludeTitleBinding(root.findViewById(R.id.titleBar))
    private val timeTexts = listOf(views[2] as TextView, views[4] as TextView, views[6] as TextView)
    val waterSwitch = views[7] as ImageView

    var vm: ToolDrinkWaterRemindViewModel? = null
        set(value) {
            field = value
            requestRebind()
        }
    var click: ToolDrinkWaterRemindFragment.ProxyClick? = null

    init {
        (views[1] as View).setOnClickListener { click?.showStartDialog() }
        (views[3] as View).setOnClickListener { click?.showEndTimeDialog() }
        (views[5] as View).setOnClickListener { click?.showKeepDialog() }
        waterSwitch.setOnClickListener { click?.onSwitchClick() }
        setRootTag(root)
    }

    /**
     * Answers true for every change, so any update of an observed LiveData schedules another
     * executeBindings.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = true

    override fun executeBindings() {
        val vm = vm
        val times = listOf(vm?.startTime, vm?.endTime, vm?.keepTime)
        times.forEachIndexed { i, liveData ->
            updateLiveDataRegistration(i, liveData)
            timeTexts[i].text = liveData?.value
            timeTexts[i].isEnabled = vm?.switchState?.value ?: true
        }
        updateLiveDataRegistration(3, vm?.switchClickable)
        updateLiveDataRegistration(4, vm?.switchState)
        waterSwitch.isClickable = vm?.switchClickable?.value ?: true
    }
}
