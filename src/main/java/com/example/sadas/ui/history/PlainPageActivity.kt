/*
 * Subclasses supply a title resource and, optionally, text. initView puts both on the page, and
 * the back arrow finishes it.
 */
package com.example.sadas.ui.history

import com.example.sadas.R
import com.example.sadas.base.BaseViewModel
import com.example.sadas.base.BaseVmActivity
import com.example.sadas.databinding.ActivityPlainPageBinding
import com.example.sadas.ext.singleClick

/**
 * A page in its plainest form: its title, the text its caller handed it, and back.
 */
abstract class PlainPageActivity : BaseVmActivity<BaseViewModel, ActivityPlainPageBinding>() {

    abstract fun titleRes(): Int

    /**
     * The null default leaves the content view empty, because a TextView given null text shows
     * nothing.
     */
    open fun content(): String? = null

    override fun getViewBinding() = ActivityPlainPageBinding.inflate(layoutInflater)

    override fun layoutRes() = R.layout.activity_plain_page

    override fun viewModelClass() = BaseViewModel::class.java

    override fun initView() {
        binding.tvTitle.setText(titleRes())
        binding.tvContent.text = content()
    }

    override fun initListener() {
        binding.ivBack.singleClick { finish() }
    }
}
