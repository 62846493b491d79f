/*
 * Stand-in for the push service's client library, which can't be had (no push service runs
 * here). register gives this install a registration id of its own, kept across starts;
 * openNotification is what the service does when the user opens one of its notifications: it
 * hands the message's type, targetId and extra to the listener that the app set.
 */
package push

import android.content.Context
import java.util.UUID

object PushClient {
    private var notificationOpenedListener: ((Context, String?, String?, String?) -> Unit)? = null

    fun setNotificationOpenedListener(listener: (context: Context, type: String?, targetId: String?, extra: String?) -> Unit) {
        notificationOpenedListener = listener
    }

    /** Registers this install with the push service; callback gets its registration id. */
    fun register(context: Context, callback: (registrationId: String) -> Unit) {
        val prefs = context.getSharedPreferences("push_client", Context.MODE_PRIVATE)
        val id = prefs.getString("registration_id", null)
            ?: UUID.randomUUID().toString().replace("-", "").also { prefs.edit().putString("registration_id", it).apply() }
        callback(id)
    }

    /** The user opened a notification that carried this message. */
    fun openNotification(context: Context, type: String?, targetId: String?, extra: String?) {
        notificationOpenedListener?.invoke(context, type, targetId, extra)
    }
}
