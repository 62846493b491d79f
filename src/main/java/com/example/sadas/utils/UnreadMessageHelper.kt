package com.example.sadas.utils

import androidx.lifecycle.MutableLiveData
import com.example.sadas.api.RetrofitClient
import com.example.sadas.api.domain.UnreadMessageApiData
import com.example.sadas.store.isLogin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Whether the logged-in user has unread messages (per kind) and an unread reply to feedback; the
 * update calls ask the server and post the answer. A failed request leaves the last state.
 */
object UnreadMessageHelper {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    val haveUnreadMessage = MutableLiveData<UnreadMessageApiData>()

    val haveFeedbackUnreadMessage = MutableLiveData<Boolean>()

    fun updateUnreadMessage() {
        if (!isLogin()) return
        scope.launch {
            runCatching { RetrofitClient.API_SERVICE.unreadMessage().apiData() }
                .onSuccess { haveUnreadMessage.value = it }
        }
    }

    fun getProblemFeedbackMsg() {
        if (!isLogin()) return
        scope.launch {
            runCatching { RetrofitClient.API_SERVICE.feedbackUnread().apiData() }
                .onSuccess { haveFeedbackUnreadMessage.value = it }
        }
    }
}
