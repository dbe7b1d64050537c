/*
 * Common base for the app's activities. It applies the theme chosen in subtitle preferences,
 * enables Crashlytics collection, binds disposables to the activity lifecycle and logs fragment
 * lifecycles. It also remembers one pending permission request so its callback can run on a
 * matching grant. It owns a single progress overlay that showProgress creates and
 * updateProgressVisibility then fades or shows.
 */
package com.brabevex.parrotplayer

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.brabevex.parrotplayer.util.AutoDisposable
import com.brabevex.parrotplayer.util.SubtitlePrefs
import com.brabevex.parrotplayer.util.requestPermission
import com.brabevex.parrotplayer.util2.fadeIn
import com.brabevex.parrotplayer.util2.fadeOut
import com.brabevex.parrotplayer.util2.visibleOrGone
import io.reactivex.disposables.Disposable

abstract class BaseActivity : AppCompatActivity(), ProgressDisplay {
    private var enterAnimationDone = false
    private var animateFinish = true
    private var skipTheme = false
    private var pendingPermission: String? = null
    private var pendingRequestCode: Int? = null
    private var pendingCallback: Runnable? = null
    private var progressView: View? = null

    protected fun setAnimateFinish(animateFinish: Boolean) {
        this.animateFinish = animateFinish
    }

    /**
     * onCreate reads this flag after super.onCreate, so a subclass must set it before calling
     * super.onCreate for it to take effect.
     */
    protected fun setSkipTheme(skipTheme: Boolean) {
        this.skipTheme = skipTheme
    }

    /**
     * The slide-out transition is applied right after super.finish(), only after the enter
     * animation has completed and while animateFinish is set.
     */
    override fun finish() {
        super.finish()
        if (enterAnimationDone && animateFinish) {
            overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        if (!skipTheme) {
            // Only the values light and dark change the theme; any other value keeps the theme
            // already set on the activity.
            when (SubtitlePrefs.getTheme()) {
                "light" -> setTheme(R.style.LightTheme)
                "dark" -> setTheme(R.style.DarkTheme)
            }
        }

        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        // autoDisposable is a property initializer, so it already exists here even though it is
        // declared below onCreate.
        autoDisposable.bind(lifecycle)

        // The true flag registers the logger recursively, so fragments nested in child fragment
        // managers are logged as well.
        supportFragmentManager.registerFragmentLifecycleCallbacks(BaseFragment.FragmentLifecycleLogger(), true)
    }

    override fun onEnterAnimationComplete() {
        super.onEnterAnimationComplete()
        enterAnimationDone = true
    }

    private val autoDisposable = AutoDisposable()

    fun addDisposable(disposable: Disposable) {
        autoDisposable.addDisposable(disposable)
    }

    fun Disposable.autoDispose() {
        addDisposable(this)
    }

    fun hideKeyboard() {
        val view = window.currentFocus ?: return
        val m = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        m.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Only one request is remembered: a second call before the result arrives replaces the earlier
     * permission, code and callback.
     */
    fun requestPermissionWithCallback(perm: String, requestCode: Int, callback: Runnable) {
        pendingPermission = perm
        pendingRequestCode = requestCode
        pendingCallback = callback
        requestPermission(perm, requestCode)
    }

    public override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val request = pendingRequestCode ?: return
        val permission = pendingPermission ?: return
        val permissionCallback = pendingCallback ?: return
        // Example: requestCode 7 for the same permission with grantResults [GRANTED] runs the
        // callback. An empty grantResults gives null from getOrNull(0), and nothing runs. Only the
        // first grant result is checked.
        if (requestCode == request && permissions.contains(permission) && grantResults.getOrNull(0) == PackageManager.PERMISSION_GRANTED) {
            permissionCallback.run()
        }
    }

    override fun showProgress(overlayedParentView: ViewGroup, animate: Boolean) {
        if (progressView == null) {
            progressView =
                LayoutInflater.from(overlayedParentView.context).inflate(R.layout.embeded_progressbar, null)
            overlayedParentView.addView(progressView)
        }
        progressView?.apply {
            visibility = View.VISIBLE
            if (animate) {
                val animationDurationMs = 300L
                fadeIn(animationDurationMs)
            }
        }
    }

    // Shows the progress view while loading, fading it out when isLoading is false.
    open fun updateProgressVisibility(isLoading: Boolean) {
        // Before the first showProgress call there is no view, so this does nothing.
        val progressView = this.progressView ?: return
        if (!isLoading) {
            progressView.fadeOut(300)
        } else {
            progressView.visibleOrGone(isLoading)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
