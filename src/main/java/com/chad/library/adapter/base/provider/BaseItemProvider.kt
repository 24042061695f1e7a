package com.chad.library.adapter.base.provider

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import kotlin.LazyThreadSafetyMode
import com.chad.library.adapter.base.util.getItemView

/**
 * Each provider supplies one layout through ᩄ() and binds items of type T into it. Reading context
 * before it is assigned throws UninitializedPropertyAccessException.
 */
abstract class BaseItemProvider<T> {
    
    /**
     * Its context.
     */
    lateinit var context: Context

    /**
     * Created on first access without locking, so both id lists must only be used from one thread.
     */
    private val clickViewIds: ArrayList<Int> by lazy(LazyThreadSafetyMode.NONE) {
        ArrayList<Int>()
    }

    private val longClickViewIds: ArrayList<Int> by lazy(LazyThreadSafetyMode.NONE) {
        ArrayList<Int>()
    }

    /**
     * Returns the list itself, so ids that callers add stay registered on this provider.
     */
    fun ᩁ() = clickViewIds

    fun ᡵ() = longClickViewIds

    open fun Ⴖ(holder: BaseViewHolder) = Unit
    open fun ᅡ(viewHolder: BaseViewHolder, position: Int) = Unit
    open fun ᒿ(holder: BaseViewHolder) = Unit

    open fun ᢒ(parent: ViewGroup, viewType: Int) = BaseViewHolder(parent.getItemView(ᩄ()))

    abstract fun ᇖ(helper: BaseViewHolder, data: T)

    open fun ᦵ(helper: BaseViewHolder, data: T, payloads: List<Any?>) = Unit

    open fun ᑨ(helper: BaseViewHolder, view: View, data: T, position: Int) = false

    open fun ᯚ(helper: BaseViewHolder, view: View, data: T, position: Int) = false

    open fun ᢾ(helper: BaseViewHolder, view: View, data: T, position: Int) = Unit

    open fun ᴓ(helper: BaseViewHolder, view: View, data: T, position: Int) = Unit

    /**
     * The layoutId for provider.
     */
    @LayoutRes
    abstract fun ᩄ(): Int
}
