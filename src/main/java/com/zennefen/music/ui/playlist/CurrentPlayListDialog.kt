/*
 * Shows the current play queue as a dialog pinned to the bottom of the screen, with the queue
 * itself drawn by an embedded PlayListFragment. setupViews places that fragment and sets the
 * play-mode icon. A click on the icon asks MediaManager to change mode, and the icon is redrawn
 * only when the PLAY_STATE_CHANGED event carries 7. The dataChanged list callback keeps the header
 * count in step with the list.
 */
package com.zennefen.music.ui.playlist

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ScreenUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zennefen.media.model.PlayMode
import com.zennefen.music.R
import com.zennefen.music.databinding.CurrentListOperateTitleLayoutBinding
import com.zennefen.music.databinding.DialogCurrentPlayListLayoutBinding
import com.zennefen.music.manager.MediaManager
import com.lanbetix.common.zennefen.base.BaseDialog
import com.lanbetix.common.zennefen.domain.PlayEntityData
import com.lanbetix.common.zennefen.net.bean.MusicType
import com.lanbetix.common.zennefen.utils.setDebouncedClickListener

class CurrentPlayListDialog :
    BaseDialog<DialogCurrentPlayListLayoutBinding>(),
    PlayListFragment.OnFragmentBackListener {
    /**
     * Holds the embedded fragment. It stays null until setupViews has placed it.
     */
    private var playListFragment: PlayListFragment? = null
    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): DialogCurrentPlayListLayoutBinding {
        return DialogCurrentPlayListLayoutBinding.inflate(layoutInflater)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // The window is full width and 70% of the screen height, so a 2000 px screen gives a
            // 1400 px tall dialog.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (ScreenUtils.getScreenHeight() * 0.7f).toInt())
            setGravity(Gravity.BOTTOM)
            setDimAmount(0.6f)
            setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    override fun setupViews() {
        super.setupViews()
        val playListFragment = PlayListFragment.newInstance(
            "",
            PlayEntityData().apply {
                songType = 0
                list_background = R.drawable.shape_bg_252723_tl_23_tr_23
            },
        )
        // Passing null as from takes the replace branch, so whatever is in frame_content is
        // swapped for the list fragment.
        switchContent(
            R.id.frame_content,
            null,
            playListFragment,
            "playListFragment",
        )
        this.playListFragment = playListFragment
        // Sets the icon once from the current mode. Later changes arrive only through the event
        // observed below.
        switchRepeatModeUI(binding.include)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Tying the observer to viewLifecycleOwner stops delivery once the view is destroyed, so
        // the binding is never touched after that.
        LiveEventBus.get("PLAY_STATE_CHANGED", Int::class.java).observe(viewLifecycleOwner) {
            notifySelectItemChanged(it)
        }
    }

    override fun listener() {
        super.listener()
        // The click does not redraw the icon itself. That waits for the play-state event with
        // value 7.
        binding.include.ivStyle.setDebouncedClickListener { MediaManager.changePlayMode() }
    }

    private fun notifySelectItemChanged(it: Int) {
        // State 7 signals that the play mode changed
        if (it == 7) {
            switchRepeatModeUI(binding.include)
        }
    }

    private fun switchContent(
        layoutId: Int,
        from: Fragment?,
        to: Fragment,
        tag: String,
    ) {
        try {
            // Skip when there is no host activity or it is finishing
            if (activity?.isFinishing != false) {
                return
            }
            val beginTransaction = childFragmentManager.beginTransaction()
            if (from == null) {
                beginTransaction
                    .replace(layoutId, to, tag)
                    .commitAllowingStateLoss()
            } else {
                // Adds the fragment only if it is neither added nor findable by tag. Otherwise the
                // existing instance is shown instead.
                if (!to.isAdded && childFragmentManager.findFragmentByTag(tag) == null) {
                    beginTransaction
                        .hide(from)
                        .add(layoutId, to, tag)
                        .commitAllowingStateLoss()
                } else {
                    beginTransaction
                        .hide(from)
                        .show(to)
                        .commitAllowingStateLoss()
                }
            }
            // Runs the commit at once, so the fragment is attached before this method returns.
            childFragmentManager.executePendingTransactions()
        } catch (e: Exception) {
        }
    }

    private fun switchRepeatModeUI(itemBinding: CurrentListOperateTitleLayoutBinding) {
        // Any other mode leaves the icon as it was.
        when (MediaManager.getCurrentPlayMode()) {
            PlayMode.REPEAT_MODE_ALL -> {
                itemBinding.ivStyle.setImageResource(R.drawable.ic_current_mode_all)
            }
            PlayMode.REPEAT_MODE_ONE -> {
                itemBinding.ivStyle.setImageResource(R.drawable.ic_current_mode_one)
            }
            PlayMode.REPEAT_MODE_SHUFFLE -> {
                itemBinding.ivStyle.setImageResource(R.drawable.ic_current_mode_shuffle)
            }
            else -> {
            }
        }
    }

    override fun dataChanged(list: List<MusicType>) {
        super.dataChanged(list)
        updateCount(binding.include, list.size)
    }

    private fun updateCount(
        itemBinding: CurrentListOperateTitleLayoutBinding,
        totalCount: Int,
    ) {
        // A list of 12 items shows "(12)".
        itemBinding.mtCountDesc.text = "($totalCount)"
    }
}
