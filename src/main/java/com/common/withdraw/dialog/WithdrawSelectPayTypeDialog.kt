/*
 * A center popup lets the user choose WeChat (1) or Alipay (2) and reports the result through
 * callback. onCreate binds the layout, shows Alipay as selected, and wires each icon to a handler.
 * The handler sets payType, moves the selected state and switches which check image is visible.
 * Confirm and cancel both dismiss before they invoke callback, so the callback runs after
 * dismissal has started.
 */
package com.common.withdraw.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.util.Log
import android.view.View
import androidx.annotation.NonNull
import androidx.databinding.DataBindingUtil
import com.common.withdraw.R
import com.common.withdraw.databinding.DialogWithdrawSelectPayTypeBinding
import com.lxj.xpopup.core.CenterPopupView

/**
 * 1.微信
 * 2.支付宝
 */
@SuppressLint("ViewConstructor")
class WithdrawSelectPayTypeDialog(
    @NonNull activity: Activity,
    amount: Double,
    private val callback: (Int) -> Unit,
) : CenterPopupView(activity) {

    /**
     * Starts at 2, which matches the Alipay check mark that onCreate() makes visible first. Only the
     * selection handlers change it, to 1 or 2.
     */
    var payType = 2

    override fun getImplLayoutId(): Int = R.layout.dialog_withdraw_select_pay_type

    private fun onConfirmClick(v: View) {
        // Confirm always reports 0, whatever payType holds.
        dismiss()
        callback.invoke(0)
    }

    /**
     * The binding is passed in so the handler can update both icons and both check images
     * together, leaving one check mark visible.
     */
    private fun onSelectWeChat(binding: DialogWithdrawSelectPayTypeBinding, v: View) {
        payType = 1
        binding.ivWx.setSelected(true)
        binding.ivZfb.setSelected(false)
        binding.zfbCheckImg.visibility = View.GONE
        binding.wxCheckImg.visibility = View.VISIBLE
    }

    private fun onSelectAlipay(binding: DialogWithdrawSelectPayTypeBinding, v: View) {
        payType = 2
        binding.ivZfb.setSelected(true)
        binding.ivWx.setSelected(false)
        binding.wxCheckImg.visibility = View.GONE
        binding.zfbCheckImg.visibility = View.VISIBLE

    }

    /**
     * Cancel calls dismiss() and then reports the current payType, either 1 or 2.
     */
    private fun onCancelClick(v: View) {

        // Both branches dismiss and then report. Since the handlers only set 1 or 2, the value
        // reported equals payType.
        if (payType == 2) {
            dismiss()

            callback.invoke(2)
        } else {
            dismiss()

            callback.invoke(1)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Debug logging only. The same tag is used in onDismiss.
        Log.e("xiaoming", "onDestroy---")
    }

    override fun onDismiss() {
        super.onDismiss()
        Log.e("xiaoming", "onDismiss---")
    }

    override fun onCreate() {
        super.onCreate()
        val binding = DataBindingUtil.bind<DialogWithdrawSelectPayTypeBinding>(contentView)

        binding?.run {
            btnConfirm.setOnClickListener { onConfirmClick(it) }
            // After these calls ivWx is unselected and ivZfb is selected, which matches the
            // initial payType of 2. wxCheckImg keeps whatever visibility its layout gives it.
            ivWx.setSelected(true)
            ivZfb.setSelected(true)
            ivWx.setSelected(false)
            zfbCheckImg.visibility = View.VISIBLE
            // The lambda captures binding so the handler can change views beyond the icon that was
            // clicked.
            ivWx.setOnClickListener {
                onSelectWeChat(binding, it)
            }

            ivZfb.setOnClickListener {
                onSelectAlipay(binding, it)
            }
            btnCancel.setOnClickListener {  onCancelClick(it) }
        }

    }

    fun setChecked(checked: Boolean) {

    }
}
