/*
 * Supplies the row inflater from the parent view's context, so rows pick up that context's theme.
 */
package com.brabevex.parrotplayer.debug

import android.view.LayoutInflater
import android.view.ViewGroup

object LayoutInflaterProvider : Function1<ViewGroup, LayoutInflater> {
    override fun invoke(viewGroup: ViewGroup): LayoutInflater {
        return LayoutInflater.from(viewGroup.context)
    }
}
