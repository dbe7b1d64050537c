/*
 * Contract for showing a progress overlay; animation defaults to off.
 */
package com.brabevex.parrotplayer

import android.view.ViewGroup

interface ProgressDisplay {
    fun showProgress(overlayedParentView: ViewGroup, animate: Boolean = false)
}
