/*
 * Adds or removes one daily calendar event for a drink-water time through CalendarHelper, keyed by
 * a title that contains the time, so each time string has its own event.
 */
package com.garrilix.common.utils.calendarutil

import android.app.Activity
import com.garrilix.walk.utils.calendarutil.CalendarHelper
import unnamed.ToastUtil
import java.util.Calendar

/** One daily drink-water reminder at [time] ("HH:mm"), starting today. */
class CalendarHyjbDwNotifyUtil(private val activity: Activity, private val time: String) {
    /**
     * With the time inside the title, remove called with the same time finds the events that add
     * made.
     */
    private val title = "该喝水啦 $time"

    /** [toast]: whether to tell the user; callers with their own message pass false. */
    fun add(toast: Boolean) {
        // Expects "HH:mm": "08:30" gives hour 8 and minute 30. A string without a colon, or with
        // non-digits, throws.
        val (hour, minute) = time.split(":").map { it.toInt() }
        val start = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
        // An earlier one left in the calendar is replaced, not doubled.
        CalendarHelper.deleteEvent(activity, title)
        CalendarHelper.addReminder(activity, title, "喝杯水，休息一下吧", start, 0, "FREQ=DAILY")
        if (toast) ToastUtil.show(activity, "已添加 $time 喝水提醒")
    }

    fun remove(toast: Boolean) {
        CalendarHelper.deleteEvent(activity, title)
        if (toast) ToastUtil.show(activity, "已取消 $time 喝水提醒")
    }
}
