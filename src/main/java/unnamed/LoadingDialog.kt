package unnamed

import android.app.Dialog
import android.content.Context

/** The dialog that stands for a running request; BaseWithdrawDialogFragment only dismisses it. */
class LoadingDialog(context: Context) : Dialog(context)
