/*
 * Tells the adapter delegate to handle an item exactly when it is a DebugItem, ignoring the list
 * and the position.
 */
package com.brabevex.parrotplayer.debug

import com.brabevex.parrotplayer.debug.DebugDataActivity.DebugItem

object DataItemPredicate : (Any, List<Any>, Int) -> Boolean {
    override fun invoke(item: Any, items: List<Any>, position: Int): Boolean {
        return item is DebugItem
    }
}
