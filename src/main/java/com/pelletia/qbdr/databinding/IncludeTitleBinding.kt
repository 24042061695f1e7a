/*
 * Wraps the included title view and finds its titleBar by id; with no observed fields it never
 * rebinds.
 */
package com.pelletia.qbdr.databinding

import android.view.View
import androidx.databinding.ViewDataBinding
import com.hjq.bar.TitleBar
import com.pelletia.qbdr.R

/** Binding of include_title. */
class IncludeTitleBinding(root: View) : ViewDataBinding(null, root, 0) {
    val titleBar: TitleBar = root.findViewById(R.id.titleBar)
}
