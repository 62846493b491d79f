package com.example.sadas.brvah.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.lang.reflect.ParameterizedType

/**
 * A BRVAH list adapter whose items are bound through a view binding: each row inflates VB (the
 * first type argument of the subclass) and convertPlus fills it for its item.
 */
abstract class BaseBindingAdapter<VB : ViewBinding, T>(data: MutableList<T>? = null) :
    BaseQuickAdapter<T, BaseBindingAdapter.BindingViewHolder<VB>>(0, data) {

    class BindingViewHolder<VB : ViewBinding>(val binding: VB) : BaseViewHolder(binding.root)

    abstract fun convertPlus(binding: VB, item: T)

    override fun convert(holder: BindingViewHolder<VB>, item: T) {
        convertPlus(holder.binding, item)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<VB> {
        var type = javaClass.genericSuperclass
        while (!(type is ParameterizedType && type.rawType == BaseBindingAdapter::class.java)) {
            type = ((type as? ParameterizedType)?.rawType as? Class<*> ?: type as Class<*>).genericSuperclass
        }
        val bindingClass = type.actualTypeArguments[0] as Class<VB>
        val inflate = bindingClass.getMethod(
            "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
        )
        return BindingViewHolder(inflate.invoke(null, LayoutInflater.from(parent.context), parent, false) as VB)
    }
}
