package com.example.sadas.dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.example.sadas.R
import com.example.sadas.SadaApplication
import com.example.sadas.utils.MUSIC_NOT_NOTICE
import com.example.sadas.utils.putSpValue

/**
 * Asks whether to go to the music module. Going with "don't remind" ticked sets MUSIC_NOT_NOTICE:
 * later music links open the module without asking. Opened for a shared song, going opens the
 * module on that song.
 */
class ListenMusicDialog : DialogFragment() {
    companion object {
        fun newInstance(musicId: String) = ListenMusicDialog().apply { arguments = Bundle().apply { putString("musicId", musicId) } }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val notRemind = CheckBox(requireContext()).apply { setText(R.string.today_not_remind) }
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.sada_listen_music)
            .setMessage(R.string.sada_dialog_music_notice)
            .setView(notRemind)
            .setPositiveButton(R.string.sada_go_now) { _, _ ->
                if (notRemind.isChecked) putSpValue(MUSIC_NOT_NOTICE, true)
                SadaApplication.mainMusicModule?.gotoMusicModule(requireActivity(), arguments?.getString("musicId"))
            }
            .setNegativeButton(R.string.sada_music_dialog_no, null)
            .create()
    }
}
