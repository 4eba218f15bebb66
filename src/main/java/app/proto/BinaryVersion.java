/*
 * Keeps a version as its int array and splits it at construction into major, minor and patch, with
 * -1 where a position is missing, plus a list of the further numbers. isAtLeast and isAtMost
 * compare major, then minor, then patch, and ignore the further numbers. equals and hashCode also
 * use the further numbers and require the same runtime class.
 */
package app.proto;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Версия, заданная набором чисел: мажорная, минорная, патч и дополнительные.
 */
public abstract class BinaryVersion {

    static {
        new Companion();
    }

    private final int[] numbers;

    private final int major;

    private final int minor;

    private final int patch;

    private final List<Integer> extraNumbers;

    public BinaryVersion(final int... numbers) {
        Intrinsics.checkNotNullParameter(numbers, "numbers");

        this.numbers = numbers;
        final Integer majorOrNull = ArraysKt.getOrNull(numbers, 0);
        // getOrNull gives null past the array end, so numbers {1, 4} yield major 1, minor 4 and
        // patch -1.
        this.major = majorOrNull == null ? -1 : majorOrNull;
        final Integer minorOrNull = ArraysKt.getOrNull(numbers, 1);
        this.minor = minorOrNull == null ? -1 : minorOrNull;
        final Integer patchOrNull = ArraysKt.getOrNull(numbers, 2);
        this.patch = patchOrNull == null ? -1 : patchOrNull;
        // For {1, 2, 3, 4, 5} the extras are [4, 5]. These and the three fields are fixed here,
        // while the array is kept as given, so later writes to it show only in getNumbers and
        // toString.
        this.extraNumbers = numbers.length > 3
            ? CollectionsKt.toList(ArraysKt.asList(numbers).subList(3, numbers.length))
            : CollectionsKt.<Integer>emptyList();
    }

    public final int getMajor() {
        return this.major;
    }

    public final int getMinor() {
        return this.minor;
    }

    /**
     * Example: 1.4 (patch -1) checked against 1.4.0 ties on major and minor, then -1 >= 0 is
     * false, so a missing patch ranks below zero.
     */
    public final boolean isAtLeast(final int major, final int minor, final int patch) {
        if (this.major > major) {
            return true;
        } else if (this.major < major) {
            return false;
        } else if (this.minor > minor) {
            return true;
        } else if (this.minor < minor) {
            return false;
        } else {
            return this.patch >= patch;
        }
    }

    public final boolean isAtLeastVersion(final BinaryVersion version) {
        Intrinsics.checkNotNullParameter(version, "version");
        return this.isAtLeast(version.major, version.minor, version.patch);
    }

    public final boolean isAtMost(final int major, final int minor, final int patch) {
        if (this.major < major) {
            return true;
        } else if (this.major > major) {
            return false;
        } else if (this.minor < minor) {
            return true;
        } else if (this.minor > minor) {
            return false;
        } else {
            return this.patch <= patch;
        }
    }

    @Override
    public boolean equals(final Object other) {
        // Two different subclasses holding the same numbers are never equal.
        if (other != null && Intrinsics.areEqual(this.getClass(), other.getClass())) {
            BinaryVersion otherVersion = (BinaryVersion)other;
            return this.major == otherVersion.major && this.minor == otherVersion.minor && this.patch == otherVersion.patch && Intrinsics.areEqual(this.extraNumbers, otherVersion.extraNumbers);
        } else {
            return false;
        }
    }

    protected final boolean isCompatibleWith(final BinaryVersion ourVersion) {
        Intrinsics.checkNotNullParameter(ourVersion, "ourVersion");
        // With major 0 the minor must match exactly, so 0.3 against ours 0.5 is false. Otherwise
        // the majors must match and ours may have a higher minor, so 1.3 against 1.5 is true.
        return this.major == 0 ? ourVersion.major == 0 && this.minor == ourVersion.minor : this.major == ourVersion.major && this.minor <= ourVersion.minor;
    }

    public final int[] getNumbers() {
        return this.numbers;
    }

    @Override
    public int hashCode() {
        int result = this.major;
        // Each step amounts to result * 32 + next, wrapping on int overflow. For 1.2.3 with no
        // extras this gives 34, then 1091, then 34913, since an empty list hashes to 1.
        result += result * 31 + this.minor;
        result += result * 31 + this.patch;
        result += result * 31 + this.extraNumbers.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // Известные числа идут до первого -1
        final List<Integer> known = new ArrayList<>();
        for (final int number : this.getNumbers()) {
            // For {1, -1, 3} only 1 is printed, and an empty array or one starting with -1 prints
            // unknown. A limit of -1 means no truncation, so {1, 2, 3} prints 1.2.3.
            if (number == -1) {
                break;
            }

            known.add(number);
        }

        return known.isEmpty() ? "unknown" : CollectionsKt.joinToString(known, ".", "", "", -1, "...", null);
    }

    public static final class Companion {

        private Companion() {
        }
    }
}
