// Stand-in for a Firestore document (see FirebaseFirestore). Numbers are kept as Firestore hands
// them back: whole numbers as Long, others as Double.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.HashMap;
import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(firestore, path + "/" + collectionPath);
    }

    @SuppressWarnings("unchecked")
    public Task<Void> set(Object data) {
        Map<String, Object> fields = new HashMap<>();
        // Only a Map is accepted, and only top-level numbers are widened, unlike Firestore, which
        // also maps POJOs and converts values nested in maps and lists.
        for (Map.Entry<String, Object> e : ((Map<String, Object>) data).entrySet()) {
            fields.put(e.getKey(), resolve(e.getValue(), null));
        }
        synchronized (firestore.documents) {
            firestore.documents.put(path, fields);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> update(String field, Object value) {
        synchronized (firestore.documents) {
            Map<String, Object> fields = firestore.documents.get(path);
            if (fields == null) {
                return Tasks.forException(new FirebaseFirestoreException("No document to update: " + path));
            }
            fields.put(field, resolve(value, fields.get(field)));
        }
        return Tasks.forResult(null);
    }

    public Task<Void> delete() {
        synchronized (firestore.documents) {
            firestore.documents.remove(path);
        }
        return Tasks.forResult(null);
    }

    public Task<DocumentSnapshot> get() {
        synchronized (firestore.documents) {
            // The copy is shallow, so nested maps and lists are shared with the store.
            return Tasks.forResult(new DocumentSnapshot(getId(), copy(firestore.documents.get(path))));
        }
    }

    static Map<String, Object> copy(Map<String, Object> fields) {
        return fields == null ? null : new HashMap<>(fields);
    }

    private static Object resolve(Object value, Object current) {
        return value instanceof FieldValue ? ((FieldValue) value).resolve(current) : normalize(value);
    }

    static Object normalize(Object value) {
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float) return ((Float) value).doubleValue();
        return value;
    }
}
