/*
 * Click handler for one song row. It always runs the row's play-state click, then opens the player
 * only when the row is allowed to play.
 */
package com.zennefen.music.ui.playlist

import android.view.View
import com.zennefen.music.databinding.ItemPlayListMusicLayoutBinding
import com.zennefen.music.ui.player.PlayerActivity
import com.lanbetix.common.zennefen.net.bean.MusicType
import com.lanbetix.common.zennefen.utils.BigDataUtil

class PlayItemClickListener(
    private val binding: ItemPlayListMusicLayoutBinding,
    private val isValid: Boolean,
    private val fragment: PlayListFragment,
    private val notPlayForPay: Boolean,
    private val notPlayForVip: Boolean,
    private val item: MusicType
) : (View) -> Unit {

    override fun invoke(p1: View) {
        binding.playState.clickPlay()
        // The player opens only for a valid item whose entity songType is not 0, with neither
        // notPlayForPay nor notPlayForVip set. For example, notPlayForVip true stops after
        // clickPlay.
        if (isValid && fragment.entity?.songType != 0 && !notPlayForPay && !notPlayForVip) {
            fragment.context?.let {
                PlayerActivity.start(it, item, fragment.pageType)
                // After the player is started, a non-empty pageType gets its page-stop event
                // reported.
                if (fragment.pageType.isNotEmpty()) BigDataUtil.onPageStop(fragment.pageType)
            }
        }
    }
}
