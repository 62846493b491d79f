package com.example.sadas

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.example.sadas.main.MainActivity

/**
 * The activities that are alive, most recently shown last; kept up to date by
 * activityLifecycleCallbacks(), which SadaApplication registers.
 */
object SadaActivityManager {
    private val activities = ArrayList<FragmentActivity>()

    val mainActivity: MainActivity?
        get() = activities.lastOrNull { it is MainActivity } as MainActivity?

    val topActivity: FragmentActivity?
        get() = activities.lastOrNull()

    fun addActivity(activity: FragmentActivity) {
        activities.remove(activity)
        activities.add(activity)
    }

    fun removeActivity(activity: FragmentActivity?) {
        activities.remove(activity)
    }

    fun finishAllActivity() {
        activities.toList().forEach { it.finish() }
        activities.clear()
    }
}

/**
 * Feeds SadaActivityManager: an activity is added when created and moved to the top when shown,
 * and removed when destroyed.
 */
fun activityLifecycleCallbacks(): Application.ActivityLifecycleCallbacks =
    object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            (activity as? FragmentActivity)?.let { SadaActivityManager.addActivity(it) }
        }

        override fun onActivityResumed(activity: Activity) {
            (activity as? FragmentActivity)?.let { SadaActivityManager.addActivity(it) }
        }

        override fun onActivityDestroyed(activity: Activity) {
            SadaActivityManager.removeActivity(activity as? FragmentActivity)
        }

        override fun onActivityStarted(activity: Activity) {}

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {}

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    }
