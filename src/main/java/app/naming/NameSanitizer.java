/*
 * Replaces each character that is not a Unicode letter or digit with an underscore, one for one,
 * so "a-b c" becomes "a_b_c".
 */
package app.naming;

import kotlin.text.Regex;

import kotlin.jvm.internal.Intrinsics;

public final class NameSanitizer {

    private static final Regex pattern;

    private NameSanitizer() {}

    static {
        new NameSanitizer();
        pattern = new Regex("[^\\p{L}\\p{Digit}]");
    }

    public static final String sanitizeAsJavaIdentifier(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        return NameSanitizer.pattern.replace(name, "_");
    }
}
