/*
 * Holds process-wide session state: cached video lists, bookmark and language event subjects, and
 * the signed-in user's premium order. clearSessionData resets the lists and the order, and
 * AuthRepository calls it after sign-out. requireLogin and requirePremium run a caller's block
 * only on sign-in or premium status, and otherwise send the user to AuthActivity or
 * PremiumActivity.
 */
package com.brabevex.parrotplayer.auth

import android.app.Activity
import android.content.Intent
import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.brabevex.parrotplayer.R
import com.brabevex.parrotplayer.cloud.OrderModel
import com.brabevex.parrotplayer.premium.PremiumActivity
import com.brabevex.parrotplayer.recyclerview.model.LocalSmallVideoUiModel
import com.brabevex.parrotplayer.recyclerview.model.YoutubeVideoUiModel
import com.brabevex.parrotplayer.util.SubtitlePrefs
import io.reactivex.subjects.PublishSubject
import remoteconfig.RemoteConfigManager
import java.util.ArrayList

object SessionStore {

    fun clearSessionData() {
        youtubeVideos.clear()
        localVideos.clear()
        premiumModel = null
    }

    /**
     * The block runs at once when signed in; otherwise a long snackbar offers a sign-in action,
     * and the block is neither run now nor run later after sign-in.
     */
    fun requireLogin(activity: Activity?, view: View, userCodeBlock: () -> Unit) {
        if (AuthRepository.isSignedIn()) {
            userCodeBlock()
        } else {
            Snackbar.make(view, R.string.need_login, Snackbar.LENGTH_LONG)
                    .apply {
                        setAction(R.string.signin, LoginSnackbarClickListener(this, activity))
                        show()
                    }
        }
    }

    fun requirePremium(activity: Activity?, block: () -> Unit) {
        // Premium is granted when remote config turns premium off or when the stored flag, which
        // AuthActivity sets after sign-in, is true; premiumModel is not read here.
        if (RemoteConfigManager.isPremiumDisabled() || SubtitlePrefs.isPremium()) {
            block()

        } else {
            // With a null activity nothing happens and the block is skipped.
            activity?.startActivity(Intent(activity, PremiumActivity::class.java))
            activity?.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left)
        }
    }

    val youtubeVideos = ArrayList<YoutubeVideoUiModel>()
    val localVideos = ArrayList<LocalSmallVideoUiModel>()
    /**
     * PublishSubjects keep no value, so only subscribers present at the moment of emission receive
     * an event.
     */
    val youtubeBookmarkAddedSubject = PublishSubject.create<YoutubeVideoUiModel>()
    val youtubeBookmarkRemovedSubject = PublishSubject.create<String>()
    val localBookmarkAddedSubject = PublishSubject.create<String>()
    val localBookmarkRemovedSubject = PublishSubject.create<String>()
    val languageSubject = PublishSubject.create<String>()

    /**
     * Set by AuthActivity's PremiumModelSetter after sign-in; null when no order was found or
     * after clearSessionData.
     */
    var premiumModel: OrderModel? = null


    private class LoginSnackbarClickListener(private val snackbar: Snackbar, private val activity: Activity?) : View.OnClickListener {
        override fun onClick(v: View?) {
            // Dismisses the snackbar after launching; with a null activity it only dismisses it.
            activity?.startActivity(Intent(activity, AuthActivity::class.java))
            activity?.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left)
            snackbar.dismiss()
        }
    }
}
