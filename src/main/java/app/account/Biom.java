/*
 * An immutable value that ties a name to a uuid and to the uuid of its authority, parcelable for
 * Android. copy builds a new instance from given values, and copyDefault takes chosen fields from
 * an existing instance. equals, hashCode and the Parcel layout all use the same three fields in
 * the same order.
 */
package app.account;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class Biom implements Parcelable {
    private final String authorityUUID;
    private final String uuid;
    private final String name;
    public static final Creator<Biom> CREATOR;

    /**
     * authorityUUID and uuid must be non-null; name may be null.
     */
    public Biom(final String authorityUUID, final String uuid, final String name) {
        Intrinsics.checkNotNullParameter(authorityUUID, "authorityUUID");
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        this.authorityUUID = authorityUUID;
        this.uuid = uuid;
        this.name = name;
    }

    // Copies the biom, taking the fields whose bit is set in mask from the original.
    public static Biom copyDefault(Biom biom, String authorityUUID, String uuid, String name, int mask, Object marker) {
        // For example, mask 4 keeps the original name and takes the passed authorityUUID and uuid,
        // while mask 0 takes all three passed values.
        return biom.copy((mask & 1) != 0 ? biom.authorityUUID : authorityUUID, (mask & 2) != 0 ? biom.uuid : uuid, (mask & 4) != 0 ? biom.name : name);
    }

    /**
     * Runs the same null checks as the constructor before building a new instance; the receiver
     * itself is not changed.
     */
    public final Biom copy(String authorityUUID, String uuid, String name) {
        Intrinsics.checkNotNullParameter(authorityUUID, "authorityUUID");
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        return new Biom(authorityUUID, uuid, name);
    }

    public final String getAuthorityUUID() {
        return this.authorityUUID;
    }

    public final String getName() {
        return this.name;
    }

    public final String getUuid() {
        return this.uuid;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(final Object other) {
        if (this != other) {
            if (other instanceof Biom) {
                final Biom that = (Biom) other;
                if (Intrinsics.areEqual(this.authorityUUID, that.authorityUUID) && Intrinsics.areEqual(this.uuid, that.uuid) && Intrinsics.areEqual(this.name, that.name)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * A null name counts as 0. For example, with name null the result is (authorityUUID hash * 31
     * + uuid hash) * 31.
     */
    public int hashCode() {
        final int result = this.authorityUUID.hashCode() * 31 + this.uuid.hashCode();
        String name = this.name;
        int hash = 0;
        if (name != null)
            hash = name.hashCode();

        return result * 31 + hash;
    }

    public String toString() {
        return "Biom(authorityUUID=" + this.authorityUUID + ", uuid=" + this.uuid + ", name=" + this.name + ")";
    }

    /**
     * Writes three strings in field order, and createFromParcel reads them back in that order. A
     * null read for either required field fails the constructor check.
     */
    public void writeToParcel(final Parcel out, final int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.authorityUUID);
        out.writeString(this.uuid);
        out.writeString(this.name);
    }

    static {
        CREATOR = new Creator<Biom>() {
            public Biom createFromParcel(final Parcel in) {
                Intrinsics.checkNotNullParameter(in, "parcel");
                return new Biom(in.readString(), in.readString(), in.readString());
            }

            public Biom[] newArray(int size) {
                return new Biom[size];
            }
        };
    }
}
