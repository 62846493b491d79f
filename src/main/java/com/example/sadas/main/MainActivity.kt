/*
 * Every tab change goes through selectTab, which the launch extra, new intents, bus events and the
 * tab bar all call. It keeps at most one fragment per tab, tagged "tab" plus the tab number,
 * created from the tabs map the first time and afterwards only shown or hidden. handleIntent deals
 * with the rest of the intent at the end of initObserver, once the bus observers are registered,
 * and is skipped there when the activity is restored from saved state. onNewIntent applies both
 * the tab and handleIntent again to a running instance.
 */
package com.example.sadas.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.example.sadas.R
import com.example.sadas.SadaApplication
import com.example.sadas.base.BaseViewModel
import com.example.sadas.base.BaseVmActivity
import com.example.sadas.databinding.ActivityMainBinding
import com.example.sadas.dialog.InsertScreenDialogFragment
import com.example.sadas.dialog.ListenMusicDialog
import com.example.sadas.dialog.MemberShareDialog
import com.example.sadas.dialog.OpenNotificationNoticeDialogFragment
import com.example.sadas.dialog.PrivacyPolicyAgreeDialogFragment
import com.example.sadas.dialog.TeenagersModelDialogFragment
import com.example.sadas.dialog.UpdateDialogFragment
import com.example.sadas.display_order.DisplayOrderChain
import com.example.sadas.ext.singleClick
import com.example.sadas.ui.collect.CollectFragment
import com.example.sadas.ui.daily_share.DailyShareItemFragment
import com.example.sadas.ui.user.UserFragment
import com.example.sadas.utils.CLICK_MINE_TAB
import com.example.sadas.utils.MUSIC_NOT_NOTICE
import com.example.sadas.utils.SHOW_GO_MUSIC_DIALOG
import com.example.sadas.utils.SWITCH_HOME_TAB
import com.example.sadas.utils.SWITCH_TO_VIP_TAB
import com.example.sadas.utils.ToastUtils
import com.example.sadas.utils.getSpValue
import com.example.sadas.vip.VipActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zennefen.music.util.SadaUtil

/**
 * The app's own main screen: a tab bar over the app's pages, the bookshelf (collect and history)
 * and the user page. Tabs are numbered as the push and jump routes number them; a number with no
 * page here opens the bookshelf. On its first start it runs the start-up dialogs in order.
 */
class MainActivity : BaseVmActivity<BaseViewModel, ActivityMainBinding>() {
    companion object {
        const val TAB_BOOK_SHELF = 3
        const val TAB_MINE = 4

        /**
         * Does nothing on a null context; paramsBack lets the caller add further extras before the
         * start, such as the dailyShareId or isGoVip that handleIntent reads.
         */
        fun startActivity(
            context: Context?,
            selectTabIndex: Int,
            isCloseTeenagersRestartApp: Boolean = false,
            paramsBack: ((Intent) -> Unit)? = null
        ) {
            context ?: return
            val intent = Intent(context, MainActivity::class.java)
                .putExtra("selectTabIndex", selectTabIndex)
                .putExtra("isCloseTeenagersRestartApp", isCloseTeenagersRestartApp)
            // A context that is not an Activity, such as the Application, has no task to start
            // into, so the intent needs FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            paramsBack?.invoke(intent)
            context.startActivity(intent)
        }
    }

    /**
     * Ordered map from tab number to a fragment factory. A factory runs only when its tab is
     * selected and no fragment with its tag exists yet. The keys also decide which numbers
     * selectTab accepts: any other number, e.g. 0, falls back to TAB_BOOK_SHELF.
     */
    private val tabs = linkedMapOf<Int, () -> Fragment>(
        TAB_BOOK_SHELF to { CollectFragment.newInstance() },
        TAB_MINE to { UserFragment.newInstance() }
    )

    /** The tab shown now. */
    var selectedTab = TAB_BOOK_SHELF
        private set

    /** True when the activity is recreated from saved state, so the launch intent was handled before. */
    private var isRestored = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so that the flag is ready for any hook that runs during it;
        // initObserver reads it to decide whether to handle the launch intent.
        isRestored = savedInstanceState != null
        super.onCreate(savedInstanceState)
    }

    override fun getViewBinding() = ActivityMainBinding.inflate(layoutInflater)

    override fun layoutRes() = R.layout.activity_main

    override fun viewModelClass() = BaseViewModel::class.java

    override fun initView() {
        selectTab(intent.getIntExtra("selectTabIndex", TAB_BOOK_SHELF))
    }

    override fun initData() {
        // This flag is set through startActivity's isCloseTeenagersRestartApp.
        if (intent.getBooleanExtra("isCloseTeenagersRestartApp", false)) {
            ToastUtils.showToast(this, getString(R.string.teenagers_model_already_close_text))
        }
        // DisplayOrderChain gets the dialogs in this order, with privacy consent first and the
        // notification prompt last.
        DisplayOrderChain(
            listOf(
                PrivacyPolicyAgreeDialogFragment.newInstance(),
                UpdateDialogFragment.newInstance(),
                TeenagersModelDialogFragment.newInstance(),
                InsertScreenDialogFragment.newInstance(),
                MemberShareDialog(),
                OpenNotificationNoticeDialogFragment.newInstance()
            )
        ).start()
    }

    override fun initObserver() {
        // Any tab number posted here goes through selectTab, so a number with no tab lands on the
        // bookshelf.
        LiveEventBus.get(SWITCH_HOME_TAB, Int::class.javaObjectType).observe(this) { selectTab(it) }
        // For the music module's switches the posted Boolean is ignored: home maps to the
        // bookshelf tab and user maps to the mine tab.
        LiveEventBus.get(SadaUtil.SWITCH_TO_HOME, Boolean::class.java).observe(this) { selectTab(TAB_BOOK_SHELF) }
        LiveEventBus.get(SadaUtil.SWITCH_TO_USER, Boolean::class.java).observe(this) { selectTab(TAB_MINE) }
        // No VIP tab exists in tabs, so this event opens VipActivity instead of switching tabs.
        LiveEventBus.get(SWITCH_TO_VIP_TAB, Boolean::class.java).observe(this) {
            VipActivity.startActivity(this, -1, "myPage", null, null, "self", "0", "1")
        }
        // A shared song: asks before going to the music module with it, unless told not to remind
        LiveEventBus.get(SHOW_GO_MUSIC_DIALOG, String::class.java).observe(this) { musicId ->
            if (SadaApplication.mainMusicModule?.isShowMusicModel() != true) return@observe
            // The guard above also drops the event when mainMusicModule is null, because null !=
            // true.
            if (getSpValue(MUSIC_NOT_NOTICE, false)) SadaApplication.mainMusicModule?.gotoMusicModule(this, musicId)
            else ListenMusicDialog.newInstance(musicId).show(supportFragmentManager, "musicDialog")
        }
        // After the observers: what the intent posts reaches them
        if (!isRestored) handleIntent(intent)
    }

    override fun initListener() {
        binding.tvTabBookShelf.singleClick { selectTab(TAB_BOOK_SHELF) }
        // CLICK_MINE_TAB is posted after the switch and on every accepted tap, even when the mine
        // tab was already shown; singleClick drops taps that come within 500 ms of the last one.
        binding.tvTabMine.singleClick {
            selectTab(TAB_MINE)
            LiveEventBus.get(CLICK_MINE_TAB, Boolean::class.java).post(true)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent() pointing at this newer intent for any later reads.
        setIntent(intent)
        // The tab changes only when the extra is present. The default argument is just the current
        // tab.
        if (intent.hasExtra("selectTabIndex")) selectTab(intent.getIntExtra("selectTabIndex", selectedTab))
        // Runs even on a restored instance, because this intent is new and has not been handled
        // yet.
        handleIntent(intent)
    }

    /**
     * What the intent was sent for besides the tab: a push or share target, a daily share, or the
     * VIP centre.
     */
    private fun handleIntent(intent: Intent) {
        // The daily share and VIP checks below run whatever goByAction did.
        MainHelper.goByAction(this, intent, supportFragmentManager)
        intent.getStringExtra("dailyShareId")?.let {
            // The page is added over the whole window and pushed onto the back stack, so Back
            // removes it and shows the tabs again. commitAllowingStateLoss lets this run after the
            // state has been saved.
            supportFragmentManager.beginTransaction().add(android.R.id.content, DailyShareItemFragment.newInstance(it))
                .addToBackStack(null).commitAllowingStateLoss()
        }
        if (intent.getBooleanExtra("isGoVip", false)) {
            VipActivity.startActivity(this, -1, "mainPage", null, null, "self", "0", "0")
        }
    }

    fun selectTab(tabIndex: Int) {
        // Example: selectTab(7) finds no key 7, so selectedTab becomes 3; tab3 is added or shown,
        // and tab4 is hidden if it exists.
        selectedTab = if (tabs.containsKey(tabIndex)) tabIndex else TAB_BOOK_SHELF
        val transaction = supportFragmentManager.beginTransaction()
        tabs.forEach { (index, create) ->
            val tag = "tab$index"
            val fragment = supportFragmentManager.findFragmentByTag(tag)
            if (index == selectedTab) {
                if (fragment == null) transaction.add(R.id.flMainContainer, create(), tag) else transaction.show(fragment)
            } else if (fragment != null) {
                transaction.hide(fragment)
            }
        }
        // commitNow applies the changes at once, so a quick second call finds the fragment just
        // added by its tag rather than adding a duplicate. AllowingStateLoss lets bus events
        // switch tabs after onSaveInstanceState.
        transaction.commitNowAllowingStateLoss()
        // selectedTab is always a key of tabs, so exactly one of the two tab views ends up
        // selected.
        binding.tvTabBookShelf.isSelected = selectedTab == TAB_BOOK_SHELF
        binding.tvTabMine.isSelected = selectedTab == TAB_MINE
    }
}
