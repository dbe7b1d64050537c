/*
 * Sealed result type where Success holds non-null data and Error holds a Throwable, so a when over
 * Ret needs only these two branches.
 */
package com.brabevex.parrotplayer.network.model

sealed class Ret<out T> {

    data class Success<out T : Any>(val data: T) : Ret<T>()

    /**
     * Typed as Ret<Nothing>, so through covariance one Error fits any Ret<T>.
     */
    data class Error(val throwable: Throwable) : Ret<Nothing>()
}
