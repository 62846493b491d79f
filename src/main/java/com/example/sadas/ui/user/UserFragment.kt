/*
 * Builds and drives the "my page" screen: the user header, VIP state and purchasable packages, a
 * grid of function shortcuts, tabbed play history for audio, video and novels, and a paged
 * recommendation list. UserViewModel does the fetching, and this fragment observes its LiveData
 * plus several LiveEventBus keys, then writes the results into the binding and the adapters.
 * initView must run before initListener and initObserver, because those two rely on the lateinit
 * adapters it creates. Login state decides most of the UI: setupUserUI either resets the header to
 * a logged-out look or starts the fetches that fill it. onResume refreshes history, unread markers
 * and user info, and onPause sends the page-visit report.
 */
package com.example.sadas.ui.user

import android.app.Activity
import android.content.Intent
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.GestureDetectorCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.example.sadas.R
import com.example.sadas.SadaActivityManager
import com.example.sadas.SadaApplication
import com.example.sadas.a_audio_book.dialog.ChooseTimeOffDialogFragment
import com.example.sadas.a_audio_book.play.PlayManager
import com.example.sadas.a_audio_book.ui.PlayActivity
import com.example.sadas.a_novel.ui.NewReadActivity
import com.example.sadas.a_short_video.ui.ShortVideoDetailActivity
import com.example.sadas.base.BaseVmActivity
import com.example.sadas.base.BaseVmFragment
import com.example.sadas.brvah.adapter.RecommendListAdapter
import com.example.sadas.brvah.adapter.UserHistoryListAdapter
import com.example.sadas.brvah.base.BaseBindingAdapter
import com.example.sadas.brvah.decoration.StaggeredItemAverageSpaceDecoration
import com.example.sadas.brvah.provider.MediaStaggeredProvider
import com.example.sadas.brvah.provider.TemplateMediaStaggered
import com.example.sadas.brvah.provider.TemplateNovelMediaStaggered
import com.example.sadas.brvah.provider.TemplateVideoMediaStaggered
import com.example.sadas.brvah.provider.UserHistoryMediaStaggeredProvider
import com.example.sadas.brvah.provider.UserHistoryNovelMediaStaggeredProvider
import com.example.sadas.brvah.provider.UserHistoryVideoMediaStaggeredProvider
import com.example.sadas.databinding.FragmentUserBinding
import com.example.sadas.databinding.ListItemUserFunctionBinding
import com.example.sadas.databinding.ListItemVipPackageBinding
import com.example.sadas.dialog.CustomTimeOffDialogFragment
import com.example.sadas.download.ui.MyAudioDownloadActivity
import com.example.sadas.entity.MediaInfo
import com.example.sadas.entity.NovelMediaInfo
import com.example.sadas.entity.UserFunctionInfo
import com.example.sadas.entity.VideoMediaInfo
import com.example.sadas.entity.VipPackageInfo
import com.example.sadas.ext.getStringCompat
import com.example.sadas.ext.payFor
import com.example.sadas.ext.setLoadMoreStatus
import com.example.sadas.ext.singleClick
import com.example.sadas.report_data.ReportDataHelper
import com.example.sadas.report_data.entity.ClickReportData
import com.example.sadas.report_data.entity.PageLeaveReportData
import com.example.sadas.store.enableShortVideoModule
import com.example.sadas.store.isLogin
import com.example.sadas.store.isUy
import com.example.sadas.ui.collect.CollectActivity
import com.example.sadas.ui.feedback.HelpCenterActivity
import com.example.sadas.ui.history.HasBoughtActivity
import com.example.sadas.ui.history.HistoryActivity
import com.example.sadas.ui.login.QuickLoginActivity
import com.example.sadas.ui.menbershare.MemberShareActivity
import com.example.sadas.ui.message_center.MessageCenterActivity
import com.example.sadas.ui.modify_nickname.ModifyNicknameActivity
import com.example.sadas.ui.pay_record.PayRecordActivity
import com.example.sadas.ui.rank.RankActivity
import com.example.sadas.ui.setting.SettingActivity
import com.example.sadas.ui.splash.SplashActivity
import com.example.sadas.utils.dpToPx
import com.example.sadas.utils.getSpValue
import com.example.sadas.utils.ImageOptions
import com.example.sadas.utils.ImageSelectHelper
import com.example.sadas.utils.loadImage
import com.example.sadas.utils.putSpValue
import com.example.sadas.utils.UnreadMessageHelper
import com.example.sadas.vip.VipActivity
import com.jeremyliao.liveeventbus.LiveEventBus

class UserFragment : BaseVmFragment<UserViewModel, FragmentUserBinding>() {

    companion object {
        /**
         * Page identifier shared by three things: the fromPage value handed to item providers and
         * launched activities, the page-start and page-end reporting, and the page-visit event.
         */
        private const val PAGE_ID = "myPage"

        fun newInstance(): UserFragment {
            return UserFragment()
        }
    }

    /**
     * Re-reads the shared preference on every access, with false as the default, so a change to
     * the setting shows up the next time any visibility check runs.
     */
    private val teenagersModelIsOpen: Boolean
        get() = getSpValue("teenagers_model_is_open", false)

    /**
     * Built when the fragment is constructed, with this fragment as the host. Picked image paths
     * come back through selectPicImagePath, which initObserver turns into a head-picture upload.
     */
    private val imageSelectHelper = ImageSelectHelper(null, this)

    private lateinit var adapter: RecommendListAdapter
    private lateinit var adapterFunction: BaseBindingAdapter<ListItemUserFunctionBinding, UserFunctionInfo>
    private lateinit var audioHistoryAdapter: UserHistoryListAdapter
    private lateinit var videoHistoryAdapter: UserHistoryListAdapter
    private lateinit var novelHistoryAdapter: UserHistoryListAdapter
    private lateinit var vipPackageAdapter: BaseBindingAdapter<ListItemVipPackageBinding, VipPackageInfo>

    /**
     * Alpha threshold that decides which title bar counts as showing. The scroll listener fades
     * the two bars against each other, and several click handlers compare their alpha with this
     * value to pick an action.
     */
    private val mAlpha = 0.3f

    /**
     * Records whether the rank shortcut (id 5) is currently in adapterFunction. The
     * needShowTopRank observer reads it so that it never adds a second entry or searches for one
     * that is not there.
     */
    private var isHasRank = false

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentUserBinding.inflate(inflater, container, false)

    override fun layoutRes() = R.layout.fragment_user

    override fun viewModelClass() = UserViewModel::class.java

    /**
     * Sets up the views and creates every adapter that the later lifecycle callbacks assume is
     * initialized.
     */
    override fun initView() {
        with(binding) {
            // The VIP package strip, the page-state container and the recommendation list all use
            // the same rule: shown only when the short-video module is enabled and teenager mode
            // is off.
            llVipPackageContainer.isVisible = enableShortVideoModule && !teenagersModelIsOpen

            // The label names the language the user would switch to, so it always shows the
            // opposite of the current isUy() state.
            tvSwitchLanguageToText.text = if (isUy()) "切换为汉语" else "ئۇيغۇرتىلىغا ئالماشتۇرۇش"

            // Posted so that it runs after layout, when titleUserNormal has a real height. The VIP
            // background then sits below the title bar: its top margin is that height plus
            // 20f.dpToPx() truncated to Int, so a 150 px title and a 60 px offset give a 210 px
            // margin.
            titleUserNormal.post {
                ivVipUserBg.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    topMargin = titleUserNormal.height + 20f.dpToPx().toInt()
                }
            }

            flLoadPageStateContainer.isVisible = enableShortVideoModule && !teenagersModelIsOpen

            rvGuessYouLikeList.isVisible = enableShortVideoModule && !teenagersModelIsOpen

            // When logged in, this also calls initData and fetches user info. When logged out, it
            // puts the header into its placeholder state.
            setupUserUI(isLogin())

            // Tapping a recommendation opens PlayActivity for that media id. The path argument
            // joins instanceName and position with an underscore, so instance "guess" at position
            // 3 gives "guess_3".
            adapter = RecommendListAdapter(
                arrayListOf(MediaStaggeredProvider({ mediaInfo, templateReportData ->
                    PlayActivity.startActivity(
                        context,
                        mediaInfo.id,
                        null,
                        "myPage",
                        "${templateReportData.instanceName}_${templateReportData.position}",
                        mediaInfo.id
                    )
                }, PAGE_ID, 14f))
            ).apply {
                // Requests the next page. The result comes back through recommendMorePageData,
                // which appends items, and loadMoreStatus, which updates the footer.
                setOnLoadMoreListener {
                    mViewModel.fetchMorePageRecommendDataList()
                }
            }
            rvGuessYouLikeList.adapter = adapter
            rvGuessYouLikeList.addItemDecoration(StaggeredItemAverageSpaceDecoration())

            // The order here is the order of the grid. The message entry (id 0) exists only when
            // teenager mode is off and the short-video module is on. The rank entry (id 5) is
            // never in this initial list; the needShowTopRank observer inserts it later.
            val functionList = arrayListOf<UserFunctionInfo>().apply {
                add(UserFunctionInfo(3)) // 收藏
                add(UserFunctionInfo(2)) // 已购
                add(UserFunctionInfo(1)) // 消费记录
                if (!getSpValue("teenagers_model_is_open", false) && enableShortVideoModule) {
                    add(UserFunctionInfo(0)) // 消息
                }
                add(UserFunctionInfo(7)) // 帮助与反馈
                add(UserFunctionInfo(6)) // 定时关闭
                add(UserFunctionInfo(4)) // 我的下载
            }
            adapterFunction = UserFunctionAdapter(functionList, this@UserFragment)
            rvUserFunctionList.adapter = adapterFunction
            // Turning off the item animator lets the red-dot updates from notifyItemChanged redraw
            // in place, without the default change animation.
            rvUserFunctionList.itemAnimator = null

            // Audio history items open PlayActivity, the same way recommendations do. Items whose
            // id is empty are ignored on click.
            audioHistoryAdapter = UserHistoryListAdapter(
                arrayListOf(
                    UserHistoryMediaStaggeredProvider(
                        onClick = { mediaInfo, templateReportData ->
                            if (mediaInfo.id.isNotEmpty()) {
                                PlayActivity.startActivity(
                                    context,
                                    mediaInfo.id,
                                    null,
                                    "myPage",
                                    "${templateReportData.instanceName}_${templateReportData.position}",
                                    mediaInfo.id
                                )
                            }
                        },
                        fromPage = PAGE_ID,
                    )
                )
            )
            // reverseLayout is true, so the first history item is placed at the end of the row and
            // the list grows toward the start. The video and novel rows below are set up the same
            // way.
            rvUserHistoryAudiobook.layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                true
            )
            rvUserHistoryAudiobook.adapter = audioHistoryAdapter
            rvUserHistoryAudiobook.itemAnimator = null

            videoHistoryAdapter = UserHistoryListAdapter(
                arrayListOf(
                    UserHistoryVideoMediaStaggeredProvider(
                        fromPage = PAGE_ID,
                        onClick = { videoMediaInfo, templateReport ->
                            if (videoMediaInfo.id.isNotEmpty()) {
                                // When there is no saved progress, playback starts at 0 ms. The
                                // episode id from the play record is passed through so the detail
                                // screen can open at that episode.
                                val startPlayTime = videoMediaInfo.playRecordProgress ?: 0L
                                ShortVideoDetailActivity.startActivity(
                                    context,
                                    videoMediaInfo.id,
                                    videoMediaInfo.playRecordSubEpisodeVideoId,
                                    startPlayTime,
                                    true,
                                    fromPage = PAGE_ID,
                                    fragmentPath = "${templateReport.instanceName}_${templateReport.position}",
                                    tjBookId = videoMediaInfo.id
                                )
                            }
                        }
                    )
                )
            )
            rvUserHistoryVideo.layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                true
            )
            rvUserHistoryVideo.adapter = videoHistoryAdapter
            rvUserHistoryVideo.itemAnimator = null

            novelHistoryAdapter = UserHistoryListAdapter(
                arrayListOf(
                    UserHistoryNovelMediaStaggeredProvider(
                        onClick = { mediaInfo, _ ->
                            if (mediaInfo.id.isNotEmpty()) {
                                // Novel history opens the reader with the media id both as the
                                // book id and as the report book id. The report data from the
                                // provider is not used.
                                NewReadActivity.startActivity(
                                    context,
                                    mediaInfo.id,
                                    PAGE_ID,
                                    mediaInfo.id,
                                    ""
                                )
                            }
                        },
                        fromPage = PAGE_ID,
                    )
                )
            )
            rvUserHistoryNovel.layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                true
            )
            rvUserHistoryNovel.adapter = novelHistoryAdapter
            rvUserHistoryNovel.itemAnimator = null
        }
    }

    /**
     * The first recommendation page is fetched only when the short-video module is enabled, which
     * matches the visibility rule for that list. VIP packages, the rank flag and history are
     * always requested.
     */
    override fun initData() {
        if (enableShortVideoModule) {
            mViewModel.fetchFirstPageRecommendDataList()
        }
        mViewModel.fetchSadaVipPackageInfo()
        mViewModel.fetchNeedShowTopRank()
        refreshHistory()
    }

    /**
     * Fills the three history tabs from a single first-page request. If all three lists are null
     * or empty, the whole history block is hidden. Otherwise each tab either shows its list, or
     * shows its empty-state view together with a single placeholder template item.
     */
    private fun refreshHistory() {
        mViewModel.userHistoryFirstPageData { audioResultList, videoResultList, novelResultList ->
            if (!audioResultList.isNullOrEmpty() || !videoResultList.isNullOrEmpty() || !novelResultList.isNullOrEmpty()) {
                binding.llUserHistoryContainer.isVisible = true

                binding.rvUserHistoryEmpty1.isVisible = audioResultList.isNullOrEmpty()
                if (!audioResultList.isNullOrEmpty()) {
                    audioHistoryAdapter.setList(audioResultList)
                } else {
                    // A one-item placeholder keeps the row's adapter from being empty while the
                    // empty-state view for that tab is visible. The video and novel branches below
                    // do the same with their own template types.
                    audioHistoryAdapter.setList(arrayListOf(TemplateMediaStaggered(MediaInfo(), 0)))
                }

                binding.rvUserHistoryEmpty2.isVisible = videoResultList.isNullOrEmpty()
                if (!videoResultList.isNullOrEmpty()) {
                    videoHistoryAdapter.setList(videoResultList)
                } else {
                    videoHistoryAdapter.setList(
                        arrayListOf(
                            TemplateVideoMediaStaggered(
                                VideoMediaInfo(),
                                0
                            )
                        )
                    )
                }

                binding.rvUserHistoryEmpty3.isVisible = novelResultList.isNullOrEmpty()
                if (!novelResultList.isNullOrEmpty()) {
                    novelHistoryAdapter.setList(novelResultList)
                } else {
                    novelHistoryAdapter.setList(
                        arrayListOf(
                            TemplateNovelMediaStaggered(
                                NovelMediaInfo(),
                                0
                            )
                        )
                    )
                }
            } else {
                // Hidden with isGone rather than made invisible, so the block takes up no space
                // when there is no history at all.
                binding.llUserHistoryContainer.isGone = true
            }
        }
    }

    /**
     * Wires every click and scroll handler. The branches compare the title bars' alpha with
     * mAlpha, because the normal and scroll title bars overlap and only one of them is mostly
     * visible at a time.
     */
    override fun initListener() {
        with(binding) {
            // Clickability is computed once, when the listeners are wired, from the alpha
            // titleUserNormal has at that point. The scroll listener does not update it later.
            ivSwitchLanguage.isClickable = titleUserNormal.alpha > mAlpha
            tvSwitchLanguageToText.isClickable = titleUserNormal.alpha > mAlpha
            ivSwitchLanguage.singleClick {
                tvSwitchLanguageToText.performClick()
            }
            tvSwitchLanguageToText.singleClick {
                // Stores the opposite language code: "zh" when isUy() is true, otherwise "uy". The
                // host activity is then finished, removed from SadaActivityManager, and the app
                // restarts at SplashActivity so that every screen is rebuilt in the new language.
                putSpValue("user_language_key", if (isUy()) "zh" else "uy")
                (context as? Activity)?.run { finish() }
                SadaActivityManager.removeActivity(context as? FragmentActivity)
                startActivity(Intent(context, SplashActivity::class.java))
            }
            ivScrollUserHeadPic.singleClick {
                // The avatar sits inside the scroll title bar. While that bar is faded to mAlpha
                // or less, a tap here is treated as a language switch. Once the bar is visible, a
                // tap opens the image picker if logged in, or the login screen if not.
                if (titleUserScroll.alpha <= mAlpha) {
                    handleLanguageSwitch()
                } else if (isLogin()) {
                    imageSelectHelper.doLaunchChoosePic()
                } else {
                    QuickLoginActivity.startActivity(context)
                }
            }
            ivUserHeadPic.singleClick {
                if (isLogin()) {
                    imageSelectHelper.doLaunchChoosePic()
                } else {
                    QuickLoginActivity.startActivity(context)
                }
            }
            ivScrollSwitchLanguage.singleClick {
                // The language button in the scroll bar responds only when that bar is more than
                // 30% opaque.
                if (titleUserScroll.alpha > mAlpha) {
                    handleLanguageSwitch()
                }
            }

            // Follows the same alpha rule as the scroll avatar: when the scroll bar is faded, the
            // tap switches language. Otherwise it opens nickname editing with the name shown in
            // the normal header.
            tvScrollUserName.singleClick {
                if (titleUserScroll.alpha <= mAlpha) {
                    handleLanguageSwitch()
                } else {
                    ModifyNicknameActivity.startActivity(context, tvUserName.text.toString())
                }
            }
            tvUserName.singleClick {
                ModifyNicknameActivity.startActivity(context, tvUserName.text.toString())
            }
            // Fades the two title bars against each other over the distance between the top of the
            // function container and the bottom of the normal title. For example, a top of 400, a
            // title height of 200 and scrollY 100 give a ratio of 0.5, so each bar ends up at
            // alpha 0.5.
            cslUserInfoContainer.setOnVerticalScrollChangeListener { _, scrollY, _, _ ->
                val ratio =
                    scrollY.toFloat() / (llUserFuncContainer.top - titleUserNormal.height).toFloat()
                titleUserNormal.alpha = 1 - ratio
                titleUserScroll.alpha = ratio
            }
            // The setting buttons in both title bars open the same screen.
            arrayOf(ivScrollSetting, ivNormalSetting).forEach {
                it.singleClick {
                    SettingActivity.startActivity(context)
                }
            }

            // 点击不是 VIP
            llNotVipInfoContainer.singleClick {
                // With the short-video module disabled, no VipActivity is opened. Instead a
                // switch_to_vip_tab event is posted for whoever listens on that key. With the
                // module enabled, VipActivity opens with -1 and fixed source arguments.
                if (!enableShortVideoModule) {
                    LiveEventBus.get("switch_to_vip_tab", Boolean::class.java).post(true)
                } else {
                    VipActivity.startActivity(
                        context,
                        -1,
                        PAGE_ID,
                        null,
                        null,
                        "self",
                        "0",
                        "1"
                    )
                }
            }
            // 点击 VIP 有效期
            llVipInvalidDate.singleClick {
                // Sends the tap through llNotVipInfoContainer, so the expiry row and the "more
                // packages" row follow the same module-dependent routing as the non-VIP banner.
                llNotVipInfoContainer.performClick()
            }

            llMoreVipPackage.singleClick {
                llNotVipInfoContainer.performClick()
            }

            tvHistoryMore.singleClick {
                // Opens the full history screen on the tab that is currently visible: 0 for audio,
                // 1 for video, and 2 otherwise, for novels.
                val index = when {
                    clUserHistoryAudiobook.isVisible -> 0
                    clUserHistoryVideo.isVisible -> 1
                    else -> 2
                }
                HistoryActivity.startActivity(context, index)
            }

            // Each tab highlights its own label, dims the other two, and shows only its own
            // container. The colour change is skipped if the fragment has no context, but the
            // visibility change always runs.
            tvHistoryAudioBook.singleClick {
                context?.let {
                    tvHistoryAudioBook.setTextColor(ContextCompat.getColor(it, R.color.bg_color_nine))
                    tvHistoryVideo.setTextColor(ContextCompat.getColor(it, R.color.text_color_fifty))
                    tvHistoryNovel.setTextColor(ContextCompat.getColor(it, R.color.text_color_fifty))
                }
                clUserHistoryAudiobook.isVisible = true
                clUserHistoryVideo.isVisible = false
                clUserHistoryNovel.isVisible = false
            }
            tvHistoryVideo.singleClick {
                context?.let {
                    tvHistoryAudioBook.setTextColor(ContextCompat.getColor(it, R.color.text_color_fifty))
                    tvHistoryVideo.setTextColor(ContextCompat.getColor(it, R.color.bg_color_nine))
                    tvHistoryNovel.setTextColor(ContextCompat.getColor(it, R.color.text_color_fifty))
                }
                clUserHistoryAudiobook.isVisible = false
                clUserHistoryVideo.isVisible = true
                clUserHistoryNovel.isVisible = false
            }
            tvHistoryNovel.singleClick {
                context?.let {
                    tvHistoryAudioBook.setTextColor(ContextCompat.getColor(it, R.color.text_color_fifty))
                    tvHistoryVideo.setTextColor(ContextCompat.getColor(it, R.color.text_color_fifty))
                    tvHistoryNovel.setTextColor(ContextCompat.getColor(it, R.color.bg_color_nine))
                }
                clUserHistoryAudiobook.isVisible = false
                clUserHistoryVideo.isVisible = false
                clUserHistoryNovel.isVisible = true
            }

            // Dispatches on the function id, not on the position, because the message and rank
            // entries may be missing or inserted and so shift the positions. Each branch sends a
            // click report where one is defined and then opens the target screen.
            adapterFunction.setOnItemClickListener { adapter, _, position ->
                when ((adapter.getItem(position) as UserFunctionInfo).id) {
                    // 收藏
                    3 -> {
                        CollectActivity.start(context)
                    }
                    // 已购
                    2 -> {
                        ReportDataHelper.reportEvent("eventClick", ClickReportData("已购"))
                        HasBoughtActivity.startActivity(context)
                    }
                    // 消息
                    0 -> {
                        ReportDataHelper.reportEvent("eventClick", ClickReportData("消息"))
                        MessageCenterActivity.startActivity(context)
                    }
                    // 消费记录
                    1 -> {
                        ReportDataHelper.reportEvent("eventClick", ClickReportData("消费记录"))
                        PayRecordActivity.startActivity(context)
                    }
                    // 定时关闭
                    6 -> {
                        ReportDataHelper.reportEvent("eventClick", ClickReportData("实时关闭"))
                        // The preset dialog can hand off to the custom-time dialog. A preset
                        // choice stops playback through stopPlayManager with custom set to false.
                        ChooseTimeOffDialogFragment.newInstance().apply {
                            setOnCustomTimeOffClickListener { this@UserFragment.showCustomTimeOffDialog() }
                            setOnChooseTimeToOff { this@UserFragment.stopPlayManager(it, false) }
                        }.show(childFragmentManager)
                    }
                    // 我的下载
                    4 -> {
                        ReportDataHelper.reportEvent("eventClick", ClickReportData("我的下载"))
                        MyAudioDownloadActivity.startActivity(context)
                    }
                    // 用户排行榜
                    5 -> {
                        ReportDataHelper.reportEvent("eventClick", ClickReportData("用户排行榜"))
                        RankActivity.startActivity(context)
                    }
                    // 帮助与反馈
                    7 -> {
                        ReportDataHelper.reportEvent(
                            "eventClick",
                            ClickReportData("我的帮助与反馈")
                        )
                        HelpCenterActivity.startActivity(context)
                    }
                }
            }

            // Does nothing if the fragment is detached. The button's visibility is set in the
            // userInfo observer.
            imgMemberShareEnter.singleClick {
                context?.let {
                    MemberShareActivity.start(it)
                }
            }
        }
    }

    /**
     * Same switch as the label's click handler, except that the splash intent carries
     * isReportEventLaSwitching=true, so the new launch can tell it came from the avatar or name
     * taps and not from the language label.
     */
    private fun handleLanguageSwitch() {
        putSpValue("user_language_key", if (isUy()) "zh" else "uy")
        (context as? Activity)?.run { finish() }
        SadaActivityManager.removeActivity(context as? FragmentActivity)
        startActivity(
            Intent(context, SplashActivity::class.java).putExtra("isReportEventLaSwitching", true)
        )
    }

    /**
     * Opened from the preset time-off dialog. A custom choice reaches PlayManager with custom set
     * to true, so PlayManager can tell it apart from a preset.
     */
    private fun showCustomTimeOffDialog() {
        CustomTimeOffDialogFragment.newInstance().apply {
            setOnChooseTimeToOff {
                stopPlayManager(it, true)
            }
            show(this@UserFragment.childFragmentManager)
        }
    }

    /**
     * minute is passed unchanged to PlayManager.stopByTimedOff; no range check is done here.
     */
    private fun stopPlayManager(minute: Int, custom: Boolean) {
        PlayManager.stopByTimedOff(minute, custom)
    }

    /**
     * Subscribes to shared unread state, the event bus keys and the view-model LiveData. All of
     * them are observed with the fragment as owner. This also sets up the VIP package list and its
     * listeners.
     */
    override fun initObserver() {
        // The message entry (id 0) gets a red dot if any of the four unread categories is true.
        // Each flag is compared with == true, so a null flag counts as read. When teenager mode
        // removed the entry, the loop finds nothing and makes no change.
        UnreadMessageHelper.haveUnreadMessage.observe(this) { state ->
            for (i in 0 until adapterFunction.data.size) {
                if (adapterFunction.data[i].id == 0) {
                    adapterFunction.data[i].showReadPoint =
                        state.system == true || state.subscribe == true || state.recommend == true || state.interact == true
                    adapterFunction.notifyItemChanged(i)
                }
            }
        }
        // The help and feedback entry (id 7) takes its red dot directly from the feedback-unread
        // flag.
        UnreadMessageHelper.haveFeedbackUnreadMessage.observe(this) { isHasUnreadMessage ->
            for (i in 0 until adapterFunction.data.size) {
                if (adapterFunction.data[i].id == 7) {
                    adapterFunction.data[i].showReadPoint = isHasUnreadMessage
                    adapterFunction.notifyItemChanged(i)
                }
            }
        }
        // Every path picked through imageSelectHelper is sent to the view model as the new head
        // picture.
        imageSelectHelper.selectPicImagePath.observe(this) {
            mViewModel.fetchModifyHeadPic(it)
        }
        // A change in login state re-runs setupUserUI, which either resets the header or starts
        // the full data fetch.
        LiveEventBus.get("user_login_state_changed", Boolean::class.java)
            .observe(this) {
                setupUserUI(it)
            }
        // Re-fetches the packages each time the mine tab is tapped, so the strip reflects the
        // latest offers.
        LiveEventBus.get("click_mine_tab", Boolean::class.java)
            .observe(this) {
                mViewModel.fetchSadaVipPackageInfo()
            }
        // Binding WeChat and a generic user-info update both trigger the same user-info refresh.
        arrayOf("bind_wechat_success", "user_info_update").forEach {
            LiveEventBus.get(it, Boolean::class.java).observe(this) {
                mViewModel.fetchUserInfo()
            }
        }
        LiveEventBus.get("sada_pay_success", String::class.java).observe(this) {
            // Only payments whose payFor() is "1" refresh the user info; other payment types are
            // ignored here.
            if (it.payFor() == "1") {
                mViewModel.fetchUserInfo()
            }
        }

        mViewModel.needShowTopRank.observe(this) { needShow ->
            needShow?.contentIfNotHandled?.let {
                if (it) {
                    if (!isHasRank) {
                        // Inserting at size - 1 places the rank entry just before the last item.
                        // With the full seven-entry list, index 6 puts it right before the
                        // download entry (id 4). When the message entry is missing, the list has
                        // six entries and index 5 is used.
                        adapterFunction.addData(
                            adapterFunction.data.size - 1,
                            UserFunctionInfo(5)
                        )
                        isHasRank = true
                    }
                } else {
                    if (isHasRank) {
                        for (i in 0 until adapterFunction.data.size) {
                            if (adapterFunction.data[i].id == 5) {
                                adapterFunction.removeAt(i)
                                isHasRank = false
                                break
                            }
                        }
                    }
                }
            }
        }

        // User info that arrives after logout is ignored, which leaves the logged-out header that
        // setupUserUI set in place.
        mViewModel.userInfo.observe(this) { userInfo ->
            if (isLogin()) {
                // Members get the VIP backgrounds, full and small. The VIP overlay is made
                // invisible for non-members, not gone, so it still takes up layout space.
                val bgResource =
                    if (userInfo.isMember) R.drawable.bg_vip_user_info else R.drawable.bg_user_info
                val smallBgResource =
                    if (userInfo.isMember) R.drawable.bg_vip_user_info_small else R.drawable.bg_user_info_small
                binding.ivUserInfoBg.setImageResource(bgResource)
                binding.ivUserInfoBg2.setImageResource(bgResource)
                binding.titleUserScroll.setBackgroundResource(smallBgResource)
                binding.ivVipUserBg.isInvisible = !userInfo.isMember

                val options = ImageOptions().apply {
                    circleCrop = true
                    placeholder = R.drawable.ic_user_head_pic_default
                }
                // The normal and scroll avatars load the same URL as circles, with the logged-in
                // default picture as placeholder.
                arrayOf(binding.ivUserHeadPic, binding.ivScrollUserHeadPic).forEach {
                    it.loadImage(userInfo.headPicUrl, options = options)
                }

                binding.tvUserName.text = userInfo.nickname
                binding.tvScrollUserName.text = userInfo.nickname

                // The VIP state block is hidden in teenager mode. Inside it, non-members see the
                // join banner and members see the expiry row.
                binding.llVipStateContainer.isVisible =
                    !getSpValue("teenagers_model_is_open", false)
                binding.llNotVipInfoContainer.isVisible = !userInfo.isMember
                binding.llVipInvalidDate.isVisible = userInfo.isMember
                // Both languages fill the same format string with memberExpireTime. For the isUy()
                // case the right-hand text view is shown; for the other case it is hidden and a
                // fixed literal is put in front of the formatted text.
                if (userInfo.isMember) {
                    if (isUy()) {
                        binding.tvVipInvalidDateRight.isVisible = true
                        binding.tvVipInvalidDateLeft.text =
                            String.format(
                                getStringCompat(context, R.string.sada_vip_invalid_date_text),
                                userInfo.memberExpireTime
                            )
                    } else {
                        binding.tvVipInvalidDateRight.isVisible = false
                        binding.tvVipInvalidDateLeft.text = "SADA${
                            String.format(
                                getStringCompat(context, R.string.sada_vip_invalid_date_text),
                                userInfo.memberExpireTime
                            )
                        }"
                    }
                }
                // The member-share entry is only updated when teenager mode is off and the module
                // is on. Otherwise it keeps whatever visibility it had before, which after logout
                // is gone.
                if (!teenagersModelIsOpen && enableShortVideoModule) {
                    binding.imgMemberShareEnter.isVisible = userInfo.xjIsMember == true
                }

                // The bind-phone check runs only while an activity is attached. It is given
                // whether the bind-phone field is non-empty.
                activity?.run { checkShowBindPhoneDialog(userInfo.bindPhone.isNotEmpty(), this) }
            }
        }

        with(binding.rvVipPackage) {
            // Unlike the history rows, the package list is not reversed, so the first package
            // appears at the start.
            layoutManager = LinearLayoutManager(this@UserFragment.context, LinearLayoutManager.HORIZONTAL, false)
            vipPackageAdapter = VipPackageAdapter(arrayListOf())
            adapter = vipPackageAdapter
            // Logged-out users are sent to login. Logged-in users start an order for the tapped
            // package, with its id as a string and fixed order options.
            vipPackageAdapter.setOnItemClickListener { _, _, position ->
                val vipPackage = vipPackageAdapter.data[position]
                this@UserFragment.context?.run {
                    if (!isLogin()) {
                        QuickLoginActivity.startActivity(this)
                    } else {
                        mViewModel.fetchCreateOrder(
                            vipPackage.id.toString(),
                            "1",
                            "self",
                            false,
                            "0",
                            "1"
                        )
                    }
                }
            }
        }
        var isCanGo = false
        binding.rvVipPackage.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        isCanGo = true
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                }
            }
        )
        binding.rvVipPackage.addOnItemTouchListener(
            object : RecyclerView.OnItemTouchListener {
                private val gestureDetector =
                    GestureDetectorCompat(
                        binding.rvVipPackage.context,
                        object : GestureDetector.OnGestureListener {
                            override fun onDown(e: MotionEvent): Boolean {
                                return false
                            }

                            override fun onShowPress(e: MotionEvent) {

                            }

                            override fun onSingleTapUp(e: MotionEvent): Boolean {
                                return false
                            }

                            override fun onScroll(
                                e1: MotionEvent?,
                                e2: MotionEvent,
                                distanceX: Float,
                                distanceY: Float
                            ): Boolean {
                                return false
                            }

                            override fun onLongPress(e: MotionEvent) {
                            }

                            override fun onFling(
                                e1: MotionEvent?,
                                e2: MotionEvent,
                                velocityX: Float,
                                velocityY: Float
                            ): Boolean {
                                return false
                            }
                        }
                    )

                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    gestureDetector.onTouchEvent(e)
                    // 不拦截事件，让事件继续传递
                    return false
                }

                override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                }

                override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
                    // 当需要禁止父布局拦截事件时调用
                }
            }
        )

        var isCanGo1 = false
        binding.rvUserHistoryAudiobook.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        isCanGo1 = true
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                }
            }
        )
        binding.rvUserHistoryAudiobook.addOnItemTouchListener(
            object : RecyclerView.OnItemTouchListener {
                private val gestureDetector =
                    GestureDetectorCompat(
                        binding.rvUserHistoryAudiobook.context,
                        object : GestureDetector.OnGestureListener {
                            override fun onDown(e: MotionEvent): Boolean {
                                return false
                            }

                            override fun onShowPress(e: MotionEvent) {

                            }

                            override fun onSingleTapUp(e: MotionEvent): Boolean {
                                return false
                            }

                            override fun onScroll(
                                e1: MotionEvent?,
                                e2: MotionEvent,
                                distanceX: Float,
                                distanceY: Float
                            ): Boolean {
                                return false
                            }

                            override fun onLongPress(e: MotionEvent) {
                            }

                            override fun onFling(
                                e1: MotionEvent?,
                                e2: MotionEvent,
                                velocityX: Float,
                                velocityY: Float
                            ): Boolean {
                                return false
                            }
                        }
                    )

                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    gestureDetector.onTouchEvent(e)
                    // 不拦截事件，让事件继续传递
                    return false
                }

                override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                }

                override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
                    // 当需要禁止父布局拦截事件时调用
                }
            }
        )

        var isCanGo2 = false
        binding.rvUserHistoryVideo.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        isCanGo2 = true
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                }
            }
        )
        binding.rvUserHistoryVideo.addOnItemTouchListener(
            object : RecyclerView.OnItemTouchListener {
                private val gestureDetector =
                    GestureDetectorCompat(
                        binding.rvUserHistoryVideo.context,
                        object : GestureDetector.OnGestureListener {
                            override fun onDown(e: MotionEvent): Boolean {
                                return false
                            }

                            override fun onShowPress(e: MotionEvent) {

                            }

                            override fun onSingleTapUp(e: MotionEvent): Boolean {
                                return false
                            }

                            override fun onScroll(
                                e1: MotionEvent?,
                                e2: MotionEvent,
                                distanceX: Float,
                                distanceY: Float
                            ): Boolean {
                                return false
                            }

                            override fun onLongPress(e: MotionEvent) {
                            }

                            override fun onFling(
                                e1: MotionEvent?,
                                e2: MotionEvent,
                                velocityX: Float,
                                velocityY: Float
                            ): Boolean {
                                return false
                            }
                        }
                    )

                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    gestureDetector.onTouchEvent(e)
                    // 不拦截事件，让事件继续传递
                    return false
                }

                override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                }

                override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
                    // 当需要禁止父布局拦截事件时调用
                }
            }
        )

        var isCanGo3 = false
        binding.rvUserHistoryNovel.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        isCanGo3 = true
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                }
            }
        )
        binding.rvUserHistoryNovel.addOnItemTouchListener(
            object : RecyclerView.OnItemTouchListener {
                private val gestureDetector =
                    GestureDetectorCompat(
                        binding.rvUserHistoryNovel.context,
                        object : GestureDetector.OnGestureListener {
                            override fun onDown(e: MotionEvent): Boolean {
                                return false
                            }

                            override fun onShowPress(e: MotionEvent) {

                            }

                            override fun onSingleTapUp(e: MotionEvent): Boolean {
                                return false
                            }

                            override fun onScroll(
                                e1: MotionEvent?,
                                e2: MotionEvent,
                                distanceX: Float,
                                distanceY: Float
                            ): Boolean {
                                return false
                            }

                            override fun onLongPress(e: MotionEvent) {
                            }

                            override fun onFling(
                                e1: MotionEvent?,
                                e2: MotionEvent,
                                velocityX: Float,
                                velocityY: Float
                            ): Boolean {
                                return false
                            }
                        }
                    )

                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    gestureDetector.onTouchEvent(e)
                    // 不拦截事件，让事件继续传递
                    return false
                }

                override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                }

                override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
                    // 当需要禁止父布局拦截事件时调用
                }
            }
        )

        // Package list updates replace the whole strip.
        mViewModel.sadaVipPackageInfo.observe(this) {
            vipPackageAdapter.setList(it)
        }
        // The first recommendation page replaces the list, more-page results are appended, and
        // loadMoreStatus drives the load-more footer that the listener in initView started.
        mViewModel.recommendFirstPageData.observe(this) {
            adapter.setList(it)
        }
        mViewModel.recommendMorePageData.observe(this) {
            adapter.addData(it)
        }
        mViewModel.loadMoreStatus.observe(this) {
            adapter.setLoadMoreStatus(it)
        }
    }

    /**
     * The base class shows its load-state views inside this container.
     */
    override fun providePageStateContainer(): View? = binding.flLoadPageStateContainer

    /**
     * On success, both the state container and its parent are collapsed. The parent is cast to
     * View, so the container needs a parent view.
     */
    override fun onPageLoadSuccess() {
        (binding.flLoadPageStateContainer.parent as View).isGone = true
        binding.flLoadPageStateContainer.isGone = true
    }

    /**
     * Retrying after an error reloads only the first recommendation page.
     */
    override fun pageStateErrorRetryAction() {
        mViewModel.fetchFirstPageRecommendDataList()
    }

    /**
     * Logged in: the names show "--" until the userInfo observer fills them, and data plus user
     * info are fetched. Logged out: the header is reset to default backgrounds, the not-logged-in
     * avatar and text, and the VIP state and share entry are hidden.
     */
    private fun setupUserUI(isLogin: Boolean) {
        if (isLogin) {
            binding.tvUserName.text = "--"
            binding.tvScrollUserName.text = "--"

            initData()
            reFreshUserInfo()
        } else {
            val bgId = R.drawable.bg_user_info
            binding.ivUserInfoBg.setImageResource(bgId)
            binding.ivUserInfoBg2.setImageResource(bgId)
            binding.titleUserScroll.setBackgroundResource(R.drawable.bg_user_info_small)
            binding.ivVipUserBg.isInvisible = true

            // Pending Glide requests are cleared first, so a late avatar load cannot overwrite the
            // default image set on the next lines.
            Glide.with(this).clear(binding.ivUserHeadPic)
            Glide.with(this).clear(binding.ivScrollUserHeadPic)
            binding.ivUserHeadPic.setImageResource(R.drawable.ic_user_head_pic_default_not_login)
            binding.ivScrollUserHeadPic.setImageResource(R.drawable.ic_user_head_pic_default_not_login)

            binding.llVipStateContainer.isGone = true
            binding.tvUserName.text = getString(R.string.not_login_text)
            binding.tvScrollUserName.text = getString(R.string.not_login_text)
            binding.imgMemberShareEnter.isGone = true
        }
    }

    /**
     * Skipped when logged out, because the userInfo observer would ignore the result anyway.
     */
    private fun reFreshUserInfo() {
        if (isLogin()) {
            mViewModel.fetchUserInfo()
        }
    }

    /**
     * On every return to the page: the status bar is set to dark mode, the unread message state is
     * refreshed under the same rule that decides whether the message entry exists, feedback unread
     * is always refreshed, the page start is reported, history is reloaded, and user info is
     * re-fetched.
     */
    override fun onResume() {
        super.onResume()
        (context as? BaseVmActivity<*, *>)?.changeStatusBarDarkMode(true)
        if (!getSpValue("teenagers_model_is_open", false) && enableShortVideoModule) {
            UnreadMessageHelper.updateUnreadMessage()
        }
        UnreadMessageHelper.getProblemFeedbackMsg()
        ReportDataHelper.onPageStart(PAGE_ID)
        // The isInitialized guard skips the history refresh if onResume comes before initView has
        // created the history adapters.
        if (::audioHistoryAdapter.isInitialized) {
            refreshHistory()
        }
        reFreshUserInfo()
    }

    private fun checkShowBindPhoneDialog(isBindPhone: Boolean, activity: FragmentActivity) {
        // Does nothing when mainMusicModule is null.
        SadaApplication.mainMusicModule?.checkShowBindPhoneDialog(isBindPhone, activity)
    }

    /**
     * Closes the page timing that onResume opened, then reports the visit with its entry time and
     * the current time in milliseconds, both as strings.
     */
    override fun onPause() {
        super.onPause()
        ReportDataHelper.onPageEnd(PAGE_ID)
        ReportDataHelper.reportEvent(
            "eventPageVisit",
            PageLeaveReportData(
                PAGE_ID,
                "我的",
                getPageInTime().toString(),
                System.currentTimeMillis().toString(),
                "mainPage",
                "0",
                "0",
                "0"
            )
        )
    }
}
