/*
 * Sets up each debug row holder. The click listener is attached once per holder and reads the
 * holder's current item when tapped. The bind block copies key and value into the two text views
 * every time a DebugItem is bound.
 */
package com.brabevex.parrotplayer.debug

import com.brabevex.parrotplayer.binding.KeyValueItemBinding
import com.brabevex.parrotplayer.debug.DebugDataActivity.DebugItem
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal class KeyValueBinder(
    private val onClick: (DebugItem) -> Unit,
) : (AdapterDelegateViewBindingViewHolder<DebugItem, KeyValueItemBinding>) -> Unit {

    override fun invoke(holder: AdapterDelegateViewBindingViewHolder<DebugItem, KeyValueItemBinding>) = holder.bindItemView()

    private fun AdapterDelegateViewBindingViewHolder<DebugItem, KeyValueItemBinding>.bindItemView() {
        itemView.setOnClickListener { onClick(item) }

        bind {
            binding.run {
                key.text = item.key
                value.text = item.value
            }
        }
    }
}
