/*
 * Picks the binding class for an inflated layout by the tag on its root view, so the data binding
 * runtime can wrap a view without knowing the concrete classes. Only the walk-main-user binding
 * also takes the DataBindingComponent; every other entry is built from the view alone.
 */
package androidx.databinding

import android.view.View
import com.common.withdraw.databinding.DialogWithdrawBindPayBinding
import com.common.withdraw.databinding.DialogWithdrawSelectPayTypeBinding
import com.common.withdraw.databinding.DialogWithdrawSuccessNewBinding
import com.common.withdraw.databinding.DialogWithdrawTipBinding
import com.garrilix.walk.databinding.DialogWithdrawExtraBinding
import com.pelletia.qbdr.databinding.ToolFragmentDrinkWaterRemindBinding
import com.pelletia.qbdr.databinding.ToolFragmentWalkMainUserBindingImpl

/** Generated-style map from a layout root's tag to its binding. */
class DataBinderMapperImpl {
    /**
     * A null tag, or one missing from this list, falls to else and returns null, so a new layout
     * needs its own entry here before it can be bound.
     */
    fun getDataBinder(component: DataBindingComponent?, view: View, tag: String?): ViewDataBinding? = when (tag) {
        "layout/tool_fragment_walk_main_user_0" -> ToolFragmentWalkMainUserBindingImpl(component, view)
        "layout/tool_fragment_drink_water_remind_0" -> ToolFragmentDrinkWaterRemindBinding(view)
        "layout/dialog_withdraw_bind_pay_0" -> DialogWithdrawBindPayBinding(view)
        "layout/dialog_withdraw_select_pay_type_0" -> DialogWithdrawSelectPayTypeBinding(view)
        "layout/dialog_withdraw_success_new_0" -> DialogWithdrawSuccessNewBinding(view)
        "layout/dialog_withdraw_tip_0" -> DialogWithdrawTipBinding(view)
        "layout/dialog_withdraw_extra_0" -> DialogWithdrawExtraBinding(view)
        else -> null
    }
}
