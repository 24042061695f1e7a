/*
 * A full-screen popup explains why a withdrawal cannot go ahead. For type 0 the account balance is
 * too low; for any other type, today's fast withdrawals are used up. Window dimming and content
 * height follow WithdrawSuccessNewDialog: dimAmount is 0.7 and the height is the screen height
 * plus 100. Confirm reports 0 and the detail text reports 1 through callback, each after dismiss.
 */
package com.common.withdraw.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.WindowManager
import androidx.annotation.NonNull
import androidx.databinding.DataBindingUtil
import com.common.withdraw.R
import com.common.withdraw.databinding.DialogWithdrawTipBinding
import com.garrilix.common.app.AppContextHolder
import com.lxj.xpopup.core.CenterPopupView
import unnamed.ScreenUtils

/**
 * 提现TipDialog
 */
@SuppressLint("ViewConstructor")
class WithdrawTipDialog(
    @NonNull activity: Activity,
    @NonNull private val type: Int,
    private val callback: (Int) -> Unit,
) : CenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_withdraw_tip

    /**
     * Detail reports 1 and confirm 0, as in WithdrawSuccessNewDialog.
     */
    private fun onDetailClick(v: View) {
        dismiss()
        callback.invoke(1)
    }

    private fun onConfirmClick(v: View) {
        // Dismissal starts before the callback runs, so the callback can open another popup
        // without this one still showing.
        dismiss()

        callback.invoke(0)
    }

    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth(AppContextHolder.context)
    }

    override fun onLayout() {
        super.onLayout()
        val layoutParams = popupContentView.layoutParams
        // The content ends up 100 pixels taller than the reported screen height; for example, 1920
        // becomes 2020.
        layoutParams.height = ScreenUtils.getScreenHeight(AppContextHolder.context) + 100
        popupContentView.layoutParams = layoutParams
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        // The dim settings apply only when dialog is non-null. FLAG_DIM_BEHIND is what makes dimAmount
        // 0.7 visible.
        if (dialog != null) {
            val attributes = dialog?.getWindow()?.getAttributes()
            // Throws NullPointerException if the window or its attributes are null even though
            // dialog is not.
            attributes!!.dimAmount = 0.7f
            dialog?.getWindow()?.setAttributes(attributes)
            dialog?.getWindow()?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        val binding = DataBindingUtil.bind<DialogWithdrawTipBinding>(contentView)
        binding?.run {
            // Only 0 gives the balance message, so 1 and 5 both give the message about the count
            // being used up.
            tvTitle.text = if (type == 0) "账户红包余额不足" else "可提现次数不足"
            // The \n splits the second message across two lines in the TextView.
            tvContent.text = if (type == 0) "赚更多红包再来提现吧~" else "今日“极速提现”提现次数已\n用完，明日再来提现吧~"
            btnConfirm.setOnClickListener {
                onConfirmClick(it)
            }

            btnDetailTv.setOnClickListener {
                onDetailClick(it)
            }
        }

    }


}
