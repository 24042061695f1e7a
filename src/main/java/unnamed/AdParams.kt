/*
 * A builder for ad settings: setData and setCallback return the same object for chaining, and
 * build returns it unchanged.
 */
package unnamed

import android.app.Activity

/** What a reward ad loads with; [stage] comes back in CommonEvent when the ad closes. */
class AdParams(val activity: Activity, val timeoutMs: Long) {
    var stage = 0
    var scene = ""
    var extra = ""
    /** Run after the close event is posted. */
    var onClose: (() -> Unit)? = null

    fun setData(stage: Int, scene: String, extra: String) = apply {
        this.stage = stage
        this.scene = scene
        this.extra = extra
    }

    /**
     * Passing null removes an earlier callback.
     */
    fun setCallback(callback: (() -> Unit)?) = apply { onClose = callback }

    fun build() = this
}
