package com.brabevex.parrotplayer.items

/**
 * A single count method, so callers need not know the implementing type.
 */
interface ItemCounter {
    fun count() : Int
}
