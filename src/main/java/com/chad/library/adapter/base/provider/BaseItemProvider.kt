/*
 * A provider inflates its own layoutId into a BaseViewHolder in onCreateViewHolder and fills it
 * with an item of type T through convert. The click and long-click hooks do nothing, or return
 * false, unless a subclass overrides them. The two child view id lists are shared with callers by
 * reference, so ids added to them stay on the provider.
 */
package com.chad.library.adapter.base.provider

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import kotlin.LazyThreadSafetyMode
import com.chad.library.adapter.base.util.getItemView

/**
 * Each provider supplies one layout through layoutId and binds items of type T into it. Reading
 * context before it is assigned throws UninitializedPropertyAccessException.
 */
abstract class BaseItemProvider<T> {
    
    /**
     * Its context.
     */
    lateinit var context: Context

    /**
     * The list is built on first access with no locking, so two threads reading it for the first
     * time at once could each create a list.
     */
    private val clickViewIds: ArrayList<Int> by lazy(LazyThreadSafetyMode.NONE) {
        ArrayList<Int>()
    }

    private val longClickViewIds: ArrayList<Int> by lazy(LazyThreadSafetyMode.NONE) {
        ArrayList<Int>()
    }

    /**
     * Returns the live list rather than a copy, so callers register child view ids by adding to
     * it.
     */
    fun getChildClickViewIds() = clickViewIds

    fun getChildLongClickViewIds() = longClickViewIds

    open fun onViewAttachedToWindow(holder: BaseViewHolder) = Unit
    open fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) = Unit
    open fun onViewDetachedFromWindow(holder: BaseViewHolder) = Unit

    /**
     * Reads layoutId at each call, so a subclass must return a valid layout resource before any
     * holder is created.
     */
    open fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BaseViewHolder(parent.getItemView(layoutId))

    abstract fun convert(helper: BaseViewHolder, data: T)

    /**
     * Does nothing by default and does not fall back to the two-argument convert.
     */
    open fun convert(helper: BaseViewHolder, data: T, payloads: List<Any?>) = Unit

    open fun onLongClick(helper: BaseViewHolder, view: View, data: T, position: Int) = false

    open fun onChildLongClick(helper: BaseViewHolder, view: View, data: T, position: Int) = false

    open fun onClick(helper: BaseViewHolder, view: View, data: T, position: Int) = Unit

    open fun onChildClick(helper: BaseViewHolder, view: View, data: T, position: Int) = Unit

    /**
     * The layoutId for provider.
     */
    @get:LayoutRes
    abstract val layoutId: Int
}
