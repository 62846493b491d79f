/*
 * Sends each app entry (push, share or plain start) to one of two main screens: MainActivity or
 * MainMusicActivity, chosen by isOpenSadaModule. Before starting a screen, most paths call
 * switchDefaultOpenModule with true for MainActivity or false for MainMusicActivity. The push and
 * share starters write ACTION_FROM, "type", "targetId" and "extra" into the outgoing intent.
 * goByAction later reads those same keys from the received intent and dispatches, with
 * pushActivityRoute mapping push type strings to destination screens. Several methods finish the
 * calling FragmentActivity after starting the next screen, so back does not return to it.
 */
package com.example.sadas.main

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.example.sadas.SadaActivityManager
import com.example.sadas.SadaApplication
import com.example.sadas.a_audio_book.ui.PlayActivity
import com.example.sadas.a_novel.ui.NewReadActivity
import com.example.sadas.a_short_video.ui.ShortVideoDetailActivity
import com.example.sadas.dialog.ListenMusicDialog
import com.example.sadas.ext.openBrowserWithUrl
import com.example.sadas.ui.media_type.MediaTypeActivity
import com.example.sadas.ui.message_center.MessageCenterActivity
import com.example.sadas.ui.splash.SplashActivity
import com.example.sadas.ui.task.TaskWelfareActivity
import com.example.sadas.ui.web.WebActivity
import com.example.sadas.utils.Bus
import com.example.sadas.utils.LogHelper
import com.example.sadas.utils.getSpValue
import com.example.sadas.vip.VipActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zennefen.music.ui.main.MainMusicActivity
import com.zennefen.music.util.SadaUtil

object MainHelper {

    /**
     * Used only by the log line written when a package id cannot be parsed.
     */
    private const val TAG = "MainHelper"


    //推送启动页面
    fun startMainByPush(
        context: Context,
        type: String?,
        targetId: String?,
        extra: String?
    ) {
        // A null type becomes "", which does not contain "music", so it takes the F_PUSH_SADA
        // branch. For example, "music_album" gives F_PUSH_MUSIC, while null or "tab" gives
        // F_PUSH_SADA.
        var actionFrom = type ?: ""
        if (actionFrom.contains("music")) {
            //音乐推送
            actionFrom =
                SadaUtil.F_PUSH_MUSIC //分配action参数，用于指示前往的模块
        } else {
            //短剧推送
            actionFrom = SadaUtil.F_PUSH_SADA
        }
        // If the module check throws, isOpenSadaModule returns true, so this path then goes to
        // MainActivity.
        if (isOpenSadaModule()) {
            SadaApplication.mainMusicModule?.switchDefaultOpenModule(true)
            // Tab index 4 is passed directly, and goByAction reads back the extras set below under
            // the same key names.
            MainActivity.startActivity(
                context,
                4
            ) {
                // FLAG_ACTIVITY_NEW_TASK lets the start work when context is not an Activity, as
                // with a push arriving outside any screen.
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                it.putExtra(SadaUtil.ACTION_FROM, actionFrom)
                it.putExtra("type", type ?: "")
                it.putExtra("targetId", targetId ?: "")
                it.putExtra("extra", extra ?: "")
            }
        } else {
            SadaApplication.mainMusicModule?.switchDefaultOpenModule(false)
            MainMusicActivity.start(context) {
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                it.putExtra(SadaUtil.ACTION_FROM, actionFrom)
                it.putExtra("type", type ?: "")
                it.putExtra("targetId", targetId ?: "")
                it.putExtra("extra", extra ?: "")
            }
        }
    }

    /**
     * 分享启动页面
     * @param from 分享的模块标识 music   sada
     */
    fun startMainByShare(
        context: Context,
        type: String?,
        targetId: String?,
        extra: String?,
        from: String
    ) {
        // Uses the same branching as startMainByPush, but ACTION_FROM carries the caller's from
        // value unchanged instead of one derived from type.
        if (isOpenSadaModule()) {
            SadaApplication.mainMusicModule?.switchDefaultOpenModule(true)
            MainActivity.startActivity(
                context,
                4
            ) {
                pushIntentHandle(it, type ?: "", targetId ?: "", extra ?: "", from)
            }
        } else {
            SadaApplication.mainMusicModule?.switchDefaultOpenModule(false)
            MainMusicActivity.start(context) {
                pushIntentHandle(it, type ?: "", targetId ?: "", extra ?: "", from)
            }
        }
    }

    /**
     * Writes the four keys that goByAction reads. The parameter named it is the intent being built
     * by the start call.
     */
    private fun pushIntentHandle(it: Intent, type: String, targetId: String, extra: String, from: String) {
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        it.putExtra(SadaUtil.ACTION_FROM, from)
        it.putExtra("type", type)
        it.putExtra("targetId", targetId)
        it.putExtra("extra", extra)
    }

    /**
     * 启动主页面
     */
    fun startMain(
        context: Context?,
        selectTabIndex: Int,
        isCloseTeenagersRestartApp: Boolean,
        paramsBack: ((Intent) -> Unit)? = null
    ) {
        // A null context returns before switchDefaultOpenModule, so the module flag stays as it
        // was.
        if (context == null) {
            return
        }
        if (isOpenSadaModule()) {
            SadaApplication.mainMusicModule?.switchDefaultOpenModule(true)
            // selectTabIndex and isCloseTeenagersRestartApp reach only MainActivity. The music
            // branch forwards paramsBack alone.
            MainActivity.startActivity(context, selectTabIndex, isCloseTeenagersRestartApp, paramsBack)
        } else {
            SadaApplication.mainMusicModule?.switchDefaultOpenModule(false)
            MainMusicActivity.start(context, paramsBack)
        }
    }

    /**
     * 音乐模块跳转盆格模块
     */
    fun intentToMainModule(
        context: Context?,
        sourceIntent: Intent?,
    ) {
        // Unlike startMain, this sets the flag and opens MainActivity without checking
        // isOpenSadaModule.
        SadaApplication.mainMusicModule?.switchDefaultOpenModule(true)
        MainActivity.startActivity(context, MainActivity.TAB_MINE, false) {
            if (sourceIntent != null) {
                // The source's flags replace any flags already set. Its data and extras are then
                // copied, so keys such as ACTION_FROM carry over for goByAction in the new screen.
                it.flags = sourceIntent.flags
                it.data = sourceIntent.data
                if (sourceIntent.extras != null) {
                    it.putExtras(sourceIntent.extras!!)
                }
            }
        }
        // Only a FragmentActivity caller is finished. Any other context is left running.
        if (context is FragmentActivity) {
            context.finish()
        }
    }

    /**
     * 从音乐模块跳转启动页
     */
    fun intentToSplashModule(
        context: Context?,
        sourceIntent: Intent?
    ) {
        // The source intent and true go to SplashActivity before the caller is finished, and the
        // module flag is not touched here.
        SplashActivity.startActivity(context, sourceIntent, true)
        if (context is FragmentActivity) {
            context.finish()
        }
    }

    /**
     * 跳转回音乐模块主页面
     */
    fun intentToMusicMainModule(
        context: Context?,
    ) {
        // The flag is switched even when context is null and nothing is started.
        SadaApplication.mainMusicModule?.switchDefaultOpenModule(false)
        if (context != null) {
            MainMusicActivity.start(context)
            if (context is FragmentActivity) {
                context.finish()
            }
        }
    }

    /**
     * 跳转回音乐模块主页面
     */
    fun intentToMusicMainModule(context: Context?, targetId: String) {
        SadaApplication.mainMusicModule?.switchDefaultOpenModule(false)
        if (context != null) {
            // This overload also tags the intent with F_SHARE_MUSIC and the targetId, so the music
            // main screen can act on the share.
            MainMusicActivity.start(context) { intent ->
                intent.putExtra(SadaUtil.ACTION_FROM, SadaUtil.F_SHARE_MUSIC)
                intent.putExtra("targetId", targetId)
            }
            if (context is FragmentActivity) {
                context.finish()
            }
        }
    }

    /**
     * 当前是否打开短剧启动页面
     */
    fun isOpenSadaModule(): Boolean {
        // Returns false when mainMusicModule is null, and true when the call throws.
        return try {
            SadaApplication.mainMusicModule?.isOpenMainModule() ?: false
        } catch (e: Exception) {
            true
        }
    }


    /**
     * A null sourceIntent or missing ACTION_FROM matches no branch, so nothing happens. Each
     * branch reads only the keys its action needs.
     */
    fun goByAction(
        context: Context,
        sourceIntent: Intent?,
        fragmentManager: FragmentManager? = null
    ) {
        val actionFrom = sourceIntent?.getStringExtra(SadaUtil.ACTION_FROM)
        if (actionFrom == SadaUtil.F_PUSH_SADA) {
            val type = sourceIntent.getStringExtra("type") ?: ""
            val targetId = sourceIntent.getStringExtra("targetId") ?: ""
            val extra = sourceIntent.getStringExtra("extra") ?: ""
            pushActivityRoute(context, type, targetId, extra, fragmentManager)
        } else if (actionFrom == SadaUtil.F_PUSH_MUSIC) {
            //音乐推送：交给音乐模块主页面，由它打开歌曲
            SadaApplication.mainMusicModule?.switchDefaultOpenModule(false)
            // All extras are copied, including ACTION_FROM with the value F_PUSH_MUSIC, so the
            // music screen receives the same action.
            MainMusicActivity.start(context) { it.putExtras(sourceIntent) }
            if (context is FragmentActivity) {
                context.finish()
            }
        } else if (actionFrom == SadaUtil.F_SHARE_SADA) {
            //处理短剧分享
            val type = sourceIntent.getStringExtra("type") ?: ""
            val targetId = sourceIntent.getStringExtra("targetId") ?: ""
            val extra = sourceIntent.getStringExtra("extra") ?: ""
            // Only the "play" type is handled. Any other shared type is dropped silently, and
            // targetId is passed in both the first and last id positions.
            if (type == "play") {
                PlayActivity.startActivity(
                    context,
                    targetId,
                    extra,
                    null,
                    null,
                    targetId
                )
            }
        } else if (actionFrom == SadaUtil.F_SHARE_OPEN_URL) {
            //H5链接跳转
            val url = sourceIntent.getStringExtra("targetId") ?: ""
            // For this action, the "targetId" key holds the URL.
            WebActivity.startActivity(context, url, "")
        } else if (actionFrom == SadaUtil.F_SHARE_MUSIC) {
            // No screen is started here. The id is only posted on the "show_go_music_dialog"
            // channel, so nothing visible happens unless some screen observes it.
            val targetId = sourceIntent.getStringExtra("targetId") ?: ""
            //处理音乐分享
            LiveEventBus.get("show_go_music_dialog", String::class.java)
                .post(targetId)
        }
    }

    /**
     * 检测盆格模块是否启动了
     * @from 分享从哪个模块来的 music  sada
     */
    fun checkSadaModuleForShare(
        context: Context,
        intent: Intent,
        from: String
    ): Boolean {
        // needRestart is true when SadaActivityManager has no live MainActivity.
        val needRestart = SadaActivityManager.mainActivity == null
        // Returns true only when both the module is open and MainActivity exists. In that case the
        // caller handles the share in the current screen.
        if (isOpenSadaModule() && !needRestart) {
            return true
        }
        // Otherwise the app is relaunched on TAB_MINE, and false tells the caller the share is
        // deferred to that launch. Extras are copied after ACTION_FROM is set, so an ACTION_FROM
        // already present in the source intent overwrites from.
        startMain(context, MainActivity.TAB_MINE, false) {
            it.putExtra(SadaUtil.ACTION_FROM, from)
            it.data = intent.data
            intent.extras?.let { extras ->
                it.putExtras(extras)
            }
        }
        return false
    }

    private fun pushActivityRoute(
        context: Context, type: String, targetId: String, extra: String,
        fragmentManager: FragmentManager?
    ) {
        // One NEW_TASK intent is built for every branch, but only the branches that pass it to
        // their start call use it. "tab", "novelInfo", "cate", "outlink" and "music" ignore it.
        val intent = Intent()
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        when (type) {
            //"tab" tab切换，targetId为1即首页_1、2即追剧tab_2、3即书架tab_3、4即我的tab_4
            "tab" -> {
                SadaApplication.mainMusicModule?.switchDefaultOpenModule(true)
                MainActivity.startActivity(
                    context,
                    0,
                    false
                )
                // MainActivity is started on tab 0, and the wanted tab is posted afterwards. For
                // example, targetId "2" posts 2, while "" or "x" posts 0.
                Bus.post("switch_home_tab", targetId.toIntOrNull() ?: 0, Int::class.java)
            }
            //"points"积分兑换，targetId为0即首页，1即书架
            "points" -> {
                TaskWelfareActivity.startActivity(context, intent)
            }
            "msgManage" -> {
                //消息管理，targetId为1即点赞_1、2即评论_2、3即系统_3、4即更新_4
                val position = when (targetId) {
                    "1" -> {
                        3
                    }
                    "2" -> {
                        1
                    }
                    "3" -> {
                        2
                    }
                    "4" -> {
                        0
                    }
                    else -> {
                        3
                    }
                }
                intent.putExtra("position", position)
                // The class name is resolved against context's own package, so only a screen in
                // this app is targeted.
                intent.setClassName(
                    context,
                    MessageCenterActivity::class.java.name
                )
                context.startActivity(
                    intent
                )
            }
            "outlink" -> {
                context.openBrowserWithUrl(targetId)
            }
            "inlink" -> {
                WebActivity.startActivity(context, intent, targetId, "")
            }
            "orderPage" -> {
                VipActivity.startActivity(
                    context, intent, -1, "", null, null, "self",
                    "0", "0"
                )
            }
            //套餐购买页面
            "package" -> {
                // -1 stays when targetId is not an integer. For example, "" or "abc" logs the
                // failure and opens the page with -1, while "12" opens it with 12.
                var vipPackageId = -1
                try {
                    vipPackageId = targetId.toInt()
                } catch (e: Exception) {
                    LogHelper.d(TAG, "通知点击--id无法转义为int")
                }
                VipActivity.startActivity(
                    context, intent, vipPackageId, "", null, null, "self",
                    "0", "0"
                )
            }
            //打开播放页，targetId为专辑id
            "albumInfo" -> {
                // The "albumInfo" and "albumSubInfo" cases differ only in the second argument:
                // null here, and extra in the sub-item case.
                PlayActivity.startActivity(context, intent, targetId, null, null, null, null, false, true, -1)
            }
            //打开播放页，targetId为专辑id，extra为子项id
            "albumSubInfo" -> {
                PlayActivity.startActivity(context, intent, targetId, extra, null, null, null, false, true, -1)
            }
            //"signInToSignIn"： 签到，打开福利页
            "signInToSignIn" -> {
                TaskWelfareActivity.startActivity(context, intent)
            }
            "novelInfo" -> {
                NewReadActivity.startActivity(context, targetId)
            }
            //"cate"：打开分类页面
            "cate" -> {
                MediaTypeActivity.startActivity(context, "", "", "")
            }
            //"dramaInfo"  功能：跳转对应短剧 targetId传入dramaId
            "dramaInfo" -> {
                ShortVideoDetailActivity.startActivity(context, intent, targetId, null, null, null, null, null, null)
            }
            "music" -> {
                // Nothing happens unless isShowMusicModel returns true. If the stored
                // "MUSIC_NOT_NOTICE" flag is false, the dialog is shown, but only when a
                // fragmentManager was supplied. If the flag is true, gotoMusicModule is called
                // directly without the dialog.
                if (SadaApplication.mainMusicModule?.isShowMusicModel() == true) {
                    val notNotice = getSpValue("MUSIC_NOT_NOTICE", false)
                    if (!notNotice) {
                        if (fragmentManager != null) {
                            ListenMusicDialog().show(fragmentManager, "musicDialog")
                        }
                    } else {
                        SadaApplication.mainMusicModule?.gotoMusicModule(context)
                    }
                }
            }
        }
    }

}
