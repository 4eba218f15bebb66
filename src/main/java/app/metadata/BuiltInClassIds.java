/*
 * Holds a fixed set of top-level ClassIds for six annotation and metadata names. The set is built
 * once when the class initializes and keeps the listing order through a LinkedHashSet.
 */
package app.metadata;

import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.FqName;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.collections.CollectionsKt;

import kotlin.reflect.jvm.internal.impl.load.java.JvmAnnotationNames;

public final class BuiltInClassIds {

    public static final BuiltInClassIds INSTANCE;

    private static final Set<ClassId> classIds;

    public final Set<ClassId> getClassIds() {
        // Returns the shared set itself, so a caller that adds or removes entries changes it for
        // every other caller.
        return classIds;
    }

    private BuiltInClassIds() {
    }

    static {
        INSTANCE = new BuiltInClassIds();
        final Iterable<FqName> names = CollectionsKt.listOf(JvmAnnotationNames.METADATA_FQ_NAME, JvmAnnotationNames.JETBRAINS_NOT_NULL_ANNOTATION,
            JvmAnnotationNames.JETBRAINS_NULLABLE_ANNOTATION, JvmAnnotationNames.TARGET_ANNOTATION, JvmAnnotationNames.RETENTION_ANNOTATION,
            JvmAnnotationNames.DOCUMENTED_ANNOTATION);

        // Идентификаторы верхнего уровня для перечисленных имён, в исходном порядке
        final Set<ClassId> ids = new LinkedHashSet<>();
        for (final FqName name : names) {
            // ClassId.topLevel treats the whole FqName as a package plus one class with no outer
            // classes.
            ids.add(ClassId.topLevel(name));
        }

        classIds = ids;
    }
}
