/*
 * Drives a carousel of music-video cards that all share one video output held by MediaManager.
 * bindData fills each card and wires its play, open and mute controls. refreshPlayUI and
 * refreshStateForSurfaceChanged compare the card's track with the current one to set the play
 * icon, the mute icon and the cover image, and to attach or detach the card's surface. Outside
 * code calls notifySelectItemChanged with a player state, which comes back as a payload for
 * partial rebinds, and selectItemAndPlay replays a tap on a card. playItem looks up the track on a
 * background coroutine, then queues or swaps it on the main thread.
 */
package com.zennefen.music.ui.main.home.provider

import android.content.Context
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.media3.exoplayer.video.PlaceholderSurface
import androidx.viewpager2.widget.ViewPager2
import com.zennefen.media.core.listener.IMediaSurfaceListener
import com.zennefen.media.core.player.impl.BasePlayerManager
import com.zennefen.music.R
import com.zennefen.music.databinding.ItemTrackNewBinding
import com.zennefen.music.manager.MediaManager
import com.zennefen.music.ui.player.PlayerActivity
import com.zennefen.music.util.PlayUtil
import com.zennefen.music.view.banner.BaseBannerAdapter
import com.zennefen.music.view.banner.BaseViewHolder
import com.zennefen.music.view.banner.utils.BannerUtils
import com.lanbetix.common.zennefen.net.bean.BigDataSource
import com.lanbetix.common.zennefen.net.bean.MusicType
import com.lanbetix.common.zennefen.net.bean.PriorityPlayType
import com.lanbetix.common.zennefen.utils.BigDataUtil
import com.lanbetix.common.zennefen.utils.loadImage
import com.lanbetix.common.zennefen.utils.setDebouncedClickListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class MvNewAdapter(
    isNeedMuteState: Boolean
) : BaseBannerAdapter<MusicType>() {
    /**
     * One mute flag shared by every card. Any card's mute button toggles it, and refreshPlayUI
     * overwrites it from MediaManager.isMute() when a card shows the current MP4 track, so all
     * cards follow the latest value.
     */
    var isNeedMuteState: Boolean = isNeedMuteState
    private var listener: OnItemClickListener? = null
    /**
     * Keyed by the raw adapter position given to onBindViewHolder, not the BannerUtils real
     * position. Entries are only overwritten on rebind and never removed here, so a key can point
     * to a binding that now shows another item.
     */
    private val itemMap = HashMap<Int, ItemTrackNewBinding>()
    val from = "homePage"
    /**
     * Attached to every addMusic call made from this adapter.
     */
    val bigDataSource =
        BigDataSource().apply {
            songType = 10
            fromType = "4"
        }

    /**
     * Position last reported with state 5, or -1 before any. Kept so the previously selected card
     * can be sent a "reset" payload when the selection moves.
     */
    private var selectRelPosition = -1

    override fun createViewHolder(
        parent: ViewGroup,
        itemView: View,
        viewType: Int
    ): BaseViewHolder<MusicType> {
        val bind = ItemTrackNewBinding.bind(itemView)
        return ViewBindingViewHolder(bind)
    }

    /**
     * With payloads, the full bind is skipped and only play state is refreshed, using an index
     * mapped into mList by BannerUtils. The surface is re-checked only when the payloads include 8
     * or 2. A "reset" payload is non-empty, so it also takes this path and only reruns
     * refreshPlayUI. Empty payloads fall through to a full bind.
     */
    override fun onBindViewHolder(
        holder: BaseViewHolder<MusicType>,
        position: Int,
        payloads: MutableList<Any>
    ) {
        Timber.d("调用了局部刷新  对应的位置position=$position  payloads=$payloads")
        if (payloads.isNotEmpty()) {
            val viewHolder = holder as? ViewBindingViewHolder
            if (viewHolder != null) {
                val viewBinding = viewHolder.viewBinding
                val realPosition = BannerUtils.getRealPosition(position, mList.size)
                val data = mList[realPosition]
                refreshPlayUI(data, viewBinding, realPosition)
                if (payloads.contains(BasePlayerManager.IS_SURFACE_CHANGED) ||
                    payloads.contains(BasePlayerManager.IS_PLAYING)
                ) {
                    //刷新UI 根据surface的状态来
                    val data = mList[realPosition]
                    refreshStateForSurfaceChanged(data, viewBinding.player.surface, realPosition)
                }
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<MusicType>, position: Int) {
        super.onBindViewHolder(holder, position)
        (holder as? ViewBindingViewHolder)?.run {
            // Lets selectItemAndPlay reach the binding of a bound card by position.
            itemMap[position] = holder.viewBinding
        }
        Timber.d("调用了内容刷新  对应的位置position=$position")
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_track_new
    }

    override fun bindData(
        holder: BaseViewHolder<MusicType>,
        data: MusicType,
        position: Int,
        pageSize: Int,
    ) {
        // Holders of any other type are ignored.
        val viewBinding = (holder as? ViewBindingViewHolder)?.viewBinding ?: return
        Timber.d("调用了convert  对应的位置position=$position  pageSize=$pageSize   itemCount=$itemCount")
        if (mList.isEmpty()) {
            return
        }

        // Play, mute and cover state are set before the image loads, so a recycled card does not
        // keep the previous item's icons.
        refreshPlayUI(data, viewBinding, position)

        viewBinding.ivTrack.loadImage(
            imageUrl = data.scape_cover,
            placeHolder = R.drawable.error_mv,
            errorLoadRes = R.drawable.error_mv,
        )
        viewBinding.tvName.text = data.music_name
        viewBinding.tvAuthor.text = data.author
        // A selected play icon means this card shows as playing. Tapping it then pauses, but only
        // if this card's track is the current one; otherwise startPlay begins playback here.
        viewBinding.ivPlay.setDebouncedClickListener {
            BigDataUtil.uploadClickEvent(
                "模版",
                "selectedMV",
                "首页",
                position.toString(),
                data.music_name,
            )
            if (viewBinding.ivPlay.isSelected) {
                if (PlayUtil.isSameMusic(data.music_id)) {
                    MediaManager.pause()
                }
            } else {
                startPlay(position, viewBinding, isNeedMuteState)
            }
        }
        // Tapping the card body queues the track with the shared mute flag and opens
        // PlayerActivity.
        viewBinding.constraintPlaylist.setDebouncedClickListener {
            BigDataUtil.uploadClickEvent(
                "模版",
                "selectedMV",
                "首页",
                position.toString(),
                data.music_name,
            )
            playItem(
                viewBinding.root.context,
                data,
                true,
                isNeedMuteState,
            )
        }
        viewBinding.ivMute.setDebouncedClickListener {
            // Derived from the icon's current selected state rather than the field, then pushed to
            // MediaManager so the player mute follows the icon.
            isNeedMuteState = !viewBinding.ivMute.isSelected
            viewBinding.ivMute.isSelected = isNeedMuteState
            MediaManager.setNeedMute(isNeedMuteState)
        }

        // Each time this card gets a new surface, the attach-or-detach decision runs again, so a
        // card that scrolls back can reconnect to the playing video.
        viewBinding.player.setMediaSurfaceListener(object : IMediaSurfaceListener {
            override fun onSurfaceAvailable(surface: Surface) {
                refreshStateForSurfaceChanged(data, surface, position)
            }

            override fun onSurfaceUpdated(surface: Surface) {
            }

            override fun onSurfaceSizeChanged(
                surface: Surface?,
                width: Int,
                height: Int
            ) {
            }

            override fun onSurfaceDestroyed(surface: Surface) {
            }
        })

    }

    /**
     * The icons reflect live playback only when this card's track is current and MediaManager is
     * playing MP4. In that case the cover hides only if playback is running on this card's own
     * surface; while paused, cover visibility is left as it was. In every other case the card
     * resets to an idle look: cover shown, play icon cleared, mute icon from the shared flag.
     */
    private fun refreshPlayUI(
        data: MusicType,
        itemView: ItemTrackNewBinding,
        position: Int
    ) {
        val isSame = PlayUtil.isSameMusic(data.music_id)
        val isPlayerSurface = PlayUtil.isBindSurface(itemView.player.surface)
        val isPlaying = MediaManager.isPlaying()
        Timber.d("刷新UI状态： position=$position  isSame=$isSame  isBind=$isPlayerSurface  isPlaying=$isPlaying  当前需要播放的id=${data.music_id}   正在播放的id=${MediaManager.getCurrentMusic()?.music_id}  } ")
        if (isSame && PlayUtil.isPlayingMp4()) {
            itemView.ivPlay.isSelected = isPlaying
            isNeedMuteState = MediaManager.isMute()
            itemView.ivMute.isSelected = isNeedMuteState

            if (isPlaying && isPlayerSurface) {
                itemView.ivTrack.visibility = View.GONE
            }
        } else {
            itemView.ivTrack.visibility = View.VISIBLE
            itemView.ivPlay.isSelected = false
            itemView.ivMute.isSelected = isNeedMuteState
        }
    }

    /**
     * For the current MP4 track: a bound surface that PlayUtil does not report invalid is unbound;
     * an unbound surface is bound only if PlayUtil reports it invalid and MediaManager has no
     * surface or only a PlaceholderSurface, so it never replaces another card's real surface. For
     * any other track, a bound surface is simply unbound.
     */
    private fun refreshStateForSurfaceChanged(
        data: MusicType,
        surface: Surface?,
        position: Int
    ) {
        val isSurface = PlayUtil.isBindSurface(surface)
        val isSame = PlayUtil.isSameMusic(data.music_id)
        val isPlayingMp4 = PlayUtil.isPlayingMp4()
        val isInvalidSurface = PlayUtil.isSurfaceInvalid(surface)
        Timber.d("onSurfaceAvailable       position=$position id=${data.music_id}      MediaManager.getCurrentMusic()?.music_id=${MediaManager.getCurrentMusic()?.music_id}  isBind=$isSurface  isSame=$isSame  isPlayingMp4=$isPlayingMp4  isInvalidSurface=$isInvalidSurface")
        if (isSame && PlayUtil.isPlayingMp4()) {
            if (isSurface) {
                if (!PlayUtil.isSurfaceInvalid(surface)) {
                    MediaManager.unBindSurface(surface)
                    Timber.d("onSurfaceAvailable 解绑  对应的position=$position  surface的id=${surface?.hashCode()}")
                }
            } else {
                // A PlaceholderSurface counts as an empty slot here.
                if (PlayUtil.isSurfaceInvalid(surface) && (MediaManager.getSurface() == null || MediaManager.getSurface() is PlaceholderSurface)) {
                    Timber.d("onSurfaceAvailable 绑定   对应的position=$position surface的id=${surface?.hashCode()}")
                    MediaManager.bindSurface(surface)
                }
            }
        } else {
            if (isSurface) {
                MediaManager.unBindSurface(surface)
                Timber.d("onSurfaceAvailable 解绑  对应的position=$position  surface的id=${surface?.hashCode()}")
            }
        }
    }

    class ViewBindingViewHolder(var viewBinding: ItemTrackNewBinding) :
        BaseViewHolder<MusicType>(viewBinding.root)

    /**
     * Order matters. MediaManager's surface is first detached if it belongs to another view, then
     * this card's surface is attached or the player is prepared against MediaManager, and only
     * then does playback resume or a new track load. position is used directly as an mList index.
     */
    internal fun startPlay(
        position: Int,
        itemView: ItemTrackNewBinding,
        isNeedMute: Boolean
    ) {
        val player = itemView.player
        val type = mList[position]
        if (player.surface != MediaManager.getSurface()) {
            MediaManager.unBindSurface(MediaManager.getSurface())
        }
        if (PlayUtil.isSurfaceInvalid(player.surface)) {
            MediaManager.bindSurface(player.surface)
        } else {
            player.prepare(MediaManager)
        }
        /**
         * Playback resumes only when this track is current and already marked priorityType 1;
         * otherwise playItem queues it again.
         */
        if (PlayUtil.isSameMusic(type.music_id) &&
            MediaManager.getCurrentMusic()?.priorityType == PriorityPlayType.PRIORITY_PLAY_MP4.code
        ) {
            MediaManager.play()
        } else {
            playItem(player.context, type, false, isNeedMute)
        }
    }

    //选中的曲条自动播放
    fun selectItemAndPlay(
        relPosition: Int,
        viewPager2: ViewPager2?
    ) {
        // Runs the play button's own click handler, including debounce and analytics. It does
        // nothing if no binding is stored for relPosition, and it pauses instead if the icon is
        // already selected.
        itemMap[relPosition]?.ivPlay?.performClick()
    }

    /**
     * Runs in its own CoroutineScope on Dispatchers.Default. The lookup result decides whether to
     * swap the URL of the stored entry or add the item. MediaManager calls and the PlayerActivity
     * start happen on the main thread.
     */
    internal fun playItem(
        context: Context,
        item: MusicType,
        intentToPlayerActivity: Boolean,
        isNeedMute: Boolean
    ) {
        CoroutineScope(Dispatchers.Default).launch {
            // async followed at once by await just runs the lookup in sequence inside the
            // coroutine.
            val musicType = async {
                MediaManager.isExitItem(item.music_id)
            }.await()
            withContext(Dispatchers.Main) {
                if (musicType != null) {
                    // Found with another priorityType: both copies are marked 1 and the stored
                    // entry's URL is replaced instead of adding a second entry. Found already at
                    // 1, or not found: the item is added as new.
                    if (PriorityPlayType.PRIORITY_PLAY_MP4.code != musicType.priorityType) {
                        item.priorityType = PriorityPlayType.PRIORITY_PLAY_MP4.code
                        musicType.priorityType = PriorityPlayType.PRIORITY_PLAY_MP4.code
                        Timber.d("替换地址")
                        MediaManager.setNeedMute(isNeedMute)
                        MediaManager.replaceUrl(musicType, true)
                    } else {
                        Timber.d("添加音乐")
                        MediaManager.addMusic(
                            item.apply { priorityType = PriorityPlayType.PRIORITY_PLAY_MP4.code },
                            true,
                            isNeedMute,
                            bigDataSource,
                        )
                    }
                } else {
                    MediaManager.addMusic(
                        item.apply { priorityType = PriorityPlayType.PRIORITY_PLAY_MP4.code },
                        true,
                        isNeedMute,
                        bigDataSource,
                    )
                }
                // onPageStop is reported with the same from tag used to open PlayerActivity.
                if (intentToPlayerActivity) {
                    PlayerActivity.start(
                        context,
                        item,
                        from,
                    )
                    BigDataUtil.onPageStop(from)
                }
            }
        }
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    interface OnItemClickListener {
        fun onItemClick(view: ImageView, data: String)
    }

    fun notifySelectItemChanged(
        state: Int,
        relPosition: Int,
    ) {
        // Only the listed states cause a rebind. The state value itself is passed as the payload
        // that onBindViewHolder checks for 8 and 2. All other states are ignored.
        when (state) {
            BasePlayerManager.IS_LOADING,
            BasePlayerManager.IS_PLAYING,
            BasePlayerManager.IS_PAUSE,
            BasePlayerManager.IS_CHANGED,
            BasePlayerManager.IS_SURFACE_CHANGED,
            BasePlayerManager.IS_ERROR,
            -> {
                try {
                    Timber.d("需要刷新的位置 currentPosition=$relPosition 对应的状态state=$state")
                    notifyItemChanged(relPosition, state)
                    // State 5 also moves the selection: the previously selected position, if any,
                    // gets a "reset" payload, and then this position is recorded.
                    if (state == BasePlayerManager.IS_CHANGED) {
                        if (selectRelPosition != relPosition) {
                            if (selectRelPosition != -1) {
                                notifyItemChanged(selectRelPosition, "reset")
                            }
                            selectRelPosition = relPosition
                        }
                    }
                } catch (e: Exception) {
                    // Any exception from notifying is logged and dropped, so a bad position does
                    // not crash the caller.
                    Timber.d("错了：${e.message}")
                }
            }
        }
    }

}
