// Stand-in for Firestore's error type (see FirebaseFirestore).
package com.google.firebase.firestore;

/**
 * No error code here; Firestore's exception always carries one.
 */
public class FirebaseFirestoreException extends Exception {
    public FirebaseFirestoreException(String message) {
        super(message);
    }
}
