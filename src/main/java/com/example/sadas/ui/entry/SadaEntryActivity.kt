/*
 * Runs as a titleless pass-through activity that waits for the SplashViewModel config fetch to
 * succeed before reading its dispatch JSON. The JSON comes from the "params" query parameter of
 * the intent data, or from "params" in the "bundleInfo" extras bundle. When a bundle value exists,
 * doDispatch opens the target screen and then finishes this activity. Otherwise the type is mapped
 * to share constants and passed to MainHelper.startMainByShare. Any parse failure falls back to
 * starting main with empty arguments.
 */
package com.example.sadas.ui.entry

import android.content.Intent
import android.os.Bundle
import android.view.Window
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.example.sadas.R
import com.example.sadas.SadaApplication
import com.example.sadas.a_audio_book.ui.AudioBookDetailActivity
import com.example.sadas.a_audio_book.ui.PlayActivity
import com.example.sadas.a_novel.ui.NewReadActivity
import com.example.sadas.a_short_video.ui.ShortVideoDetailActivity
import com.example.sadas.base.BaseVmActivity
import com.example.sadas.databinding.ActivitySadaEntryBinding
import com.example.sadas.dialog.ListenMusicDialog
import com.example.sadas.ext.openBrowserWithUrl
import com.example.sadas.main.MainActivity
import com.example.sadas.main.MainHelper
import com.example.sadas.ui.media_type.MediaTypeActivity
import com.example.sadas.ui.message_center.MessageCenterActivity
import com.example.sadas.ui.rank.RankActivity
import com.example.sadas.ui.splash.SplashViewModel
import com.example.sadas.ui.web.WebActivity
import com.example.sadas.utils.LogHelper
import com.example.sadas.utils.getSpValue
import com.zennefen.music.util.SadaUtil
import org.json.JSONObject
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

/**
 * 空页面
 * 根据分发参数打开对应页面
 */
class SadaEntryActivity : BaseVmActivity<SplashViewModel, ActivitySadaEntryBinding>() {

    companion object {
        private const val TAG = "SadaEntryActivity"
    }

    override fun getViewBinding(): ActivitySadaEntryBinding {
        return ActivitySadaEntryBinding.inflate(layoutInflater)
    }


    override fun layoutRes(): Int {
        return R.layout.activity_sada_entry
    }

    override fun viewModelClass(): Class<SplashViewModel> {
        return SplashViewModel::class.java
    }

    /**
     * 用于隐藏页面标题
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before content is set, so this call comes ahead of
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
    }

    override fun initData() {
        // Dispatch happens only in the configInitSuccess observer, so nothing opens until this
        // fetch reports success.
        mViewModel.fetchConfigInfo()
    }

    override fun initObserver() {
        //配置接口请求成功
        mViewModel.configInitSuccess.observe(this) {
            //分发参数
            val bundleParams = intent.extras?.getBundle("bundleInfo")?.getString("params")
            // Becomes an empty string when there is no data URI or no params parameter.
            val queryParameter = intent.data?.getQueryParameter("params") ?: ""
            //参数为空，说明分发的时候params没有传截取上面的params
            val dispatchJson = queryParameter.ifEmpty { bundleParams }

            LogHelper.d(TAG, "分发参数: $dispatchJson")
            // Depends only on the bundle, so when both sources are present the query JSON is
            // parsed but still goes through doDispatch.
            val hasBundleInfo = !bundleParams.isNullOrEmpty()
            //dispatchType为类型, dispatchValue为对应的分享标识
            var dispatchType = ""
            var dispatchValue = ""
            var mediaId = ""
            var subEpisodeId = ""
            try {
                // A null source jumps straight to the catch fallback.
                if (dispatchJson == null) throw IllegalArgumentException()
                //存在分发参数时
                val dispatchJsonObj = JSONObject(dispatchJson)
                // getString and getJSONObject throw when a key is missing, which also leads to the
                // fallback.
                dispatchType = dispatchJsonObj.getString("type")
                val dispatchValueJson = dispatchJsonObj.getJSONObject("values")
                if (hasBundleInfo) {
                    //bundleInfo中携带参数时直接分发
                    doDispatch(dispatchType, dispatchValueJson)
                } else {
                    //链接参数分发，交由主页处理
                    when(dispatchType){
                        "music" -> {
                            dispatchValue = SadaUtil.F_SHARE_MUSIC
                            mediaId = dispatchValueJson.getString("musicId")
                        }
                        "play" -> {
                            dispatchValue = SadaUtil.F_SHARE_SADA
                            mediaId = dispatchValueJson.getString("mediaId")
                            subEpisodeId = dispatchValueJson.getString("subEpisodeId")
                        }
                        "openUrl" -> {
                            dispatchValue = SadaUtil.F_SHARE_OPEN_URL
                            // The URL is percent-decoded as UTF-8, so "%2F" becomes "/".
                            dispatchValueJson.getString("url").also { url ->
                                mediaId = URLDecoder.decode(url, StandardCharsets.UTF_8.name())
                            }
                        }
                    }

                    // Set to false on both the success and failure paths before main is started.
                    SadaApplication.coldStart = false
                    MainHelper.startMainByShare(this, dispatchType, mediaId, subEpisodeId, dispatchValue)
                    finish()
                }
            } catch (e: Exception) {
                LogHelper.e(TAG, "分发参数格式不正确: $dispatchJson 原因：${e.message}")
                SadaApplication.coldStart = false
                // Empty arguments still open main, so a bad link lands the user on the home
                // screen.
                MainHelper.startMainByShare(this, "", "", "", "")
                finish()
            }

        }

    }


    /**
     * 分发业务根据参数
     */
    private fun doDispatch(dispatchType: String, dispatchValueJson: JSONObject) {
        try {
            when (dispatchType) {
                "music" -> {
                    // Does nothing unless the music module reports it is shown; in that case
                    // control falls through to finish below.
                    if (SadaApplication.mainMusicModule?.isShowMusicModel() == true) {
                        // The flag defaults to false, so the dialog is shown until that preference
                        // is set.
                        if (!getSpValue("MUSIC_NOT_NOTICE", false)) {
                            // After a recreate the restored dialog is the one to wait for
                            val listenMusicDialog = supportFragmentManager.findFragmentByTag("musicDialog") as? ListenMusicDialog
                                ?: ListenMusicDialog().also { it.show(supportFragmentManager, "musicDialog") }
                            // This activity finishes only once the dialog is destroyed;
                            // destruction caused by a configuration change is ignored, because the
                            // activity is being recreated.
                            listenMusicDialog.lifecycle.addObserver(object : DefaultLifecycleObserver {
                                override fun onDestroy(owner: LifecycleOwner) {
                                    if (!isChangingConfigurations) {
                                        finish()
                                        overridePendingTransition(0, 0)
                                    }
                                }
                            })
                            // Returning here skips the finish below and keeps this activity alive
                            // behind the dialog.
                            return
                        } else {
                            SadaApplication.mainMusicModule?.gotoMusicModule(this)
                        }
                    }
                }
                "outSideUrl" -> {
                    openBrowserWithUrl(this, dispatchValueJson.getString("open_url"))
                }
                "play" -> {
                    PlayActivity.startActivity(
                        this, dispatchValueJson.getString("mediaId"),
                        dispatchValueJson.getString("subEpisodeId"), null, null,
                        dispatchValueJson.getString("subEpisodeId")
                    )
                }
                "mediaDetail" -> {
                    AudioBookDetailActivity.startActivity(
                        this, dispatchValueJson.getString("mediaId"), null, null,
                        dispatchValueJson.getString("mediaId")
                    )
                }
                "mediaTypeList" -> {
                    MediaTypeActivity.startActivity(
                        this, dispatchValueJson.getString("anchorTypeId"), null, null
                    )
                }
                "rank" -> {
                    RankActivity.startActivity(this)
                }
                "messageList" -> {
                    MessageCenterActivity.startActivity(this)
                }
                "readBook" -> {
                    NewReadActivity.startActivity(this,
                        dispatchValueJson.getString("novelId"), "",
                        dispatchValueJson.getString("novelId"), ""
                    )
                }
                "url" -> {
                    WebActivity.startActivity(
                        this,
                        dispatchValueJson.getString("url"),
                        dispatchValueJson.getString("urlTitle")
                    )
                }
                "functionDetail" -> {
                    // Only targetPage "1", which opens main with isGoVip, is handled; any other
                    // value just finishes.
                    when (dispatchValueJson.getString("targetPage")) {
                        "1" -> {
                            val intent = Intent(this, MainActivity::class.java)
                            intent.putExtra("isGoVip", true)
                            startActivity(intent)
                        }
                    }
                }
                "dailyShare" -> {
                    val dailyDate = dispatchValueJson.getString("dailyShareId")
                    val intent = Intent(this, MainActivity::class.java)
                    intent.putExtra("dailyShareId", dailyDate)
                    this.startActivity(intent)
                }
                "shortVideoDetail" -> {
                    ShortVideoDetailActivity.startActivity(
                        this, dispatchValueJson.getString("videoId"),
                        null, null, null, null, null, null
                    )
                }
            }

            // Every matched or unmatched type ends here, and the zero transition hides this
            // activity's exit animation.
            finish()
            overridePendingTransition(0, 0)
        } catch (e: Throwable) {
            LogHelper.e(TAG, "分发参数错误: ${intent.data?.getQueryParameter("params")}")
            finish()
            overridePendingTransition(0, 0)
        }

    }

}
