/*
 * Builds clickable policy text. A context for the given locale fetches both policy names and the
 * sentence, and the first occurrence of each name gets a ClickableSpan in the given color. A tap
 * on a name opens WebActivity with that name as its title. The top-level twin whose name ends in
 * Of gives Java callers the same function.
 */
package com.example.sadas.ext

import android.content.Context
import android.content.res.Configuration
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.example.sadas.R
import com.example.sadas.ui.web.WebActivity
import java.util.Locale

private const val USER_SERVICE_POLICY_URL = "https://h5.app.example:8483/agreement/user"
private const val USER_PRIVACY_POLICY_URL = "https://h5.app.example:8483/agreement/privacyPolicy"

/**
 * The policy consent text textRes (a format with two %s: the user service policy name, then the
 * privacy policy name; isExchangePs swaps them) in locale, with both names shown in color and
 * opening their policy page in WebActivity when tapped. The TextView needs LinkMovementMethod.
 */
fun Context.buildPolicySpannableString(
    @StringRes textRes: Int,
    @ColorRes color: Int,
    isExchangePs: Boolean = false,
    locale: Locale = resources.configuration.locales[0]
): CharSequence {
    // A copied configuration leaves this context's own configuration unchanged. Only the strings
    // come from the chosen locale; the color still comes from this context.
    val res = createConfigurationContext(Configuration(resources.configuration).apply { setLocale(locale) }).resources
    val service = res.getString(R.string.user_service_policy_text)
    val privacy = res.getString(R.string.user_privacy_policy_text)
    // With a format such as "Agree to %s and %s", the service name comes first and the privacy
    // name second; isExchangePs swaps them.
    val text = if (isExchangePs) res.getString(textRes, privacy, service) else res.getString(textRes, service, privacy)
    val spannable = SpannableString(text)
    val linkColor = getColorCompat(color)
    listOf(service to USER_SERVICE_POLICY_URL, privacy to USER_PRIVACY_POLICY_URL).forEach { (name, url) ->
        val start = text.indexOf(name)
        // Only the first occurrence of a name is linked, and a name missing from the text gets no
        // span.
        if (start < 0) return@forEach
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebActivity.startActivity(widget.context, url, name)
            }

            // Keeps the link color but drops the default underline.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = linkColor
                ds.isUnderlineText = false
            }
        }, start, start + name.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return spannable
}

@JvmName("buildPolicySpannableStringOf")
fun buildPolicySpannableString(
    context: Context,
    @StringRes textRes: Int,
    @ColorRes color: Int,
    isExchangePs: Boolean = false,
    locale: Locale = context.resources.configuration.locales[0]
): CharSequence = context.buildPolicySpannableString(textRes, color, isExchangePs, locale)
