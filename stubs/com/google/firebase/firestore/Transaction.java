// Stand-in for Firestore's transaction (see FirebaseFirestore): the function runs at once, alone.
package com.google.firebase.firestore;

public class Transaction {
    public interface Function<TResult> {
        TResult apply(Transaction transaction) throws FirebaseFirestoreException;
    }

    /** Updates at once; a failure throws, so the writes after it in the function don't run. */
    public Transaction update(DocumentReference ref, String field, Object value) throws FirebaseFirestoreException {
        // Applied at once; Firestore buffers writes until the transaction commits.
        Exception failure = ref.update(field, value).getException();
        if (failure != null) throw (FirebaseFirestoreException) failure;
        return this;
    }

    public Transaction set(DocumentReference ref, Object data) {
        ref.set(data);
        return this;
    }
}
