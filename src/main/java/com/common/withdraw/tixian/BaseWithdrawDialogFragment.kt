/*
 * Base dialog fragment for a withdrawal flow that turns its view model's events into on-screen
 * steps: a pay-bind popup, a verify dialog, a phone-permission request, a reward ad and a success
 * popup. Creation runs in a fixed order: onCreateView styles the window and inflates the binding,
 * then onViewCreated builds the view model, runs initView (EventBus registration, activity attach,
 * permission launcher), createObserver and initData. An EventBus event with code 999 resumes the
 * withdrawal according to the view model's payStage. Network-state observation starts only after a
 * delay on the first resume.
 */
package com.common.withdraw.tixian

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.common.withdraw.R
import com.common.withdraw.dialog.PayBindDialog
import com.common.withdraw.dialog.WithdrawSuccessNewDialog
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.common.dialog.VerifyDialog
import com.garrilix.common.event.CommonEvent
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.ext.getVmClazz
import me.hgj.jetpackmvvm.network.manager.NetState
import me.hgj.jetpackmvvm.network.manager.NetworkStateManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdCallback
import unnamed.AdParams
import unnamed.LoadingDialog

/**
 * Subclasses supply layoutId and the two type arguments; the VM class is resolved from the generic
 * type at runtime.
 */
abstract class BaseWithdrawDialogFragment<VM : WithdrawBaseViewModel, DB : ViewDataBinding> :
    DialogFragment() {

    /**
     * Assigned in onViewCreated before initView and createObserver run, so reading it earlier
     * throws for an uninitialized lateinit.
     */
    lateinit var mViewModel: VM
    /**
     * Stays true until network observation is registered and is reset on every onViewCreated; it
     * gates both scheduling the observer and forwarding its callbacks.
     */
    private var needsLoad = true
    /**
     * Posts the delayed network observation; pending posts are cleared in onDestroy.
     */
    private val handler = Handler()
    lateinit var mDatabind: DB
    abstract fun layoutId(): Int
    /**
     * Read only through isDismissLocked, which subclasses can override; while it reports true,
     * onDismiss skips the base handling.
     */
    private var dismissLocked = false

    // 权限申请启动器
    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null

    open fun initView(savedInstanceState: Bundle?) {
        // The registration check keeps a recreated view from registering twice, since
        // unregistering happens in onDestroyView.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        mViewModel.attach(requireActivity())

        // The grant map is ignored, so the flow continues whether or not the user allows the
        // permission.
        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) {
            // 无论权限是否授予都继续后续流程
            mViewModel.onPermissionGranted()
        }
    }

    /**
     * Stored by dismissWithResult.
     */
    private var result: Any? = null
    private var loadingDialog: LoadingDialog? = null

    // ================= EventBus =================
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(event: CommonEvent?) {
        // A null event or any other code is ignored; code 999 matches the stage value that the
        // red-rain observer passes to loadRewardAd. payStage 0 starts a withdrawal, 1 retries it,
        // and other values do nothing.
        if (event?.code == 999) {
            when (mViewModel.payStage) {
                0 -> mViewModel.startWithdraw(mViewModel.withdrawInfo)
                1 -> mViewModel.retryWithdraw(mViewModel.withdrawInfo)
            }
        }
    }

    open fun initData() {}
    open fun lazyLoadTime(): Long { return 300 }
    open fun onNetworkStateChanged(netState: NetState) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Theme 0 keeps the default dialog theme, with the title bar removed.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The dialog already exists here because DialogFragment creates it before onCreateView, so
        // its window can be styled.
        setupWindow()
        mDatabind = DataBindingUtil.inflate(inflater, layoutId(), container, false)
        // Binds to the fragment's own lifecycle rather than the view lifecycle.
        mDatabind.lifecycleOwner = this
        return mDatabind.root
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model must exist before initView attaches it and before createObserver
        // subscribes to it.
        needsLoad = true
        mViewModel = createViewModel()
        initView(savedInstanceState)
        createObserver()
        initData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // While locked, the dismiss callback is swallowed, so the fragment is not removed.
        if (!isDismissLocked()) {
            super.onDismiss(dialog)
        }
    }

    override fun onResume() {
        super.onResume()
        onVisible()
    }

    /**
     * 首次可见时延迟开始监听网络状态
     */
    private fun onVisible() {
        // Inside onResume the lifecycle still reports STARTED, so this passes on each resume until
        // observation has been registered. With the default lazyLoadTime, observation starts 300
        // ms later.
        if (lifecycle.currentState != Lifecycle.State.STARTED || !needsLoad) return
        handler.postDelayed({ observeNetworkState() }, lazyLoadTime())
    }

    private fun createViewModel(): VM {
        // Scoped to this fragment, so the view model survives configuration changes.
        return ViewModelProvider(this).get(getVmClazz(this))
    }

    override fun dismiss() {
        dismissLoading()
        super.dismiss()
    }

    private fun dismissLoading() {
        loadingDialog?.dismiss()
    }

    open fun isFragmentGone(): Boolean {
        val activity = activity
        // True when there is no activity, the activity is finishing or destroyed, or the fragment
        // is not added or is detached.
        return activity == null || activity.isFinishing ||
                activity.isDestroyed || !isAdded || isDetached
    }

    private fun observeNetworkState() {
        if (isFragmentGone()) return
        NetworkStateManager.instance.mNetworkStateCallback.observeInFragment(this) {
            onNetworkStateCallback(it)
        }
        // Any state delivered during the observe call itself, while needsLoad is still true, is
        // dropped by onNetworkStateCallback, so only later changes reach onNetworkStateChanged.
        needsLoad = false
    }

    private fun onNetworkStateCallback(it: NetState) {
        if (!needsLoad) {
            onNetworkStateChanged(it)
        }
    }

    override fun show(manager: FragmentManager, fragmentTag: String?) {
        try {
            // Removes any existing instance of this fragment before adding it again; if either
            // step throws, the error is printed and the dialog is not shown.
            manager.beginTransaction().remove(this).commit()
            super.show(manager, fragmentTag)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    open fun isDismissLocked() = dismissLocked

    /**
     * The result is kept in a field, and dismissAllowingStateLoss lets this work even after the
     * state has been saved.
     */
    protected fun dismissWithResult(result: Any? = null) {
        this.result = result
        dismissLoading()
        try {
            dismissAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setupWindow() {
        val dialog = dialog
        val window = dialog?.window
        val ac = activity
        if (ac != null && window != null) {
            // Neither an outside touch nor back closes the dialog; only code paths dismiss it.
            dialog?.setCanceledOnTouchOutside(false)
            dialog?.setCancelable(false)

            val lp = window.attributes
            lp.gravity = gravity
            // Transparent background with a full-width window, dimmed behind at 0.82.
            window.setBackgroundDrawable(ColorDrawable(0))
            window.decorView.setBackgroundColor(0)
            window.setDimAmount(0.82f)
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            window.attributes = lp
        }
    }

    private var gravity = Gravity.CENTER

    /**
     * Open so subclasses can add observers; overrides must call super to keep these flows working.
     */
    open fun createObserver() {
        Log.e("zhangsan", "base-createObserver")
        // 支付绑定：弹出绑定弹窗
        mViewModel.payBindEvent.observe(this) { type ->
            Log.e("zhangsan", "base-收到事件")
            showPayBindDialog(type)
        }

        // 需要验证时先弹出验证弹窗，否则直接继续提现
        mViewModel.withdrawResult.observe(this) {
            // Both branches end in verifyShouldWithdraw: here directly, or through the verify
            // dialog's button. Closing that dialog stops the flow.
            if (mViewModel.withdrawInfo?.isNeedVerify == true) {
                showVerifyDialog(mViewModel.withdrawInfo?.verifyContent!!)
            } else {
                mViewModel.verifyShouldWithdraw()
            }
        }

        // 权限请求事件
        mViewModel.permissionEvent.observe(this) {
            requestPhonePermission()
        }

        mViewModel.ignoredEvent.observe(this) {
            ignoreEvent(it)
        }

        // 加载全屏广告
        mViewModel.redRainEvent.observe(this) {
            // Stage 999 is the same code that onContinueEvent reacts to.
            loadRewardAd(requireActivity(), 999)
        }

        mViewModel.withdrawSuccessEvent.observe(this) {
            Log.e("zhangsan", "successDialogType:" + mViewModel.successDialogType)
            // Either button ends the flow with its result: 1 detail, 0 close.
            val ac = requireActivity()
            // The popup's callback value is handed to dismissWithResult, which closes this
            // fragment with that result.
            XPopup.Builder(ac).asCustom(
                WithdrawSuccessNewDialog(ac, it.payType, it.amount, it.message, it.subtitle) { r -> dismissWithResult(r) }
            ).show()
        }
    }

    /**
     * 请求电话权限，已授予则直接继续
     */
    private fun requestPhonePermission() {
        val ac = activity ?: return
        val perms = mutableListOf<String>()
        // Only READ_PHONE_STATE is checked; if it is already granted, the view model continues at
        // once, otherwise the launcher asks for it.
        if (ContextCompat.checkSelfPermission(ac, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            perms.add(Manifest.permission.READ_PHONE_STATE)
        }
        if (perms.isEmpty()) {
            mViewModel.onPermissionGranted()
        } else {
            // If initView has not run, the launcher is null and nothing continues.
            permissionLauncher?.launch(perms.toTypedArray())
        }
    }

    /**
     * 处理支付绑定逻辑
     */
    private fun showPayBindDialog(type: Int) {
        val ac = activity ?: return
        val popupBuilder = XPopup.Builder(ac)
        // The bind button reports the dialog's own type, which counts as a successful bind; every
        // other action is treated as a cancel.
        val payBindDialog = PayBindDialog(ac, type, { action: Int ->
            if (action == type) {
                mViewModel.onPayBindSuccess()
            } else {
                mViewModel.onPayBindCancel()
            }
        })
        popupBuilder.asCustom(payBindDialog)
        // The dialog is shown directly after the builder has been bound to it.
        payBindDialog.show()
    }

    /**
     * 展示提现验证弹窗
     */
    open fun showVerifyDialog(verifyContent: String) {
        val verifyDialog = VerifyDialog(activity, true)
        verifyDialog.setCanceledOnTouchOutside(true)
        val view = View.inflate(activity, R.layout.dialog_withdraw_verify, null)
        val msgTv = view.findViewById<TextView>(R.id.tv_msg)
        val verifyBtn = view.findViewById<TextView>(R.id.verify_btn)
        val closeIv = view.findViewById<ImageView>(R.id.closeIv)
        // The content is parsed as HTML, so markup such as bold tags in verifyContent shows as
        // styled text.
        msgTv.text = Html.fromHtml(verifyContent)
        verifyBtn.setOnClickListener {
            verifyDialog.dismiss()
            mViewModel.verifyShouldWithdraw()
        }
        closeIv.setOnClickListener {
            verifyDialog.dismiss()
        }
        verifyDialog.setDialogView(view)
        // Avoids calling show on a dialog that is already visible.
        if (!verifyDialog.isShowing) {
            verifyDialog.show()
        }
    }

    /**
     * 加载全屏聚合广告
     */
    fun loadRewardAd(activity: Activity, stage: Int) {
        // The presenter is created on the first call and reused for later ads.
        if (presenter == null) {
            presenter = BestInterFullRewardAdPresenter.create(activity)
        }
        // The stage is passed through setData with empty strings and a null callback, then wrapped
        // in an AdCallback for the load.
        val adParams = AdParams(activity, 5000).apply {
            setData(stage, "", "")
            setCallback(null)
        }
        presenter?.loadAd(activity, adParams.build(), AdCallback(adParams))
    }

    private var presenter: BestInterFullRewardAdPresenter? = null
    private fun ignoreEvent(ignore: Boolean?) {

    }
}
