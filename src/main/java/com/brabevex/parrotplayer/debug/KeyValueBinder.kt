package com.brabevex.parrotplayer.debug

import com.brabevex.parrotplayer.binding.KeyValueItemBinding
import com.brabevex.parrotplayer.debug.DebugDataActivity.DebugItem
import e.c.a.f.a

/**
 * Writes each item's key and value into its row and passes that row's DebugItem to onClick.
 */
internal class KeyValueBinder(
    private val onClick: (DebugItem) -> Unit,
) : (a<DebugItem, KeyValueItemBinding>) -> Unit {

    override fun invoke(holder: a<DebugItem, KeyValueItemBinding>) = holder.bindItemView()

    private fun a<DebugItem, KeyValueItemBinding>.bindItemView() {
        f.setOnClickListener { onClick(O()) }

        M {
            N().run {
                key.text = O().key
                value.text = O().value
            }
        }
    }
}
