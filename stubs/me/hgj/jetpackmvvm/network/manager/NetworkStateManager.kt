// Stand-in for JetpackMvvm's network state (me.hgj.jetpackmvvm.network.manager), which no served
// registry has: NetState and the LiveData that carries it.
package me.hgj.jetpackmvvm.network.manager

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

class NetState(val isSuccess: Boolean)

class NetworkStateManager private constructor() {
    val mNetworkStateCallback = NetStateLiveData()

    class NetStateLiveData : MutableLiveData<NetState>() {
        fun observeInFragment(fragment: Fragment, observer: Observer<NetState>) =
            observe(fragment.viewLifecycleOwner, observer)
    }

    companion object {
        val instance = NetworkStateManager()
    }
}
