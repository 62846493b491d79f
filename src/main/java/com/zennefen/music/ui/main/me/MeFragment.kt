/*
 * Builds the "me" tab: one RecyclerView adapter shows five fixed entities (header, member share,
 * common menus, custom menus, footer). The fragment changes these entities in place and re-binds
 * each row through cusNotifyItemChanged, keyed by HeaderItemType. Data comes from MeModel LiveData
 * (user info, song-menu list, deletions) and from LiveEventBus channels. Most song-related events
 * just call querySongMenuData again, and its result is split into common and custom lists off the
 * main thread. onResume drives each refresh and the page-start analytics, which fire only while
 * the host reports the mine page as selected.
 */
package com.zennefen.music.ui.main.me

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.lifecycle.FragmentLifecycleAdapter
import com.app.hubert.guide.lifecycle.V4ListenerFragment
import com.app.hubert.guide.model.GuidePage
import com.app.hubert.guide.model.RelativeGuide
import com.app.hubert.guide.core.Controller
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zennefen.music.R
import com.zennefen.music.databinding.FragmentMeBinding
import com.zennefen.music.ext.requestWeChatCustomerService
import com.zennefen.music.manager.MediaManager
import com.zennefen.music.ui.main.MainFragmentCallBack
import com.zennefen.music.ui.scan.ScanActivity
import com.zennefen.music.ui.setup.SetUpActivity
import com.zennefen.music.ui.songmenu.dialog.CreateSongMenuDialog
import com.zennefen.music.ui.songmenu.dialog.SongEditDialog
import com.zennefen.music.ui.songmenu.edit.SongMenuEditActivity
import com.lanbetix.common.zennefen.BaseApplicationManager
import com.lanbetix.common.zennefen.base.fragment.BaseFragment
import com.lanbetix.common.zennefen.domain.PlayEntityData
import com.lanbetix.common.zennefen.language.MultiLanguageUtil
import com.lanbetix.common.zennefen.manager.isOpenMemberShare
import com.lanbetix.common.zennefen.manager.isUserLogin
import com.lanbetix.common.zennefen.manager.isVip as isUserVip
import com.lanbetix.common.zennefen.manager.userAvatar
import com.lanbetix.common.zennefen.manager.userName
import com.lanbetix.common.zennefen.manager.userPhone
import com.lanbetix.common.zennefen.manager.vipExpiredDate
import com.lanbetix.common.zennefen.net.bean.MusicType
import com.lanbetix.common.zennefen.net.bean.SongMenuEntity
import com.lanbetix.common.zennefen.utils.BigDataUtil
import com.lanbetix.common.zennefen.utils.MMKVUtil
import com.lanbetix.common.zennefen.utils.setDebouncedClickListener
import com.lanbetix.common.zennefen.utils.shareApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import timber.log.Timber

/**
 * "我的"页面
 */
class MeFragment : BaseFragment<FragmentMeBinding, MeModel>() {
    /**
     * Set in onAttach only when the host context implements MainFragmentCallBack, otherwise null.
     * With null, page analytics and the scan guide are skipped.
     */
    private var callBackListener: MainFragmentCallBack? = null
    var meAdapter: MeAdapter? = null
    /**
     * The providers hold the same instances that are passed to setList. Changing a field here and
     * then notifying its HeaderItemType re-binds that row without rebuilding the list.
     */
    private val headerEntity = MeHeaderEntity(HeaderItemType.MeHeader.itemType)
    val commonMenuEntity = CommonMenuEntity(HeaderItemType.CommonMenu.itemType)
    val customMenuEntity = CustomMenuEntity(HeaderItemType.CustomMenu.itemType)
    private val footerEntity = MeFooterEntity(HeaderItemType.MeFooter.itemType)

    /**
     * Its isVisibility is compared with isOpenMemberShare in updateAccountInfo, so the row is
     * re-bound only when that flag changes.
     */
    private val memberShareEntity = MeMemberShareEntity(HeaderItemType.MeMemberShare.itemType)

    /**
     * Holds the guide currently shown, so the 3-second timer can remove it. It stays null until a
     * guide is built.
     */
    var guideScan: Controller? = null

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentMeBinding {
        return FragmentMeBinding.inflate(inflater, container, false)
    }

    override fun getViewModelClass(): Class<MeModel> {
        return MeModel::class.java
    }

    /**
     * Only views are prepared here. Data first loads in onResume, through querySongMenuData and
     * the account refresh.
     */
    override fun setupViews() {
        super.setupViews()
        initView()
        initRecycleView()
    }

    override fun setupData() {
        super.setupData()
    }

    private fun initView() {
        context?.let { mActivity ->
            binding.apply {
                // Shows the option for the other language: switch2chinese when getLanguageType()
                // is 1, and switch2uy for any other value.
                mtSwitchlang.text = mActivity.getString(
                    if (MultiLanguageUtil.getLanguageType() == 1) R.string.switch2chinese else R.string.switch2uy
                )
            }
        }

    }

    /**
     * The list passed to setList below fixes the five rows once. After that the entities are never
     * replaced, only changed and re-notified.
     */
    private fun initRecycleView() {
        meAdapter = MeAdapter().apply {
            addItemProvider(HeaderProvider(headerEntity))
            addItemProvider(MemberShareProvider(memberShareEntity))
            addItemProvider(FooterProvider(footerEntity)) //垫底的layout

            addItemProvider(CommonMenuProvider(commonMenuEntity))
            addItemProvider(CustomMenuProvider(customMenuEntity).apply {
                setShowCreateListener { //创建歌单
                    showCreateSongDialog()
                }
                setShowScanUI {
                    openScanActivity()
                }
                // The dialog is built from the tapped song menu v. Delete needs a non-null id, and
                // the list reloads only when deleteSongMenuData emits.
                setShowSongEditDialog { v ->
                    //歌单编辑或删除事件
                    SongEditDialog(v).apply {
                        setDeleteSongInfoListener { menuEntity ->
                            //删除歌单
                            menuEntity.id?.let {
                                this@MeFragment.viewModel.deleteSongMenu(it)
                            }
                        }
                        setEditSongInfoListener { menuEntity ->
                            //编辑歌单
                            context?.let {
                                // Opens the editor for the same menu the dialog was built from. No
                                // refresh happens here; the list reloads in onResume when this
                                // fragment comes back.
                                SongMenuEditActivity.start(it, v)
                            }
                        }
                        this.show(this@MeFragment.childFragmentManager, "SongEditDialog")
                    }
                }
                // The provider passes the view to highlight. tryShowGuideView shows the guide only
                // if both the fragment and that view are visible.
                setShowGuideView { guideView ->
                    tryShowGuideView(guideView)
                }
            })
            setList(
                listOf(
                    headerEntity,
                    memberShareEntity,
                    commonMenuEntity,
                    customMenuEntity,
                    footerEntity
                )
            )
        }

        binding.recycleMe.apply {
            adapter = meAdapter
        }

    }


    /**
     * Every refresh path ends here. The result comes back through songMenuListData into
     * updateSongMenuList. The arguments are passed through unchanged.
     */
    private fun querySongMenuData() {
        viewModel.querySongMenuList(1, 1, 1, 1)
    }

    override fun setListener() {
        binding.apply {
            // Toggles the stored language type: 0 becomes 1 and logs linkContent "2"; any other
            // value becomes 0 and logs "1". The new type is stored before "recreate" is posted, so
            // anything rebuilding on that event reads the new language.
            mtSwitchlang.setDebouncedClickListener {
                if (MultiLanguageUtil.getLanguageType() == 0) {
                    MultiLanguageUtil.putLanguageType(1)
                    BigDataUtil.uploadOnClickEvent(
                        "ElementClick",
                        JSONObject().apply {
                            put(
                                "elementType",
                                "按钮"
                            )
                            put(
                                "elementId",
                                "language"
                            )
                            put(
                                "sourcePage",
                                "我的页"
                            )
                            put("position", "")
                            put(
                                "linkContent",
                                "2"
                            )
                        })
                } else {
                    MultiLanguageUtil.putLanguageType(0)
                    BigDataUtil.uploadOnClickEvent(
                        "ElementClick",
                        JSONObject().apply {
                            put(
                                "elementType",
                                "按钮"
                            )
                            put(
                                "elementId",
                                "language"
                            )
                            put(
                                "sourcePage",
                                "我的页"
                            )
                            put("position", "")
                            put(
                                "linkContent",
                                "1"
                            )
                        })
                }
                //切换语言的时候 暂停播放
                MediaManager.pause()

                LiveEventBus.get("recreate", Boolean::class.javaObjectType).post(true)
            }

            // Opens customer service through the shared wxApi held by
            // BaseApplicationManager.operateFun.
            ivConnect.setDebouncedClickListener {
                BaseApplicationManager.operateFun.wxApi.requestWeChatCustomerService()
            }

            // 设置按钮点击事件
            ivSetUp.setDebouncedClickListener {
                startActivity(Intent(requireActivity(), SetUpActivity::class.java))
            }

            //点击分享按钮
            ivShare.setDebouncedClickListener {
                // Logs the same ElementClick shape as the language toggle, with elementId "share"
                // and an empty linkContent, before the share sheet opens.
                BigDataUtil.uploadOnClickEvent(
                    "ElementClick",
                    JSONObject().apply {
                        put(
                            "elementType",
                            "按钮"
                        )
                        put(
                            "elementId",
                            "share"
                        )
                        put(
                            "sourcePage",
                            "我的页"
                        )
                        put("position", "")
                        put("linkContent", "")
                    })

                shareApp(context, childFragmentManager)
            }
        }
    }

    /**
     * Observers tied to viewLifecycleOwner stop when the view is destroyed. Bus observers
     * registered with `this` follow the fragment's own lifecycle instead.
     */
    override fun setObserveViewModel() {


        // Observed sticky, so the footer gets the last posted height even if it was posted before
        // this view existed. The inequality check skips repeat posts: two posts of 120 cause only
        // one re-bind.
        LiveEventBus.get("FLOAT_GLOBE_HEIGHT_CHANGED", Int::class.javaObjectType)
            .observeSticky(this.viewLifecycleOwner) {
                if (it != footerEntity.paddingBottom) {
                    Timber.d("我的页面高度设置成功 高度是${it} ")
                    //底部播放器展示 应该顶上去
                    footerEntity.paddingBottom = it
                    meAdapter?.cusNotifyItemChanged(HeaderItemType.MeFooter)
                }
            }

        // The emitted info is not read. updateAccountInfo reads the account fields from the
        // manager properties. Then the bind-phone check receives whether userPhone is non-empty.
        viewModel.userInfoLiveData.observe(this.viewLifecycleOwner) { info ->
            updateAccountInfo()

            //显示绑定手机号
            activity?.let {
                BaseApplicationManager.operateFun.checkShowBindPhoneDialog(userPhone.isNotEmpty(), it)
            }
        }

        //监听歌单数据
        viewModel.songMenuListData.observe(this.viewLifecycleOwner,) {
            // Null emissions are ignored, so the menus keep their last contents.
            it?.let {
                updateSongMenuList(list = it)
            }
        }

        // This and the collect and download events below ignore their payload and only reload the
        // song menus.
        LiveEventBus.get("REFRESH_SONG_LIST", String::class.java).observe(this) {
            querySongMenuData()
        }

        viewModel.deleteSongMenuData.observe(this.viewLifecycleOwner,) {
            querySongMenuData()
        }

        LiveEventBus.get("COLLECT_STATE_CHANGED", Pair::class.java).observe(this) {
            querySongMenuData()
        }

        LiveEventBus.get("COLLECT_STATE_BATCH_CHANGED", Pair::class.java).observe(this) {
            querySongMenuData()
        }

        LiveEventBus.get("DOWNLOAD_FINISH", Boolean::class.javaObjectType).observe(this) {
            querySongMenuData()
        }

        // Fires page-start analytics again when the player activity reports it was destroyed,
        // subject to the same mine-page check.
        LiveEventBus.get("PLAYER_ACTIVITY_IS_DESTROY", Boolean::class.javaObjectType)
            .observe(this.viewLifecycleOwner) {
                onPageStart()
            }

        // Rebuilds the header from locally stored account state, with no network request.
        LiveEventBus.get("LOGIN_MEMBER_STATE_CHANGE", Boolean::class.javaObjectType)
            .observe(this.viewLifecycleOwner) {
                //刷新用户信息
                updateAccountInfo()
            }

    }

    private fun showCreateSongDialog() {
        CreateSongMenuDialog().apply {
            // The list reloads only when the dialog reports that a menu was created.
            this.setCreateMenuStateListener {
                querySongMenuData()
            }
            show(this@MeFragment.childFragmentManager, "CreateSongMenuDialog")
        }
    }

    /**
     * An empty avatar becomes null. A logged-out user sees the login_click text as the name. For
     * VIPs, vipExpiredDate is substituted into the vip_expiry_date format string through
     * String.format. The "refresh" payload is passed to the header row's notify.
     */
    private fun updateAccountInfo() {
        headerEntity.apply {
            this.avatarUrl = if (userAvatar.isNotEmpty()) userAvatar else null
            this.name = if (isUserLogin()) userName else getString(R.string.login_click)
            this.isLogin = isUserLogin()
            this.isVip = isUserVip()
            this.vipNotice = if (isUserVip()) getString(R.string.vip_expiry_date).format(
                vipExpiredDate
            ) else getString(R.string.login_not_vip)
        }
        meAdapter?.cusNotifyItemChanged(HeaderItemType.MeHeader, "refresh")

        // The member-share row is re-bound only when the open flag differs from what the row last
        // showed.
        if (isOpenMemberShare != memberShareEntity.isVisibility) {
            memberShareEntity.isVisibility = isOpenMemberShare
            meAdapter?.cusNotifyItemChanged(HeaderItemType.MeMemberShare)
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any host that does not implement MainFragmentCallBack leaves this null instead of
        // failing.
        callBackListener = if (context is MainFragmentCallBack) {
            context
        } else {
            null
        }
    }


    /**
     * Runs on Dispatchers.Default inside viewModelScope so the Room DAO calls stay off the main
     * thread. Entries with id "-1", "-2" or "-3" go to the common list, and the rest become custom
     * menus. Example: ids [-1, -3, 42, 57] give common [-1, -3] and custom [42, 57].
     */
    private fun updateSongMenuList(list: MutableList<SongMenuEntity>) {
        viewModel.viewModelScope.launch(Dispatchers.Default) {
            var commonMenuList: MutableList<SongMenuEntity> = mutableListOf()

            list.forEach {
                if (it.id == "-3") {
                    // The "-3" entry takes its count from the local-music table. It gets one
                    // MusicType per row returned by getLocalMusic(3), with a null coverPath stored
                    // as an empty string.
                    it.count = BaseApplicationManager.zennefenRoom.localMusicDao().getLocalMusicCount()

                    BaseApplicationManager.zennefenRoom.localMusicDao().getLocalMusic(3)
                        ?.forEach { music ->
                            it.music.add(
                                MusicType(
                                    id = music.id,
                                    cover = music.coverPath ?: "",
                                    type = music.type
                                )
                            )
                        }
                }

                if (it.id == "-1" || it.id == "-2" || it.id == "-3") {
                    commonMenuList.add(it)
                }

            }

            Timber.d("循环测试003")

            // Entity swaps and adapter notifications happen on the main thread, since RecyclerView
            // adapters must be updated there.
            withContext(Dispatchers.Main) {
                // A copy of the incoming list without the common entries becomes the custom menu
                // data.
                customMenuEntity.entity = list.filterNot { it in commonMenuList }.toMutableList()
                commonMenuEntity.entity = commonMenuList.toMutableList()

                meAdapter?.cusNotifyItemChanged(HeaderItemType.CommonMenu, "refresh")
                meAdapter?.cusNotifyItemChanged(HeaderItemType.CustomMenu, "refresh")
            }
        }
    }

    private fun openScanActivity() {
        context?.let {
            // Starts the scan screen with a PlayEntityData whose songType is 3, cover and name are
            // empty, and total is 0.
            ScanActivity.start(it, PlayEntityData().apply {
                songType = 3
                cover = ""
                name = ""
                total = 0
            })
        }
    }

    override fun onResume() {
        super.onResume()
        // Every resume reloads the menus. Logged-in users fetch user info, and the header then
        // updates through userInfoLiveData. Logged-out users update the header right away.
        querySongMenuData()

        if (isUserLogin())
            viewModel.getUserInfo()
        else
            updateAccountInfo()

        onPageStart()
    }

    /**
     * Starts the "myPage" analytics session only while the host says the mine page is selected,
     * passing childFromPageId as the source.
     */
    private fun onPageStart() {
        callBackListener?.let {
            if (it.isSelectMinePage()) {
                BigDataUtil.onPageStart("myPage", it.childFromPageId())
            }
        }
    }


    override fun onStop() {
        super.onStop()
        callBackListener?.let {
            // Stops the session under the same mine-page check that onPageStart uses.
            if (it.isSelectMinePage()) {
                BigDataUtil.onPageStop("myPage")
            }
        }
    }

    private fun tryShowGuideView(guideView: View) {
        // Both checks must pass: the fragment is visible, and the highlight view is shown on
        // screen.
        if (this.isVisible) {
            if (guideView.isShown) {
                showGuideUIScan(guideView)
            }
        }
    }

    /**
     * Used both as the MMKV flag key and as the NewbieGuide label.
     */
    private val GUIDE_COLLECT_MUSIC_KEY = "guideScanLocalMusic"

    private fun showGuideUIScan(tagView: View) {
        try {
            // 仅在我的页面展示引导
            if (callBackListener?.isSelectMinePage() != true) {
                return
            }

            // 已经引导过的 不再展示
            if (MMKVUtil.mmkv.decodeBool(GUIDE_COLLECT_MUSIC_KEY, false)) {
                return
            }

            // Bails out when the root's grandparent is missing, the activity is gone or finishing,
            // or the target view is detached or hidden.
            if (this.root?.parent?.parent == null || activity == null || activity?.isFinishing == true || tagView.parent == null || !tagView.isShown) {
                return
            }

            // The unit is derived from the target's own width, so all offsets scale with it. For a
            // 112 px wide view, dp is 4: any x1 above 68 px returns, the top margin shifts by -52
            // and the left margin by -160.
            val dp = tagView.width / 28f
            val position = IntArray(2)
            tagView.getLocationInWindow(position)

            val x1 = position[0]
            val y1 = position[1]

            Timber.d("我的引导测试  x1=$x1 y1=$y1")

            // Zero or negative window coordinates cause a return, as does an x position past 17
            // units.
            if (y1 <= 0 || x1 <= 0) {
                return
            }

            // 引导是否会出现在屏幕外
            if (x1 > dp * 17) {
                return
            }

            // The MMKV flag is written just before show(), so the guide is not offered again even
            // if it is removed early. If build() returns null, no flag is set and nothing is
            // shown.
            guideScan = NewbieGuide.with(this)
                .setLabel(GUIDE_COLLECT_MUSIC_KEY)
                .addGuidePage(
                    GuidePage.newInstance().addHighLight(tagView, object :
                        RelativeGuide(R.layout.guide_scan_local_music_layout, Gravity.RIGHT) {
                        override fun offsetMargin(
                            marginInfo: RelativeGuide.MarginInfo?,
                            viewGroup: ViewGroup?,
                            mview: View?,
                        ) {
                            context ?: return
                            // Pulls the guide layout up by 13 units and left by 40 units from its
                            // position to the right of the highlighted view.
                            marginInfo?.topMargin += -(dp * 13).toInt()
                            marginInfo?.leftMargin += -(dp * 40).toInt()
                        }
                    })
                )
                .setShowCounts(1)
                .build()?.also {
                    MMKVUtil.put(GUIDE_COLLECT_MUSIC_KEY, true)
                    it.show()
                }

            // 3 秒后自动关闭引导
            viewModel.viewModelScope.launch(Dispatchers.Default) {
                // The removal is null-safe, so it does nothing if the guide was never built or is
                // already gone.
                delay(3000)
                withContext(Dispatchers.Main) {
                    guideScan?.remove()
                }
            }
        } catch (e: Exception) {
            // 引导展示失败时忽略
        }
    }


    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // 移除 NewbieGuide 添加的 listener_fragment
        val fragment: V4ListenerFragment? =
            childFragmentManager.findFragmentByTag("listener_fragment") as? V4ListenerFragment
        if (null != fragment) {
            // The listener fragment's lifecycle is first replaced with empty callbacks, so the
            // removal triggers no guide handling. commitNow then removes it synchronously.
            fragment.setFragmentLifecycle(object : FragmentLifecycleAdapter() {})
            childFragmentManager.beginTransaction().remove(fragment).commitNow()
        }
    }

}
