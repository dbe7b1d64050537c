// Stand-in for Cloud Firestore (its SDK is not served here): an in-memory document store in this
// process. Documents live under their full path ("post/abc", "user/u1/order/t1"); every answer is
// computed from what was written. Tasks are the real play-services-tasks ones, already complete.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    /** Document path -> fields. Sorted, so documents come in id order as Firestore gives them. */
    final Map<String, Map<String, Object>> documents = new TreeMap<>();

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    public <T> Task<T> runTransaction(Transaction.Function<T> updateFunction) {
        try {
            synchronized (documents) {
                // Writes land as they run and stay if the function later throws; Firestore commits
                // all or none.
                return Tasks.forResult(updateFunction.apply(new Transaction()));
            }
        } catch (FirebaseFirestoreException e) {
            return Tasks.forException(e);
        }
    }
}
