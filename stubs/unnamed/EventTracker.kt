// Stand-in for the analytics SDK's event tracker, which can't be had here: it records event names.
package unnamed

import android.content.Context

object EventTracker {
    val events = mutableListOf<String>()

    fun getInstance() = this

    fun onEvent(context: Context, name: String) {
        events += name
    }
}
