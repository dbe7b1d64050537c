// Stand-in for a Firebase credential (see FirebaseAuth).
package com.google.firebase.auth;

/**
 * Only an ID token; Firebase's version is abstract with getProvider().
 */
public class AuthCredential {
    final String idToken;

    AuthCredential(String idToken) {
        this.idToken = idToken;
    }
}
