package androidx.databinding

import android.view.View
import com.pelletia.qbdr.databinding.ToolFragmentDrinkWaterRemindBinding
import com.pelletia.qbdr.databinding.ToolFragmentWalkMainUserBindingImpl

/** Generated-style map from a layout root's tag to its binding. */
class DataBinderMapperImpl {
    fun getDataBinder(component: DataBindingComponent?, view: View, tag: String?): ViewDataBinding? = when (tag) {
        "layout/tool_fragment_walk_main_user_0" -> ToolFragmentWalkMainUserBindingImpl(component, view)
        "layout/tool_fragment_drink_water_remind_0" -> ToolFragmentDrinkWaterRemindBinding(view)
        else -> null
    }
}
