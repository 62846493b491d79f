/*
 * Settings of the music module: lock-screen player, sleep timer, cache, share, customer service,
 * version check and logout.
 */
package com.zennefen.music.ui.setup

import android.content.Intent
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zennefen.music.R
import com.zennefen.music.base.BaseDownloadActivity
import com.zennefen.music.databinding.ActivitySetUpBinding
import com.zennefen.music.ext.requestWeChatCustomerService
import com.zennefen.music.view.dialog.BottomTimerDialog
import com.lanbetix.common.zennefen.BaseApplicationManager
import com.lanbetix.common.zennefen.manager.ToastManager
import com.lanbetix.common.zennefen.manager.clearCache
import com.lanbetix.common.zennefen.manager.getCacheSize
import com.lanbetix.common.zennefen.manager.isUserLogin
import com.lanbetix.common.zennefen.utils.setDebouncedClickListener
import com.lanbetix.common.zennefen.utils.shareApp
import kotlinx.coroutines.launch

/**
 * Each row opens another screen or dialog, or calls into the host's OperateFun. The screen keeps
 * no state of its own beyond the views that setupViews fills.
 */
class SetUpActivity : BaseDownloadActivity<ActivitySetUpBinding, SetUpModel>() {

    override fun getViewBinding() = ActivitySetUpBinding.inflate(layoutInflater)

    override fun getViewModelClass() = SetUpModel::class.java

    override fun getDownloadView(): Pair<View?, Boolean> = Pair(null, false)

    override fun setupViews() {
        // The cache size is read in a coroutine, so the row gets its text only when getCacheSize
        // returns, not during setupViews.
        showCacheSize()
        binding.tvVersionCode.text = packageManager.getPackageInfo(packageName, 0).versionName
        // The logout row shows only for a signed-in user. It is never hidden again here, because
        // logging out finishes the screen.
        binding.tvLogOut.isVisible = isUserLogin()
    }

    private fun showCacheSize() {
        // The coroutine runs on lifecycleScope, so it is cancelled with the activity and never
        // writes to a destroyed binding.
        lifecycleScope.launch { binding.tvCache.text = getCacheSize(this@SetUpActivity) }
    }

    override fun setListener() {
        binding.ivBack.setDebouncedClickListener { finish() }
        binding.llLock.setDebouncedClickListener { startActivity(Intent(this, SetLockActivity::class.java)) }
        binding.llTimer.setDebouncedClickListener { BottomTimerDialog().show(supportFragmentManager) }
        binding.llClearCache.setDebouncedClickListener {
            clearCache(this)
            // This runs after clearCache so that the row reads the size again once the cache has
            // been cleared, rather than showing the old figure.
            showCacheSize()
            ToastManager.showCustomToast(R.string.cleared_cache)
        }
        binding.llShare.setDebouncedClickListener { shareApp(this, supportFragmentManager) }
        binding.llContact.setDebouncedClickListener {
            BaseApplicationManager.operateFun.wxApi.requestWeChatCustomerService()
        }
        // The callback is empty, so nothing on this screen reacts when the version check ends.
        binding.llUpdate.setDebouncedClickListener { BaseApplicationManager.operateFun.checkUpdate(this) {} }
        // The order matters: the user info is cleared first, then false is posted on
        // LOGIN_MEMBER_STATE_CHANGE so observers read a logged-out state, and only then does the
        // screen close.
        binding.tvLogOut.setDebouncedClickListener {
            BaseApplicationManager.operateFun.clearLoginUserInfo()
            LiveEventBus.get("LOGIN_MEMBER_STATE_CHANGE", Boolean::class.javaObjectType).post(false)
            finish()
        }
    }
}
