// Stand-in for Firestore's transaction (see FirebaseFirestore): the function runs at once, alone.
package com.google.firebase.firestore;

public class Transaction {
    public interface Function<TResult> {
        TResult apply(Transaction transaction) throws FirebaseFirestoreException;
    }
}
