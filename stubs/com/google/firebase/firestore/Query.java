// Stand-in for Firestore's query (see FirebaseFirestore): equality filters, order, cursor and limit,
// evaluated over the documents of one collection.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class Query {
    public enum Direction { ASCENDING, DESCENDING }

    final FirebaseFirestore firestore;
    final String path;
    private final List<Object[]> filters;
    private final List<Object[]> orders;
    private final DocumentSnapshot after;
    private final long limit;

    Query(FirebaseFirestore firestore, String path) {
        this(firestore, path, new ArrayList<>(), new ArrayList<>(), null, -1);
    }

    private Query(FirebaseFirestore firestore, String path, List<Object[]> filters,
                  List<Object[]> orders, DocumentSnapshot after, long limit) {
        this.firestore = firestore;
        this.path = path;
        this.filters = filters;
        this.orders = orders;
        this.after = after;
        this.limit = limit;
    }

    public Query whereEqualTo(String field, Object value) {
        List<Object[]> more = new ArrayList<>(filters);
        more.add(new Object[]{field, DocumentReference.normalize(value)});
        return new Query(firestore, path, more, orders, after, limit);
    }

    public Query orderBy(String field, Direction direction) {
        List<Object[]> more = new ArrayList<>(orders);
        more.add(new Object[]{field, direction});
        return new Query(firestore, path, filters, more, after, limit);
    }

    public Query startAfter(DocumentSnapshot snapshot) {
        return new Query(firestore, path, filters, orders, snapshot, limit);
    }

    public Query limit(long limit) {
        return new Query(firestore, path, filters, orders, after, limit);
    }

    /**
     * Any mix of filters and orders runs here; Firestore refuses some until a composite index
     * exists.
     */
    public Task<QuerySnapshot> get() {
        List<QueryDocumentSnapshot> found = new ArrayList<>();
        synchronized (firestore.documents) {
            for (Map.Entry<String, Map<String, Object>> e : firestore.documents.entrySet()) {
                String docPath = e.getKey();
                int slash = docPath.lastIndexOf('/');
                if (!docPath.substring(0, slash).equals(path) || !matches(e.getValue())) continue;
                found.add(new QueryDocumentSnapshot(docPath.substring(slash + 1),
                        DocumentReference.copy(e.getValue())));
            }
        }
        Comparator<DocumentSnapshot> order = comparator();
        found.sort(order);
        List<QueryDocumentSnapshot> page = new ArrayList<>();
        for (QueryDocumentSnapshot doc : found) {
            if (after != null && order.compare(doc, after) <= 0) continue;
            if (limit >= 0 && page.size() >= limit) break;
            page.add(doc);
        }
        return Tasks.forResult(new QuerySnapshot(page));
    }

    private boolean matches(Map<String, Object> data) {
        for (Object[] f : filters) {
            if (!data.containsKey((String) f[0]) || compare(data.get((String) f[0]), f[1]) != 0) return false;
        }
        for (Object[] o : orders) {
            if (!data.containsKey((String) o[0])) return false; // Firestore leaves such documents out
        }
        return true;
    }

    private Comparator<DocumentSnapshot> comparator() {
        return (a, b) -> {
            Direction last = Direction.ASCENDING;
            for (Object[] o : orders) {
                last = (Direction) o[1];
                int c = compare(a.get((String) o[0]), b.get((String) o[0]));
                if (c != 0) return last == Direction.ASCENDING ? c : -c;
            }
            int c = a.getId().compareTo(b.getId());
            return last == Direction.ASCENDING ? c : -c;
        };
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object a, Object b) {
        if (a == null || b == null) return a == b ? 0 : (a == null ? -1 : 1);
        if (a instanceof Number && b instanceof Number) {
            // Every number is compared as a double, so longs past 2^53 can tie, NaN sorts above
            // all numbers and -0.0 below 0.0; Firestore compares integers exactly, puts NaN first
            // and treats the zeros as equal.
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a.getClass() == b.getClass() && a instanceof Comparable) {
            return ((Comparable) a).compareTo(b);
        }
        // Firestore instead ranks values by type (null, boolean, number, timestamp, string and so
        // on) and compares arrays and maps element by element.
        return a.equals(b) ? 0 : a.getClass().getName().compareTo(b.getClass().getName());
    }
}
