/*
 * Writes and checks sign-in reminder entries in the device calendar using RxJava.
 * checkCalendarPermission checks WRITE_CALENDAR and READ_CALENDAR on the caller's thread. When
 * both are granted, emitPermissionState runs on an io thread, checks again through CalendarHelper,
 * and then starts either the insert flow or the status flow, each on its own io-to-main chain.
 * Results reach the caller through callBack (0 when a permission is missing, 1 after a successful
 * insert), through a SignCalendarRemindEvent posted on EventBus, or through a toast. Both flows
 * delete the two reminder titles first, so entries are replaced rather than stacked.
 */
package com.garrilix.walk.utils.calendarutil

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.garrilix.common.bean.SignCalendarRemindEvent
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import unnamed.DateUtil
import unnamed.ToastUtil
import java.util.Calendar

/**
 * 日历工具类
 */
class SignRemindCalendarUtil {
    //定义回调 默认空实现
    var callBack: (Int) -> Unit = { i: Int ->

    }

    /**
     * Deletes and inserts the reminders on an io thread and reports on the main thread. True
     * invokes callBack with 1, and false shows the permission tip.
     */
    @SuppressLint("CheckResult")
    private fun insertRemindersAsync(context: Context) {
        Observable.create { e: ObservableEmitter<Boolean> -> insertWeekReminders(context, e) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { result: Boolean ->
                    if (result) {
                        callBack.invoke(1)
                    } else {
                        showPermissionTip(context)
                    }
                }
    }

    /**
     * This is the one toast that the insert, status and permission flows all show when their
     * emitted result is false.
     */
    private fun showPermissionTip(context: Context) {
        ToastUtil.show(context, "请前往设置打开日历权限，否则将无法设置签到提现提醒。")
    }

    /**
     * 查询状态
     */
    @SuppressLint("CheckResult")
    private fun queryReminderStatus(context: Context?) {
        // A null context returns here with no callback, event or toast.
        if (context == null) {
            return
        }
        // Emits true when the permission is held and the first reminder title is gone after the
        // deletes; that posts the event, otherwise the permission tip is shown.
        Observable.create { e: ObservableEmitter<Boolean> -> emitRemindStatus(context, e) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { requireRemind: Boolean ->
                    if (requireRemind) {
                        EventBus.getDefault().post(SignCalendarRemindEvent(false))
                    } else {
                        showPermissionTip(context)
                    }
                }
    }

    /**
     * Entry point for callers. The insertReminders flag chooses whether a granted permission leads
     * to writing the week's reminders or only to the status query.
     */
    @SuppressLint("CheckResult")
    fun checkCalendarPermission(mContext: Activity, insertReminders: Boolean) {
        val havePermissions: Int
        // If either check throws a RuntimeException, the method returns silently and callBack is
        // never invoked.
        try {
            havePermissions = ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_CALENDAR)
        } catch (e: RuntimeException) {
            e.printStackTrace()
            return
        }
        val havePermissions2: Int
        try {
            havePermissions2 = ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_CALENDAR)
        } catch (e: RuntimeException) {
            e.printStackTrace()
            return
        }
        // Both permissions must be granted. Otherwise callBack receives 0 at once and no
        // background work starts.
        if (havePermissions == PackageManager.PERMISSION_GRANTED && havePermissions2 == PackageManager.PERMISSION_GRANTED) {
            // The instance is passed into the companion function so that the static code can start
            // this object's private flows, which use its callBack.
            Observable.create { e: ObservableEmitter<Boolean> -> emitPermissionState(insertReminders, mContext, this, e) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { allGrant: Boolean ->
                        if (!allGrant) {
                            showPermissionTip(mContext)
                        }
                    }
        } else {
            callBack.invoke(0)
        }
    }

    companion object {
        /**
         * Runs on an io thread. Because both titles are deleted first, the hasReminder lookup only
         * sees entries for the first title that the deletes left behind.
         */
        private fun emitRemindStatus(context: Context, e: ObservableEmitter<Boolean>) {
            CalendarHelper.deleteEvent(context, "【千步达人】🧧可以登录提现啦~最高5元，看你能提多少")
            CalendarHelper.deleteEvent(context, "【千步达人】⚠️紧急提醒，您有金额未提现，将在24时失效！")
            val requireRemind: Boolean =
                CalendarHelper.hasCalendarPermission(context.applicationContext) && !CalendarHelper.hasReminder(
                        context.applicationContext,
                        "【千步达人】🧧可以登录提现啦~最高5元，看你能提多少"
                )
            e.onNext(requireRemind)
        }

        /**
         * Runs on an io thread. It removes earlier copies of both titles so that repeated calls do
         * not pile up entries, then adds two reminders per day.
         */
        private fun insertWeekReminders(context: Context, e: ObservableEmitter<Boolean>) {
            CalendarHelper.deleteEvent(context, "【千步达人】🧧可以登录提现啦~最高5元，看你能提多少")
            CalendarHelper.deleteEvent(context, "【千步达人】⚠️紧急提醒，您有金额未提现，将在24时失效！")
            val currentDate: String = DateUtil.formatMillis(System.currentTimeMillis(), "yyyyMMdd")
            // The seven slots are overwritten below with the integer value of today's yyyyMMdd
            // string plus offsets 0 through 6. The substring parsing that follows needs each item
            // to be eight digits.
            val arr = arrayOf("","","","","","",""  )
            for (i in arr.indices) {
                arr[i] = (currentDate.toInt() + i).toString()
            }

            for (item in arr) {
                // The month is reduced by one because Calendar months are zero-based. Reminders
                // fall at 9:30 and 20:30 local time.
                val start9 = toTimeMillis(
                        item.substring(0, 4).toInt(),
                        item.substring(4, 6).toInt() - 1,
                        item.substring(6, 8).toInt(), 9, 30)
                val start20 = toTimeMillis(
                        item.substring(0, 4).toInt(),
                        item.substring(4, 6).toInt() - 1,
                        item.substring(6, 8).toInt(), 20, 30)
                CalendarHelper.addReminder(context,
                        "【千步达人】🧧可以登录提现啦~最高5元，看你能提多少",
                        "您有金额未提现，将在24时失效！赶快点击链接进入App提现 https://walk-app.example/index.html", start9, 0)
                CalendarHelper.addReminder(context,
                        "【千步达人】⚠️紧急提醒，您有金额未提现，将在24时失效！",
                        "您有金额未提现，将在24时失效！赶快点击链接进入App提现 https://walk-app.example/index.html", start20, 0)
            }
            // True when both titles have a reminder with this body text.
            val requireRemind: Boolean =
                (CalendarHelper.hasReminderWithContent(context.applicationContext,
                        "【千步达人】🧧可以登录提现啦~最高5元，看你能提多少",
                        "您有金额未提现，将在24时失效！赶快点击链接进入App提现 https://walk-app.example/index.html"))&&CalendarHelper.hasReminderWithContent(context.applicationContext,
                        "【千步达人】⚠️紧急提醒，您有金额未提现，将在24时失效！",
                        "您有金额未提现，将在24时失效！赶快点击链接进入App提现 https://walk-app.example/index.html");
            // Emits a single value and never calls onComplete.
            e.onNext(requireRemind)
        }

        /**
         * Emits true when hasCalendarPermission holds, after starting the insert or status
         * query. Otherwise it emits false, which leads to the permission tip.
         */
        private fun emitPermissionState(insertReminders: Boolean, mContext: Activity, util: SignRemindCalendarUtil, e: ObservableEmitter<Boolean>) {
            // Both branches run the same permission check. Only the flow started on success
            // differs.
            if (insertReminders) {
                if (CalendarHelper.hasCalendarPermission(mContext)) {
                    util.insertRemindersAsync(mContext)
                    e.onNext(true)
                } else {
                    e.onNext(false)
                }
            } else {
                if (CalendarHelper.hasCalendarPermission(mContext)) {
                    util.queryReminderStatus(mContext)
                    e.onNext(true)
                } else {
                    e.onNext(false)
                }
            }
        }

        /**
         * 该账号是否需要设置提醒
         */
        fun needsReminder(mContext: Context): Boolean {
            // Returns true only when neither title is found in the calendar.
            return !CalendarHelper.hasReminder(mContext.applicationContext, "【千步达人】🧧可以登录提现啦~最高5元，看你能提多少") && !CalendarHelper.hasReminder(mContext.applicationContext, "【千步达人】⚠️紧急提醒，您有金额未提现，将在24时失效！")
        }

        /**
         * Starts from Calendar.getInstance() in the default time zone and sets every field from
         * year down to millisecond, so the current time of day does not carry into the result.
         * Calendar is lenient by default, so an overflowing day rolls forward. For example, month
         * 0 with day 32 gives February 1, and day 15 with 9 and 30 gives January 15 at
         * 09:30:00.000.
         */
        fun toTimeMillis(year: Int, month: Int, day: Int, hour: Int, minute: Int): Long {
            val calendar: Calendar = Calendar.getInstance()
            calendar.set(Calendar.YEAR, year)
            calendar.set(Calendar.MONTH, month)
            calendar.set(Calendar.DAY_OF_MONTH, day)
            calendar.set(Calendar.HOUR_OF_DAY, hour)
            calendar.set(Calendar.MINUTE, minute)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            return calendar.getTimeInMillis()
        }
    }
}
