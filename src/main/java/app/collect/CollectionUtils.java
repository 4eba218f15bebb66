/*
 * Merges two collections into one insertion-ordered set, reusing the first when it is already a
 * LinkedHashSet, and gathers the non-empty member scopes of an iterable into a SmartList.
 */
package app.collect;

import kotlin.reflect.jvm.internal.impl.utils.SmartList;

import java.util.Collection;
import java.util.LinkedHashSet;

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;

import kotlin.jvm.internal.Intrinsics;

public final class CollectionUtils {
    /**
     * A null existing returns collection itself, and an empty collection returns existing
     * unchanged, even when that is null; otherwise duplicates are dropped, so [a,b] and [b,c] give
     * [a,b,c].
     */
    public static final <T> Collection<T> concat(Collection<? extends T> existing, Collection<? extends T> collection) {
        Intrinsics.checkNotNullParameter(collection, "collection");
        if (collection.isEmpty()) {
            return (Collection<T>) existing;
        }
        if (existing == null) {
            return (Collection<T>) collection;
        }
        // Adds into the caller's own set in place instead of copying it.
        if (existing instanceof LinkedHashSet) {
            ((LinkedHashSet) existing).addAll(collection);
            return (Collection<T>) existing;
        }
        LinkedHashSet set = new LinkedHashSet(existing);
        set.addAll(collection);
        return set;
    }

    public static final SmartList<MemberScope> listOfNonEmptyScopes(Iterable<? extends MemberScope> scopes) {
        Intrinsics.checkNotNullParameter(scopes, "scopes");
        SmartList result = new SmartList();
        // Null entries and MemberScope.Empty.INSTANCE are skipped; the rest are added in iteration order.
        for (Object element : scopes) {
            MemberScope scope = (MemberScope) element;
            if (scope != null && scope != MemberScope.Empty.INSTANCE) {
                result.add(element);
            }
        }
        return result;
    }
}
