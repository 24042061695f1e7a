/*
 * Starts ToolReportActivity with age, weight, height and sex extras. It checks the verdict text
 * and colour, the progress score, and which BMI and body-fat band is visible along with its value.
 * The band helper finds views by generated id names, so the layout must keep ids of the form
 * prefixLayN and prefixTextNTv.
 */
package com.pelletia.qbdr.tool.ui.activity

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.pelletia.qbdr.R
import com.pelletia.qbdr.tool.ui.widget.CompletedView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ToolReportActivityTest {

    private fun start(intent: Intent) = Robolectric.buildActivity(ToolReportActivity::class.java, intent).setup().get()

    private fun report(weight: Int, height: Int, sex: Int) = start(
        Intent().putExtra("age", 30).putExtra("weight", weight).putExtra("height", height).putExtra("sex", sex)
    )

    /** The index of the one visible band, and its text. */
    private fun band(activity: ToolReportActivity, prefix: String, count: Int): Pair<Int, String> {
        // Looks up ids by name at runtime, since the band ids are numbered.
        val id = { name: String -> activity.resources.getIdentifier(name, "id", activity.packageName) }
        val visible = (1..count).filter { activity.findViewById<View>(id("$prefix" + "Lay$it")).visibility == View.VISIBLE }
        // Exactly one band per group may be visible.
        assertEquals(1, visible.size)
        return visible[0] to activity.findViewById<TextView>(id("$prefix" + "Text${visible[0]}Tv")).text.toString()
    }

    @Test
    fun reportFollowsTheExtras() {
        val normal = report(70, 175, 1)
        val verdict = normal.findViewById<TextView>(R.id.check_report)
        assertEquals("各项指标正常", verdict.text.toString())
        assertEquals(Color.parseColor("#03D21F"), verdict.currentTextColor)
        // The normal case scores 95, and fractionTv shows the same number.
        assertEquals(95, normal.findViewById<CompletedView>(R.id.tasks_view).progress)
        assertTrue(normal.findViewById<TextView>(R.id.fractionTv).text.contains("95"))
        // 22.9 is 70 / 1.75² = 22.86 at one decimal, in the second of four BMI bands.
        assertEquals(2 to "22.9", band(normal, "bmi", 4))
        assertEquals("22.9", normal.findViewById<TextView>(R.id.bmiTextTv).text.toString())
        assertEquals(1 to "17.9", band(normal, "body", 5))

        // 95 / 1.70² = 32.87 gives 32.9, the last BMI band; sex 0 gives 40.7, in the last body
        // band.
        val heavy = report(95, 170, 0)
        assertEquals("各项指标偏高", heavy.findViewById<TextView>(R.id.check_report).text.toString())
        assertEquals(Color.parseColor("#FF374C"), heavy.findViewById<TextView>(R.id.check_report).currentTextColor)
        assertEquals(4 to "32.9", band(heavy, "bmi", 4))
        assertEquals(5 to "40.7", band(heavy, "body", 5))

        // Both setDataTv and back_iv finish the activity.
        heavy.findViewById<View>(R.id.setDataTv).performClick()
        assertTrue(heavy.isFinishing)
        normal.findViewById<View>(R.id.back_iv).performClick()
        assertTrue(normal.isFinishing)
    }

    @Test
    fun withoutExtrasTheLastBandsShow() {
        // With no extras, the verdict is the high one and the last bands show.
        val activity = start(Intent())
        assertEquals("各项指标偏高", activity.findViewById<TextView>(R.id.check_report).text.toString())
        assertEquals(4, band(activity, "bmi", 4).first)
        assertEquals(5, band(activity, "body", 5).first)
    }
}
