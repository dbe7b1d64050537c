/*
 * Opens the premium purchase screen with a slide transition when the snackbar action is tapped,
 * then dismisses the snackbar.
 */
package com.brabevex.parrotplayer.player.youtube

import android.content.Intent
import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.brabevex.parrotplayer.R
import com.brabevex.parrotplayer.premium.PremiumActivity

internal class SnackbarActionListener(val snackbar: Snackbar, val activity: YoutubePlayerActivity?) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity?.let {
            it.startActivity(Intent(it, PremiumActivity::class.java))
            it.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left)
        }
        // Dismisses the snackbar even when the activity is null, so the tap never leaves it on
        // screen.
        snackbar.dismiss()
    }
}
