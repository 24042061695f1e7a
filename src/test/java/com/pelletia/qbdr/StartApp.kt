/*
 * Builds an intent for the named activity class in the com.pelletia.qbdr package and adds integer
 * extras parsed from a system property. It then runs the activity to resumed under Robolectric
 * with native graphics. After idling the main looper, it walks the decor view to print the visible
 * texts and draws the view into a PNG.
 */
package com.pelletia.qbdr

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.android.providers.calendar.CalendarProviderStub
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README): runs an activity (the launcher unless -Dactivity names one, with int
 * extras from -Dextras=name=value,...) under Robolectric, prints the texts it shows and saves
 * target/screen.png. Not a test: Surefire runs it only when asked with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        // Registered before the activity starts, so calendar queries made during startup have a
        // provider.
        Robolectric.setupContentProvider(CalendarProviderStub::class.java, "com.android.calendar")
        val name = System.getProperty("activity") ?: "com.pelletia.qbdr.tool.ui.activity.ToolMainUserActivity"
        val intent = Intent().setClassName("com.pelletia.qbdr", name)
        // Entries without '=' are dropped. Each name is the text before the first '=', and the
        // rest must parse as an Int; for example, age=30,sex=1 adds age 30 and sex 1.
        System.getProperty("extras").orEmpty().split(',').filter { '=' in it }.forEach {
            intent.putExtra(it.substringBefore('='), it.substringAfter('=').toInt())
        }
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).setup().get()
        // Runs work posted during startup, so the printed texts and the drawn screen include it.
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        printTexts(root)
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("saved target/screen.png")
    }

    private fun printTexts(view: View) {
        // Buttons and other TextView subclasses are printed too; hidden or empty ones are skipped.
        if (view is TextView && view.isShown && view.text.isNotEmpty()) println(view.text)
        if (view is ViewGroup) (0 until view.childCount).forEach { printTexts(view.getChildAt(it)) }
    }
}
