/*
 * Shows the member gift-sharing screen: the remaining gift days, a list of gift records and a
 * share button. Each time the screen resumes and the user is logged in, onResume asks
 * MemberShareViewModel to fetch a GiveEntity. The observer stores that entity in giveEntity and
 * redraws the count and the list. The rule link and both share targets read giveEntity, so before
 * the first response they fall back to empty strings.
 */
package com.example.sadas.ui.menbershare

import android.content.Context
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.core.view.isVisible

import com.example.sadas.R
import com.example.sadas.SadaApplication
import com.example.sadas.api.domain.GiveEntity
import com.example.sadas.api.domain.GiveRecord
import com.example.sadas.base.BaseVmActivity
import com.example.sadas.brvah.base.BaseBindingAdapter
import com.example.sadas.databinding.ActivityMemberShareBinding
import com.example.sadas.databinding.ItemMemberShareRecordLayoutBinding
import com.example.sadas.dialog.ShareDialogFragment
import com.example.sadas.ext.getColorCompat
import com.example.sadas.ext.getStringCompat
import com.example.sadas.ext.shareAppWeb
import com.example.sadas.ext.singleClick
import com.example.sadas.store.isLogin
import com.example.sadas.store.isUy
import com.example.sadas.ui.web.WebActivity
import com.shuyu.gsyvideoplayer.utils.CommonUtil

class MemberShareActivity : BaseVmActivity<MemberShareViewModel, ActivityMemberShareBinding>() {

    /**
     * Holds the latest server response and stays null until the first fetch arrives, which is why
     * every reader supplies an empty-string default.
     */
    private var giveEntity: GiveEntity? = null
    private var recordAdapter: BaseBindingAdapter<ItemMemberShareRecordLayoutBinding, GiveRecord>? = null

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, MemberShareActivity::class.java))
        }
    }

    override fun layoutRes(): Int = R.layout.activity_member_share

    override fun viewModelClass(): Class<MemberShareViewModel> {
        return MemberShareViewModel::class.java
    }

    override fun getViewBinding(): ActivityMemberShareBinding {
        return ActivityMemberShareBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        changeStatusBarDarkMode(true)
        binding.tvGive.textSize = if (isUy()) 14f else 16f
        binding.tvDesc.textSize = if (isUy()) 11f else 13f
        // When isUy() is true the days label is capped at 218dp; otherwise its width is unbounded.
        binding.tvDays.maxWidth = if (isUy()) CommonUtil.dip2px(this@MemberShareActivity, 218f) else Int.MAX_VALUE
        // Until data arrives, the label shows zero days with the zero highlighted.
        binding.tvRemainDays.text = getString(R.string.member_gift_remaining_days).format("0").getSpannableString("0")
        binding.scroll.setOnScrollChangeListener { _, _, _, _, _ ->
            if (binding.scroll.canScrollVertically(-1)) {
                binding.fitTitleRoot.setBackgroundColor(getColorCompat(R.color.bg_color_three))
            } else {
                binding.fitTitleRoot.setBackgroundColor(getColorCompat(R.color.bg_color_forty_seven))
            }
        }
        initRecycle()
    }

    override fun initListener() {
        super.initListener()
        binding.ivBack.singleClick {
            finish()
        }
        binding.tvRule.singleClick {
            WebActivity.startActivity(this, giveEntity?.ruleUrl ?: "", getStringCompat(R.string.member_rule))
        }
        binding.tvGive.singleClick {
            share()
        }
    }

    override fun initData() {
        super.initData()
    }

    override fun onResume() {
        super.onResume()
        // Fetching here rather than in initData reloads the records every time the screen returns
        // to the foreground; a logged-out user is sent back instead.
        if (isLogin()) {
            mViewModel.getGiveList()
        } else {
            finish()
        }
    }

    override fun initObserver() {
        super.initObserver()
        mViewModel.giveListLiveData.observe(this) {
            giveEntity = it
            updateGiveList(it)
        }
    }

    private fun initRecycle() {
        recordAdapter = MemberShareRecordAdapter()
        binding.recycle.adapter = recordAdapter
    }

    private fun share() {
        val fragment = ShareDialogFragment.newInstance()
        // The final flag selects the share target for shareAppWeb: true for a friend, false for
        // the friend circle.
        fragment.onClickShareToFriend = {
            startShare(giveEntity?.mainTitle ?: "", giveEntity?.minorTitle ?: "", giveEntity?.shareUrl ?: "", true)
        }
        fragment.onClickShareToFriendCircle = {
            startShare(giveEntity?.mainTitle ?: "", giveEntity?.minorTitle ?: "", giveEntity?.shareUrl ?: "", false)
        }
        fragment.show(supportFragmentManager)
    }

    private fun startShare(
        title: String,
        content: String,
        shareUrl: String,
        shareToFriend: Boolean
    ) {
        SadaApplication.wxApi.shareAppWeb(title, content,
            shareUrl,
            shareToFriend) {

        }
    }

    /**
     * Colours the first occurrence of count in the receiver; for example, with count "5" at index
     * 8 the span covers characters 8 up to 9.
     */
    private fun String.getSpannableString(count: String): SpannableString {
        val string = SpannableString(this)
        string.setSpan(
            ForegroundColorSpan(getColorCompat(R.color.color_fa5a10)),
            this.indexOf(count),
            this.indexOf(count) + count.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return string
    }

    private fun updateGiveList(entity: GiveEntity) {
        // A null or empty list clears the adapter with a fresh empty list and reveals the
        // no-record hint.
        if (entity.list == null || entity.list.isEmpty()) {
            binding.tvRemainDays.text = getString(R.string.member_gift_remaining_days).format("0").getSpannableString("0")
            recordAdapter?.setList(arrayListOf())
            binding.tvNoRecord.isVisible = true
        } else {
            recordAdapter?.setList(entity.list)
            binding.tvNoRecord.isVisible = false
        }
        // This runs after both branches, so the count from entity is always what ends up as the
        // displayed remaining days.
        binding.tvRemainDays.text = getString(R.string.member_gift_remaining_days).format(entity.count.toString()).getSpannableString(entity.count.toString())
    }
}
