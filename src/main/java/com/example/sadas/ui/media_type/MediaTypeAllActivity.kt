/*
 * Shows the server's media-type list for one tab. startActivity packs the tab id and the page
 * extras. onCreate binds the title, the back button and the list, then a BaseViewModel obtained
 * for this activity runs the single request that fills the adapter. Each row shows only the type's
 * name. Tapping a row builds a MediaTypeAllItemClick from that item and the adapter, then invokes
 * it with the tapped view.
 */
package com.example.sadas.ui.media_type

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.example.sadas.R
import com.example.sadas.api.RetrofitClient
import com.example.sadas.base.BaseViewModel
import com.example.sadas.brvah.base.BaseBindingAdapter
import com.example.sadas.databinding.ItemMediaTypeAllBinding
import com.example.sadas.entity.MediaTypeAllInfo
import com.example.sadas.ext.singleClick

/**
 * All media types of the tab it was opened on, as the server lists them; a tap on one goes on
 * through MediaTypeAllItemClick.
 */
class MediaTypeAllActivity : AppCompatActivity() {
    companion object {
        /**
         * With a null context nothing starts. fromPageId and mInstanceName are only carried as
         * extras; this class never reads them back.
         */
        fun startActivity(context: Context?, tabId: Int, fromPageId: String?, mInstanceName: String?) {
            context ?: return
            context.startActivity(Intent(context, MediaTypeAllActivity::class.java).putExtra("tabId", tabId)
                .putExtra("fromPageId", fromPageId).putExtra("mInstanceName", mInstanceName))
        }
    }

    private val adapter = object : BaseBindingAdapter<ItemMediaTypeAllBinding, MediaTypeAllInfo>() {
        override fun convertPlus(binding: ItemMediaTypeAllBinding, item: MediaTypeAllInfo) {
            binding.tvMediaTypeName.text = item.name
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_media_type_all)
        // title is the activity's own title, not a value read from the extras.
        findViewById<TextView>(R.id.tvTitle).text = title
        findViewById<TextView>(R.id.tvBack).singleClick { finish() }
        findViewById<RecyclerView>(R.id.rvMediaTypeAll).adapter = adapter
        adapter.setOnItemClickListener { _, view, position -> MediaTypeAllItemClick(adapter.getItem(position), adapter)(view) }
        // The plain base view model is used here only for its launch scope. A missing tabId extra
        // reads as 0.
        ViewModelProvider(this)[BaseViewModel::class.java].launch({
            adapter.setList(RetrofitClient.API_SERVICE.mediaTypeAll(intent.getIntExtra("tabId", 0)).apiData())
        })
    }
}
