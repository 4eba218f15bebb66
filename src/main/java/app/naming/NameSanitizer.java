package app.naming;

import ic.i_2;

import q9.k_2;

public final class NameSanitizer {

    /**
     * Matches any single character that is neither a Unicode letter nor a decimal digit, so
     * "a.b-1" has two matches.
     */
    private static final i_2 pattern;

    private NameSanitizer() {}

    static {
        new NameSanitizer();
        pattern = new i_2("[^\\p{L}\\p{Digit}]");
    }

    /**
     * The replacement is one underscore per matched character; a name with no matches comes back
     * unchanged in content.
     */
    public static final String sanitize(String name) {
        k_2.e((Object) name, "name");
        return NameSanitizer.pattern.c((CharSequence) name, "_");
    }
}
