package com.brabevex.parrotplayer

import android.animation.Animator
import android.view.View

/**
 * Attached only to Remocon's hide animation. Finishing takes the view out of layout, and
 * cancelling leaves it shown.
 */
class RemoconAnimatorListener(private val remocon: Remocon) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        remocon.visibility = View.GONE
    }

    override fun onAnimationCancel(animation: Animator) {
        remocon.visibility = View.VISIBLE
    }
}
