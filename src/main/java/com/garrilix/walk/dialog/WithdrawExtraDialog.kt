/*
 * Shows a centred popup with one progress row for each required video, fed by the view model's
 * live data, and reports close or watch taps through the callback. onCreate dims the window, sets
 * up the list, schedules a data request, then binds the layout for the ad, the buttons and the
 * observer. Each live-data update rebuilds the rows, sets their status and scrolls the list.
 */
package com.garrilix.walk.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.common.app.CommonApplication
import com.garrilix.common.bean.BottomADParam
import com.garrilix.common.bean.WithdrawExtraProgressBean
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogWithdrawExtraBinding
import com.garrilix.walk.home.adapter.WithdrawExtraItemAdapter
import com.garrilix.walk.home.viewmodel.WithdrawExtraViewModel
import unnamed.EventTracker
import unnamed.ScreenUtils

@SuppressLint("ViewConstructor")
class WithdrawExtraDialog(
    activity: Activity,
    private val viewModel: WithdrawExtraViewModel,
    /** Close reports (0, 0, 0), watch reports 1 with the finished and needed counts. */
    private val callback: (Int, Int, Int) -> Unit,
) : BaseCenterPopup(activity) {

    override fun getImplLayoutId() = R.layout.dialog_withdraw_extra

    override fun getMaxWidth(): Int = ScreenUtils.getScreenWidth(CommonApplication.instance)

    override fun onShow() {
        super.onShow()
        //展示埋点
        EventTracker.getInstance().onEvent(CommonApplication.instance, "ksptx10yuan_view")
    }

    override fun onLayout() {
        super.onLayout()
        popupContentView.layoutParams = popupContentView.layoutParams.apply {
            val h = ScreenUtils.getScreenHeight(CommonApplication.instance)
            height = h + 100
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        if (dialog != null) {
            val attributes = dialog?.window?.attributes
            // The !! throws if the dialog has no window. The dim amount only shows once
            // FLAG_DIM_BEHIND is added below.
            attributes!!.dimAmount = 0.7f
            dialog?.window?.attributes = attributes
            dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }

        initRecycler()
        loadData()

        val binding = DataBindingUtil.bind<DialogWithdrawExtraBinding>(contentView)
        binding?.let {
            showAd(
                it.adContainer,
                BottomADParam(
                    true,
                    "提现页-观看视频进度弹窗",
                    ""
                )
            )
            it.closeView.setOnClickListener {
                callback(0, 0, 0)
                dismiss()
            }
            // Tapping does nothing until the live data holds a value, and it does not dismiss the
            // popup. Missing counts are sent as 0.
            it.watchButton.setOnClickListener {
                viewModel.ewjlLiveData().value?.let {
                    callback(1, it.finishNum ?: 0, it.needNum ?: 0)
                }
            }
        }
        viewModel.ewjlLiveData().observe(this, {
            needNum = it.needNum ?: 0
            finishedNum = it.finishNum ?: 0
            binding?.watchButton?.setImageResource(
                if (finishedNum == needNum) {
                    R.mipmap.icon_withdraw_extra_dialog_btn_second
                } else {
                    R.mipmap.icon_withdraw_extra_dialog_btn_second_ad
                }
            )
            mutableList.clear()
            // The range is empty when needNum is 0 or less, which leaves the list empty. Row
            // labels count from 1.
            for (i in 1..needNum) {
                val item = WithdrawExtraProgressBean()
                item.text = "看第$i" + "个视频"
                mutableList.add(item)
            }
            // Rows below finishedNum get 2, the row at finishedNum gets 1 and later rows get 0.
            // For example, 2 finished of 5 gives 2, 2, 1, 0, 0.
            for ((i, v) in mutableList.withIndex()) {
                if (i == finishedNum) {
                    v.status = 1
                } else {
                    if (i < finishedNum) {
                        v.status = 2
                    } else {
                        v.status = 0
                    }
                }
            }
            adapter?.setList(mutableList)
            // Posting waits until the RecyclerView has handled the new list. Fewer than 5 finished
            // scrolls to the top. Otherwise row finishedNum - 2 goes to the top, so 7 finished
            // puts row 5 first.
            findViewById<RecyclerView>(R.id.recycler).post {
                if (finishedNum - 2 < 3) {
                    layoutManager?.scrollToPositionWithOffset(0, 0)
                } else {
                    layoutManager?.scrollToPositionWithOffset(finishedNum - 2, 0)
                }
            }
        })
        //展示埋点
        EventTracker.getInstance().onEvent(CommonApplication.instance, "ksptx10yuan_view")
    }

    /**
     * The same list is cleared and refilled on every update, then handed to the adapter.
     */
    var mutableList: MutableList<WithdrawExtraProgressBean> = mutableListOf()
    var layoutManager: LinearLayoutManager? = null
    private var needNum = 0
    private var finishedNum = 0
    var adapter: WithdrawExtraItemAdapter? = null

    fun loadData() {
        // The request runs 100 ms later on the root view. Its result arrives through the live data
        // observed in onCreate.
        rootView.postDelayed({ viewModel.requestData("1") }, 100)
    }

    /**
     * This must run before the observer fires. Until then layoutManager and adapter are null, and
     * the observer's calls on them do nothing.
     */
    private fun initRecycler() {
        layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.recycler).layoutManager = layoutManager
        adapter = WithdrawExtraItemAdapter()
        findViewById<RecyclerView>(R.id.recycler).adapter = adapter
    }
}
