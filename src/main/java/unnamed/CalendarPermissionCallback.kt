/*
 * Declares two argument-free callbacks, one per dialog button, both returning nothing.
 */
package unnamed

/** The buttons of CalendarPermissionDialog. */
interface CalendarPermissionCallback {
    fun onCancel()
    fun onConfirm()
}
