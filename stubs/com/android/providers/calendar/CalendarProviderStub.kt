// Stands in for the host's calendar provider (authority com.android.calendar), which Robolectric lacks.
package com.android.providers.calendar

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri

/** Calendars, events and reminders in an in-memory SQLite database; only CalendarHelper's columns. */
class CalendarProviderStub : ContentProvider() {
    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        db = SQLiteDatabase.create(null)
        db.execSQL("CREATE TABLE calendars(_id INTEGER PRIMARY KEY, account_name, account_type," +
                " calendar_displayName, ownerAccount, calendar_access_level INTEGER, visible, sync_events)")
        db.execSQL("CREATE TABLE events(_id INTEGER PRIMARY KEY, calendar_id, title, description," +
                " dtstart, dtend, duration, rrule, eventTimezone, hasAlarm, deleted DEFAULT 0)")
        db.execSQL("CREATE TABLE reminders(_id INTEGER PRIMARY KEY, event_id, minutes, method)")
        return true
    }

    // The table is the URI's first path segment; query parameters are ignored.
    private fun table(uri: Uri) = uri.pathSegments[0]

    override fun query(uri: Uri, projection: Array<String>?, selection: String?,
                       selectionArgs: Array<String>?, sortOrder: String?): Cursor =
        db.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder)

    override fun insert(uri: Uri, values: ContentValues?): Uri =
        ContentUris.withAppendedId(uri, db.insert(table(uri), null, values))

    // Like the real provider, deleting an event also deletes its reminders.
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int =
        db.delete(table(uri), selection, selectionArgs)
            .also { db.delete("reminders", "event_id NOT IN (SELECT _id FROM events)", null) }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int =
        db.update(table(uri), values, selection, selectionArgs)

    /**
     * Always null here; the real calendar provider returns a MIME type for event and reminder
     * URIs.
     */
    override fun getType(uri: Uri): String? = null
}
