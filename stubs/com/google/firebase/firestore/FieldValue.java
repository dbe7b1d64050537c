// Stand-in for Firestore's field sentinels (see FirebaseFirestore): resolved when a write lands.
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;

public abstract class FieldValue {
    abstract Object resolve(Object current);

    public static FieldValue serverTimestamp() {
        return new FieldValue() {
            @Override
            Object resolve(Object current) {
                // Uses this device's clock; Firestore takes the server's time.
                return Timestamp.now();
            }
        };
    }

    public static FieldValue increment(long l) {
        return new FieldValue() {
            @Override
            Object resolve(Object current) {
                if (current instanceof Double) return (Double) current + l;
                return (current instanceof Long ? (Long) current : 0L) + l;
            }
        };
    }
}
