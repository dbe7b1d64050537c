package com.brabevex.parrotplayer.menu

import android.view.View
import com.brabevex.parrotplayer.update.AppUpdateRepository

/**
 * Shared click listener that asks the app update manager to complete an already downloaded update
 * on each tap.
 */
class UpdateCompleteClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        AppUpdateRepository.appUpdateManager.completeUpdate()
    }

    companion object {
        val instance = UpdateCompleteClickListener()
    }
}
