/*
 * Handles a tap on the insert-screen popup button by branching on the popup entity's targetType.
 * Each branch records windowType, buttonType and targetName on the owning dialog fragment, then
 * opens the matching screen, the browser or an order request, and usually dismisses the dialog.
 * The fragment fields are written before any navigation, so they keep the latest click's values
 * even when a branch returns early. As a Function1<View, Unit>, an instance can be passed wherever
 * a view click lambda is expected.
 */
package com.example.sadas.dialog

import android.view.View
import com.example.sadas.SadaApplication
import com.example.sadas.a_audio_book.ui.PlayActivity
import com.example.sadas.a_novel.ui.NewReadActivity
import com.example.sadas.a_short_video.ui.ShortVideoDetailActivity
import com.example.sadas.ext.openBrowserWithUrl
import com.example.sadas.home.entity.HomeDataPopupEntity
import com.example.sadas.store.isLogin
import com.example.sadas.ui.login.QuickLoginActivity
import com.example.sadas.ui.task.TaskWelfareActivity
import com.example.sadas.ui.web.WebActivity
import com.example.sadas.utils.getSpValue
import com.example.sadas.vip.VipActivity

/**
 * 插屏弹窗按钮点击，按 targetType 跳转
 */
class PopupClickHandler(private val fragment: InsertScreenDialogFragment, private val data: HomeDataPopupEntity) : Function1<View, Unit> {
    override fun invoke(it: View) {
        // Set for every click, including unknown target types that otherwise fall through to the
        // else branch.
        fragment.windowType = data.targetType
        when (data.targetType) {
            // inlink 内链 targetName 内容id
            "inlink" -> {
                fragment.buttonType = 1
                fragment.targetName = data.contentId
                WebActivity.startActivity(fragment.context, data.contentId, "")
                fragment.dismiss()
            }

            // outlink 外链 targetName 外链地址
            "outlink" -> {
                fragment.buttonType = 1
                fragment.targetName = data.contentId
                fragment.context?.openBrowserWithUrl(data.contentId)
                fragment.dismiss()
            }

            // 开包 targetName 包id
            "package" -> {
                fragment.buttonType = 1
                fragment.targetName = data.contentId
                // With no context, the function returns after the fields are set, and the dialog
                // is not dismissed.
                val context = fragment.context ?: return
                // A user who is not logged in is sent to quick login with no order created, and
                // the popup stays open so they can tap again afterwards.
                if (!isLogin()) {
                    QuickLoginActivity.startActivity(context)
                    return
                }
                // The order is created through the fragment's view model, with contentId as the
                // package id and the remaining arguments fixed for every popup.
                fragment.mViewModel.fetchCreateOrder(
                    data.contentId,
                    "1",
                    "popWindow",
                    false,
                    "0",
                    "1"
                )
                fragment.dismiss()
            }

            // 订单支付页 targetName 0
            "orderpage" -> {
                fragment.buttonType = 1
                // This branch reports a fixed "0" rather than the content id.
                fragment.targetName = "0"
                VipActivity.startActivity(
                    fragment.context,
                    -1,
                    fragment.PAGE_ID,
                    null,
                    null,
                    "popWindow",
                    "0",
                    "1"
                )
                fragment.dismiss()
            }

            // 音频 targetName 包名称
            "album" -> {
                fragment.buttonType = 1
                // The reported name comes from albumNameCn, while contentId is passed to the
                // player in two argument positions.
                fragment.targetName = data.albumNameCn
                PlayActivity.startActivity(
                    fragment.context,
                    data.contentId,
                    null,
                    fragment.PAGE_ID,
                    null,
                    data.contentId
                )
                fragment.dismiss()
            }

            // 短剧 targetName 包名称
            "drama" -> {
                fragment.buttonType = 1
                fragment.targetName = data.albumNameCn
                ShortVideoDetailActivity.startActivity(
                    fragment.context,
                    data.contentId,
                    data.contentId,
                    0L,
                    true,
                    fragment.PAGE_ID,
                    null,
                    null
                )
                fragment.dismiss()
            }

            // music 听音乐
            "music" -> {
                // The music branch leaves buttonType and targetName as they were and never
                // dismisses the popup. It does nothing when mainMusicModule is null or
                // isShowMusicModel returns false.
                SadaApplication.mainMusicModule?.let {
                    if (it.isShowMusicModel()) {
                        // The stored flag defaults to false, so ListenMusicDialog is shown as a
                        // child of this fragment; once the flag is true, the handler goes straight
                        // into the music module.
                        if (!getSpValue("MUSIC_NOT_NOTICE", false)) {
                            ListenMusicDialog().show(fragment.childFragmentManager, "musicDialog")
                        } else {
                            SadaApplication.mainMusicModule?.gotoMusicModule(fragment.requireContext())
                        }
                    }
                }
            }

            // 小说 targetName 小说名称
            "novel" -> {
                fragment.buttonType = 1
                fragment.targetName = data.albumNameCn
                NewReadActivity.startActivity(
                    fragment.context,
                    data.contentId,
                    fragment.PAGE_ID,
                    "",
                    ""
                )
                fragment.dismiss()
            }


            // 任务页 targetName 0
            "point" -> {
                fragment.buttonType = 1
                fragment.targetName = "0"
                TaskWelfareActivity.startActivity(fragment.context, pageId = fragment.PAGE_ID)
                fragment.dismiss()
            }

            else -> {
                // Any unrecognised type is recorded as buttonType 0 with targetName "0", and the
                // dialog stays open.
                fragment.buttonType = 0
                fragment.targetName = "0"
            }
        }
    }
}
