/*
 * The VIP tab (and VIP page): the user's VIP state and the button that buys VIP, which needs a
 * signed-in user. The state is read again when the tab shows and after a payment.
 */
package com.zennefen.music.ui.main.vip

import android.view.LayoutInflater
import android.view.ViewGroup
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zennefen.music.R
import com.zennefen.music.databinding.FragmentVipMusicBinding
import com.zennefen.music.ui.pay.BasePayViewModel
import com.lanbetix.common.zennefen.BaseApplicationManager
import com.lanbetix.common.zennefen.base.fragment.BaseFragment
import com.lanbetix.common.zennefen.manager.isUserLogin
import com.lanbetix.common.zennefen.manager.isVip
import com.lanbetix.common.zennefen.manager.vipExpiredDate
import com.lanbetix.common.zennefen.net.RetrofitClient
import com.lanbetix.common.zennefen.utils.setDebouncedClickListener

class VipModel : BasePayViewModel() {
    override var paymentType: String = PAY_FOR_VIP

    /** No pack chooser here: VIP is ordered as the first pack that the server offers. */
    fun requestVipPay() = executeTask({
        RetrofitClient.getApiGather.getVipPack().apiData()?.firstOrNull()?.id?.let { requestPay(it) }
    })
}

class VipFragment : BaseFragment<FragmentVipMusicBinding, VipModel>() {

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentVipMusicBinding.inflate(inflater, container, false)

    override fun getViewModelClass() = VipModel::class.java

    override fun setListener() {
        binding.tvOpen.setDebouncedClickListener {
            if (!isUserLogin()) BaseApplicationManager.operateFun.intentToLogin(context)
            else viewModel.requestVipPay()
        }
    }

    override fun setObserveViewModel() {
        viewModel.userInfoLiveData.observe(viewLifecycleOwner) { showVipState() }
        LiveEventBus.get(BaseApplicationManager.operateFun.paySuccessChannel(), String::class.java)
            .observe(viewLifecycleOwner) { viewModel.getUserInfo() }
    }

    override fun onResume() {
        super.onResume()
        showVipState()
        if (isUserLogin()) viewModel.getUserInfo()
    }

    private fun showVipState() {
        binding.tvVipNotice.text = when {
            isVip() -> getString(R.string.vip_expiry_date).format(vipExpiredDate)
            else -> getString(R.string.login_not_vip)
        }
    }
}
