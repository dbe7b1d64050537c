// Stand-in for Google Sign-In's account (see GoogleSignIn): the account that the device's account
// chooser hands back in its result intent, with the ID token the app signs in to Firebase with.
package com.google.android.gms.auth.api.signin;

import java.io.Serializable;

/**
 * Holds just an ID token; Google's account holds more.
 */
public class GoogleSignInAccount implements Serializable {
    private final String idToken;

    public GoogleSignInAccount(String idToken) {
        this.idToken = idToken;
    }

    public String getIdToken() {
        return idToken;
    }
}
