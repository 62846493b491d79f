/*
 * The push glue over the push client (a stand-in, stubs/push): preInit hands each opened
 * notification to MainHelper.startMainByPush; init, after consent, registers and stores the
 * registration id under J_PUSH_REGISTRATION_ID_KEY, which the request headers send.
 */
package com.example.sadas.push

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import com.example.sadas.main.MainHelper
import com.example.sadas.utils.J_PUSH_REGISTRATION_ID_KEY
import com.example.sadas.utils.putSpValue
import push.PushClient

object PushHelper {

    fun preInit(context: Context) {
        PushClient.setNotificationOpenedListener(MainHelper::startMainByPush)
    }

    fun init(context: Context) {
        PushClient.register(context) { putSpValue(J_PUSH_REGISTRATION_ID_KEY, it) }
    }

    fun isMainProcess(context: Context): Boolean {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val name = am.runningAppProcesses?.firstOrNull { it.pid == Process.myPid() }?.processName
        return name == null || name == context.packageName
    }
}
