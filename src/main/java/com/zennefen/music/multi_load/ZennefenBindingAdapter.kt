/*
 * A BRVAH list adapter whose rows are ViewBindings: createViewBinding inflates one per row (by
 * default through the static inflate of the binding class named in the subclass's type
 * arguments) and bindViewHolder fills it with the row's item.
 */
package com.zennefen.music.multi_load

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import java.lang.reflect.ParameterizedType

abstract class ZennefenBindingAdapter<VB : ViewBinding, T>(list: List<T>) :
    BaseQuickAdapter<T, ZennefenViewHolder<VB>>(0, list.toMutableList()) {

    abstract fun bindViewHolder(binding: VB, item: T)

    @Suppress("UNCHECKED_CAST")
    open fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup): VB {
        var type: Class<*> = javaClass
        while (type.genericSuperclass !is ParameterizedType ||
            (type.genericSuperclass as ParameterizedType).rawType != ZennefenBindingAdapter::class.java) {
            type = type.superclass
        }
        val bindingClass = (type.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VB>
        return bindingClass.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, inflater, parent, false) as VB
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): ZennefenViewHolder<VB> =
        ZennefenViewHolder(createViewBinding(LayoutInflater.from(parent.context), parent))

    override fun convert(holder: ZennefenViewHolder<VB>, item: T) {
        holder.binding?.let { bindViewHolder(it, item) }
    }
}
