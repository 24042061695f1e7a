/*
 * Wires a RecyclerView in one call and returns it for chaining; isScroll false turns off nested
 * scrolling so a scrolling parent handles the drag.
 */
package com.garrilix.mvvm.ext

import androidx.recyclerview.widget.RecyclerView

/** Sets the layout manager and adapter; isScroll says whether the list scrolls inside a scrolling parent. */
fun RecyclerView.bindRecyclerView(
    layoutManager: RecyclerView.LayoutManager,
    adapter: RecyclerView.Adapter<*>,
    isScroll: Boolean = true
): RecyclerView = apply {
    this.layoutManager = layoutManager
    this.adapter = adapter
    isNestedScrollingEnabled = isScroll
}
