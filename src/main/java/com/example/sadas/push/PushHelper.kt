/*
 * Stand-in for the push SDK glue: no push service is rebuilt, so nothing registers, no
 * registration id is stored (the J_PUSH_REGISTRATION_ID_KEY header stays empty) and no
 * notification is opened (which would go to MainHelper.startMainByPush).
 */
package com.example.sadas.push

import android.app.ActivityManager
import android.content.Context
import android.os.Process

object PushHelper {

    fun preInit(context: Context) {}

    fun init(context: Context) {}

    fun isMainProcess(context: Context): Boolean {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val name = am.runningAppProcesses?.firstOrNull { it.pid == Process.myPid() }?.processName
        return name == null || name == context.packageName
    }
}
