package com.brabevex.parrotplayer.menu

import android.view.MenuItem
import com.brabevex.parrotplayer.R
import io.reactivex.functions.Predicate

/**
 * Passes only menu items whose id is the menu tab, so MenuFragment reacts to reselecting its own
 * tab.
 */
class MenuItemPredicate : Predicate<MenuItem> {
    override fun test(t: MenuItem): Boolean {
        return t.itemId == R.id.menu_menu
    }

    companion object {
        val instance = MenuItemPredicate()
    }
}
