/*
 * A center popup tells the user that a payout failed because the account is not bound: type 2
 * means Alipay, and any other value means WeChat. onCreate binds the layout and sets the icon and
 * texts from type. It then wires two buttons. btnWx passes the dialog's own type to callback, and
 * btnConfirm runs the optional onConfirm. Both buttons dismiss the dialog afterwards.
 */
package com.common.withdraw.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import androidx.annotation.NonNull
import androidx.databinding.DataBindingUtil
import com.common.withdraw.R
import com.common.withdraw.databinding.DialogWithdrawBindPayBinding
import com.garrilix.common.app.AppContextHolder
import com.lxj.xpopup.core.CenterPopupView
import unnamed.ScreenUtils

/**
 * 支付打款绑定
 * type: 2支付宝、1微信
 */
@SuppressLint("ViewConstructor")
class PayBindDialog(
    @NonNull activity: Activity,
    private val type: Int,
    private val callback: (Int) -> Unit,
    private val onConfirm: (() -> Unit)? = null,

) : CenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_withdraw_bind_pay

    /**
     * The maximum width is the full screen width, read through the app-wide context.
     */
    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth(AppContextHolder.context)
    }

    /**
     * Passes this dialog's own type to the callback, not anything taken from the clicked view,
     * then calls dismiss().
     */
    private fun onPayTypeClick(v: View) {
        callback(type)
        dismiss()
    }

    /**
     * onConfirm may be null, and then the click only calls dismiss().
     */
    private fun onConfirmClick(v: View) {
        onConfirm?.let { it() }
        dismiss()
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        // If contentView has no data-binding layout, bind gives null and the whole setup is
        // skipped, so no listeners are attached.
        val binding = DataBindingUtil.bind<DialogWithdrawBindPayBinding>(contentView)
        binding?.run {

            // Only 2 selects Alipay, so a type of 1, or even 0, shows the WeChat icon.
            icon.setImageResource(if (type == 2) R.mipmap.withdraw_zfb else R.mipmap.withdraw_wx)
            tvTitle.text = "${if (type == 2) "支付宝" else "微信"}打款失败"
            // This tests type != 2 with the branches swapped, so it matches the title: both name
            // the same platform.
            tvContent.text = "你的账号当前还未绑定${if (type != 2) "微信" else "支付宝"} \n绑定成功后方可提现～"
            btnConfirm.setOnClickListener { onConfirmClick(it) }
            btnWx.setOnClickListener { onPayTypeClick(it) }

        }
    }
}
