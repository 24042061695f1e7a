// Stand-in for JetpackMvvm's getVmClazz (me.hgj.jetpackmvvm.ext), which no served registry has.
package me.hgj.jetpackmvvm.ext

import java.lang.reflect.ParameterizedType

/** The class of the first type argument of obj's generic superclass: its view model. */
@Suppress("UNCHECKED_CAST")
fun <VM> getVmClazz(obj: Any): VM =
    (obj.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as VM
