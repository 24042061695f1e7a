/*
 * A full-screen success popup shows a withdrawn amount. onCreate dims the window behind to 0.7 and
 * binds the layout. It then fills the amount, an icon for the pay type (2 is Alipay, anything else
 * is WeChat), an HTML detail line built from message, and the subtitle. Close reports 0 and detail
 * reports 1 through callback, each after dismiss. onLayout makes the content 100 pixels taller
 * than the screen.
 */
package com.common.withdraw.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Html
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.annotation.NonNull
import androidx.databinding.DataBindingUtil
import com.common.withdraw.R
import com.common.withdraw.databinding.DialogWithdrawSuccessNewBinding
import com.garrilix.common.app.AppContextHolder
import com.lxj.xpopup.core.CenterPopupView
import unnamed.ScreenUtils

/**
 * 提现成功
 */
@SuppressLint("ViewConstructor")
class WithdrawSuccessNewDialog(
    @NonNull activity: Activity,
    private val payType: Int,
    private val amount: Float,
    private val message: String?,
    private val subtitle: String?,
    private val callback: (Int) -> Unit,
) : CenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_withdraw_success_new

    private fun onDetailClick(v: View) {
        dismiss()
        callback.invoke(1)
    }

    private fun onCloseClick(v: View) {
        dismiss()
        callback.invoke(0)
    }


    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth(AppContextHolder.context)
    }

    override fun onLayout() {
        super.onLayout()
        val layoutParams = popupContentView.layoutParams
        // Adds 100 to the screen height that ScreenUtils reports; for example, 2340 becomes 2440.
        // The content therefore extends past the bottom edge.
        layoutParams.height = ScreenUtils.getScreenHeight(AppContextHolder.context) + 100
        popupContentView.layoutParams = layoutParams
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        if (dialog != null) {
            val attributes = dialog?.getWindow()?.getAttributes()
            // When dialog is non-null but its window or attributes are null, this throws
            // NullPointerException.
            attributes!!.dimAmount = 0.7f
            dialog?.getWindow()?.setAttributes(attributes)
            // Without FLAG_DIM_BEHIND, the dimAmount set above would not be shown.
            dialog?.getWindow()?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        val binding = DataBindingUtil.bind<DialogWithdrawSuccessNewBinding>(contentView)
        binding?.run {
            Log.e("xiaoming", "moneyTv:${moneyTv}")
            // Uses Float.toString, so 5f shows as "+5.0" and 0.3f shows as "+0.3".
            moneyTv.text = "+$amount"
            payTypeTv.setCompoundDrawablesRelativeWithIntrinsicBounds(if (payType==2) R.mipmap.icon_success_zfb else R.mipmap.icon_success_wx, 0, 0, 0)
            // Html.fromHtml turns <br> into a line break and also parses message as HTML. A null
            // message is inserted as the text "null".
            detailTv.text = Html.fromHtml("收到一个新的提现任务<br>$message")
            // A null subtitle leaves the TextView empty.
            tipTv.text = subtitle
            closeTv.setOnClickListener {
                onCloseClick(it)
            }
            detailBtn.setOnClickListener {
                onDetailClick(it)
            }
        }

    }


}
