/*
 * Base for the app's fragments. Each instance is a coroutine scope on the Default dispatcher,
 * backed by its own Job, and a holder of Rx disposables added through autoDispose. onDestroy
 * disposes the disposables and cancels the Job, so work started either way stops with the
 * fragment. The nested FragmentLifecycleLogger logs each fragment lifecycle callback under a
 * per-class tag, and BaseActivity registers it on its fragment manager.
 */
package com.brabevex.parrotplayer

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

/**
 * A fragment that is its own coroutine scope and collects disposables. Both are released together
 * in onDestroy.
 */
abstract class BaseFragment : Fragment(), CoroutineScope {
    /**
     * The Job is created once per instance and never replaced, so after onDestroy cancels it,
     * coroutines launched in this scope are cancelled at once.
     */
    private val coroutineScopeJob = Job()
    abstract val screenName: String
    private var disposables = CompositeDisposable()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default.plus(coroutineScopeJob)

    override fun onDestroy() {
        // Disposables and coroutines are both released before super.onDestroy runs.
        disposables.dispose()
        // cancel is the CoroutineScope extension and cancels coroutineScopeJob through
        // coroutineContext.
        cancel()
        super.onDestroy()
    }

    class FragmentLifecycleLogger : FragmentManager.FragmentLifecycleCallbacks() {
        private val tagPrefix = "LifeCycleFragment"
        private fun getLogTag(fragment: Fragment): String {
            // Example tag: a fragment class named SubtitleFragment logs under
            // LifeCycleFragment.SubtitleFragment.
            return tagPrefix + "." + fragment.javaClass.simpleName
        }

        override fun onFragmentActivityCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
            Log.i(getLogTag(f), "onFragmentActivityCreated(fm, f, savedInstanceState:$savedInstanceState)")
        }

        override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
            Log.i(getLogTag(f), "onFragmentAttached(fm, f, context)")
        }

        override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
            Log.i(getLogTag(f), "onFragmentCreated(fm, f, savedInstanceState:$savedInstanceState)")
        }

        override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
            Log.i(getLogTag(f), "onFragmentDestroyed(fm, f)")
        }

        override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
            Log.i(getLogTag(f), "onFragmentDetached(fm, f)")
        }

        override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
            Log.i(getLogTag(f), "onFragmentPaused(fm, f)")
        }

        override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: Context) {
            Log.i(getLogTag(f), "onFragmentPreAttached(fm, f, context)")
        }

        override fun onFragmentPreCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
            Log.i(getLogTag(f), "onFragmentPreCreated(fm, f, savedInstanceState:$savedInstanceState)")
        }

        override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
            Log.i(getLogTag(f), "onFragmentResumed(fm, f)")
        }

        override fun onFragmentSaveInstanceState(fm: FragmentManager, f: Fragment, outState: Bundle) {
            Log.i(getLogTag(f), "onFragmentSaveInstanceState(fm, f, outState:$outState)")
        }

        override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
            Log.i(getLogTag(f), "onFragmentStarted(fm, f)")
        }

        override fun onFragmentStopped(fm: FragmentManager, f: Fragment) {
            Log.i(getLogTag(f), "onFragmentStopped(fm, f)")
        }

        override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
            // The created view v is not included in the message; only the saved state is logged.
            Log.i(getLogTag(f), "onFragmentViewCreated(fm, f, savedInstanceState:$savedInstanceState)")
        }

        override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
            Log.i(getLogTag(f), "onFragmentViewDestroyed(fm, f)")
        }
    }

    /**
     * Hands this to disposables, the same container onDestroy disposes.
     */
    fun Disposable.autoDispose() {
        // RxJava's CompositeDisposable disposes anything added after it has itself been disposed,
        // so calls after onDestroy stop the disposable at once.
        disposables.add(this)
    }
}
