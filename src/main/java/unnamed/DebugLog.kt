/*
 * Writes a message at debug level under the fixed tag DebugLog.
 */
package unnamed

import android.util.Log

object DebugLog {
    @JvmStatic
    fun log(message: String) {
        Log.d("DebugLog", message)
    }
}
