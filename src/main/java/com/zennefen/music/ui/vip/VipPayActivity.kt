/*
 * The VIP page opened from the mini-player badge, the player and the lists: the VIP tab's
 * content on its own screen.
 */
package com.zennefen.music.ui.vip

import android.view.View
import com.zennefen.music.R
import com.zennefen.music.base.BaseDownloadActivity
import com.zennefen.music.databinding.ActivityVipPayBinding
import com.zennefen.music.ui.main.vip.VipFragment
import com.zennefen.music.ui.setup.SetUpModel
import com.lanbetix.common.zennefen.utils.setDebouncedClickListener

class VipPayActivity : BaseDownloadActivity<ActivityVipPayBinding, SetUpModel>() {
    override fun getViewBinding() = ActivityVipPayBinding.inflate(layoutInflater)

    override fun getViewModelClass() = SetUpModel::class.java

    override fun getDownloadView(): Pair<View?, Boolean> = Pair(null, false)

    override fun setupViews() {
        switchContent(R.id.frame_content, null, VipFragment(), "VipFragment")
    }

    override fun setListener() {
        binding.ivBack.setDebouncedClickListener { finish() }
    }
}
