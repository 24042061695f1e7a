/*
 * Wraps one Listener and one fixed id into a platform click listener.
 */
package unnamed

import android.view.View

/** Data binding's click callback: hands each click to the binding with the callback's source id. */
class ClickListeners(private val listener: Listener, private val sourceId: Int) : View.OnClickListener {

    interface Listener {
        fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View)
    }

    /**
     * Every click passes the same sourceId, so one Listener can tell several of these instances
     * apart.
     */
    override fun onClick(callbackArg_0: View) = listener._internalCallbackOnClick(sourceId, callbackArg_0)
}
