/*
 * Disposes a lazily created CompositeDisposable in onCleared, which runs once the ViewModel's
 * owner is gone for good.
 */
package com.brabevex.parrotplayer.viewmodel

import androidx.lifecycle.ViewModel

import io.reactivex.disposables.CompositeDisposable

open class DisposableViewModel : ViewModel() {

    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }

    override fun onCleared() {
        disposables.dispose()
    }
}
