/*
 * Reads and writes the device calendar through CalendarContract's content provider. A reminder is
 * an event found by title with one alert row attached, placed in the first writable calendar or in
 * a local one created here. Every call but hasCalendarPermission needs the calendar permissions.
 */
package com.garrilix.walk.utils.calendarutil

import android.Manifest
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.CalendarContract
import android.provider.CalendarContract.Calendars
import android.provider.CalendarContract.Events
import android.provider.CalendarContract.Reminders
import androidx.core.content.ContextCompat
import java.util.TimeZone

/** Calendar reminders through CalendarContract; events are found by title. */
object CalendarHelper {
    private const val ACCOUNT = "com.pelletia.qbdr"
    /**
     * Deleted events can keep their row until synced, so the lookups skip rows whose DELETED flag
     * is set.
     */
    private const val BY_TITLE = "${Events.TITLE}=? AND ${Events.DELETED}=0"

    fun hasCalendarPermission(context: Context): Boolean =
        arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR).all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }

    fun deleteEvent(context: Context, title: String) {
        // Removes every event with this exact title in any calendar; no match removes nothing.
        context.contentResolver.delete(Events.CONTENT_URI, "${Events.TITLE}=?", arrayOf(title))
    }

    fun hasReminder(context: Context, title: String): Boolean =
        exists(context, BY_TITLE, arrayOf(title))

    /**
     * Title and description must both match, so a reminder whose text changed counts as absent.
     */
    fun hasReminderWithContent(context: Context, title: String, description: String): Boolean =
        exists(context, "$BY_TITLE AND ${Events.DESCRIPTION}=?", arrayOf(title, description))

    /** Adds an event at [startMillis] with an alert [minutes] before; [rule] (an RRULE) makes it repeat. */
    fun addReminder(context: Context, title: String, description: String, startMillis: Long,
                    minutes: Int, rule: String? = null) {
        val event = ContentValues().apply {
            put(Events.CALENDAR_ID, calendarId(context))
            put(Events.TITLE, title)
            put(Events.DESCRIPTION, description)
            // A one-off event ends 3,600,000 ms, one hour, after its start; a repeating one lasts
            // PT1H, the same hour.
            put(Events.DTSTART, startMillis)
            // A repeating event takes a duration instead of an end time.
            if (rule == null) put(Events.DTEND, startMillis + 3_600_000)
            else { put(Events.RRULE, rule); put(Events.DURATION, "PT1H") }
            // The provider needs a time zone on each event; the device's current zone is used.
            put(Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
            put(Events.HAS_ALARM, 1)
        }
        // insert returns the new event's URI, whose last segment is the id; a null URI makes !!
        // throw before any reminder row is written.
        val eventId = ContentUris.parseId(context.contentResolver.insert(Events.CONTENT_URI, event)!!)
        // One alert per event, minutes before the start; 0 alerts at the start itself.
        context.contentResolver.insert(Reminders.CONTENT_URI, ContentValues().apply {
            put(Reminders.EVENT_ID, eventId)
            put(Reminders.MINUTES, minutes)
            put(Reminders.METHOD, Reminders.METHOD_ALERT)
        })
    }

    private fun exists(context: Context, selection: String, args: Array<String>): Boolean =
        context.contentResolver.query(Events.CONTENT_URI, arrayOf(Events._ID), selection, args, null)
            ?.use { it.count > 0 } ?: false

    /** The first writable calendar, or a new local one. */
    private fun calendarId(context: Context): Long {
        // Contributor access and above may add events; the first such calendar the query returns
        // is used.
        context.contentResolver.query(Calendars.CONTENT_URI, arrayOf(Calendars._ID),
            "${Calendars.CALENDAR_ACCESS_LEVEL}>=?", arrayOf("${Calendars.CAL_ACCESS_CONTRIBUTOR}"), null)
            ?.use { if (it.moveToFirst()) return it.getLong(0) }
        // Only a sync adapter may add a calendar, so the local account is added as one.
        val uri: Uri = Calendars.CONTENT_URI.buildUpon()
            .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
            .appendQueryParameter(Calendars.ACCOUNT_NAME, ACCOUNT)
            .appendQueryParameter(Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL).build()
        val values = ContentValues().apply {
            put(Calendars.ACCOUNT_NAME, ACCOUNT)
            put(Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
            put(Calendars.CALENDAR_DISPLAY_NAME, ACCOUNT)
            put(Calendars.OWNER_ACCOUNT, ACCOUNT)
            // Owner access passes the contributor query above, so later calls find this calendar
            // instead of creating another.
            put(Calendars.CALENDAR_ACCESS_LEVEL, Calendars.CAL_ACCESS_OWNER)
            put(Calendars.VISIBLE, 1)
            put(Calendars.SYNC_EVENTS, 1)
        }
        return ContentUris.parseId(context.contentResolver.insert(uri, values)!!)
    }
}
