package app.collect;

import fc.g_2;

import java.util.Collection;
import java.util.LinkedHashSet;

import pb.h_2;

import q9.k_2;

public final class CollectionUtils {
    /**
     * Null collection is rejected; existing may be null. Result may be either argument itself, not
     * a copy.
     */
    public static final <T> Collection<T> union(Collection<? extends T> existing, Collection<? extends T> collection) {
        k_2.e(collection, "collection");
        if (collection.isEmpty()) {
            return (Collection<T>) existing;
        }
        if (existing == null) {
            return (Collection<T>) collection;
        }
        // An existing LinkedHashSet is mutated in place, so callers holding it see the added
        // elements.
        if (existing instanceof LinkedHashSet) {
            ((LinkedHashSet) existing).addAll(collection);
            return (Collection<T>) existing;
        }
        // Copying drops duplicates and keeps first-seen order: existing [a, b, a] plus [b, c]
        // gives {a, b, c}.
        LinkedHashSet set = new LinkedHashSet(existing);
        set.addAll(collection);
        return set;
    }

    public static final g_2<h_2> filterScopes(Iterable<? extends h_2> scopes) {
        k_2.e(scopes, "scopes");
        g_2 result = new g_2();
        // Null entries and h_2.b_2.b are skipped; the rest are added in iteration order.
        for (Object element : scopes) {
            h_2 scope = (h_2) element;
            if (scope != null && scope != h_2.b_2.b) {
                result.add(element);
            }
        }
        return result;
    }
}
