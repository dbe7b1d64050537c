/*
 * Small stateless helpers for unit conversion, HTML text, touch hit tests and short scale
 * animations, used directly by views.
 */
package com.brabevex.parrotplayer.util

import android.content.res.Resources
import android.text.Spanned
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import kotlin.math.roundToInt

/**
 * Small view helpers shared by the screens and list rows.
 */
object ViewUtils {
    /**
     * Uses the system display density and rounds, so 16 dp at a density of 2.75 gives 44 px.
     */
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

    /**
     * Legacy mode puts two newlines between block elements such as paragraphs.
     */
    fun fromHtml(html: String): Spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)

    fun setText(view: TextView, text: String) {
        view.text = text
    }

    /** The text may hold HTML, such as the line breaks between two subtitle languages. */
    fun bindText(view: TextView, text: String) {
        view.text = fromHtml(text)
    }

    /** Whether (x, y), in the coordinates of the view's parent, falls on the view. */
    fun isPointInside(view: View, x: Float, y: Float): Boolean =
        x >= view.left && x < view.right && y >= view.top && y < view.bottom

    /** A short press-in and back, so a tap shows. */
    fun animateClick(view: View) {
        // 80 ms down to 90% and 80 ms back, 160 ms in all; the second step starts only when the
        // first one ends.
        view.animate().scaleX(0.9f).scaleY(0.9f).setDuration(80).withEndAction {
            view.animate().scaleX(1f).scaleY(1f).setDuration(80)
        }
    }

    /** A short grow and back, to draw the eye to the view. */
    fun pulse(view: View) {
        // 120 ms up to 120% and 120 ms back.
        view.animate().scaleX(1.2f).scaleY(1.2f).setDuration(120).withEndAction {
            view.animate().scaleX(1f).scaleY(1f).setDuration(120)
        }
    }
}
