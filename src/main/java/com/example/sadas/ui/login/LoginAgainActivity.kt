/*
 * Shows a one-tap re-login screen that displays the cached avatar and nickname and logs in by
 * token through LoginAgainViewModel, but only after the visible policy checkbox is ticked.
 * initView chooses which of two checkboxes to show, initData fills the profile and requests the
 * welfare data, and initListener starts the login or asks for consent first. Results come back
 * through observers. On success the login is saved, the screen routes by the two Intent flags and
 * broadcasts the close event. On failure it falls through to the other login method.
 */
package com.example.sadas.ui.login

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.method.LinkMovementMethod
import androidx.core.view.isVisible
import com.example.sadas.R
import com.example.sadas.SadaActivityManager
import com.example.sadas.SadaApplication
import com.example.sadas.api.domain.NewUserWelfareApiData
import com.example.sadas.base.BaseVmActivity
import com.example.sadas.databinding.ActivityLoginAgainBinding
import com.example.sadas.dialog.LoginConfirmPolicyDialogFragment
import com.example.sadas.dialog.NewUserWelfareDialog
import com.example.sadas.ext.buildPolicySpannableString
import com.example.sadas.ext.containsUighur
import com.example.sadas.ext.requestWeChatCustomerService
import com.example.sadas.ext.showToast
import com.example.sadas.ext.singleClick
import com.example.sadas.main.MainActivity
import com.example.sadas.store.saveLoginStore
import com.example.sadas.ui.task.TaskWelfareActivity
import com.example.sadas.utils.ImageOptions
import com.example.sadas.utils.getSpValue
import com.example.sadas.utils.loadImage
import com.example.sadas.utils.putSpValue
import com.jeremyliao.liveeventbus.LiveEventBus

// 当前登录窗口为用户重新登录的时候才显示的登录窗口
class LoginAgainActivity : BaseVmActivity<LoginAgainViewModel, ActivityLoginAgainBinding>() {

    /**
     * Set only by the userGuide observer. If login succeeds before that response arrives, the
     * value is still null and the welfare dialog falls back to the text "1".
     */
    private var mNewUserWelfareApiData: NewUserWelfareApiData? = null


    companion object {
        private const val IS_START_AWARD_PAGE_KEY = "is_start_award_page_key"
        private const val IS_BUY_VIP_LOOK_ADV_TIP_DIALOG_KEY = "is_buy_vip_look_adv_tip_dialog_key"
        // isStartAwardPage : 是否是从激励窗口开始登录的, isBuyVipLookAdvTipDialog : 是否是从购买会员引导去看广告时开始登录的
        fun startActivity(
            context: Context?,
            isStartAwardPage: Boolean = false,
            isBuyVipLookAdvTipDialog: Boolean = false
        ) {
            // With a null context nothing is launched. Both flags are carried in the Intent so
            // that later handlers can read them again.
            context?.let {
                val intent = Intent(context, LoginAgainActivity::class.java).apply {
                    this.putExtra(IS_START_AWARD_PAGE_KEY, isStartAwardPage)
                    this.putExtra(IS_BUY_VIP_LOOK_ADV_TIP_DIALOG_KEY, isBuyVipLookAdvTipDialog)
                }
                context.startActivity(intent)
            }
        }
    }
    override fun layoutRes(): Int = R.layout.activity_login_again

    override fun getViewBinding(): ActivityLoginAgainBinding {
        return ActivityLoginAgainBinding.inflate(layoutInflater)
    }

    override fun needInjectLoadingView() = true

    override fun initView() {
        changeStatusBarDarkMode(true)
        // Exactly one checkbox is shown: the left one when the title has no Uighur text, the right
        // one when it does. The login check relies on this, because it only accepts the visible
        // box.
        binding.ivSelectPolicyStateLeft.isVisible = !binding.tvLoginTitle.text.toString().containsUighur()
        binding.ivSelectPolicyStateRight.isVisible = binding.tvLoginTitle.text.toString().containsUighur()
        // The movement method is needed for the links in the policy text to react to taps. The
        // transparent highlight hides the tint that appears when a link is pressed.
        binding.tvLoginPolicyText.movementMethod = LinkMovementMethod.getInstance()
        binding.tvLoginPolicyText.text = buildPolicySpannableString(this, R.string.login_tip_text, R.color.text_color_eight, true)
        binding.tvLoginPolicyText.highlightColor = Color.TRANSPARENT
    }

    override fun initData() {
        super.initData()
        // The avatar URL and nickname are read from shared preferences, with an empty string as
        // the default for both.
        binding.ivUserHeadPic.loadImage(getSpValue<String>("user_head_img_url_key", ""), ImageOptions().apply {
            this.circleCrop = true
            this.placeholder = R.drawable.ic_user_head_pic_default
        })
        binding.tvUserName.text = getSpValue("user_nick_name_key", "")
        mViewModel.getUserGuide()
    }

    override fun viewModelClass() = LoginAgainViewModel::class.java

    override fun initListener() {
        binding.ivBack.singleClick {
            onBackPressed()
        }
        binding.ivCustomerService.singleClick {
            requestWeChatCustomerService(SadaApplication.wxApi)
        }
        // Each box toggles only its own selected state. The hidden box's state has no effect on
        // the login check.
        arrayOf(binding.ivSelectPolicyStateLeft, binding.ivSelectPolicyStateRight).forEach {
            it.singleClick { _ ->
                it.isSelected = !it.isSelected
            }
        }
        binding.tvLogin.singleClick {
            // Consent counts only if the box that is currently visible is selected. Third-party
            // SDKs are initialised before the token login starts.
            if ((binding.ivSelectPolicyStateLeft.isVisible && binding.ivSelectPolicyStateLeft.isSelected) ||
                (binding.ivSelectPolicyStateRight.isVisible && binding.ivSelectPolicyStateRight.isSelected)
            ) {
                SadaApplication.application.initThirdPartySdkWhenAgreePolicy()
                mViewModel.tokenLogin()
            } else {
                LoginConfirmPolicyDialogFragment.newInstance().apply {
                    // Agreeing selects both boxes, so whichever one is visible passes the check.
                    // performClick then re-enters this handler, which now takes the login branch.
                    onAgreeClickListener = {
                        this@LoginAgainActivity.binding.apply {
                            ivSelectPolicyStateLeft.isSelected = true
                            ivSelectPolicyStateRight.isSelected = true
                            tvLogin.performClick()
                        }
                    }
                }.show(supportFragmentManager)
            }
        }
        // Passes on the two original launch flags, then finishes so that this screen does not stay
        // behind the new one.
        binding.tvLoginOther.singleClick {
            QuickLoginActivity.startActivity(
                this,
                intent.getBooleanExtra(IS_START_AWARD_PAGE_KEY, false),
                intent.getBooleanExtra(IS_BUY_VIP_LOOK_ADV_TIP_DIALOG_KEY, false),
                false
            )
            finish()
        }
    }

    override fun initObserver() {
        // Any login screen that posts this event closes this one, including the post this screen
        // makes itself after a successful login.
        LiveEventBus.get("close_all_login_page", Boolean::class.java).observe(this) {
            finish()
        }
        mViewModel.userGuide.observe(this) {
            mNewUserWelfareApiData = it
        }
        // Any token-login failure is sent to the other login method by simulating a tap on that
        // button, which also finishes this screen.
        mViewModel.loginError.observe(this) {
            binding.tvLoginOther.performClick()
        }
        mViewModel.loginResult.observe(this) {
            // Order matters: the login and the policy agreement are stored first, then the
            // flag-based routing runs, and only then is the close event broadcast.
            saveLoginStore(it)
            putSpValue("agree_privacy_policy_key", true)
            if (intent.getBooleanExtra(IS_START_AWARD_PAGE_KEY, false)) {
                TaskWelfareActivity.startActivity(this, false, "mainPage")
            }
            if (intent.getBooleanExtra(IS_BUY_VIP_LOOK_ADV_TIP_DIALOG_KEY, false)) {
                // A null isMember is posted as false.
                LiveEventBus.get("from_buy_vip_look_adv_tip_dialog_login_success", Boolean::class.java).post(it.isMember ?: false)
            }
            LiveEventBus.get("close_all_login_page", Boolean::class.java).post(true)
            // The dialog appears only when newUserRights is exactly true and a MainActivity
            // exists. It is built on that activity, not on this closing screen.
            if (it.newUserRights == true) {
                val topActivity: MainActivity? = SadaActivityManager.mainActivity
                topActivity?.let {
                    NewUserWelfareDialog(it, mNewUserWelfareApiData?.text ?: "1").show()
                }
            }
            showToast(this, R.string.login_success_text)
        }
    }
}
