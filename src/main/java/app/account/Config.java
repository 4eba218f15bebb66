/*
 * Immutable per-authority settings: the authority uuid, a default flag, an optional comment and a
 * classic flag, parcelable for Android. Account.getUserInfo reads the classic flag to decide where
 * user details come from. The second constructor lets callers fall back to false, null and false
 * for chosen fields through a bit mask. Both booleans go through the Parcel as ints.
 */
package app.account;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Config implements Parcelable {
    private final String authorityUUID;
    private final boolean isDefault;
    private final String comment;
    private final boolean isClassic;
    public static final Creator<Config> CREATOR;

    /**
     * Only authorityUUID is required; comment may be null.
     */
    public Config(final String authorityUUID, final boolean isDefault, final String comment, final boolean isClassic) {
        Intrinsics.checkNotNullParameter(authorityUUID, "authorityUUID");
        this.authorityUUID = authorityUUID;
        this.isDefault = isDefault;
        this.comment = comment;
        this.isClassic = isClassic;
    }

    // Bits in mask select the default value for isDefault (2), comment (4) and isClassic (8).
    public Config(String authorityUUID, boolean isDefault, String comment, boolean isClassic, int mask, DefaultConstructorMarker marker) {
        // For example, mask 6 forces isDefault to false and comment to null while keeping the
        // passed isClassic. Bit 1 is never checked, so authorityUUID is always taken as passed.
        this(authorityUUID, (mask & 2) != 0 ? false : isDefault, (mask & 4) != 0 ? null : comment, (mask & 8) != 0 ? false : isClassic);
    }

    public final String getAuthorityUUID() {
        return this.authorityUUID;
    }

    public final String getComment() {
        return this.comment;
    }

    public final boolean isClassic() {
        return this.isClassic;
    }

    public final boolean isDefault() {
        return this.isDefault;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Compares the fields in declaration order, using == for the two booleans and a null-safe
     * check for the strings.
     */
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Config)) {
            return false;
        } else {
            final Config that = (Config) other;
            if (!Intrinsics.areEqual(this.authorityUUID, that.authorityUUID)) {
                return false;
            } else if (this.isDefault != that.isDefault) {
                return false;
            } else if (!Intrinsics.areEqual(this.comment, that.comment)) {
                return false;
            } else if (this.isClassic != that.isClassic) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Booleans count as 1 or 0; the two conditionals below leave that value unchanged.
     * For example, isDefault true, comment null, isClassic false gives ((h * 31 + 1) * 31 + 0) *
     * 31 + 0, where h is the authorityUUID hash.
     */
    public int hashCode() {
        int result = this.authorityUUID.hashCode() * 31;
        int defaultHash = this.isDefault ? 1 : 0;
        result = (result + (defaultHash != 0 ? 1 : defaultHash)) * 31;

        String comment = this.comment;
        result = (result + (comment == null ? 0 : comment.hashCode())) * 31;

        int classicHash = this.isClassic ? 1 : 0;
        return result + (classicHash == 0 ? classicHash : 1);
    }

    public String toString() {
        return "Config(authorityUUID=" + this.authorityUUID + ", isDefault=" + this.isDefault + ", comment=" + this.comment + ", isClassic=" + this.isClassic + ")";
    }

    /**
     * Writes authorityUUID, isDefault as 1 or 0, comment, and isClassic as 1 or 0, in that order.
     */
    public void writeToParcel(final Parcel out, final int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.authorityUUID);
        out.writeInt(this.isDefault ? 1 : 0);
        out.writeString(this.comment);
        out.writeInt(this.isClassic ? 1 : 0);
    }

    static {
        CREATOR = new Creator<Config>() {
            public Config createFromParcel(final Parcel in) {
                Intrinsics.checkNotNullParameter(in, "parcel");
                final String authorityUUID = in.readString();
                // Any nonzero int reads as true, so the 1 written for true comes back exactly.
                final boolean isDefault = in.readInt() != 0;
                final String comment = in.readString();
                final boolean isClassic = in.readInt() != 0;
                return new Config(authorityUUID, isDefault, comment, isClassic);
            }

            public Config[] newArray(int size) {
                return new Config[size];
            }
        };
    }
}
