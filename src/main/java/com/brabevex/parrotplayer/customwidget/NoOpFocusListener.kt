package com.brabevex.parrotplayer.customwidget

import android.view.View

/**
 * Focus listener that ignores every focus change.
 */
internal object NoOpFocusListener : View.OnFocusChangeListener {
    /**
     * This keeps no state, so one shared instance serves every widget.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // intentionally empty
    }
}
