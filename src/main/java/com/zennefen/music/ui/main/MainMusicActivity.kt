/*
 * Hosts four tab fragments (Me, Search, Vip, Home) in a ViewPager2 with swiping turned off, opens
 * on Home, and routes every tab change through setTab so tab highlighting, status bar font and
 * analytics page ids stay in step. At startup, setupData requests the config; when configData
 * arrives it is stored in CommonApplicationManager.musicConfig, the music service binding is
 * checked, and the local play list is handed to MediaManager without playing. initNeedShowDialog
 * builds a StepOperate queue of first-run prompts, and addBuoyConfigGuide adds one more. The queue
 * is started from the update-check callback and again whenever a buoy config arrives, and it
 * advances through onNextStep, guide removal or the member-share callback. Song requests from
 * push, share intents and buoy clicks come back on musicDetailLiveData tagged with a fromType,
 * which picks the analytics source before PlayerActivity opens; the value is then reset to -1.
 */
package com.zennefen.music.ui.main

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.core.Controller
import com.app.hubert.guide.listener.OnGuideChangedListener
import com.app.hubert.guide.model.GuidePage
import com.app.hubert.guide.model.RelativeGuide
import com.gyf.immersionbar.ImmersionBar
import com.zennefen.music.CommonApplicationManager
import com.zennefen.music.R
import com.zennefen.music.base.BaseGlobeActivity
import com.zennefen.music.databinding.ActivityMusicMainBinding
import com.zennefen.music.manager.MediaManager
import com.zennefen.music.ui.main.home.HomeFragment
import com.zennefen.music.ui.main.me.MeFragment
import com.zennefen.music.ui.main.vip.VipFragment
import com.zennefen.music.ui.player.PlayerActivity
import com.zennefen.music.ui.playlist.PlayListActivity
import com.zennefen.music.ui.search.SearchFragment
import com.zennefen.music.ui.themelist.ThemeListActivity
import com.zennefen.music.util.PushUtils
import com.zennefen.music.util.SadaUtil
import com.zennefen.music.view.dialog.BottomLockListenDialog
import com.zennefen.music.view.dialog.CenterDialog
import com.zennefen.music.view.dialog.GuideDialog
import com.zennefen.music.view.dialog.NotificationPermissionDialog
import com.lanbetix.common.zennefen.BaseApplicationManager
import com.lanbetix.common.zennefen.conl.ConfigTypeEnum
import com.lanbetix.common.zennefen.domain.MusicDetailType
import com.lanbetix.common.zennefen.domain.PlayEntityData
import com.lanbetix.common.zennefen.inf.StepListener
import com.lanbetix.common.zennefen.inf.StepOperate
import com.lanbetix.common.zennefen.manager.ActivityManager
import com.lanbetix.common.zennefen.manager.PermissionManager
import com.lanbetix.common.zennefen.net.bean.BigDataSource
import com.lanbetix.common.zennefen.net.bean.BuoyConfig
import com.lanbetix.common.zennefen.net.bean.MusicListData
import com.lanbetix.common.zennefen.net.bean.MusicThemeListData
import com.lanbetix.common.zennefen.net.bean.PlayResultListener
import com.lanbetix.common.zennefen.utils.BigDataUtil
import com.lanbetix.common.zennefen.utils.Bus
import com.lanbetix.common.zennefen.utils.DisplayUtils
import com.lanbetix.common.zennefen.utils.MMKVUtil
import com.lanbetix.common.zennefen.utils.TimeUtils
import com.lanbetix.common.zennefen.utils.launchTask
import com.lanbetix.common.zennefen.utils.loadImage
import com.lanbetix.common.zennefen.utils.openBrowser
import com.lanbetix.common.zennefen.utils.setClickAndDoubleClickListeners
import com.lanbetix.common.zennefen.utils.setDebouncedClickListener
import com.lanbetix.common.zennefen.view.DraggableImageView
import com.permissionx.guolindev.PermissionX
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * The isSelect*Page, childFromPageId, isCanShowGlobalView and setCanShowGlobalView overrides come
 * from MainFragmentCallBack, and onNextStep comes from StepListener.
 */
class MainMusicActivity : BaseGlobeActivity<ActivityMusicMainBinding, MainModel>(), MainFragmentCallBack,
    StepListener {
    private var adapter: MainAdapter? = null
    /**
     * Positions are fixed by setupViews: 0 is Me, 1 is Search, size-2 is Vip and size-1 is Home.
     * setTab and the bottom bar listeners index by these positions, so reordering the list means
     * changing them all together.
     */
    private var fragmentList: MutableList<Fragment?> = mutableListOf()
    /**
     * Kept so setTab can flag the home fragment to refresh its exclusive recommendations when the
     * user moves to Search, Me or Vip.
     */
    private var homeFragment: HomeFragment? = null
    /**
     * Holds the last non-null config received on the float_dialog_data bus.
     * checkVisibleForDragImage reads its type, and the buoy guide step reads its image.
     */
    private var buoyConfig: BuoyConfig? = null

    companion object {
        /**
         * 启动 MainMusicActivity
         * @param paramsBack 可选的 Intent 参数配置
         */
        @JvmStatic
        fun start(
            context: Context,
            paramsBack: ((Intent) -> Unit)? = null
        ) {
            // paramsBack runs on the intent before startActivity, so callers can add extras or
            // flags.
            val intent = Intent(context, MainMusicActivity::class.java).apply {
                paramsBack?.invoke(this)
            }
            context.startActivity(intent)
        }

        fun isHasMainMusicActivity(): Boolean {
            // True when any activity tracked by ActivityManager is an instance of this class.
            return ActivityManager.getActivity().any { it is MainMusicActivity }
        }
    }

    /**
     * Id of the page being left, recorded by setTab before it switches and passed to
     * BigDataUtil.onPageStop. The pager starts at item 0, so the first posted setTab to Home
     * records "myPage".
     */
    private var childFromPageId: String = ""

    override fun onNextStep() {
        // Lets a dialog that holds this listener move the prompt queue on. It does nothing until
        // initNeedShowDialog has created stepOperate.
        stepOperate?.nextStep()
    }

    override fun getViewBinding(): ActivityMusicMainBinding {
        return ActivityMusicMainBinding.inflate(layoutInflater)
    }

    override fun getViewModelClass(): Class<MainModel> {
        return MainModel::class.java
    }

    override fun getDownloadView(): Pair<View?, Boolean> {
        return Pair(binding.vToolbar, true)
    }

    override fun getGlobeView(): View {
        return binding.bottomNavigation
    }

    override fun setupViews() {
        Timber.d("任务栈测试Music taskID=：${taskId}")
        // Reports Home as the current page up front, because the posted setTab below lands on
        // Home.
        currentPage = "homePage"
        // Home is added last, and homeFragment captures that same instance.
        fragmentList = mutableListOf(
            MeFragment(),
            SearchFragment.newInstance(""),
            VipFragment(),
            HomeFragment().apply {
                homeFragment = this
            },
        )
        adapter = MainAdapter(this, fragmentList)
        binding.viewpager2.adapter = adapter // 绑定适配器
        // Tabs change only through setTab, so selection state, status bar and analytics cannot
        // drift from a swipe.
        binding.viewpager2.isUserInputEnabled = false
        binding.viewpager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // On every page change, the buoy image shows only if checkVisibleForDragImage allows
            // it. The global player view is hidden on Vip, and also when MediaManager has no
            // current song.
            override fun onPageSelected(position: Int) {
                //更新底部导航栏
                binding.vDragImage.visibility =
                    if (checkVisibleForDragImage()) View.VISIBLE else View.GONE
                if (isShowVipFragment())
                    hideGlobalView()
                else if (MediaManager.getCurrentMusic() == null) {
                    hideGlobalView()
                } else {
                    showGlobalView()
                }
            }
        })
        // Posted so the adapter is attached before the jump. Position size-1 is Home, and false
        // skips the scroll animation across the other tabs.
        binding.viewpager2.post {
            setTab(fragmentList.size - 1, false)
        }

        // The sada entry button shows only when isFromMainModule is true.
        binding.llGoSada.visibility =
            if (BaseApplicationManager.operateFun.isFromMainModule()) View.VISIBLE else View.GONE

        // Only builds the queue here. It starts later, from the checkUpdate callback or a buoy
        // config.
        initNeedShowDialog()
    }

    private fun isShowVipFragment(): Boolean {
        // Reads the pager's current item and tests the fragment at that index, just as
        // isSelectVipPage does.
        val currentItem = binding.viewpager2.currentItem
        return fragmentList[currentItem] is VipFragment
    }

    private fun isShowHomeFragment(): Boolean {
        // Same test as isSelectHomePage. The sada and buoy step conditions call it when they are
        // evaluated, so the tab shown at that moment decides them.
        val currentItem = binding.viewpager2.currentItem
        return fragmentList[currentItem] is HomeFragment
    }

    private fun checkUpdate() {
        // The callback switches to Main through viewModelScope, so first-run prompts begin only
        // after the update check reports back.
        BaseApplicationManager.operateFun.checkUpdate(this) {
            viewModel.viewModelScope.launch(Dispatchers.Main) {
                stepOperate?.start()
            }
        }
    }


    /**
     * Null until initNeedShowDialog runs, so every use goes through ?.
     */
    private var stepOperate: StepOperate? = null

    private fun initNeedShowDialog() {
        // The queue runs in viewModelScope. It holds steps with sortIndex 0, 1, 3 and 999; the
        // buoy step with index 2 is added later by addBuoyConfigGuide.
        stepOperate = StepOperate(viewModel.viewModelScope)
        //通知权限
        stepOperate?.apply {
            addStep(object : StepOperate.Step {
                override var sortIndex: Int = 0

                override suspend fun condition(): Boolean {
                    // A missing is_first_open key reads as true, so a fresh install counts as a
                    // first open.
                    val isFirstOpen = MMKVUtil.mmkv.decodeBool("is_first_open", true)
                    // Example: first open with notifications off gives true, and the notification
                    // dialog is shown.
                    return isFirstOpen && !PermissionX.areNotificationsEnabled(this@MainMusicActivity)
                }

                override fun execute() {
                    // Showing a fragment dialog after state is saved would make its transaction
                    // fail, so the dialog is skipped in that case.
                    if (!supportFragmentManager.isStateSaved)
                        NotificationPermissionDialog().show(supportFragmentManager)
                }

                override fun finish() {

                }
            })
        }

        //悬浮窗权限
        stepOperate?.apply {
            addStep(object : StepOperate.Step {
                override var sortIndex: Int = 1

                override suspend fun condition(): Boolean {
                    // Reads the same first-open flag as step 0, which leaves it unchanged. Only
                    // this step's finish clears it.
                    val isFirstOpen = MMKVUtil.mmkv.decodeBool("is_first_open", true)
                    return if (isFirstOpen) {
                        // On first open this is true unless both notifications and the overlay
                        // permission are granted. Example: notifications on and overlay off gives
                        // true, and BottomLockListenDialog is shown.
                        !(PermissionX.areNotificationsEnabled(this@MainMusicActivity) &&
                                PermissionManager.isSystemAlertWindowPermissionGranted(
                                    this@MainMusicActivity
                                ))
                    } else {
                        false
                    }
                }

                override fun execute() {
                    if (!supportFragmentManager.isStateSaved)
                        BottomLockListenDialog().show(supportFragmentManager, "BottomLockListenDialog")
                }

                override fun finish() {
                    // After this runs, steps 0 and 1 both evaluate false on later launches.
                    MMKVUtil.put("is_first_open", false)
                }
            })
        }

        //一键升级sada的弹窗
        stepOperate?.apply {
            addStep(object : StepOperate.Step {
                override var sortIndex: Int = 3

                override suspend fun condition(): Boolean {
                    val isFromMainModule = BaseApplicationManager.operateFun.isFromMainModule()
                    // True only when isFromMainModule is true and Home is the current tab when the
                    // condition is evaluated.
                    val flag = (isFromMainModule && isShowHomeFragment())
                    Timber.d("sada 引导的flag=${flag}")
                    return flag
                }

                override fun execute() {
                    // The guide's onRemoved listener advances the queue. This happens whether the
                    // guide is removed by a tap or by the 4-second timer.
                    showSadaGuideUI()
                }

                override fun finish() {

                }
            })
        }

        stepOperate?.apply {
            addStep(object : StepOperate.Step {
                override var sortIndex: Int = 999

                // Always runs. The queue moves on only when checkShowMemberShareDialog invokes its
                // callback.
                override suspend fun condition(): Boolean = true

                override fun execute() {
                    BaseApplicationManager.operateFun.checkShowMemberShareDialog(
                        supportFragmentManager
                    ) {
                        stepOperate?.nextStep()
                    }
                }

                override fun finish() {

                }
            })
        }
    }

    override fun setListener() {
        super.setListener()
        binding.llGoSada.setDebouncedClickListener {
            BaseApplicationManager.operateFun.intentToMainModule(this)
        }
        binding.llMe.setDebouncedClickListener {
            setTab(0)
        }
        binding.llSearch.setDebouncedClickListener {
            setTab(1)
        }
        binding.llVip.setDebouncedClickListener {
            // The Vip index is derived from the list size: with four tabs it is 2.
            setTab(fragmentList.size - 2)
        }
        // A tap on another tab switches to Home. A tap while Home is already shown posts
        // jump_home_top on the Bus instead. Double taps do nothing.
        binding.llHome.setClickAndDoubleClickListeners(
            oneClickAction = {
                if (binding.viewpager2.currentItem != fragmentList.size - 1) {
                    setTab(fragmentList.size - 1)
                } else {
                    Bus.post("jump_home_top",true)
                }
            },
            doubleClickAction = {}
        )

        onBackPressedDispatcher.addCallback {
            // Back sends the whole task to the background instead of finishing this activity.
            moveTaskToBack(true)
        }
    }


    private fun setTab(pos: Int, isAnim: Boolean = true) {
        // This block reads the tab being left, before setCurrentItem. Example: on Search (1)
        // moving to Home (3) records "searchPage" and stops it. Leaving Vip matches no branch, so
        // the previous id is kept and stopped again.
        if (binding.viewpager2.currentItem != pos) {
            if (isSelectHomePage()) {
                childFromPageId = "homePage"
            } else if (isSelectSearchPage()) {
                childFromPageId = "searchPage"
            } else if (isSelectMinePage()) {
                childFromPageId = "myPage"
            }
            Timber.tag("大数据上报").d("当前的childFromPageId  $childFromPageId")
            BigDataUtil.onPageStop(childFromPageId)
        }
        // Highlights the icon and label of the target tab, using the same indices as fragmentList.
        binding.tvMe.isSelected = pos == 0
        binding.ivMe.isSelected = pos == 0
        binding.tvSearch.isSelected = pos == 1
        binding.ivSearch.isSelected = pos == 1
        binding.tvVip.isSelected = pos == fragmentList.size - 2
        binding.ivVip.isSelected = pos == fragmentList.size - 2
        binding.tvHome.isSelected = pos == fragmentList.size - 1
        binding.ivHome.isSelected = pos == fragmentList.size - 1
        if (isAnim) {// true带滑动效果，false无滑动效果
            binding.viewpager2.setCurrentItem(pos)
        } else {
            binding.viewpager2.setCurrentItem(pos, false)
        }

        // Vip gets a dark status bar font and the other tabs a light one. Both use transparent
        // bars and the color_navi navigation bar.
        if (isShowVipFragment()) {
            ImmersionBar.with(this, false)
                .transparentBar()
                .statusBarDarkFont(true)
                .navigationBarColor(com.lanbetix.common.zennefen.R.color.color_navi)
                .fullScreen(false)
                .init()
        } else {
            ImmersionBar.with(this, false)
                .transparentBar()
                .statusBarDarkFont(false)
                .navigationBarColor(com.lanbetix.common.zennefen.R.color.color_navi)
                .fullScreen(false)
                .init()
        }

        // Runs after setCurrentItem, so these checks see the new tab. Leaving Home for Search, Me
        // or Vip flags the home fragment to refresh, and Vip sets no current page.
        if (isSelectHomePage()) {
            currentPage = "homePage"
        } else if (isSelectSearchPage()) {
            currentPage = "searchPage"
            homeFragment?.isNeedRefreshExclusiveRecommendData = true
        } else if (isSelectMinePage()) {
            currentPage = "myPage"
            homeFragment?.isNeedRefreshExclusiveRecommendData = true
        } else if (isShowVipFragment()) {
            homeFragment?.isNeedRefreshExclusiveRecommendData = true
        }
    }

    override fun setupData() {
        // Order: request the config, whose observer loads the play list; then run the update
        // check, which starts the prompt queue; then upload stored events.
        super.setupData()
        viewModel.getConfig()
        checkUpdate()
        uploadLocalEvent()
    }

    /**
     * 绑定音乐服务，加载本地播放列表
     */
    private fun getLocalPlayList() {
        // Nothing loads unless the service reports it is bound.
        MediaManager.checkServiceState(object : MediaManager.BindServiceListener {
            override fun bindResult(isBind: Boolean) {
                if (isBind) {
                    // The list size limit falls back to 200 when musicConfig or its
                    // current_play_count is null. The same fallback is used for the query below.
                    MediaManager.setMaxCount(
                        max = CommonApplicationManager.musicConfig?.current_play_count ?: 200
                    )
                    CommonApplicationManager.musicConfig?.apply {
                        // The end position is set only when a config is present, using its
                        // free_music_time.
                        MediaManager.setEndPositionSeconds(this.free_music_time)
                    }
                    viewModel.queryLocalPlatList(
                        CommonApplicationManager.musicConfig?.current_play_count ?: 200
                    ) { result ->
                        // Restores the stored queue only when the player has none, then acts on
                        // the intent the screen was started with (push, share link, web page):
                        // once the restore has set its song, so that it can't replace the one
                        // the intent asks for, or at once when there is nothing to restore.
                        val act = {
                            binding.viewpager2.post {
                                goByAction(intent?.let { Intent(it) })
                                intent?.removeExtra(SadaUtil.ACTION_FROM)
                            }
                        }
                        if (MediaManager.getCurrentCopyMusicList().isNullOrEmpty() && !result.records.isNullOrEmpty())
                            setLocalMusicList(result) { act() }
                        else act()
                    }
                }
            }
        })
    }

    override fun setObserveViewModel() {
        super.setObserveViewModel()
        viewModel.configData.observe(this) {
            // The config is stored globally before the play list loads, so the loading code sees
            // the new values.
            CommonApplicationManager.musicConfig = it
            //拉取完配置后，再去加载本地列表数据
            getLocalPlayList()
        }
        // Each buoy config posted on this channel goes to initBuoyConfigState.
        Bus.observe<BuoyConfig>(this, "float_dialog_data") {
            initBuoyConfigState(it)
        }

        Bus.observe<Boolean>(this, "switch_to_home") {
            setTab(fragmentList.size - 1)
        }
        Bus.observe<String>(this, "REQUEST_MUSIC_DATA_FOR_PUSH") {
            // A pushed song id is requested with fromType 5; the reply arrives on
            // musicDetailLiveData.
            viewModel.getMusicData(it, true, musicDetailType = MusicDetailType.MUSIC_DETAIL_TYPE_PUSH)
        }
        Bus.observe<Boolean>(this, "switch_to_user") {
            setTab(0)
        }
        // first is the fromType of the request, and second is the song, which may be null.
        // Mapping: 5 is push (songType 13); 6 is a buoy click (songType 19, fromType "16"); 7 is a
        // custom click (songType 20, fromType "17"); 8 is a share link (songType 21).
        viewModel.musicDetailLiveData.observe(this) {
            when (it.first) {
                MusicDetailType.MUSIC_DETAIL_TYPE_PUSH -> {
                    it.second?.apply {
                        MediaManager.addMusic(this, true, false, BigDataSource(songType = 13))
                        PlayerActivity.start(this@MainMusicActivity, this, "")
                        BigDataUtil.onPageStop(childFromPageId)
                    }

                }

                MusicDetailType.MUSIC_DETAIL_TYPE_HOME_BUOY -> {
                    it.second?.apply {
                        MediaManager.addMusic(
                            this, true, false, BigDataSource(
                                songType = 19,
                                fromType = "16"
                            )
                        )
                        PlayerActivity.start(
                            this@MainMusicActivity,
                            this,
                            ""
                        )
                        BigDataUtil.onPageStop(childFromPageId)
                    }
                }

                MusicDetailType.MUSIC_DETAIL_TYPE_HOME_CUSTOM_ENTER -> {
                    it.second?.apply {
                        MediaManager.addMusic(
                            this, true, false, BigDataSource(
                                songType = 20,
                                fromType = "17"
                            )
                        )
                        PlayerActivity.start(this@MainMusicActivity, this, "")
                        BigDataUtil.onPageStop(childFromPageId)
                    }
                }

                MusicDetailType.MUSIC_DETAIL_TYPE_H5_START_APP_SHARE -> {
                    // The share case waits one second on the main looper before queuing the song
                    // and opening the player. The song is read from the captured pair, so the
                    // reset below does not affect it.
                    Handler(Looper.getMainLooper()).postDelayed({
                        it.second?.apply {
                            MediaManager.addMusic(
                                this, true, false, BigDataSource(
                                    songType = 21,
                                )
                            )
                            PlayerActivity.start(this@MainMusicActivity, this, "")
                            BigDataUtil.onPageStop(childFromPageId)
                        }
                    }, 1000)
                }
            }
            // Resets the value to (-1, null), which matches no branch. LiveData replays its latest
            // value to a re-subscribed observer, and without the reset the same song would be
            // queued and opened again.
            if (it.first != -1) {
                viewModel.musicDetailLiveData.value = Pair(-1, null)
            }
        }
        Bus.observe<Boolean>(this, "go_listen") {
            setTab(fragmentList.size - 1)
        }
    }

    /**
     * The remove target shows only while dragging. On release over the target, the image becomes
     * INVISIBLE and the time is stored, so checkVisibleForDragImage returns false for the rest of
     * that day.
     */
    private fun handleDrag(isDragging: Boolean) {
        binding.ivRemoveDrag.visibility = if (isDragging) View.VISIBLE else View.GONE
        updateRemoveIcon()
        if (!isDragging) {
            if (isViewOverlapping(binding.vDragImage, binding.ivRemoveDrag)) {
                binding.vDragImage.visibility = View.INVISIBLE
                MMKVUtil.put("hide_drag_time", System.currentTimeMillis())
            }
        }
    }

    private fun updateRemoveIcon() {
        // Uses the highlighted icon while the dragged image overlaps the remove target.
        val iconRes = if (isViewOverlapping(binding.vDragImage, binding.ivRemoveDrag)) {
            R.drawable.ic_remove_drag_select
        } else {
            R.drawable.ic_remove_drag
        }
        binding.ivRemoveDrag.setImageDrawable(getDrawable(iconRes))
    }

    /**
     * 检查两个视图是否重叠
     */
    private fun isViewOverlapping(view1: View, view2: View): Boolean {
        // Compares on-screen rectangles with strict inequalities, so touching edges do not count.
        // Example: a 100x100 view at (0,0) and another at (100,0) give 100 > 100, which is false,
        // so they do not overlap.
        val location1 = IntArray(2)
        view1.getLocationOnScreen(location1)
        val rect1Left = location1[0]
        val rect1Top = location1[1]

        val location2 = IntArray(2)
        view2.getLocationOnScreen(location2)
        val rect2Left = location2[0]
        val rect2Top = location2[1]

        val rect1Right = rect1Left + view1.width
        val rect1Bottom = rect1Top + view1.height
        val rect2Right = rect2Left + view2.width
        val rect2Bottom = rect2Top + view2.height

        return rect1Left < rect2Right &&
                rect1Right > rect2Left &&
                rect1Top < rect2Bottom &&
                rect1Bottom > rect2Top
    }


    override fun onResume() {
        super.onResume()
        // Rebinds the music service whenever the activity resumes without a binding.
        if (!MediaManager.isBindMusicService()) {
            MediaManager.bindMusicService(application)
        }
    }

    override fun onStop() {
        super.onStop()
    }

    override fun isDarkFont(): Boolean {
        return false
    }

    override fun isSelectHomePage(): Boolean {
        // Each isSelect*Page override tests the fragment at the pager's current item. setTab calls
        // them both before and after switching.
        return fragmentList[binding.viewpager2.currentItem] is HomeFragment
    }


    override fun isSelectSearchPage(): Boolean {
        return fragmentList[binding.viewpager2.currentItem] is SearchFragment
    }

    override fun isSelectVipPage(): Boolean {
        return fragmentList[binding.viewpager2.currentItem] is VipFragment
    }

    override fun isSelectMinePage(): Boolean {
        return fragmentList[binding.viewpager2.currentItem] is MeFragment
    }

    override fun childFromPageId(): String {
        // Returns the id of the page most recently left, as recorded by setTab.
        return childFromPageId
    }


    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        goByAction(intent)
    }

    private fun goByAction(intent: Intent?) {
        // Intents from the main module get a confirmation dialog. Its share-channel callback
        // dismisses the dialog and forwards the same intent.
        if (BaseApplicationManager.operateFun.isActionFromMainModule(intent)) {
            val dialog = CenterDialog()
            dialog.title = getString(R.string.go_sada_notice)
            dialog.shareChannel = {
                dialog.dismiss()
                BaseApplicationManager.operateFun.intentToMainModule(this, intent)
            }
            dialog.show(supportFragmentManager, "goMainModuleDialog")
        } else {
            val actionFrom =
                intent?.extras?.getString(SadaUtil.ACTION_FROM)
            // For share intents, targetId is a song id when ACTION_FROM is F_SHARE_MUSIC
            // (requested with fromType 8) and a URL when it is F_SHARE_OPEN_URL. A missing
            // targetId becomes an empty string. A music push's targetId is its song, routed by
            // PushUtils (through REQUEST_MUSIC_DATA_FOR_PUSH, fromType 5).
            if (actionFrom == SadaUtil.F_PUSH_MUSIC) {
                PushUtils.handleData(this, ConfigTypeEnum.PLAY_PAGE.value, intent?.extras?.getString("targetId"))
            } else if (actionFrom == SadaUtil.F_SHARE_MUSIC) {
                val shareMusicId = intent?.extras?.getString("targetId") ?: ""
                viewModel.getMusicData(shareMusicId, true, musicDetailType = MusicDetailType.MUSIC_DETAIL_TYPE_H5_START_APP_SHARE)
            } else if (actionFrom == SadaUtil.F_SHARE_OPEN_URL) {
                val shareUrl = intent?.extras?.getString("targetId") ?: ""
                BaseApplicationManager.operateFun.intentToWebActivity(this, shareUrl, "")
            }
        }
    }

    private fun uploadLocalEvent() {
        // Runs the upload on an IO scope and logs errors through Timber.
        CoroutineScope(Dispatchers.IO).launchTask(
            false,
            task = {
                BigDataUtil.uploadLocalEvent()
            },
            error = {
                Timber.e(it)
            },
            success = {}
        )
    }

    // The global player view is allowed on every tab except Vip.
    override var isCanShowGlobalView: Boolean
        get() = !isShowVipFragment()
        set(value) {}

    /**
     * Kept so that the highlight tap and the timer can both remove the same guide.
     */
    private var guideSadaNava: Controller? = null

    private fun showSadaGuideUI() {
        // The guide highlights spaceCenter and lays guide_sada_layout above it. offsetMargin
        // reduces the left margin by 35dp and the bottom margin by 30dp.
        var isGuideShowed = false
        guideSadaNava = NewbieGuide.with(this)
            .setLabel("guideHomeSadaLabel")
            .addGuidePage(
                GuidePage.newInstance().addHighLight(binding.spaceCenter,
                    object :
                        RelativeGuide(R.layout.guide_sada_layout, Gravity.TOP) {
                        override fun offsetMargin(
                            marginInfo: RelativeGuide.MarginInfo?,
                            viewGroup: ViewGroup?,
                            target: View?
                        ) {
                            marginInfo?.apply {
                                leftMargin =
                                    leftMargin - (DisplayUtils.dpToPx(
                                        this@MainMusicActivity,
                                        35f
                                    )).toInt()
                                bottomMargin =
                                    bottomMargin - (DisplayUtils.dpToPx(
                                        this@MainMusicActivity,
                                        30f
                                    )).toInt()
                            }
                            // Tapping the highlighted view removes the guide, which advances the
                            // queue, and then opens the main module.
                            target?.setDebouncedClickListener {
                                guideSadaNava?.remove()
                                BaseApplicationManager.operateFun.intentToMainModule(this@MainMusicActivity)
                            }
                        }
                    })
            )
            .setOnGuideChangedListener(object : OnGuideChangedListener {
                override fun onShowed(controller: Controller?) {
                    isGuideShowed = true
                }

                override fun onRemoved(controller: Controller?) {
                    //移除之后，走下一步
                    stepOperate?.nextStep()
                }
            })
            .setShowCounts(1) //控制引导显示次数
            .build()
        guideSadaNava?.show()


        // 引导显示4秒后在主线程处理
        viewModel.viewModelScope.launch(Dispatchers.Default) {
            // Removes the guide after 4 seconds, switching to Main for the view work. onRemoved
            // then advances the queue if the user has not already dismissed it.
            delay(4000)
            withContext(Dispatchers.Main) {
                if (isGuideShowed) guideSadaNava?.remove() else stepOperate?.nextStep()
            }
        }
    }

    private fun initBuoyConfigState(it: BuoyConfig?) {
        // A null config is ignored. A config with a null type hides the buoy image, and no guide
        // step is added.
        if (it != null) {
            buoyConfig = it
            if (it.type != null) {
                binding.vDragImage.loadImage(it.image)
                binding.vDragImage.setDragListener(object : DraggableImageView.DragListener {
                    override fun onDragStarted(isDragging: Boolean) {
                        handleDrag(isDragging)
                    }

                    override fun onImageClick() {
                        // Buoy clicks use from = 0, so play-page targets are requested with
                        // fromType 6.
                        clickBuoy(0, it.type, it.type_value)
                    }
                })
                // Adds step 2 and restarts the queue, so the buoy guide can run once the config is
                // known.
                addBuoyConfigGuide()
                stepOperate?.start()
            } else {
                binding.vDragImage.visibility = View.GONE
            }
        }
    }

    private fun checkVisibleForDragImage(): Boolean {
        // True only when a buoy type is set, the stored hide time is not today, and Home is the
        // current tab. A missing hide time reads as 0. Example: hidden yesterday and on Home gives
        // true.
        var flag = false
        buoyConfig?.type?.let {
            val lastHideTime = MMKVUtil.mmkv.decodeLong("hide_drag_time", 0)
            if (!TimeUtils.isSameDay(lastHideTime)) {
                if (isShowHomeFragment()) {
                    flag = true
                }
            }
        }
        return flag
    }

    private fun addBuoyConfigGuide() {
        stepOperate?.apply {
            addStep(object : StepOperate.Step {
                override var sortIndex: Int = 2

                override suspend fun condition(): Boolean {
                    // The guide shows only while the image may be visible and guide_drag is still
                    // false; a missing key reads as false.
                    return if (checkVisibleForDragImage()) {
                        !MMKVUtil.mmkv.decodeBool("guide_drag", false)
                    } else {
                        false
                    }
                }

                override fun execute() {
                    binding.vDragImage.visibility = View.VISIBLE
                    // Posted so the image is laid out before its distance from the bottom is
                    // measured to place GuideDialog.
                    binding.vDragImage.post {
                        if (!supportFragmentManager.isStateSaved) {
                            val image = buoyConfig?.image
                            val distance =
                                DisplayUtils.getViewDistanceFromBottom(binding.vDragImage)
                            GuideDialog(image, distance).show(supportFragmentManager)
                        }
                    }
                }

                override fun finish() {
                    // After the guide, the image is shown again and prepareForHide(false) is
                    // called, but only if it is still allowed to be visible.
                    if (checkVisibleForDragImage()) {
                        binding.vDragImage.visibility = View.VISIBLE
                        binding.vDragImage.prepareForHide(false)
                    }
                }
            })
        }
    }

    /**
     * from is 0 for the buoy and 1 for a custom entry. A play-page target with a null value, or
     * with any other from value, requests nothing, but the click is still reported.
     */
    fun clickBuoy(from: Int, type: String?, typeValue: String?) {
        try {
            if (type == ConfigTypeEnum.URL.value) {
                openBrowser(this, typeValue.toString())
            } else if (type == ConfigTypeEnum.PLAY_PAGE.value) {
                if (typeValue != null) {
                    if (from == 0)
                        viewModel.getMusicData(typeValue, true, musicDetailType = MusicDetailType.MUSIC_DETAIL_TYPE_HOME_BUOY)
                    else if (from == 1)
                        viewModel.getMusicData(typeValue, true, musicDetailType = MusicDetailType.MUSIC_DETAIL_TYPE_HOME_CUSTOM_ENTER)
                }
            } else if (type == ConfigTypeEnum.THEME_PAGE.value) {
                ThemeListActivity.start(
                    this@MainMusicActivity, MusicThemeListData(
                        typeValue.toString(), "", "", ""
                    ), "", ""
                )
            } else if (type == ConfigTypeEnum.SINGER_PAGE.value) {
                PlayListActivity.start(this@MainMusicActivity, PlayEntityData(
                    songType = 5, extra = typeValue
                ), "")
            } else if (type == ConfigTypeEnum.CATEGORY_PAGE.value) {
                PlayListActivity.start(this@MainMusicActivity, PlayEntityData(
                    songType = 4, extra = typeValue
                ), "")
            }
            // The last argument joins type and value with "+". Example: type "x" and a null value
            // give "x+null".
            BigDataUtil.uploadClickEvent(
                "按钮",
                if (from == 0) "buoy" else "custom",
                "首页",
                "",
                "${type}+${typeValue}"
            )
        } catch (e: Exception) {
        }
    }

    private fun setLocalMusicList(result: MusicListData, restored: ((PlayResultListener) -> Unit)? = null) {
        // Null or empty records leave MediaManager untouched.
        val pList = result.records
        if (!pList.isNullOrEmpty()) {
            val lastMusicId = MMKVUtil.mmkv.decodeString("LAST_PLAY_MUSIC_ID", "") ?: ""
            // Restores the last played song if it is still in the list, otherwise uses the first.
            // Example: records [a, b, c] with stored id b picks b; with stored id z it picks a.
            val ppList = if (lastMusicId.isNotEmpty()) {
                pList.firstOrNull { it.music_id == lastMusicId } ?: pList[0]
            } else {
                pList[0]
            }
            pList.apply {
                // Hands over the whole list without playing; the chosen song is set as current and
                // paused.
                MediaManager.prepareMusicList(
                    pList, isNeedPlay = false,
                    playItem = ppList,
                    isAutoNext = true,
                    bigDataSource = BigDataSource(
                        songType = 0,
                        fromType = "10"
                    ),
                    playResultListener = restored
                )
            }
        }
    }

}
