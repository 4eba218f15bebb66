package app.metadata;

import app.naming.b_2;
import app.naming.c_2;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.collections.CollectionsKt;

import oa.v_2;

/**
 * Fixed set of ids, built once at class load.
 */
public final class BuiltInClassIds {

    public static final BuiltInClassIds INSTANCE;

    private static final Set<b_2> classIds;

    public final Set<b_2> getClassIds() {
        return INSTANCE.classIds;
    }

    private BuiltInClassIds() {
    }

    static {
        INSTANCE = new BuiltInClassIds();
        // LinkedHashSet keeps the listing order and collapses names that give equal ids.
        final Iterable<c_2> names = CollectionsKt.listOf(v_2.a, v_2.h, v_2.i, v_2.c, v_2.d, v_2.f);

        // Идентификаторы верхнего уровня для перечисленных имён, в исходном порядке
        final Set<b_2> ids = new LinkedHashSet<>();
        for (final c_2 name : names) {
            ids.add(b_2.m(name));
        }

        // Every getClassIds call returns this same set.
        classIds = ids;
    }
}
