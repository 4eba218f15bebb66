package app.proto;

import java.util.LinkedList;
import java.util.List;

import kotlin.Triple;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import za.o_2;
import za.p_2;

/**
 * Резолвинг имен.
 */
public final class NameResolverImpl implements NameResolver
{

    private final p_2 strings;

    private final o_2 qualifiedNames;

    /**
     * Returns the package parts, the class parts and whether any part is LOCAL. The index chain
     * must reach -1, or the loop never ends.
     */
    private Triple<List<String>, List<String>, Boolean> readNameParts(int index)
    {
        final LinkedList<String> packageNames = new LinkedList<>();
        final LinkedList<String> classNames = new LinkedList<>();
        boolean local = false;
        o_2.c_2 qualifiedName;

        // Проход от имени к родителям до корня (-1)
        for (; index != -1; index = qualifiedName.F())
        {
            qualifiedName = this.qualifiedNames.A(index);
            final String shortName = this.strings.A(qualifiedName.G());
            final o_2.c_2.c_3 kind = qualifiedName.C();
            Intrinsics.checkNotNull(kind);
            switch (kind)
            {
                case CLASS:
                    // addFirst reverses the walk, so the outermost part ends up first.
                    classNames.addFirst(shortName);
                    break;
                case PACKAGE:
                    packageNames.addFirst(shortName);
                    break;
                // A local part still counts as a class part and marks the whole name local.
                case LOCAL:
                    classNames.addFirst(shortName);
                    local = true;
                    break;
                // Other kinds add nothing to either list.
                default:
                    break;
            }
        }

        return new Triple<>(packageNames, classNames, local);
    }

    @Override
    public boolean isLocalClassName(int index)
    {
        // Walks the whole chain just to read the flag.
        return (Boolean) this.readNameParts(index).getThird();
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
        // Packages are joined with "/" and classes with ".". Example: packages a, b and classes
        // Outer, Inner give "a/b/Outer.Inner". Without packages, only "Outer.Inner" is returned.
        String result = !packages.isEmpty() ? CollectionsKt.joinToString(
            packages,
            "/",
            "",
            "",
            -1,
            "...",
            null)
            + "/" + className : className;
        return result;
    }

    @Override
    public String getString(int index)
    {
        String value = this.strings.A(index);
        Intrinsics.checkNotNullExpressionValue(value, "strings.getString(index)");
        return value;
    }

    public NameResolverImpl(p_2 strings, o_2 qualifiedNames)
    {
        Intrinsics.checkNotNullParameter(strings, "strings");
        Intrinsics.checkNotNullParameter(qualifiedNames, "qualifiedNames");

        this.strings = strings;
        this.qualifiedNames = qualifiedNames;
    }
}
