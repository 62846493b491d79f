/*
 * Renames a song menu; when saved, the Me page reloads its menus (REFRESH_SONG_LIST).
 */
package com.zennefen.music.ui.songmenu.edit

import android.content.Context
import android.content.Intent
import android.view.View
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zennefen.music.R
import com.zennefen.music.base.BaseDownloadActivity
import com.zennefen.music.databinding.ActivitySongMenuEditLayoutBinding
import com.zennefen.music.ui.setup.SetUpModel
import com.lanbetix.common.zennefen.manager.ToastManager
import com.lanbetix.common.zennefen.net.RetrofitClient
import com.lanbetix.common.zennefen.net.bean.SongMenuEntity
import com.lanbetix.common.zennefen.utils.setDebouncedClickListener

class SongMenuEditActivity : BaseDownloadActivity<ActivitySongMenuEditLayoutBinding, SetUpModel>() {
    companion object {
        fun start(context: Context, entity: SongMenuEntity?) {
            // Only id and name travel in the intent, so any other field of the menu is lost. With
            // a null entity both extras are null.
            context.startActivity(Intent(context, SongMenuEditActivity::class.java)
                .putExtra("id", entity?.id).putExtra("name", entity?.name))
        }
    }

    private var entity: SongMenuEntity? = null

    override fun getViewBinding() = ActivitySongMenuEditLayoutBinding.inflate(layoutInflater)

    override fun getViewModelClass() = SetUpModel::class.java

    override fun getDownloadView(): Pair<View?, Boolean> = Pair(null, false)

    override fun setupBundle() {
        // The entity is rebuilt from the two extras, and its other fields keep their defaults. A
        // missing extra makes getStringExtra return null, which leaves id null and disables
        // saving.
        entity = SongMenuEntity(id = intent.getStringExtra("id"), name = intent.getStringExtra("name"))
    }

    override fun setupViews() {
        // The current name is filled in so that the user edits it rather than typing it again.
        binding.etContent.setText(entity?.name)
    }

    override fun setListener() {
        binding.ivBack.setDebouncedClickListener { finish() }
        binding.tvSure.setDebouncedClickListener {
            // Without an id the server cannot tell which menu to rename, so the tap does nothing.
            val id = entity?.id ?: return@setDebouncedClickListener
            val name = binding.etContent.text.toString().trim()
            // The name is compared after trimming, so spaces alone never replace the menu's name.
            if (name.isEmpty()) return@setDebouncedClickListener
            // Steps after editSongMenu run only once it returns. The success toast and the
            // REFRESH_SONG_LIST post carrying the id go out only for a rename the server accepted,
            // and only then does the screen close. If the call throws, the user stays here with
            // the typed name.
            viewModel.executeTask({
                RetrofitClient.getApiGather.editSongMenu(id, name).apiData<Any?>()
                ToastManager.showCustomToast(R.string.song_edit_success)
                LiveEventBus.get("REFRESH_SONG_LIST", String::class.java).post(id)
                finish()
            })
        }
    }
}
