/*
 * Lists the user's nickname, bound phone and bound WeChat name from a UserInfo passed as a
 * serializable extra. Each field that is missing or empty shows "--", including when no UserInfo
 * was passed. The phone goes through safePhone before it is displayed. The back button finishes
 * the page.
 */
package com.example.sadas.ui.user_privacy_collect

import android.content.Context
import android.content.Intent
import com.example.sadas.R
import com.example.sadas.base.BaseViewModel
import com.example.sadas.base.BaseVmActivity
import com.example.sadas.databinding.ActivityUserPrivacyCollectBinding
import com.example.sadas.entity.UserInfo
import com.example.sadas.ext.safePhone
import com.example.sadas.ext.singleClick

/**
 * 个人信息收集清单: the personal data the app holds of the user (none when logged out).
 */
class UserPrivacyCollectActivity : BaseVmActivity<BaseViewModel, ActivityUserPrivacyCollectBinding>() {

    override fun getViewBinding() = ActivityUserPrivacyCollectBinding.inflate(layoutInflater)

    override fun layoutRes(): Int = R.layout.activity_user_privacy_collect

    override fun viewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java

    override fun initView() {
        changeStatusBarDarkMode(true)
        // The safe cast gives null when the extra is absent or is not a UserInfo, and every field
        // then shows "--".
        val userInfo = intent.getSerializableExtra(USER_INFO_KEY) as? UserInfo
        binding.tvNickname.text = userInfo?.nickname.orEmpty().ifEmpty { "--" }
        // orEmpty comes first so that safePhone always receives a string. An empty result from
        // safePhone still becomes "--".
        binding.tvPhone.text = userInfo?.bindPhone.orEmpty().safePhone().ifEmpty { "--" }
        binding.tvWechat.text = userInfo?.bindWechatName.orEmpty().ifEmpty { "--" }
    }

    override fun initListener() {
        binding.ivBack.singleClick {
            finish()
        }
    }

    companion object {
        private const val USER_INFO_KEY = "user_info_key"

        /**
         * A null userInfo is accepted and is put as a null extra.
         */
        fun startActivity(context: Context?, userInfo: UserInfo?) {
            context?.startActivity(Intent(context, UserPrivacyCollectActivity::class.java).putExtra(USER_INFO_KEY, userInfo))
        }
    }
}
