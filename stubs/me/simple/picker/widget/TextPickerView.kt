// Stand-in for SimplePicker's TextPickerView (me.simple.picker.widget), which no served registry has:
// shows the selected label; a tap selects the next one. ᢒ(label) selects by label, ᩁ reports each
// selection's position after it is set.
package me.simple.picker.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView

class TextPickerView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {
    private var items: List<String> = emptyList()
    private var position = 0
    private var listener: ((Int) -> Unit)? = null

    init {
        gravity = Gravity.CENTER
        setOnClickListener { if (items.isNotEmpty()) select((position + 1) % items.size) }
    }

    fun setData(data: List<String>) {
        items = data
        select(0)
    }

    fun ᢒ(label: String) {
        select(items.indexOf(label).coerceAtLeast(0))
    }

    fun ᩁ(listener: (Int) -> Unit) {
        this.listener = listener
    }

    private fun select(index: Int) {
        position = index
        text = items.getOrNull(index)
        listener?.invoke(index)
    }
}
