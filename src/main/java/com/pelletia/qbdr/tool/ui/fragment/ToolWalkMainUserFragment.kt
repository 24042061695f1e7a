/*
 * Gives the binding its view model and click handler, writes the title and the saved step target
 * into the view model, and re-reads the target whenever the target popup reports back. Row taps
 * open the reminder screen, the step-target popup, or the deletion dialogs, which finish the
 * activity at the end.
 */
package com.pelletia.qbdr.tool.ui.fragment

import android.content.Intent
import android.os.Bundle
import com.garrilix.mvvm.base.BaseDbFragment
import com.lxj.xpopup.XPopup
import com.pelletia.qbdr.R
import com.pelletia.qbdr.databinding.ToolFragmentWalkMainUserBinding
import com.pelletia.qbdr.tool.ui.activity.ToolDrinkWaterRemindActivity
import com.pelletia.qbdr.tool.ui.dialog.LogOutSuccessDialog
import com.pelletia.qbdr.tool.ui.dialog.LogOutTipsDialog
import com.pelletia.qbdr.tool.ui.dialog.SelectTargetStepDialog
import com.pelletia.qbdr.tool.viewmodel.ToolMainUserViewModel
import unnamed.SpUtils

/** The main user page: the daily step target, the drink-water reminder and account deletion. */
class ToolWalkMainUserFragment :
    BaseDbFragment<ToolMainUserViewModel, ToolFragmentWalkMainUserBinding>() {

    override fun layoutId() = R.layout.tool_fragment_walk_main_user

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setClickHandler(ClickHandler())
        mViewModel.title.value = "每日目标步数"
        showTargetStep()
    }

    private fun showTargetStep() {
        // A target never saved reads as the default 6000 with the step suffix.
        mViewModel.value.value = "${SpUtils.getString("KEY_DAY_TARGET_STEP", "6000")}步"
    }

    inner class ClickHandler {
        fun onPrimaryClick() {
            startActivity(Intent(mActivity, ToolDrinkWaterRemindActivity::class.java))
        }

        fun onSecondaryClick() {
            XPopup.Builder(mActivity).asCustom(SelectTargetStepDialog(mActivity) { showTargetStep() }).show()
        }

        fun onTertiaryClick() {
            // The success dialog opens only from the tips dialog's callback, and finishing the
            // activity is the last step.
            LogOutTipsDialog(mActivity) { LogOutSuccessDialog(mActivity) { mActivity.finish() }.show() }.show()
        }
    }
}
