/*
 * Collects RxJava disposables and disposes all of them when a bound Lifecycle reaches ON_DESTROY.
 * bind must be called before addDisposable, because bind registers this observer and creates the
 * CompositeDisposable that later additions join.
 */
package com.brabevex.parrotplayer.util

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class AutoDisposable: LifecycleObserver {
    lateinit var compositeDisposable: CompositeDisposable

    fun addDisposable(disposable: Disposable) {
        if (::compositeDisposable.isInitialized) {
            compositeDisposable.add(disposable)
        } else {
            // Adding before bind throws rather than quietly dropping the disposable.
            throw NotImplementedError("must bind AutoDisposable to a Lifecycle first")
        }
    }

    fun bind(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
        compositeDisposable = CompositeDisposable()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        Log.d("parrot.log", "auto dispose")
        // Once disposed, the composite also disposes anything added to it later straight away.
        compositeDisposable.dispose()
    }
}
