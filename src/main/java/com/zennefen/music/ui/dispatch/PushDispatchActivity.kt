/*
 * An entry activity for push links. It parses a JSON object from the intent URI's value query
 * parameter and makes sure MainMusicActivity is running. It then passes the JSON's type and
 * type_value to PushUtils.handleData, or finishes if nothing was parsed. requestMusicData
 * separately loads a song through MainModel, queues it in MediaManager and opens PlayerActivity.
 */
package com.zennefen.music.ui.dispatch

import android.content.Intent
import android.net.Uri
import android.view.View
import com.zennefen.music.base.BaseCommonActivity
import com.zennefen.music.databinding.ActivityDispatchBinding
import com.zennefen.music.manager.MediaManager
import com.zennefen.music.ui.main.MainModel
import com.zennefen.music.ui.main.MainMusicActivity
import com.zennefen.music.ui.player.PlayerActivity
import com.zennefen.music.util.PushUtils
import com.lanbetix.common.zennefen.manager.ActivityManager
import com.lanbetix.common.zennefen.net.bean.BigDataSource
import com.lanbetix.common.zennefen.net.bean.MusicType
import org.json.JSONObject
import timber.log.Timber

class PushDispatchActivity :
    BaseCommonActivity<ActivityDispatchBinding, MainModel>() {


    override fun getViewBinding(): ActivityDispatchBinding =
        ActivityDispatchBinding.inflate(layoutInflater)

    /**
     * Returns null when the intent has no data, has no value parameter, or the value is not valid
     * JSON. Parse exceptions are caught and logged rather than thrown.
     */
    private fun parseDispatchParams(intent: Intent): JSONObject? {
        return try {
            val data: Uri? = intent.data
            val jObject = data?.getQueryParameter("value")?.let {
                val json = JSONObject(it)
                Timber.d("分发参数: $it")
                json
            }
            jObject
        } catch (e: Exception) {
            Timber.d("参数解析失败: ${intent.data}")
            null
        }
    }


    override fun setupViews() {
        super.setupViews()
    }

    override fun isDarkFont(): Boolean = false

    override fun setupData() {
        super.setupData()
        val params = parseDispatchParams(intent)
        val currentActivityStack = ActivityManager.getActivity()
        // MainMusicActivity is started only when none is in ActivityManager's stack, so repeated
        // pushes do not open a second one.
        if (currentActivityStack.find { it is MainMusicActivity } == null) {
            startActivity(Intent(this, MainMusicActivity::class.java))
        }
        params?.takeIf { it.has("type") && it.has("type_value") }?.let { mJson ->
            PushUtils.handleData(
                this,
                mJson.getString("type"),
                mJson.getString("type_value")
            )
        } ?: run {
            Timber.d("分发参数格式不正确: $params")
            finish()
        }
    }

    override fun getViewModelClass(): Class<MainModel> =
        MainModel::class.java

    override fun getDownloadView(): Pair<View?, Boolean> = Pair(null, false)

    override fun toggleDownload() {

    }

    fun requestMusicData(musicId: String) {
        // On success with a non-null type, the song is added to MediaManager and the player is
        // opened before this activity finishes. A null type leaves the activity open, and a
        // failure just finishes it.
        viewModel.getMusicDataInDispatch(musicId = musicId, success = { type: MusicType? ->
            type?.run {
                MediaManager.addMusic(type, true, false, BigDataSource().apply {
                    songType = 13
                })
                PlayerActivity.start(this@PushDispatchActivity, type, "")
                finish()
            }
        }, fail = {
            finish()
        })
    }

}
