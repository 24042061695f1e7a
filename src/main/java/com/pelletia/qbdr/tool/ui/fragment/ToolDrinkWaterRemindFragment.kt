/*
 * Drives a drink-water reminder screen whose single switch adds or removes a series of calendar
 * reminders spaced through the day. initData restores the switch state and the start, end and
 * interval settings from SpUtils into the view model for display, and ProxyClick receives the
 * layout's clicks. A switch tap goes through checkCalendarPermission. That path either asks for
 * calendar access through a dialog and permissionLauncher, or goes straight to toggleSwitch
 * followed by scheduleReminders. The two must run in that order, because toggleSwitch sets
 * switchOn and scheduleReminders reads it to choose between adding and removing.
 */
package com.pelletia.qbdr.tool.ui.fragment

import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import com.hjq.bar.OnTitleBarListener
import com.garrilix.common.dialog.CalendarPermissionDialog
import com.garrilix.common.utils.calendarutil.CalendarHyjbDwNotifyUtil
import com.garrilix.mvvm.base.BaseDbFragment
import com.lxj.xpopup.XPopup
import com.pelletia.qbdr.R
import com.pelletia.qbdr.databinding.ToolFragmentDrinkWaterRemindBinding
import com.pelletia.qbdr.tool.ui.dialog.SelectWaterRemindEndDialog
import com.pelletia.qbdr.tool.ui.dialog.SelectWaterRemindKeepDialog
import com.pelletia.qbdr.tool.ui.dialog.SelectWaterRemindStartDialog
import com.pelletia.qbdr.tool.viewmodel.ToolDrinkWaterRemindViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.CalendarPermissionCallback
import unnamed.SpUtils
import unnamed.ToastUtil

class ToolDrinkWaterRemindFragment :
        BaseDbFragment<ToolDrinkWaterRemindViewModel, ToolFragmentDrinkWaterRemindBinding>() {


    /**
     * Copy of the switch's selection made by toggleSwitch. initData does not set it, so it holds
     * the current state only once toggleSwitch has run, which always happens before
     * scheduleReminders.
     */
    private var switchOn: Boolean = false

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment is started. When every permission is granted, it runs the same
     * toggle-then-schedule path as a tap that already has permission.
     */
    val permissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { map ->
                // Enable only when every requested permission was granted
                if (map.size == map.filter { it.value }.size) {
                    toggleSwitch()
                    scheduleReminders()
                } else {
                    ToastUtil.showLong("缺少读写日历权限，无法开启提醒哦~")
                }
            }

    override fun layoutId(): Int {
        return R.layout.tool_fragment_drink_water_remind
    }

    /**
     * Wires the view model and ProxyClick into the data-binding layout. The title bar's left
     * button finishes the host activity, and the other two buttons do nothing.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.vm = mViewModel
        mDatabind.click = ProxyClick()
        mDatabind.includeTitle.titleBar.setTitle("喝水提醒")
        mDatabind.includeTitle.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(view: View) {
                activity?.finish()
            }

            override fun onTitleClick(view: View) {

            }

            override fun onRightClick(view: View) {

            }
        })
    }

    /**
     * Only WRITE_CALENDAR is tested. When it is held, the tap toggles and reschedules without a
     * dialog. Taps that turn the switch off also pass through this check.
     */
    private fun checkCalendarPermission() {
        if (ContextCompat.checkSelfPermission(mActivity,
                        android.Manifest.permission.WRITE_CALENDAR)== PackageManager.PERMISSION_DENIED
        ) {
            showPermissionDialog()
        } else {
            toggleSwitch()
            scheduleReminders()
        }
    }

    /**
     * Shown before the system prompt. Cancelling only shows a toast and leaves the switch
     * unchanged, while confirming requests both calendar permissions.
     */
    private fun showPermissionDialog() {
        val dialog = CalendarPermissionDialog(mActivity)
        dialog.setCallback(object : CalendarPermissionCallback{
            override fun onCancel() {
                ToastUtil.showLong("需要授权读写日历权限，才能设置提醒哦")
            }

            override fun onConfirm() {
                permissionLauncher.launch(
                        arrayOf(
                                android.Manifest.permission.READ_CALENDAR,
                                android.Manifest.permission.WRITE_CALENDAR
                        )
                )
            }
        })
        dialog.setTitle("千步达人请求使用日历权限？")
        dialog.setContent("为了确保准时有效提醒，我们需要获取您的日历权限")
        dialog.show()
    }

    /**
     * Flips the selection and persists it under IS_SWITCH_WATER so initData can restore it.
     */
    private fun toggleSwitch() {
        mDatabind.waterSwitch.apply {
            isSelected = !isSelected
            SpUtils.putBoolean("IS_SWITCH_WATER", isSelected)
            switchOn =  isSelected
        }
    }

    /**
     * Reads the same keys and defaults as the show methods, so the scheduled times match the
     * displayed ones. Times are parsed by fixed character positions, so they must be zero-padded
     * "HH:mm" strings.
     */
    private fun scheduleReminders() {
        val startTime = SpUtils.getString("WATER_REMIND_START_TIME", "08:00")
        val endTime = SpUtils.getString("WATER_REMIND_END_TIME", "20:00")
        val keepTime = SpUtils.getInt("WATER_REMIND_KEEP_TIME", 1)

        var hourRemind = startTime.substring(0, 2).toInt()
        var minuteRemind = startTime.substring(3, 5).toInt()
        val endHourRemind = endTime.substring(0, 2).toInt()
        val endMinuteRemind = endTime.substring(3, 5).toInt()
        // Makes at most 24 passes. The hour is advanced before the first reminder, so reminders
        // begin one interval after the start time and keep its minute. For example, with 08:00,
        // 20:00 and 1 hour, reminders run from 09:00 through 20:00, twelve in all. With a start of
        // 08:30, 20:30 is past 20:00, so the last reminder is 19:30.
        for (i in 0..23) {
            //每次循环加n个小时
            hourRemind += keepTime
            if (hourRemind >
                    endHourRemind || (hourRemind == endHourRemind && minuteRemind > endMinuteRemind)
            ) {
                break
            }
            // Pads single digits, so 9 becomes "09", rebuilding the same "HH:mm" shape as the
            // stored times.
            val startTimeHour = if (hourRemind < 10) {
                "0${hourRemind}"
            } else {
                "${hourRemind}"
            }
            val startTimeMinute = if (minuteRemind < 10) {
                "0${minuteRemind}"
            } else {
                "${minuteRemind}"
            }

            // Removal recomputes the times from the stored settings instead of remembering what
            // was added. The two match because ProxyClick refuses to change the times while the
            // switch is on.
            if(switchOn){
                CalendarHyjbDwNotifyUtil(
                        mActivity,
                        "$startTimeHour:$startTimeMinute"
                ).add(false)
            }else{
                CalendarHyjbDwNotifyUtil(
                        mActivity,
                        "$startTimeHour:$startTimeMinute"
                ).remove(false)
            }

            Log.d("setNotifySwitch", "setNotifySwitch: $startTimeHour:$startTimeMinute")
        }
        // Runs once after the loop, whether reminders were added or removed.
        setSwitchClickable()
    }

    private fun setSwitchClickable() {
        // Keeps the switch unclickable for two seconds, then sets switchState to the inverse of
        // the switch's selection, as initData does. It is cancelled with the view model when the
        // screen closes.
        mViewModel.viewModelScope.launch(Dispatchers.Main) {
            ToastUtil.showShort("设置中，请稍后")
            mViewModel.switchClickable.value = false
            delay(2000)
            ToastUtil.showShort("设置成功")
            mViewModel.switchClickable.value = true
            mViewModel.switchState.value = !mDatabind.waterSwitch.isSelected
        }
    }

    /**
     * switchState is set to the inverse of the stored switch, which matches what
     * setSwitchClickable writes after each change.
     */
    override fun initData() {
        mDatabind.waterSwitch.isSelected = SpUtils.getBoolean("IS_SWITCH_WATER")
        mViewModel.switchState.value = !mDatabind.waterSwitch.isSelected


        showStartTime()
        loadEndTime()
        showKeepTime()

    }

    private fun showStartTime() {
        val startTime = SpUtils.getString("WATER_REMIND_START_TIME", "08:00")
        mViewModel.startTime.value = startTime
    }

    /**
     * Displays the interval with an hour suffix, while the stored value stays a bare integer for
     * scheduleReminders to add to the hour.
     */
    private fun showKeepTime() {
        val keepTime = SpUtils.getInt("WATER_REMIND_KEEP_TIME", 1)
        mViewModel.keepTime.value ="${keepTime}小时"
    }

    private fun loadEndTime() {
        val endTime = SpUtils.getString("WATER_REMIND_END_TIME", "20:00")
        mViewModel.endTime.value = endTime
    }

    /**
     * Click target bound in initView. Each time dialog is blocked while the switch is on. Its
     * callback refreshes the matching view model value by re-reading SpUtils.
     */
    inner class ProxyClick {
        fun showStartDialog() {
            if(mDatabind.waterSwitch.isSelected){
                ToastUtil.showShort("请关闭提醒后再设置时间")
                return
            }
            activity?.let {
                XPopup.Builder(it)
                    .asCustom(SelectWaterRemindStartDialog(it){
                        showStartTime()
                    })
                    .show()
            }
        }

        fun showEndTimeDialog() {
            if(mDatabind.waterSwitch.isSelected){
                ToastUtil.showShort("请关闭提醒后再设置时间")
                return
            }
            activity?.let {
                XPopup.Builder(it)
                    .asCustom(SelectWaterRemindEndDialog(it){
                        loadEndTime()
                    })
                    .show()
            }
        }

        fun showKeepDialog() {
            if(mDatabind.waterSwitch.isSelected){
                ToastUtil.showShort("请关闭提醒后再设置时间")
                return
            }
            activity?.let {
                XPopup.Builder(it)
                    .asCustom(SelectWaterRemindKeepDialog(it){
                        showKeepTime()
                    })
                    .show()
            }
        }

        /**
         * Every tap goes through the permission check, whether it turns the switch on or off.
         */
        fun onSwitchClick() {
            checkCalendarPermission()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
