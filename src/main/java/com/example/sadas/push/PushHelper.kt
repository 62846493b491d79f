/*
 * Stand-in for the push SDK glue: no push service is rebuilt, so nothing registers and no
 * registration id is stored (the J_PUSH_REGISTRATION_ID_KEY header stays empty). A notification
 * that is opened goes to onNotificationOpened, which routes it like the push SDK's click would.
 */
package com.example.sadas.push

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import com.example.sadas.main.MainHelper

object PushHelper {

    fun preInit(context: Context) {}

    fun init(context: Context) {}

    /**
     * An opened notification's type, targetId and extra, as the push payload carries them.
     */
    fun onNotificationOpened(context: Context, type: String?, targetId: String?, extra: String?) {
        MainHelper.startMainByPush(context, type, targetId, extra)
    }

    fun isMainProcess(context: Context): Boolean {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val name = am.runningAppProcesses?.firstOrNull { it.pid == Process.myPid() }?.processName
        return name == null || name == context.packageName
    }
}
