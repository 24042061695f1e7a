/*
 * Shows short or long toasts. showShort and showLong use the context from AppContextHolder, while
 * show takes the caller's context.
 */
package unnamed

import android.content.Context
import android.widget.Toast
import com.garrilix.common.app.AppContextHolder

object ToastUtil {
    fun showShort(text: String) = show(AppContextHolder.context, text)

    fun showLong(text: String) = Toast.makeText(AppContextHolder.context, text, Toast.LENGTH_LONG).show()

    fun show(context: Context, text: String) = Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
}
