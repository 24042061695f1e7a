/*
 * Two LiveData texts with no initial value; the fragment sets both in initView.
 */
package com.pelletia.qbdr.tool.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The main user page's title and value texts. */
class ToolMainUserViewModel : ViewModel() {
    val title = MutableLiveData<String>()
    val value = MutableLiveData<String>()
}
