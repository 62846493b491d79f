/*
 * Runs the novel reading screen. It reads a novel id from the launch intent and asks the view
 * model to load that novel. When the novel arrives it goes to the shared ReadNovel object, which
 * loads content and calls back into this activity through the PageView, ContentTextView and
 * ReadNovelCallBack interfaces. Most user actions arrive as Bus events and become dialogs,
 * view-model calls or page redraws. Lifecycle callbacks send start, end and page-visit reports,
 * and pressing back may first offer to add the book to the bookshelf.
 */
package com.example.sadas.a_novel.ui

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.WindowManager
import android.widget.CheckBox
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.example.sadas.R
import com.example.sadas.a_audio_book.dialog.BuyVipAudioBookDialog
import com.example.sadas.a_novel.dao.Novel
import com.example.sadas.a_novel.dialog.NovelChapterListDialogFragment
import com.example.sadas.a_novel.read.ReadNovel
import com.example.sadas.a_novel.read.ReadNovelCallBack
import com.example.sadas.a_novel.read.ReadStyleDialog
import com.example.sadas.a_novel.read.help.ReadNovelConfig
import com.example.sadas.a_novel.read.page.ContentTextView
import com.example.sadas.a_novel.read.page.PageView
import com.example.sadas.a_novel.read.page.TextPageFactory
import com.example.sadas.a_novel.viewmodel.NewNovelReadViewModel
import com.example.sadas.a_ttadv.request.TTAdManagerHolder
import com.example.sadas.a_ttadv.request.loadRewardAd
import com.example.sadas.base.BaseVmActivity
import com.example.sadas.databinding.ActivityReadNewBinding
import com.example.sadas.dialog.ConfirmDialogConfig
import com.example.sadas.dialog.ConfirmDialogFragment
import com.example.sadas.dialog.PrivacyPolicyAgreeDialogFragment
import com.example.sadas.ext.getStringCompat
import com.example.sadas.ext.isCharge
import com.example.sadas.ext.isYesterdayOrEarlier
import com.example.sadas.ext.novelIsLock
import com.example.sadas.report_data.ReportDataHelper
import com.example.sadas.report_data.entity.EndPlayReportData
import com.example.sadas.report_data.entity.PageLeaveReportData
import com.example.sadas.report_data.entity.StartPlayReportData
import com.example.sadas.store.isLogin
import com.example.sadas.ui.login.QuickLoginActivity
import com.example.sadas.utils.Bus
import com.example.sadas.utils.ToastUtils
import com.example.sadas.utils.getSpValue
import com.example.sadas.utils.putSpValue
import com.gyf.immersionbar.ktx.statusBarHeight
import kotlinx.coroutines.launch

class NewReadActivity : BaseVmActivity<NewNovelReadViewModel,ActivityReadNewBinding>(), PageView.CallBack,
    ContentTextView.CallBack, ReadNovelCallBack {

    companion object {
        const val PAGE_ID = "novelPlayPage"

        /**
         * Intent extra keys. The three source ids are read back only in onPause for the page-visit
         * report, and the refresh flag only in the mNovel observer.
         */
        private const val FROM_PAGE_ID_KEY = "from_page_id_key"
        private const val FROM_EVENT_ID_KEY = "from_event_id_key"
        private const val FROM_AUDIO_ID_KEY = "from_audio_id_key"
        private const val NOVEL_ID = "novel_id_key"
        private const val IS_REFRESH_BOOK_SHELF_KEY = "is_refresh_book_shelf_key"
        /**
         * Every extra is always put, so the "0" fallbacks in onPause apply only when some other
         * intent starts this activity. With a null context the intent is built but nothing is
         * started.
         */
        @JvmStatic
        fun startActivity(
            context: Context?,
            novelId: String,
            fromPageId: String = "",
            fromEventId: String = "",
            fromAudioId: String = "",
            isRefreshBookShelf: Boolean = false
        ) {
            val intent = Intent(context, NewReadActivity::class.java)
            intent.putExtra(NOVEL_ID, novelId)
            intent.putExtra(FROM_PAGE_ID_KEY, fromPageId)
            intent.putExtra(FROM_EVENT_ID_KEY, fromEventId)
            intent.putExtra(FROM_AUDIO_ID_KEY, fromAudioId)
            intent.putExtra(IS_REFRESH_BOOK_SHELF_KEY,isRefreshBookShelf)
            context?.startActivity(intent)
        }
    }

    override fun layoutRes() = 0

    override fun viewModelClass() = NewNovelReadViewModel::class.java

    override fun needInjectLoadingView(): Boolean {
       return true
    }


    override fun getViewBinding() = ActivityReadNewBinding.inflate(layoutInflater)

    fun upStatusBar() {
        binding.trpvTaskRead.run {
            updatePadding(top = this.context.statusBarHeight)
        }
    }

    override fun initView() {
        super.initView()
        // Passing FLAG_SECURE as both value and mask marks the window secure, so the platform
        // blocks screenshots and screen recording of the reading page.
        this.window
            .setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        // The read-time baseline. onPause subtracts it to report the time spent reading, e.g.
        // start at 1000 ms and pause at 61000 ms reports "60000".
        ReadNovel.readStartTime = System.currentTimeMillis()
        changeStatusBarDarkMode(true)
        upStatusBar()
        changeUIByTheme()
    }

    override fun initData() {
        super.initData()
        // Registers this activity as the ReadNovel callback target before the view model starts
        // loading, so later upContent and upPageAnim calls reach it.
        ReadNovel.mCallBack = this
        mViewModel.run {
            initData(intent.getStringExtra(NOVEL_ID).getStringCompat())
        }
    }



    override fun initListener() {
        super.initListener()
    }

    override fun initObserver() {
        super.initObserver()
        Bus.with<Boolean>("novel_read_page_click_back").observe(this){
            onBackPressed()
        }
        // A null novel is ignored. After handling a novel, the value is set back to null so a
        // redelivered LiveData value does not reset and reload the book a second time.
        mViewModel.mNovel.observe(this){
            if (it==null)return@observe
            if (intent.getBooleanExtra(IS_REFRESH_BOOK_SHELF_KEY,false)){
                Bus.with<Boolean>("novel_shelf_refresh").post(true)
            }
            // resetData must run before loadContent so that content is loaded for the new novel
            // and not the previous one.
            ReadNovel.resetData(it)
            ReadNovel.loadContent()
            mViewModel.addToStatistic()
            mViewModel.queryAlbumId()
            mViewModel.mNovel.value = null
        }

        Bus.with<Boolean>("read_book_is_night_model").observe(this){isNight->
            changeStatusBarDarkMode(!isNight)
        }

        // A true payload reloads content through ReadNovel. A false payload only redraws the
        // current content after the background, style and animation are updated.
        Bus.with<Boolean>("novel_up_config").observe(this) {
            changeUIByTheme()
            binding.pageView.upBg()
            binding.pageView.upStyle()
            binding.pageView.upPageAnim()
            if (it) {
                ReadNovel.loadContent()
            } else binding.pageView.upContent()
        }

        Bus.with<Boolean>("show_novel_chapter_list_dialog").observe(this) {
            // With no current chapter, the chapter id falls back to "0". The listener treats
            // chapter.index as one-based, while durChapterIndex is zero-based (it is shown +1
            // elsewhere), so a picked index of 5 skips to 4.
            NovelChapterListDialogFragment.newInstance(ReadNovel.novelId,ReadNovel.curTextChapter?.chapterId?:"0",ReadNovel.durChapterIndex).apply {
                setSelectedChapterListener {chapter->
                    ReadNovel.skipToChapter(chapter.index-1)
                }
            } .show(supportFragmentManager)
        }

        Bus.with<Boolean>("sub_book_vip").observe(this) {
            // A guest is only sent to login. The purchase dialog opens only if a later event
            // arrives after login.
            if (!isLogin()){
                QuickLoginActivity.startActivity(this)
                return@observe
            }
            // Chapter numbers are reported one-based, e.g. durChapterIndex 0 is sent as 1.
            mViewModel.reportAdv("2",ReadNovel.durChapterIndex+1)
            BuyVipAudioBookDialog.newInstance(PAGE_ID, null,ReadNovel.novelId).show(
                ReadNovel.novelId,
                ReadNovel.novelId,
                ReadNovel.novel?.novelNameCn.orEmpty(),
                "novel",
                "${ReadNovel.durChapterIndex + 1}"
            )
        }

        Bus.with<Boolean>("open_free_read_model").observe(this) {
            mViewModel.reportAdv("1",ReadNovel.durChapterIndex+1)
            // A false result from adSwitch only shows the free-times-used-up toast. A true result
            // goes on to the rewarded ad, but only after the privacy policy has been agreed.
            mViewModel.adSwitch(2, 3, next = {
                if (it){
                    if (getSpValue("agree_privacy_policy_key",false)){
                        // When the ad SDK is not ready, it is initialised and a toast is shown.
                        // Nothing is retried here, so the user has to trigger the event again.
                        if (!TTAdSdk.isSdkReady()) {
                            ToastUtils.showToast(this, getStringCompat(R.string.be_acquiring_adv_text))
                            TTAdManagerHolder.init(this)
                        }else{
                            loadRewardAd(this@NewReadActivity,3,ReadNovel.novelId,ReadNovel.curTextChapter?.chapterId?:"",{ showComplete ->
                                if (!showComplete) ToastUtils.showToast(this,getStringCompat(R.string.adv_load_error_text)) },{getReward->
                                if (getReward){
                                    // Only a granted reward refreshes the activity. A failed show
                                    // and a missing reward each show their own toast.
                                    mViewModel.refreshActivity()
                                }else{
                                    ToastUtils.showToast(this,getStringCompat(R.string.not_get_award_text))
                                }
                            })
                        }
                    }else{
                        PrivacyPolicyAgreeDialogFragment.newInstance().show(supportFragmentManager)
                    }
                }else{
                    ToastUtils.showToast(this,getStringCompat(R.string.free_times_already_use_finish_text))
                }
            })
        }

        Bus.with<Boolean>("open_buy_vip_or_sub_episode_refresh_book").observe(this){
            mViewModel.refreshActivity()
        }

        // recreate runs the whole init sequence again, including the view model's initData with
        // the same intent extras.
        Bus.with<Boolean>("user_login_state_changed").observe(this) {
            recreate()
        }

        Bus.with<Boolean>("insert_novel_adv").observe(this){
            mViewModel.insertAdv()
        }

    }

    /**
     * Restyles the task bar with the icon and colours from the current ReadNovelConfig theme.
     */
    fun changeUIByTheme(){
        binding.trpvTaskRead.changeUIByTheme(ReadNovelConfig.mConfig.mTaskGoldIcon,ReadNovelConfig.mConfig.mTaskGoldTextColor,ReadNovelConfig.mConfig.mTaskGoldBarBg)
    }

    override fun screenOffTimerStart() {}

    override fun isInitFinish(): Boolean {
        return mViewModel.isInitFinish
    }

    override fun showTextActionMenu() {}

    override fun loadChapterList(novel: Novel) {
    }

    override fun clickCenter() {
        // The album id is filled in by queryAlbumId after the novel loads. Before that, the dialog
        // gets an empty string.
        val dialog = ReadStyleDialog.newInstance(mViewModel.mAlbumId.value.orEmpty())
        dialog.show(supportFragmentManager, "ReadStyleDialog")
    }

    override fun providePageStateContainer(): View {
       return binding.root
    }


    override fun upContent(
        relativePosition: Int
    ) {
      // The work is launched in lifecycleScope, so it runs on the main thread and is cancelled
      // once the activity is destroyed.
      lifecycleScope.launch {
          // A null chapter compares as not equal to false, so the page display is off when no
          // chapter is loaded.
          binding.trpvTaskRead.setCurPageShow(ReadNovel.curTextChapter?.isDetails == false)
          binding.pageView.upContent(relativePosition)
          // Reading progress is saved only when relativePosition is 0.
          if (relativePosition==0){
              ReadNovel.saveRead()
              if (ReadNovel.curTextChapter != null) mViewModel.addNovelHistory(ReadNovel.durPageIndex)
          }
          // Lock status comes from the first page of the current chapter. If either the page's
          // viewModel or isBuy is missing, the timer runs as unlocked.
          val domainMode = ReadNovel.curTextChapter?.pages?.getOrNull(0)?.viewModel
          val isBuy = ReadNovel.curTextChapter?.pages?.getOrNull(0)?.isBuy

          if (domainMode!=null&&isBuy!=null){
              binding.trpvTaskRead.startOrPauseReadTimeByLockStatus(novelIsLock(domainMode,isBuy))
          }else binding.trpvTaskRead.startOrPauseReadTimeByLockStatus(isLock = false)
      }
    }

    override fun upPageAnim() {
        lifecycleScope.launch {
            binding.pageView.upPageAnim()
        }
    }

    override fun getPageFactory(): TextPageFactory {
       return binding.pageView.pageFactory
    }

    override fun onResume() {
        super.onResume()
        ReportDataHelper.onPageStart(PAGE_ID)
    }

    /**
     * Runs on return from the background, not on first launch. It reports a start event and resets
     * the baseline that onPause measures from.
     */
    override fun onRestart() {
        super.onRestart()
        ReportDataHelper.reportEvent("eventStartPlay",
            StartPlayReportData("novel",ReadNovel.novel?.novelNameCn.orEmpty(),
                ReadNovel.novel?.durChapterTitleCn.orEmpty(),(ReadNovel.durChapterIndex+1).toString(),
                ReadNovel.curTextChapter?.pages?.getOrNull(0)?.viewModel?.isCharge()?:false,
                (ReadNovel.novel?.totalChapterNum?:0).toString()
            )
        )
        ReadNovel.readStartTime = System.currentTimeMillis()
    }

    override fun onPause() {
        super.onPause()
        // Chapter numbers are sent one-based. The last field is the total chapter count minus one,
        // and becomes "0" when no novel is loaded, because the default is 1.
        ReportDataHelper.reportEvent("eventEndPlay",
            EndPlayReportData("novel",ReadNovel.novel?.novelNameCn.orEmpty(), ReadNovel.curTextChapter?.titleCn.orEmpty(),(ReadNovel.durChapterIndex+1).toString(),(System.currentTimeMillis() - ReadNovel.readStartTime).toString(),
                ReadNovel.curTextChapter?.viewModel?.isCharge() == true,
                false,
                ((ReadNovel.novel?.totalChapterNum?:1)-1).toString()))
        ReportDataHelper.onPageEnd(PAGE_ID)
        // Sends the time spent on the page (from getPageInTime), the current time in milliseconds,
        // and the source ids from the intent, each defaulting to "0".
        ReportDataHelper.reportEvent("eventPageVisit",
            PageLeaveReportData("novelPlayPage","小说阅读页",
                getPageInTime().toString(),(System.currentTimeMillis()).toString(),intent.getStringExtra(FROM_PAGE_ID_KEY)?:"0",intent.getStringExtra(FROM_EVENT_ID_KEY)?:"0","0",intent.getStringExtra(FROM_AUDIO_ID_KEY)?:"0"))
    }

    /**
     * A reminder time that is yesterday or earlier forces the reminder on, so a "not today" choice
     * lasts only for the day it was made. With nothing stored, the time is 0 and the flag is
     * false, so the first back press reminds. The dialog also needs a logged-in user, a successful
     * load and a book that is not yet on the shelf.
     */
    private fun shouldShowAddBookShelfDialog(): Boolean {
        val shouldShowDialog = getSpValue("novel_collect_today_remind_value", false)
        val timeRemind = getSpValue("novel_collect_today_remind_time", 0L)
        val remindValue = if (isYesterdayOrEarlier(timeRemind)) true else shouldShowDialog

        return !ReadNovel.isInBookshelf && isLogin() &&
                mViewModel.isLoadSuccess &&
                remindValue
    }

    /**
     * When the dialog is shown the activity stays open, and leaving is left to the dialog buttons,
     * which both finish.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (shouldShowAddBookShelfDialog()){
            showAddBookShelfDialog()
        }else{
            super.onBackPressed()
        }
    }
    private fun showAddBookShelfDialog() {
        val content = getString(R.string.is_add_in_book_shelf_text)
        val leftTxt = getString(R.string.cancel_text)
        val rightTxt = getString(R.string.add_book_shelf_text)
        val selectView = layoutInflater.inflate(R.layout.layout_today_not_remind, null)
        // Each change stores the current time and the inverse of the checkbox. Ticking it stores
        // false, which suppresses the dialog until that time is yesterday or earlier. Unticking it
        // restores true.
        selectView.findViewById<CheckBox>(R.id.checkboxRemind).setOnCheckedChangeListener { _, isChecked ->
            putSpValue("novel_collect_today_remind_time",System.currentTimeMillis())
            putSpValue("novel_collect_today_remind_value",!isChecked)
        }

        // The positive button finishes only inside the addBookShelf completion callback, so the
        // activity closes after the view model reports the add as done.
        val confirmDialogFragment = ConfirmDialogFragment.newInstance(ConfirmDialogConfig(negativeText = leftTxt, positiveText = rightTxt, content = content, onPositiveClickListener = { mViewModel.addBookShelf { finish() } }, onNegativeClickListener = {
            finish()
        }, view = selectView))
        confirmDialogFragment.show(supportFragmentManager)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (ReadNovel.mCallBack === this) ReadNovel.mCallBack = null
        // The refresh is posted on every destroy, recreate included, so the bookshelf refreshes
        // even when the user only changed login state.
        Bus.with<Boolean>("novel_shelf_refresh").post(true)
    }
}
