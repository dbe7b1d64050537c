/*
 * Sets up process-wide services when the app starts. It picks a splash theme from subtitle
 * preferences, installs a global RxJava error sink, initializes Firebase, refreshes remote config,
 * and starts user tracking and the app-update repository, in that order. Sign-in changes then tag
 * analytics and crash reports with the current uid.
 */
package com.brabevex.parrotplayer

import android.app.Application
import android.content.Context
import android.util.Log
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.iid.FirebaseInstanceId
import com.brabevex.parrotplayer.auth.AuthRepository
import com.brabevex.parrotplayer.analytics.AnalyticsLogger
import com.brabevex.parrotplayer.update.AppUpdateRepository
import com.brabevex.parrotplayer.util.SubtitlePrefs
import com.brabevex.parrotplayer.util.runSafely
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import remoteconfig.RemoteConfigManager

class MainApplication : Application() {

    /**
     * Assigned when the object is constructed, so instance is set before onCreate runs; appContext
     * reads through it.
     */
    init { instance = this }
    companion object {
        lateinit var instance: MainApplication
            private set
        val appContext: Context
            get() = instance.applicationContext

        fun setUserId(uid: String?) {
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Only "light" and "dark" change the theme; any other value keeps the theme from the
        // manifest.
        when(SubtitlePrefs.getTheme()) {
            "light" -> setTheme(R.style.SplashTheme)
            "dark" -> setTheme(R.style.SplashNightTheme)
        }
        // Installed before the other steps so errors from their Rx chains reach this handler.
        initRxErrorHandler()
        setupFirebase()
        initRemoteConfig()
        setupUserTracking()
        initAppUpdateManager()

        registerActivityLifecycleCallbacks(ActivityLifecycleLogger())
    }

    private fun setupFirebase() {
        // A no-op where FirebaseInitProvider already ran; hosts that start no providers need it.
        FirebaseApp.initializeApp(this)
        // Turns analytics collection on at every start.
        FirebaseAnalytics.getInstance(this).apply {
            setAnalyticsCollectionEnabled(true)
        }
        FirebaseInstanceId.getInstance().instanceId
            .addOnCompleteListener {
                // Reading the result of a failed Task throws, so the body runs inside runSafely.
                runSafely {
                    setUserId(it.result?.id)
                    it.result?.token?.let { token ->
                        Log.d("fcm", "FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener: $token")
                    }
                }
            }
    }

    private fun initAppUpdateManager() {
        AppUpdateRepository.initialize(this)
    }

    private fun initRemoteConfig() {
        RemoteConfigManager.refreshConfig()
    }

    private fun setupUserTracking() {
        // Each signed-in state emission reads the current uid again; a null uid sets no id
        // anywhere.
        AuthRepository.getSignedInState()
            .subscribeOn(Schedulers.io())
            .subscribe {
                AuthRepository.getCurrentUid()?.let {
                    AnalyticsLogger.setUserProperty("userId", it)
                    FirebaseAnalytics.getInstance(this).setUserId(it)
                    FirebaseCrashlytics.getInstance().setUserId(it)
                }
            }
    }

    private fun initRxErrorHandler() {
        // Receives errors that RxJava could not deliver to a subscriber, logging each one and
        // recording it to Crashlytics.
        RxJavaPlugins.setErrorHandler { error ->
            Log.d("RxJavaError", error.toString())
            FirebaseCrashlytics.getInstance().recordException(error)
        }
    }
}
