/*
 * Runs the app's launch gate: it shows a privacy-consent dialog until consent is stored, then
 * either fetches remote config through SplashViewModel or, when relaunched with
 * isApplicationStart, skips straight to handleStart. Once config succeeds, handleStart asks the
 * view model for an ad switch when the short-video module is enabled. A successful switch starts a
 * polling loop that waits for TTAdSdk and opens AdvActivity, and every other path ends in
 * startMain. The activity always finishes itself after handing off, and it reads its flags from
 * the launching intent's extras.
 */
package com.example.sadas.ui.splash

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Window
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.example.sadas.R
import com.example.sadas.SadaApplication
import com.example.sadas.base.BaseVmActivity
import com.example.sadas.databinding.ActivitySplashBinding
import com.example.sadas.dialog.PrivacyPolicyAgreeDialogFragment
import com.example.sadas.main.MainActivity
import com.example.sadas.main.MainHelper
import com.example.sadas.report_data.ReportDataHelper
import com.example.sadas.report_data.entity.AppStartReportData
import com.example.sadas.report_data.entity.LanguageSwitchReportData
import com.example.sadas.store.enableShortVideoModule
import com.example.sadas.store.isUy
import com.example.sadas.utils.getSpValue
import com.example.sadas.utils.resetDefByAppColdStart
import com.jeremyliao.liveeventbus.LiveEventBus
import com.mob.MobSDK

class SplashActivity : BaseVmActivity<SplashViewModel, ActivitySplashBinding>() {

    companion object {
        /**
         * With isChangeSettingRestartApp the activity starts through a plain explicit intent.
         * Otherwise it uses a launcher-style MAIN intent with FLAG_ACTIVITY_NEW_TASK so a
         * non-activity context can start it. Both paths copy only the incoming intent's data URI.
         */
        fun startActivity(context: Context?, intent: Intent? = null, isChangeSettingRestartApp: Boolean = false) {
            if (isChangeSettingRestartApp) {
                context?.startActivity(Intent(context, SplashActivity::class.java).apply {
                    data = intent?.data
                })
            } else {
                context?.startActivity(Intent(Intent.ACTION_MAIN).apply {
                    data = intent?.data
                    addCategory(Intent.CATEGORY_LAUNCHER)
                    setClass(context, SplashActivity::class.java)
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                })
            }
        }
    }

    override fun hideBar(): Boolean = true

    override fun layoutRes(): Int {
        return R.layout.activity_splash
    }

    override fun viewModelClass(): Class<SplashViewModel> = SplashViewModel::class.java

    /**
     * Read from the intent extras in initView and later passed to MainHelper.startMain.
     */
    private var isCloseTeenagersRestartApp = false
    /**
     * Counts startCountdown attempts and is only incremented there.
     */
    var ttAdSdkInnitTime = 0

    override fun getViewBinding(): ActivitySplashBinding = ActivitySplashBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The compat splash screen is installed only on API 31 and above, and any exception yields
        // null, so the listener call below is skipped.
        val splashScreen = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) installSplashScreen() else null
        } catch (e: Exception) {
            null
        }
        // Cleared before super.onCreate runs the base setup.
        SadaApplication.coldStart = false
        super.onCreate(savedInstanceState)
        mViewModel.requestNum = 0
        splashScreen?.setOnExitAnimationListener {
        }
        // Without stored consent, nothing proceeds until the dialog's button callback calls
        // initFun.
        if (!getSpValue("agree_privacy_policy_key", false)) {
            PrivacyPolicyAgreeDialogFragment.newInstance().apply {
                setButtonChooseClick {
                    initFun()
                }
            }.show(supportFragmentManager)
        } else {
            initFun()
        }
    }

    private fun initFun() {
        // A hot start skips the config fetch. Otherwise, fetchConfigInfo leads to handleStart
        // through the configInitSuccess observer.
        if (intent.getBooleanExtra("isApplicationStart", false)) {
            handleStart()
        } else {
            resetDefByAppColdStart()
            mViewModel.fetchConfigInfo()
        }

    }

    override fun initView() {
        super.initView()
        isCloseTeenagersRestartApp = intent.getBooleanExtra("isCloseTeenagersRestartApp", false)
        if (intent.getBooleanExtra(
                "isReportEventLaSwitching",
                false
            )
        ) ReportDataHelper.reportEvent("eventLaSwitching", LanguageSwitchReportData(if (isUy) "zh" else "uy"))
    }

    override fun initObserver() {
        mViewModel.configInitSuccess.observe(this) {
            handleStart()
        }
    }

    private fun handleStart() {
        // Without consent, the launch skips the ad and MobSDK grant entirely.
        if (!getSpValue("agree_privacy_policy_key", false)) {
            startMain()
        } else {
            MobSDK.submitPolicyGrantResult(true)
            if (enableShortVideoModule) addSwitch() else {
                startMain()
            }
        }
    }

    private fun addSwitch() {
        // On success the callback posts to the UI thread before polling, so startCountdown and the
        // later activity start run there.
        mViewModel.adSwitch(1, 4) { isSuccess ->
            if (isSuccess) {
                runOnUiThread {
                    System.out.println("startCountdown")
                    startCountdown()
                }

            } else {
                startMain()
            }
        }
    }

    private fun startAdvAct() {
        // All extras of this intent are forwarded, so AdvActivity sees the same start flags. The
        // zero-duration transition after finish hides the swap.
        AdvActivity.startActivity(this, intent.getBooleanExtra("isApplicationStart", false)) {
            it.putExtras(intent)
        }
        finish()
        overridePendingTransition(0, 0)
    }

    // Polls the ad SDK every 500ms, giving up after 4 attempts
    private fun startCountdown() {
        // The first call makes the count 1. If the SDK is never ready, four delayed retries
        // follow, and the fifth call sees 5 > 4 and falls back to main after about two seconds.
        ttAdSdkInnitTime++
        if(!TTAdSdk.isSdkReady()) {
            if(ttAdSdkInnitTime>4){
                startMain()
            } else {
                Handler(Looper.getMainLooper()).postDelayed({
                    startCountdown()
                }, 500)
            }

        } else {
            startAdvAct()
        }
    }

    private fun startMain() {
        val isApplicationStart = intent.getBooleanExtra("isApplicationStart", false)
        // A cold launch opens the main screen on the Mine tab. A hot start only posts hot_start_app
        // so existing listeners resume, and it reports start type "1" instead of "0".
        if (!isApplicationStart) {
            MainHelper.startMain(this, MainActivity.TAB_MINE, isCloseTeenagersRestartApp)
        } else {
            LiveEventBus.get("hot_start_app", Boolean::class.javaObjectType).post(true)
        }
        ReportDataHelper.reportEvent("eventStartType", AppStartReportData(if (isApplicationStart) "1" else "0", "0","0"))
        finish()
    }
}
