/*
 * Stand-in for BRV (com.drake.brv), which the package registry doesn't serve. A working
 * RecyclerView adapter: each model's class picks the layout given by addType, the layout id is
 * the view type, and the onCreate/onBind/onPayload/onClick blocks run on the holders. Headers and
 * footers are models placed before and after the list; checked positions count in model
 * positions. Only the members the app calls (plus setChecked, which drives onChecked) are here.
 */
package com.drake.brv

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

open class BindingAdapter : RecyclerView.Adapter<BindingAdapter.BindingViewHolder>() {

    @PublishedApi
    internal val typePool = LinkedHashMap<Class<*>, Int>()
    private var onCreate: (BindingViewHolder.(viewType: Int) -> Unit)? = null
    private var onBind: (BindingViewHolder.() -> Unit)? = null
    private var onPayload: (BindingViewHolder.(payloads: List<Any>) -> Unit)? = null
    private var onChecked: ((position: Int, checked: Boolean, allChecked: Boolean) -> Unit)? = null
    private val clickListeners = LinkedHashMap<Int, BindingViewHolder.(viewId: Int) -> Unit>()

    private val headers = ArrayList<Any?>()
    private val footers = ArrayList<Any?>()
    private val checked = ArrayList<Int>()

    /** The list models, without headers and footers. */
    val mutable: MutableList<Any?> = ArrayList()

    var models: List<Any?>?
        get() = mutable
        set(value) {
            val copy = value?.toList()
            mutable.clear()
            copy?.let { mutable.addAll(it) }
            checked.clear()
            notifyDataSetChanged()
        }

    /** Single mode: checking one position unchecks the others. */
    var singleMode = false

    val checkedPosition: List<Int> get() = checked

    val headerCount: Int get() = headers.size

    /** Shows models of class [M] with the layout [layout]. */
    inline fun <reified M : Any> addType(@LayoutRes layout: Int) {
        typePool[M::class.javaObjectType] = layout
    }

    fun onCreate(block: BindingViewHolder.(viewType: Int) -> Unit) {
        onCreate = block
    }

    fun onBind(block: BindingViewHolder.() -> Unit) {
        onBind = block
    }

    /** Runs instead of onBind when a change comes with payloads. */
    fun onPayload(block: BindingViewHolder.(payloads: List<Any>) -> Unit) {
        onPayload = block
    }

    fun onClick(@IdRes vararg id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        id.forEach { clickListeners[it] = block }
    }

    fun onChecked(block: (position: Int, checked: Boolean, allChecked: Boolean) -> Unit) {
        onChecked = block
    }

    /** Checks or unchecks the model at [position], reports it to onChecked and redraws the row. */
    fun setChecked(position: Int, checked: Boolean) {
        if (position !in mutable.indices || this.checked.contains(position) == checked) return
        if (checked && singleMode) {
            this.checked.toList().forEach { setChecked(it, false) }
        }
        if (checked) this.checked.add(position) else this.checked.remove(position)
        onChecked?.invoke(position, checked, this.checked.size == mutable.size)
        notifyItemChanged(position + headerCount)
    }

    fun addHeader(model: Any?, index: Int = -1) {
        val at = if (index in 0..headers.size) index else headers.size
        headers.add(at, model)
        notifyItemInserted(at)
    }

    fun addFooter(model: Any?, index: Int = -1) {
        val at = if (index in 0..footers.size) index else footers.size
        footers.add(at, model)
        notifyItemInserted(headerCount + mutable.size + at)
    }

    /** Appends [data] to the models. */
    fun addModels(data: List<Any?>?) {
        if (data.isNullOrEmpty()) return
        val start = headerCount + mutable.size
        mutable.addAll(data)
        notifyItemRangeInserted(start, data.size)
    }

    fun getModel(position: Int): Any? = when {
        position < headerCount -> headers[position]
        position < headerCount + mutable.size -> mutable[position - headerCount]
        else -> footers[position - headerCount - mutable.size]
    }

    override fun getItemCount(): Int = headerCount + mutable.size + footers.size

    override fun getItemViewType(position: Int): Int {
        val model = getModel(position)
        val modelClass = model?.javaClass
            ?: throw NoSuchElementException("BindingAdapter: null model at $position")
        return typePool[modelClass]
            ?: typePool.entries.firstOrNull { it.key.isAssignableFrom(modelClass) }?.value
            ?: throw NoSuchElementException("BindingAdapter: no addType for ${modelClass.name}")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        val holder = BindingViewHolder(itemView)
        clickListeners.forEach { (id, block) ->
            val view = if (itemView.id == id) itemView else itemView.findViewById<View>(id)
            view?.setOnClickListener { block(holder, id) }
        }
        return holder
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder._data = getModel(position)
        onBind?.invoke(holder)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int, payloads: MutableList<Any>) {
        // RecyclerView sets itemViewType only after onCreateViewHolder, so onCreate runs at the first bind
        if (!holder.created) onCreate?.invoke(holder.apply { created = true }, holder.itemViewType)
        val payload = onPayload
        if (payloads.isEmpty() || payload == null) {
            onBindViewHolder(holder, position)
        } else {
            holder._data = getModel(position)
            payload(holder, payloads)
        }
    }

    inner class BindingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /** The model bound to this holder. */
        var _data: Any? = null

        internal var created = false

        /** The binding made by getBinding, or set by the caller. */
        var viewBinding: ViewBinding? = null

        val context: Context get() = itemView.context

        /** Position among the models, headers not counted. */
        val modelPosition: Int get() = layoutPosition - headerCount

        @Suppress("UNCHECKED_CAST")
        fun <M> getModel(): M = _data as M

        /** The item view's binding of class [B], made once with B.bind(itemView). */
        inline fun <reified B : ViewBinding> getBinding(): B {
            (viewBinding as? B)?.let { return it }
            val binding = B::class.java.getMethod("bind", View::class.java).invoke(null, itemView) as B
            viewBinding = binding
            return binding
        }
    }
}
