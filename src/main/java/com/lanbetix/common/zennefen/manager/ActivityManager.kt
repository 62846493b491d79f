/*
 * Keeps the app's live activities in the order they were created, from the application's
 * lifecycle callbacks: the current activity is the last resumed one still alive.
 */
package com.lanbetix.common.zennefen.manager

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Holds state only once init has registered the callbacks; until then the list is empty and
 * getCurrentActivity returns null.
 */
object ActivityManager {
    /**
     * A copy-on-write list lets getActivity and finishAllActivities iterate while a lifecycle
     * callback adds or removes an entry; entries stay in creation order.
     */
    private val activities = CopyOnWriteArrayList<Activity>()
    /**
     * Set on resume and cleared only when that same activity is destroyed, so a paused or stopped
     * activity stays current until another one resumes.
     */
    private var currentActivity: Activity? = null

    private val callbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            activities.add(activity)
        }

        override fun onActivityStarted(activity: Activity) {}

        override fun onActivityResumed(activity: Activity) {
            currentActivity = activity
        }

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {}

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {
            activities.remove(activity)
            if (currentActivity == activity) currentActivity = null
        }
    }

    fun init(application: Application) {
        // Unregistering first means a repeated init does not register the callbacks twice, which
        // would add every created activity to the list twice.
        application.unregisterActivityLifecycleCallbacks(callbacks)
        application.registerActivityLifecycleCallbacks(callbacks)
    }

    fun destroy(application: Application) {
        application.unregisterActivityLifecycleCallbacks(callbacks)
        activities.clear()
        currentActivity = null
    }

    /**
     * Falls back to the most recently created live activity when none has resumed yet or the
     * resumed one was destroyed.
     */
    fun getCurrentActivity(): Activity? = currentActivity ?: activities.lastOrNull()

    fun getActivity(): List<Activity> = activities.toList()

    fun finishAllActivities() {
        // Only asks each activity to finish; entries leave the list later, when
        // onActivityDestroyed runs for each of them.
        activities.forEach { if (!it.isFinishing) it.finish() }
    }
}
