/*
 * Row providers of the Me page. The header opens login (signed out) or the VIP page (not VIP);
 * a common menu opens its list (liked 1, recent 2, local 3); a song menu opens its songs
 * (songType 7), its more button the edit dialog; the add row creates a menu, the scan button
 * scans local music. The footer is as tall as the mini-player bar.
 */
package com.zennefen.music.ui.main.me

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zennefen.music.R
import com.zennefen.music.databinding.ItemMeCommonMenuBinding
import com.zennefen.music.databinding.ItemMeCustomMenuBinding
import com.zennefen.music.databinding.ItemMeFooterBinding
import com.zennefen.music.databinding.ItemMeHeaderBinding
import com.zennefen.music.databinding.MeItemSongListLayoutBinding
import com.zennefen.music.multi_load.ZennefenBindingAdapter
import com.zennefen.music.multi_load.ZennefenBindingProvider
import com.zennefen.music.ui.playlist.PlayListActivity
import com.zennefen.music.ui.vip.VipPayActivity
import com.lanbetix.common.zennefen.BaseApplicationManager
import com.lanbetix.common.zennefen.domain.PlayEntityData
import com.lanbetix.common.zennefen.net.bean.SongMenuEntity
import com.lanbetix.common.zennefen.utils.loadImage
import com.lanbetix.common.zennefen.utils.setDebouncedClickListener

/**
 * The entity only supplies itemType. The row's data is the bound item cast to MeHeaderEntity, so
 * binding any other item type with this provider throws ClassCastException.
 */
class HeaderProvider(entity: MeHeaderEntity) :
    ZennefenBindingProvider<ItemMeHeaderBinding, MultiItemEntity>(entity.itemType) {
    override fun bindViewHolder(binding: ItemMeHeaderBinding, item: MultiItemEntity) {
        val data = item as MeHeaderEntity
        binding.ivAvatar.loadImage(data.avatarUrl, R.drawable.ic_me_header_login_out, R.drawable.ic_me_header_login_out)
        binding.tvName.text = data.name
        binding.tvVipNotice.text = data.vipNotice
        binding.ivVip.isVisible = data.isVip
        // Listeners are set again on each bind and capture that bind's data, so a tap acts on the
        // state of the last bind. A signed-in tap on the name does nothing.
        binding.tvName.setDebouncedClickListener {
            if (!data.isLogin) BaseApplicationManager.operateFun.intentToLogin(context)
        }
        // Login is checked first, so a signed-out user goes to login whatever isVip holds. A tap
        // from a signed-in VIP does nothing.
        binding.tvVipNotice.setDebouncedClickListener {
            if (!data.isLogin) BaseApplicationManager.operateFun.intentToLogin(context)
            else if (!data.isVip) context.startActivity(Intent(context, VipPayActivity::class.java))
        }
    }

    override fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup) =
        ItemMeHeaderBinding.inflate(inflater, parent, false)
}

/**
 * Song menus as rows: cover, name and count; a tap opens the menu's songs.
 */
internal class SongMenuAdapter(list: List<SongMenuEntity>, private val onMore: ((SongMenuEntity) -> Unit)?) :
    ZennefenBindingAdapter<MeItemSongListLayoutBinding, SongMenuEntity>(list) {
    override fun bindViewHolder(binding: MeItemSongListLayoutBinding, item: SongMenuEntity) {
        // Uses the first song's cover when the menu has no cover of its own. If the menu also has
        // no songs, null goes to loadImage.
        binding.ivCover.loadImage(item.cover ?: item.music.firstOrNull()?.cover, R.drawable.bg_default_made, R.drawable.bg_default_made)
        binding.tvName.text = item.name
        binding.tvCount.text = context.getString(R.string.count_songs, item.count)
        // Common menus pass no onMore, so their more icon is hidden and its listener does nothing.
        binding.ivMore.isVisible = onMore != null
        binding.ivMore.setDebouncedClickListener { onMore?.invoke(item) }
        binding.root.setDebouncedClickListener {
            // Ids -1, -2 and -3 map to list types 1, 2 and 3. Any other id opens as type 7 with
            // the id in extra, so menu 42 gives songType 7 and extra 42.
            val songType = when (item.id) {
                "-1" -> 1
                "-2" -> 2
                "-3" -> 3
                else -> 7
            }
            PlayListActivity.start(context, PlayEntityData(songType = songType, cover = item.cover,
                name = item.name, total = item.count, extra = item.id), "myPage")
        }
    }

    override fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup) =
        MeItemSongListLayoutBinding.inflate(inflater, parent, false)
}

class CommonMenuProvider(entity: CommonMenuEntity) :
    ZennefenBindingProvider<ItemMeCommonMenuBinding, MultiItemEntity>(entity.itemType) {
    override fun bindViewHolder(binding: ItemMeCommonMenuBinding, item: MultiItemEntity) {
        // A new SongMenuAdapter is built on every bind, so the inner list shows the entity's menus
        // as they are at that bind.
        binding.recycle.adapter = SongMenuAdapter((item as CommonMenuEntity).entity, null)
    }

    override fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup) =
        ItemMeCommonMenuBinding.inflate(inflater, parent, false)
}

class CustomMenuProvider(entity: CustomMenuEntity) :
    ZennefenBindingProvider<ItemMeCustomMenuBinding, MultiItemEntity>(entity.itemType) {
    /**
     * These callbacks are null until the screen sets them. Each one is read only when a tap or the
     * posted guide call runs, so a later setter still takes effect, and a tap before any setter
     * does nothing.
     */
    private var showCreateListener: (() -> Unit)? = null
    private var showScanUI: (() -> Unit)? = null
    private var showSongEditDialog: ((SongMenuEntity) -> Unit)? = null
    private var showGuideView: ((android.view.View) -> Unit)? = null

    fun setShowCreateListener(listener: () -> Unit) { showCreateListener = listener }
    fun setShowScanUI(listener: () -> Unit) { showScanUI = listener }
    fun setShowSongEditDialog(listener: (SongMenuEntity) -> Unit) { showSongEditDialog = listener }
    fun setShowGuideView(listener: (android.view.View) -> Unit) { showGuideView = listener }

    override fun bindViewHolder(binding: ItemMeCustomMenuBinding, item: MultiItemEntity) {
        binding.recycle.adapter = SongMenuAdapter((item as CustomMenuEntity).entity) { showSongEditDialog?.invoke(it) }
        binding.addNewSong.relAdd.setDebouncedClickListener { showCreateListener?.invoke() }
        binding.ivScan.setDebouncedClickListener { showScanUI?.invoke() }
        // post waits until ivScan has been laid out, so the guide callback gets a view with a size
        // and position. It runs on every bind, so it can fire more than once.
        binding.ivScan.post { showGuideView?.invoke(binding.ivScan) }
    }

    override fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup) =
        ItemMeCustomMenuBinding.inflate(inflater, parent, false)
}

class FooterProvider(entity: MeFooterEntity) :
    ZennefenBindingProvider<ItemMeFooterBinding, MultiItemEntity>(entity.itemType) {
    override fun bindViewHolder(binding: ItemMeFooterBinding, item: MultiItemEntity) {
        // The height is paddingBottom in pixels, as LayoutParams heights are, and 0 collapses the
        // footer. Reassigning layoutParams requests a new layout.
        binding.root.layoutParams = binding.root.layoutParams.apply { height = (item as MeFooterEntity).paddingBottom }
    }

    override fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup) =
        ItemMeFooterBinding.inflate(inflater, parent, false)
}
