// Stand-in for SimplePicker's TextPickerView (me.simple.picker.widget), which no served registry has:
// shows the selected label; a tap selects the next one. selectedItem(label) selects by label; each
// listener given to addOnSelectedItemListener hears every selection's position after it is set.
package me.simple.picker.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView

class TextPickerView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {
    private var items: List<String> = emptyList()
    private var position = 0
    private val listeners = mutableListOf<(Int) -> Unit>()

    init {
        gravity = Gravity.CENTER
        setOnClickListener { if (items.isNotEmpty()) select((position + 1) % items.size) }
    }

    fun setData(data: List<String>) {
        items = data
        select(0)
    }

    fun selectedItem(label: String) {
        select(items.indexOf(label).coerceAtLeast(0))
    }

    fun addOnSelectedItemListener(listener: (Int) -> Unit) {
        listeners += listener
    }

    private fun select(index: Int) {
        position = index
        text = items.getOrNull(index)
        listeners.forEach { it(index) }
    }
}
