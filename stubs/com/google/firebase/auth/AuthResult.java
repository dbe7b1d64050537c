// Stand-in for the result of a Firebase sign-in (see FirebaseAuth).
package com.google.firebase.auth;

public interface AuthResult {
    /**
     * Firebase's AuthResult also has getAdditionalUserInfo and getCredential.
     */
    FirebaseUser getUser();
}
