/*
 * The two startActivity helpers put the purchase context into intent extras under fixed keys.
 * onCreate reads none of them itself; it leaves the display to showPassedValues.
 */
package com.example.sadas.vip

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.example.sadas.ext.showPassedValues

/**
 * The VIP centre, in its plain form: it shows the package and source it was opened with; it
 * sells nothing.
 */
class VipActivity : AppCompatActivity() {
    companion object {
        /**
         * Shorter form that starts from a fresh Intent.
         */
        fun startActivity(
            context: Context?,
            packageId: Int,
            fromPageId: String,
            mediaId: String?,
            subEpisodeId: String?,
            source: String,
            payType: String,
            payFor: String
        ) = startActivity(context, Intent(), packageId, fromPageId, mediaId, subEpisodeId, source, payType, payFor)

        /**
         * Takes the caller's intent, so any extras or flags already set on it travel along;
         * setClass points it at this screen.
         */
        fun startActivity(
            context: Context?,
            intent: Intent,
            packageId: Int,
            fromPageId: String,
            mediaId: String?,
            subEpisodeId: String?,
            source: String,
            payType: String,
            payFor: String
        ) {
            // Without a context, nothing is started.
            context ?: return
            // A null mediaId or subEpisodeId is still put, as a null string extra under its key.
            context.startActivity(intent.setClass(context, VipActivity::class.java)
                .putExtra("packageId", packageId).putExtra("fromPageId", fromPageId)
                .putExtra("mediaId", mediaId).putExtra("subEpisodeId", subEpisodeId)
                .putExtra("source", source).putExtra("payType", payType).putExtra("payFor", payFor))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showPassedValues()
    }
}
