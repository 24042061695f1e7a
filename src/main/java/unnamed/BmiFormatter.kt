/*
 * Builds a new DecimalFormat on every call, so 22.86 becomes "22.9".
 */
package unnamed

import java.text.DecimalFormat

/** Formats a BMI or body-fat figure with one decimal place. */
object BmiFormatter {
    @JvmStatic
    fun format(number: Double): String = DecimalFormat("0.0").format(number)
}
