/*
 * One stateless call returning the Int a tab gives as its toolbar title.
 */
package com.brabevex.parrotplayer.items

/**
 * A tab that names the toolbar title it shows, so callers need not know the implementing type.
 */
interface ToolbarTitle {
    fun toolbarTitle() : Int
}
