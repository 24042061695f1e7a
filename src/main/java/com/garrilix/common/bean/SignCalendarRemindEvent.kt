package com.garrilix.common.bean

/** Posted on EventBus with false after the sign-in withdraw reminders were removed. */
data class SignCalendarRemindEvent(val remindOn: Boolean)
