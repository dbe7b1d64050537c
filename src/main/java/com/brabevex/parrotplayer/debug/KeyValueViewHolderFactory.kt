/*
 * Inflates one key-value row against its parent to get layout params, but without attaching it,
 * since RecyclerView adds the view itself.
 */
package com.brabevex.parrotplayer.debug

import android.view.LayoutInflater
import android.view.ViewGroup
import com.brabevex.parrotplayer.binding.KeyValueItemBinding

internal object KeyValueViewHolderFactory :
    Function2<LayoutInflater, ViewGroup, KeyValueItemBinding> {
    override fun invoke(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup
    ) = KeyValueItemBinding.inflate(layoutInflater, viewGroup, false)
}
