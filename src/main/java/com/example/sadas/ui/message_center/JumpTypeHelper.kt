/*
 * Routes a jump request to the screen it names: the jump type picks the destination, and the
 * comma-separated jump value supplies its ids. Parsing the value into a first and second id
 * happens before the type is checked, so each branch can use either the raw value or the parsed
 * ids. Most branches then report the template data under the event id when that data is given.
 */
package com.example.sadas.ui.message_center

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.example.sadas.SadaApplication
import com.example.sadas.a_audio_book.ui.PlayActivity
import com.example.sadas.a_novel.ui.NewReadActivity
import com.example.sadas.a_short_video.ui.ShortVideoDetailActivity
import com.example.sadas.dialog.ListenMusicDialog
import com.example.sadas.entity.MediaInfo
import com.example.sadas.entity.VideoMediaInfo
import com.example.sadas.ext.openBrowserWithUrl
import com.example.sadas.main.MainActivity
import com.example.sadas.report_data.ReportDataHelper
import com.example.sadas.report_data.entity.TemplateReportData
import com.example.sadas.ui.media_type.MediaTypeActivity
import com.example.sadas.ui.media_type.MediaTypeAllActivity
import com.example.sadas.ui.task.TaskWelfareActivity
import com.example.sadas.ui.web.WebActivity
import com.example.sadas.utils.getSpValue
import com.example.sadas.vip.VipActivity
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 跳转类型
 */

fun jumpToTarget(
    context: Context?,
    jumpType: String?,
    jumpValue: String?,
    fromPageId: String?,
    mData: Any?,
    eventId: String? = "",
    fragmentManager: FragmentManager? = null,
    tabId: Int = 0,
    templateReportData: TemplateReportData? = null,
) {
    // A null context stops everything, so nothing is opened or reported.
    context ?: return
    var parentId = ""
    var id = ""
    // Empty pieces are dropped before counting. For example, "12,34" gives parentId "12" and id
    // "34", and "12,," gives only parentId "12". Three or more pieces leave both ids empty.
    jumpValue?.split(",")?.filter { it.isNotEmpty() }?.apply {
        if (size == 1) {
            parentId = this[0]
        } else if (size == 2) {
            parentId = this[0]
            id = this[1]
        }
    }
    // A null or empty type returns after parsing. An unknown type matches no branch, so nothing is
    // opened or reported.
    if (jumpType.isNullOrEmpty()) {
        return
    }
    when (jumpType) {
        "inlink" -> {//内链 webview打开
            // The raw jumpValue is passed, not parentId, so a link that contains commas stays
            // whole.
            WebActivity.startActivity(context, jumpValue ?: "", "")
            templateReportData?.let { ReportDataHelper.reportEvent(eventId ?: "", it) }
        }

        "tab" -> {//跳首页tab
            MainActivity.startActivity(context, 0)
            // Main opens at index 0, and the wanted tab index is then posted on the
            // "switch_home_tab" bus channel. A missing or non-numeric value posts 0. This branch
            // sends no report.
            LiveEventBus.get("switch_home_tab", Int::class.javaObjectType).post(jumpValue?.toIntOrNull() ?: 0)
        }

        "cate" -> {//分类，跳分类页,携带分类id
            MediaTypeActivity.startActivity(context, jumpValue ?: "", null, null)
            templateReportData?.let { ReportDataHelper.reportEvent(eventId ?: "", it) }
        }

        "outlink" -> {//外链,浏览器打开，携带外链连接地址
            context.openBrowserWithUrl(jumpValue ?: "")
            templateReportData?.let { ReportDataHelper.reportEvent(eventId ?: "", it) }
        }

        "album" -> {//听书视频items.携带【一级id，二级id】
            // parentId serves as both the item id and bookId, and the second id is the episode.
            // The instance name joins instanceName and position with "_", so "banner" and 3 give
            // "banner_3", and absent report data gives just "_".
            PlayActivity.startActivity(
                context = context,
                id = parentId,
                episodeId = id,
                fromPageId = fromPageId,
                mInstanceName = (templateReportData?.instanceName ?: "") + "_" + (templateReportData?.position
                    ?: ""),
                bookId = parentId,
                position = -1
            )
            templateReportData?.let { ReportDataHelper.reportEvent(eventId ?: "", it) }
        }

        "novel" -> {//小说详情,携带小说id
            NewReadActivity.startActivity(
                context = context,
                novelId = parentId,
                fromPageId = fromPageId ?: "",
                fromEventId = (templateReportData?.instanceName ?: "") + "_" + (templateReportData?.position
                    ?: "")
            )
            templateReportData?.let { ReportDataHelper.reportEvent(eventId ?: "", it) }
        }

        "drama" -> { //短剧,跳详情,携带【业务id，集id】
            val mInstanceName = (templateReportData?.instanceName ?: "") + "_" + (templateReportData?.position
                ?: "")
            // The episode id comes from mData: none when it is null, or
            // playRecordSubEpisodeVideoId when it is a MediaInfo or VideoMediaInfo. Any other type
            // opens nothing, but the report below still runs.
            if (mData == null) {
                ShortVideoDetailActivity.startActivity(
                    context,
                    parentId,
                    null,
                    0L,
                    true,
                    fromPageId,
                    mInstanceName,
                    parentId
                )
            } else if (mData is MediaInfo) {
                ShortVideoDetailActivity.startActivity(
                    context,
                    parentId,
                    mData.playRecordSubEpisodeVideoId,
                    0L,
                    true,
                    fromPageId,
                    mInstanceName,
                    parentId
                )
            } else if (mData is VideoMediaInfo) {
                ShortVideoDetailActivity.startActivity(
                    context,
                    parentId,
                    mData.playRecordSubEpisodeVideoId,
                    0L,
                    true,
                    fromPageId,
                    mInstanceName,
                    parentId
                )
            }
            templateReportData?.let { ReportDataHelper.reportEvent(eventId ?: "", it) }
        }

        "none" -> {//无
            // Only reports; nothing is opened.
            templateReportData?.let { ReportDataHelper.reportEvent(eventId ?: "", it) }
        }

        "music" -> {//免费听,是否弹出提示弹框
            // Nothing happens unless the music module exists and is shown. When the
            // MUSIC_NOT_NOTICE preference is true, the module opens directly. Otherwise the prompt
            // dialog needs a fragmentManager, and without one nothing is shown. No report is sent
            // here.
            if (SadaApplication.mainMusicModule?.isShowMusicModel() == true) {
                if (getSpValue("MUSIC_NOT_NOTICE", false)) {
                    SadaApplication.mainMusicModule?.gotoMusicModule(context = context)
                } else {
                    fragmentManager?.apply {
                        ListenMusicDialog().show(this, "musicDialog")
                    }
                }
            }
        }

        "mediaTypeAll" -> {//跳全部
            // The tab comes from the tabId argument, not from jumpValue, so the jump value is
            // ignored here.
            MediaTypeAllActivity.startActivity(context, tabId, null, null)
            templateReportData?.let { ReportDataHelper.reportEvent(eventId ?: "", it) }
        }

        "orderpage" -> {//跳会员中心
            VipActivity.startActivity(context, -1, "", null, null, "self", "0", "0")
            templateReportData?.let { ReportDataHelper.reportEvent(eventId ?: "", it) }
        }

        "point" -> {//新人福利
            TaskWelfareActivity.startActivity(context)
            templateReportData?.let { ReportDataHelper.reportEvent(eventId ?: "", it) }
        }
    }
}
