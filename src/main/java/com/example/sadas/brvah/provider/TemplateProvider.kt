package com.example.sadas.brvah.provider

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.sadas.R
import com.example.sadas.report_data.entity.TemplateReportData
import com.example.sadas.utils.ImageOptions
import com.example.sadas.utils.loadImage

/**
 * Shows one template item (T) of a media list as a cover and a name; a click hands the media and
 * its place (fromPage, position) to onClick. accepts tells the adapter which items are its own.
 */
abstract class TemplateProvider<T : Any>(
    private val itemClass: Class<T>,
    private val fromPage: String,
    private val textSize: Float = 12f
) : BaseItemProvider<Any>() {

    override val layoutId: Int = R.layout.item_media_staggered

    fun accepts(item: Any) = itemClass.isInstance(item)

    abstract fun name(item: T): String?

    abstract fun cover(item: T): String?

    abstract fun position(item: T): Int

    abstract fun onClick(item: T, templateReportData: TemplateReportData)

    @Suppress("UNCHECKED_CAST")
    override fun convert(helper: BaseViewHolder, item: Any) {
        item as T
        helper.getView<TextView>(R.id.tvMediaName).apply {
            text = name(item)
            textSize = this@TemplateProvider.textSize
        }
        helper.getView<ImageView>(R.id.ivMediaCover).loadImage(cover(item), ImageOptions())
    }

    @Suppress("UNCHECKED_CAST")
    override fun onClick(helper: BaseViewHolder, view: View, data: Any, position: Int) {
        data as T
        onClick(data, TemplateReportData(fromPage, position(data)))
    }
}
