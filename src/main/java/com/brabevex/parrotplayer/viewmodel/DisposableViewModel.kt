package com.brabevex.parrotplayer.viewmodel

import androidx.lifecycle.ViewModel

import f.b.a0.b

open class DisposableViewModel : ViewModel() {

    /**
     * Cleared once when the ViewModel is discarded; the lazy instance is created here if nothing
     * used it before.
     */
    private val disposables: b by lazy { b() }

    override fun onCleared() {
        disposables.d()
    }
}
