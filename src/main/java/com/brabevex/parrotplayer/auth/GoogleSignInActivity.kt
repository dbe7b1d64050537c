/*
 * Shows a sign-in button and closes as soon as a user is signed in, either when it opens or after
 * AuthActivity returns. Each button click launches AuthActivity, and the click subscription is
 * handed to addDisposable.
 */
package com.brabevex.parrotplayer.auth

import android.content.Intent
import android.os.Bundle
import com.jakewharton.rxbinding3.view.clicks
import com.brabevex.parrotplayer.BaseActivity
import com.brabevex.parrotplayer.binding.GoogleSignInBinding

class GoogleSignInActivity : BaseActivity() {

    private lateinit var binding: GoogleSignInBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GoogleSignInBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (AuthRepository.isSignedIn()) {
            finish()
        } else {
            val disposable = binding.btnSignIn.clicks()
                    .subscribe {
                        startActivityForResult(Intent(this, AuthActivity::class.java), 1000)
                    }
            addDisposable(disposable)
        }
    }

    /**
     * Checks only the sign-in state, not requestCode or resultCode, so any returning activity
     * closes this screen once a user is signed in; otherwise the button stays available.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (AuthRepository.isSignedIn()) {
            finish()
        }
    }
}
