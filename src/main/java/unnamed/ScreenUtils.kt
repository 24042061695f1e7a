/*
 * Reads the display width and height, in pixels, from the context's resources.
 */
package unnamed

import android.content.Context

object ScreenUtils {
    fun getScreenWidth(context: Context) = context.resources.displayMetrics.widthPixels

    fun getScreenHeight(context: Context) = context.resources.displayMetrics.heightPixels
}
