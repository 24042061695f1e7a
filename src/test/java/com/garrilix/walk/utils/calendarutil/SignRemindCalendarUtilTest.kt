/*
 * Runs SignRemindCalendarUtil against CalendarProviderStub, registered for the calendar authority.
 * Rx schedulers are made synchronous, so each checkCalendarPermission call finishes before it
 * returns. The test reads event start times and reminder rows back through the content resolver
 * and listens on EventBus for SignCalendarRemindEvent. Inserting twice must leave one week of
 * events. Removing must clear them, post remindOn false and make needsReminder true again.
 */
package com.garrilix.walk.utils.calendarutil

import android.Manifest
import android.net.Uri
import android.provider.CalendarContract.Events
import android.provider.CalendarContract.Reminders
import androidx.fragment.app.FragmentActivity
import com.android.providers.calendar.CalendarProviderStub
import com.garrilix.common.bean.SignCalendarRemindEvent
import com.garrilix.walk.utils.calendarutil.SignRemindCalendarUtil.Companion.needsReminder
import com.garrilix.walk.utils.calendarutil.SignRemindCalendarUtil.Companion.toTimeMillis
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

/** SignRemindCalendarUtil writes and removes the week of withdraw reminders. */
@RunWith(RobolectricTestRunner::class)
class SignRemindCalendarUtilTest {
    private lateinit var activity: FragmentActivity
    /**
     * remindOn of each SignCalendarRemindEvent received while this instance is registered.
     */
    private val posted = mutableListOf<Boolean>()

    @Subscribe
    fun onRemind(event: SignCalendarRemindEvent) {
        posted += event.remindOn
    }

    @Before
    fun setUp() {
        // Trampoline runs io and main-thread work inline on the test thread.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        // Events.CONTENT_URI uses this authority, so all calendar reads and writes go to
        // CalendarProviderStub.
        Robolectric.setupContentProvider(CalendarProviderStub::class.java, "com.android.calendar")
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        EventBus.getDefault().register(this)
    }

    @After
    fun tearDown() {
        // Unregistering and resetting the hooks keeps later tests from seeing this instance or the
        // inline schedulers.
        EventBus.getDefault().unregister(this)
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    /** The callBack values of one checkCalendarPermission call. */
    private fun check(insert: Boolean) = mutableListOf<Int>().also { got ->
        SignRemindCalendarUtil().apply { callBack = { got += it } }.checkCalendarPermission(activity, insert)
    }

    /**
     * Reads one long column from every row of a table; the defaults give all event start times.
     */
    private fun rows(uri: Uri = Events.CONTENT_URI, column: String = Events.DTSTART) =
        activity.contentResolver.query(uri, arrayOf(column), null, null, null)!!.use { c ->
            generateSequence { if (c.moveToNext()) c.getLong(0) else null }.toList()
        }

    @Test
    fun withoutPermissionReportsZeroAndWritesNothing() {
        // Without calendar permissions, the callback gets 0.
        assertEquals(listOf(0), check(true))
        assertEquals(0, rows().size)
    }

    @Test
    fun insertsOnceThenRemoves() {
        shadowOf(activity.application)
            .grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        assertTrue(needsReminder(activity))
        assertEquals(listOf(1), check(true))
        // A second insert reports 1 again but adds no rows, as the counts below show.
        assertEquals(listOf(1), check(true))
        val starts = rows()
        // 14 event rows and 14 reminder rows, running from 9:30 today to 20:30 six days later.
        assertEquals(14, starts.size)
        assertEquals(14, rows(Reminders.CONTENT_URI, Reminders.MINUTES).size)
        val now = Calendar.getInstance()
        val (y, m, d) = listOf(Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH).map { now[it] }
        assertTrue(toTimeMillis(y, m, d, 9, 30) in starts)
        assertTrue(toTimeMillis(y, m, d + 6, 20, 30) in starts)
        // Once the events are written, needsReminder turns false.
        assertEquals(false, needsReminder(activity))

        // Removal passes no value to the callback.
        assertEquals(emptyList<Int>(), check(false))
        assertEquals(0, rows().size + rows(Reminders.CONTENT_URI, Reminders.MINUTES).size)
        // Removal posts exactly one event, with remindOn false.
        assertEquals(listOf(false), posted)
        assertTrue(needsReminder(activity))
    }
}
