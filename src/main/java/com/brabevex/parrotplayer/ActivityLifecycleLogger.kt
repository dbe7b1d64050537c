/*
 * Logs every activity lifecycle callback at info level under a tag built from the activity's class
 * name. On each resume it also reports that activity to Firebase Analytics as the current screen.
 * It takes effect only once registered as an Application's activity lifecycle callbacks.
 */
package com.brabevex.parrotplayer

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics

class ActivityLifecycleLogger : Application.ActivityLifecycleCallbacks {
    private fun getActivityName(activity: Activity): String {
        // Tag example: an activity class named PlayerActivity logs under
        // LifeCycleActivity.PlayerActivity.
        return "LifeCycleActivity." + activity.javaClass.simpleName
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        Log.i(getActivityName(activity), "onActivityCreated(activity, savedInstanceState:" + savedInstanceState)
    }

    override fun onActivityDestroyed(activity: Activity) {
        Log.i(getActivityName(activity), "onActivityDestroyed()")
    }

    override fun onActivityPaused(activity: Activity) {
        Log.i(getActivityName(activity), "onActivityPaused()")
    }

    override fun onActivityResumed(activity: Activity) {
        Log.i(getActivityName(activity), "onActivityResumed()")
        FirebaseAnalytics.getInstance(activity).setCurrentScreen(activity, activity.localClassName, null)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        Log.i(getActivityName(activity), "onActivitySaveInstanceState(activity, outState:" + outState + ")")
    }

    override fun onActivityStarted(activity: Activity) {
        // The appended value is this logger's own toString, not the activity's.
        Log.i(getActivityName(activity), "onActivityStarted():$this")
    }

    override fun onActivityStopped(activity: Activity) {
        Log.i(getActivityName(activity), "onActivityStopped()")
    }
}
