/*
 * Turns indexes into a qualified-name table into strings by walking each entry's parent links and
 * looking up short names in a string table. Package parts are joined with / and class parts with a
 * dot, for example kotlin/Map.Entry. Every call repeats the walk, and nothing is cached.
 */
package app.proto;

import java.util.LinkedList;
import java.util.List;

import kotlin.Triple;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.QualifiedNameTable;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.StringTable;
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver;

/**
 * Резолвинг имен.
 */
public final class NameResolverImpl implements NameResolver
{

    private final StringTable strings;

    private final QualifiedNameTable qualifiedNames;

    /**
     * Parts are prepended while climbing, so they end up outermost first. With entries 0 PACKAGE
     * kotlin (parent -1), 1 CLASS Map (parent 0) and 2 CLASS Entry (parent 1), index 2 gives
     * packages [kotlin] and classes [Map, Entry].
     */
    private Triple<List<String>, List<String>, Boolean> readNameParts(int index)
    {
        final LinkedList<String> packageNames = new LinkedList<>();
        final LinkedList<String> classNames = new LinkedList<>();
        boolean local = false;
        QualifiedNameTable.QualifiedName qualifiedName;

        // Проход от имени к родителям до корня (-1)
        for (; index != -1; index = qualifiedName.getParentQualifiedName())
        {
            qualifiedName = this.qualifiedNames.getQualifiedName(index);
            final String shortName = this.strings.getString(qualifiedName.getShortName());
            final QualifiedNameTable.QualifiedName.Kind kind = qualifiedName.getKind();
            // A null kind throws here instead of reaching the switch.
            Intrinsics.checkNotNull(kind);
            switch (kind)
            {
                case CLASS:
                    classNames.addFirst(shortName);
                    break;
                case PACKAGE:
                    packageNames.addFirst(shortName);
                    break;
                // A LOCAL entry anywhere on the chain counts as a class part and marks the whole
                // name as local.
                case LOCAL:
                    classNames.addFirst(shortName);
                    local = true;
                    break;
                default:
                    break;
            }
        }

        return new Triple<>(packageNames, classNames, local);
    }

    @Override
    public boolean isLocalClassName(int index)
    {
        return this.readNameParts(index).getThird();
    }

    @Override
    public String getQualifiedClassName(int index)
    {
        Triple<List<String>, List<String>, Boolean> nameParts = this.readNameParts(index);
        List<String> packages = nameParts.getFirst();
        String className = CollectionsKt.joinToString(
            nameParts.getSecond(),
            ".",
            "",
            "",
            -1,
            "...",
            null);
        // Without packages the class part stands alone, for example Map.Entry. A chain made only
        // of packages ends in a slash, for example kotlin/.
        return !packages.isEmpty() ? CollectionsKt.joinToString(
            packages,
            "/",
            "",
            "",
            -1,
            "...",
            null)
            + "/" + className : className;
    }

    @Override
    public String getString(int index)
    {
        String value = this.strings.getString(index);
        // Throws if the table returns null for the index, so null is never passed on.
        Intrinsics.checkNotNullExpressionValue(value, "strings.getString(index)");
        return value;
    }

    public NameResolverImpl(StringTable strings, QualifiedNameTable qualifiedNames)
    {
        Intrinsics.checkNotNullParameter(strings, "strings");
        Intrinsics.checkNotNullParameter(qualifiedNames, "qualifiedNames");

        this.strings = strings;
        this.qualifiedNames = qualifiedNames;
    }
}
