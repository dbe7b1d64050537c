/*
 * Runs a Google sign-in as soon as it opens and closes itself once the attempt ends. onCreate
 * builds the Google client and launches its sign-in screen. onActivityResult hands the returned
 * account to AuthRepository.signInWithGoogle, and PremiumModelSetter stores the resulting premium
 * order in SessionStore. The finishing step then turns that stored order into the premium flag in
 * SubtitlePrefs, so the order has to be stored before the flag is read.
 */
package com.brabevex.parrotplayer.auth

import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.brabevex.parrotplayer.BaseActivity
import com.brabevex.parrotplayer.R
import com.brabevex.parrotplayer.cloud.OrderModel
import com.brabevex.parrotplayer.util.SubtitlePrefs
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class AuthActivity : BaseActivity() {

    /**
     * Set by initGoogleSignIn, which onCreate must call before reading signInIntent, or the
     * lateinit access throws.
     */
    private lateinit var mGoogleSignInClient: GoogleSignInClient

    /**
     * Only results carrying this code are handled in onActivityResult.
     */
    private val signInRequestCode = 100

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auth)
        initGoogleSignIn()
        startActivityForResult(mGoogleSignInClient.signInIntent, signInRequestCode)
    }

    private fun initGoogleSignIn() {
        // The ID token is requested so AuthRepository can exchange it for a Firebase credential.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build()

        mGoogleSignInClient = GoogleSignIn.getClient(this, gso)
        GoogleSignIn.getLastSignedInAccount(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == signInRequestCode) {
            val signInResult = GoogleSignIn.getSignedInAccountFromIntent(data)

            // A failed sign-in makes getResult throw ApiException, and a null account throws at
            // the !!, so both end in onFailure, which records the error and closes the screen.
            runCatching {
                signInResult.getResult(ApiException::class.java)!!

            }.onSuccess { googleAccount ->
                AuthRepository.signInWithGoogle(googleAccount)
                        .subscribeOn(Schedulers.io())
                        .doFinally(Action {

                            // Premium is on only when the stored order's purchaseState is exactly
                            // 1; a null order gives false.
                            SubtitlePrefs.setPremium(SessionStore.premiumModel?.purchaseState == 1)
                            Log.d("dev.log", "uid(${AuthRepository.getCurrentUser()?.displayName}) : ${AuthRepository.getCurrentUid()}")
                            Log.d("dev.log", "premiumOrder : ${SessionStore.premiumModel}")
                            Log.d("dev.log", "thumb(${AuthRepository.getCurrentUser()?.photoUrl})")
                            // Reached after success and after error alike, so the screen closes
                            // once the chain ends either way.
                            finish()
                        })
                        .subscribe(PremiumModelSetter, Consumer { FirebaseCrashlytics.getInstance().recordException(it) })

            }.onFailure {
                FirebaseCrashlytics.getInstance().recordException(it)
                finish()
            }
        }
    }

    private object PremiumModelSetter : Consumer<OrderModel?> {
        override fun accept(order: OrderModel?) {
            SessionStore.premiumModel = order
        }
    }

}
