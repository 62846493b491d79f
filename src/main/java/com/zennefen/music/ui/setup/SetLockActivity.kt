/*
 * Lets the user turn lock-screen playback on or off and choose between two styles, keeping both
 * choices in MMKV under "LOCK_PLAY_SWITCH" and "lock_play_style". The switch goes through
 * changeSwitch, which saves the flag and calls changeStyle to set which option row is selected and
 * whether the rows can be clicked. The two style rows call setLockStyle, which re-reads the saved
 * flag first. Style 1 needs the overlay permission. Choosing it without that permission opens a
 * dialog that can start a PermissionX request, and if the request is denied the style falls back
 * to 0.
 */
package com.zennefen.music.ui.setup

import android.Manifest
import android.content.Context
import android.os.PowerManager
import android.view.View
import com.zennefen.music.R
import com.zennefen.music.base.BaseDownloadActivity
import com.zennefen.music.databinding.ActivitySetLockBinding
import com.zennefen.music.view.dialog.CenterDialog
import com.lanbetix.common.zennefen.manager.PermissionManager
import com.lanbetix.common.zennefen.manager.ToastManager
import com.lanbetix.common.zennefen.utils.MMKVUtil
import com.lanbetix.common.zennefen.utils.setDebouncedClickListener
import com.permissionx.guolindev.PermissionX

class SetLockActivity : BaseDownloadActivity<ActivitySetLockBinding, SetUpModel>() {
    override fun getViewBinding(): ActivitySetLockBinding {
        return ActivitySetLockBinding.inflate(layoutInflater)
    }

    override fun getDownloadView(): Pair<View, Boolean> {
        return binding.rlTitleBar to true
    }

    override fun setupViews() {
        super.setupViews()
        binding.consHuxkuy.setDebouncedClickListener {
            if (PermissionManager.isSystemAlertWindowPermissionGranted(this)) {
                ToastManager.showOnceToast(this, R.string.change_lock_style)
                setLockStyle(1)
            } else {
                showPermissionNotice()
            }
        }
        binding.consSystem.setDebouncedClickListener {
            ToastManager.showOnceToast(this, R.string.change_notify_style)
            setLockStyle(0)
        }

        // Restores saved state with defaults of switch off and style 1, so a first launch shows
        // both rows unselected.
        changeSwitch(MMKVUtil.get("LOCK_PLAY_SWITCH", false), MMKVUtil.get("lock_play_style", 1))
    }

    override fun onResume() {
        super.onResume()

    }
    private fun changeSwitch(isChecked: Boolean, type: Int) {
        binding.switchNotify.isChecked = isChecked
        MMKVUtil.put("LOCK_PLAY_SWITCH", isChecked)
        changeStyle(isChecked, type)

        // The custom style is refused at this point without the overlay permission, so the notice
        // also appears when the switch is turned on with a saved style of 1.
        if (isChecked && type == 1 && !PermissionManager.isSystemAlertWindowPermissionGranted(this)) {
            showPermissionNotice()
        }
    }

    // type 1: custom lock screen (needs the overlay permission), type 0: system notification style
    private fun changeStyle(isChecked: Boolean, type: Int) {
        if (isChecked) {
            binding.consSystem.isClickable = true
            binding.consHuxkuy.isClickable = true
            binding.consHuxkuy.isSelected = type == 1
            binding.consSystem.isSelected = type == 0
            // The style is written only while the switch is on, so picking a row while it is off
            // leaves the stored style unchanged.
            MMKVUtil.put("lock_play_style", type)
        } else {
            binding.consSystem.isSelected = false
            binding.consHuxkuy.isSelected = false
            binding.consSystem.isClickable = false
            binding.consHuxkuy.isClickable = false
        }
    }


    private fun setLockStyle(type: Int) {
        // Uses the saved flag rather than the switch view. For example, if the flag is false,
        // setLockStyle(1) takes the off branch, clears both rows and stores nothing.
        changeStyle(MMKVUtil.get("LOCK_PLAY_SWITCH", false), type)
    }

    override fun setListener() {
        super.setListener()
        binding.ivBack.setDebouncedClickListener {
            finish()
        }

        binding.switchNotify.setOnCheckedChangeListener { buttonView, isChecked ->
            changeSwitch(isChecked, MMKVUtil.get("lock_play_style", 1))
            if (!isChecked) {
                // The off branch of changeStyle does not write the style, so it is reset to 1
                // here. Turning the switch back on then selects the custom style and shows the
                // notice if the overlay permission is missing.
                MMKVUtil.put("lock_play_style", 1)
            }

        }
    }

    private fun showPermissionNotice() {
        val dialog = CenterDialog()
        dialog.title = getString(R.string.lock_setting_desc)
        dialog.sureDesc = getString(R.string.go_setting)
        dialog.shareChannel = {
            when (it) {
                0 -> {
                    // The permission is checked again here, so style 1 is applied only if it is
                    // granted by now; otherwise style 0 is stored.
                    if (PermissionManager.isSystemAlertWindowPermissionGranted(this)) {
                        setLockStyle(1)
                    }else{
                        setLockStyle(0)
                    }
                }

                1 -> {
                    requestPermission()
                }
            }
        }
        dialog.show(supportFragmentManager)
    }


    private fun isIgnoringBatteryOptimizations(): Boolean {
        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        return powerManager.isIgnoringBatteryOptimizations(packageName)
    }

    private fun requestPermission() {
        // Asks for the overlay permission and may first show a reason dialog. The result callback
        // applies style 1 if the permission is granted and style 0 if it is not, and in both cases
        // this only takes effect while the saved switch is on.
        PermissionX.init( this)
            .permissions( Manifest.permission.SYSTEM_ALERT_WINDOW)
            .onExplainRequestReason { scope, deniedList, beforeRequest ->
                scope.showRequestReasonDialog(
                    deniedList,
                    getString(R.string.app_name) + getString(R.string.need_lock_permission),
                    getString(R.string.allow),
                    getString(R.string.deny)
                )
            }
            .request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    ToastManager.showOnceToast(this, R.string.open_system_alert_already)
                    setLockStyle(1)

                } else {
                    ToastManager.showOnceToast(this, R.string.open_system_alert_need)
                    setLockStyle(0)
                }
            }
    }

    override fun getViewModelClass(): Class<SetUpModel> {
        return SetUpModel::class.java
    }

    override fun isDarkFont(): Boolean {
        return false
    }
}
