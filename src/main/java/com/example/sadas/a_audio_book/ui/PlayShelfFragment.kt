package com.example.sadas.a_audio_book.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.example.sadas.R
import com.example.sadas.base.BaseViewModel
import com.example.sadas.base.BaseVmFragment
import com.example.sadas.databinding.FragmentShelfBinding

/**
 * The audio-book shelf in its plainest form: nothing collected is known to it, so it shows the
 * empty shelf.
 */
class PlayShelfFragment : BaseVmFragment<BaseViewModel, FragmentShelfBinding>() {

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentShelfBinding.inflate(inflater, container, false)

    override fun layoutRes() = R.layout.fragment_shelf

    override fun viewModelClass() = BaseViewModel::class.java

    override fun initView() {
        binding.tvEmpty.setText(R.string.not_collect_text)
    }

    companion object {
        fun newInstance(mode: String) = PlayShelfFragment().apply {
            arguments = Bundle().apply { putString("mode", mode) }
        }
    }
}
