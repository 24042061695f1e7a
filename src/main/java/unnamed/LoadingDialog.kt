package unnamed

import android.app.Dialog
import android.content.Context

/** A spinner in a dialog while a request runs. */
class LoadingDialog(context: Context) : Dialog(context)
