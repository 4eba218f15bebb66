/*
 * Represents an actor record that Gson decodes from JSON and that Android can pass between
 * components as a Parcel. writeToParcel and CREATOR must agree on field order: strings go out as
 * strings, the two flags as ints 1 or 0, and uinfo as a presence int followed by its own parcel
 * data. The main constructor rejects null for actor_type, created and uuid, and hashCode hashes
 * those three without null checks, while the other six fields may be null.
 */
package app.model;

public final class Actor implements android.os.Parcelable {
    @com.google.gson.annotations.SerializedName(value = "actor_type")
    private final java.lang.String actor_type;
    @com.google.gson.annotations.SerializedName(value = "created")
    private final java.lang.String created;
    @com.google.gson.annotations.SerializedName(value = "initial_key")
    private final java.lang.String initial_key;
    @com.google.gson.annotations.SerializedName(value = "is_admin")
    private final boolean is_admin;
    @com.google.gson.annotations.SerializedName(value = "root")
    private final boolean root;
    @com.google.gson.annotations.SerializedName(value = "root_perms_signature")
    private final java.lang.String root_perms_signature;
    @com.google.gson.annotations.SerializedName(value = "secondary_keys")
    private final java.lang.String secondary_keys;
    @com.google.gson.annotations.SerializedName(value = "uinfo")
    private final app.model.UInfo uinfo;
    @com.google.gson.annotations.SerializedName(value = "uuid")
    private final java.lang.String uuid;
    /**
     * Rebuilds an Actor from a Parcel written by writeToParcel; Android looks up this public
     * static field by name.
     */
    public static final android.os.Parcelable.Creator<app.model.Actor> CREATOR;

    static {
        final class ActorCreator implements android.os.Parcelable.Creator<app.model.Actor> {
            @java.lang.Override()
            public final app.model.Actor createFromParcel(android.os.Parcel parcel) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new app.model.Actor(parcel.readString(), parcel.readString(), parcel.readString(),
                        parcel.readInt() != 0, parcel.readInt() != 0, parcel.readString(), parcel.readString(),
                        parcel.readInt() == 0 ? null
                                : app.model.UInfo.CREATOR.createFromParcel(parcel),
                        parcel.readString());
            }

            @java.lang.Override()
            public final app.model.Actor[] newArray(int size) {
                return new app.model.Actor[size];
            }
        }
        CREATOR = new ActorCreator();
    }
    
    /**
     * Passes mask 511, which sets all nine low bits (0x1FF), so every parameter takes its default:
     * empty strings for actor_type, created and uuid, false for both flags, and null for the rest.
     * Gson uses this constructor, so JSON keys that are absent keep these defaults.
     */
    public Actor() {
        this(null, null, null, false, false, null, null, null, null, 511, null);
    }
    
    /**
     * Rejects null for actor_type, created and uuid through Kotlin's parameter checks; the other
     * six arguments are stored as given.
     */
    public Actor(java.lang.String actor_type, java.lang.String created, java.lang.String initial_key,
            boolean is_admin, boolean root, java.lang.String root_perms_signature,
            java.lang.String secondary_keys, app.model.UInfo uinfo, java.lang.String uuid) {
        super();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(actor_type, "actor_type");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(created, "created");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uuid, "uuid");
        this.actor_type = actor_type;
        this.created = created;
        this.initial_key = initial_key;
        this.is_admin = is_admin;
        this.root = root;
        this.root_perms_signature = root_perms_signature;
        this.secondary_keys = secondary_keys;
        this.uinfo = uinfo;
        this.uuid = uuid;
    }

    // each bit of mask marks a parameter that takes its default value
    public Actor(java.lang.String actor_type, java.lang.String created, java.lang.String initial_key,
            boolean is_admin, boolean root, java.lang.String root_perms_signature,
            java.lang.String secondary_keys, app.model.UInfo uinfo, java.lang.String uuid, int mask,
            kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Example: mask 0x11 sets bits 1 and 0x10, so actor_type becomes an empty string and root
        // becomes false, while every other argument passes through unchanged.
        this((mask & 1) != 0 ? "" : actor_type, (mask & 2) != 0 ? "" : created,
                (mask & 4) != 0 ? null : initial_key, (mask & 8) != 0 ? false : is_admin,
                (mask & 0x10) == 0 ? root : false, (mask & 0x20) != 0 ? null : root_perms_signature,
                (mask & 0x40) != 0 ? null : secondary_keys, (mask & 0x80) == 0 ? uinfo : null,
                (mask & 0x100) == 0 ? uuid : "");
    }
    
    public final app.model.UInfo getUinfo() {
        return uinfo;
    }
    
    public final java.lang.String getUuid() {
        return uuid;
    }
    
    /**
     * Returns 0 because the parcel carries no file descriptors or other special objects.
     */
    @java.lang.Override()
    public int describeContents() {
        return 0;
    }
    
    /**
     * Compares all nine fields; the nested uinfo is compared through its own equals.
     */
    @java.lang.Override()
    public boolean equals(java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Actor)) {
            return false;
        }
        Actor actor = (Actor) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(actor_type, actor.actor_type)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(created, actor.created)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(initial_key, actor.initial_key)) {
            return false;
        }
        if (is_admin != actor.is_admin) {
            return false;
        }
        if (root != actor.root) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(root_perms_signature, actor.root_perms_signature)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(secondary_keys, actor.secondary_keys)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(uinfo, actor.uinfo)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(uuid, actor.uuid)) {
            return false;
        }
        return true;
    }
    
    /**
     * Combines the nine fields in declaration order with multiplier 31, counting a null optional
     * field as 0 and each flag as 1 or 0. The trailing uuid hash is added without a final
     * multiply.
     */
    @java.lang.Override()
    public int hashCode() {
        int result = (actor_type.hashCode() * 31 + created.hashCode()) * 31;
        result = (result + (initial_key == null ? 0 : initial_key.hashCode())) * 31;
        result = (result + (is_admin ? 1 : 0)) * 31;
        result = (result + (root ? 1 : 0)) * 31;
        result = (result + (root_perms_signature == null ? 0 : root_perms_signature.hashCode())) * 31;
        result = (result + (secondary_keys == null ? 0 : secondary_keys.hashCode())) * 31;
        result = (result + (uinfo == null ? 0 : uinfo.hashCode())) * 31;
        return result + uuid.hashCode();
    }
    
    @java.lang.Override()
    public java.lang.String toString() {
        return "Actor(actor_type=" + actor_type + ", created=" + created + ", initial_key=" + initial_key
                + ", is_admin=" + is_admin + ", root=" + root + ", root_perms_signature=" + root_perms_signature
                + ", secondary_keys=" + secondary_keys + ", uinfo=" + uinfo + ", uuid=" + uuid + ")";
    }
    
    /**
     * Writes fields in declaration order to match CREATOR's reads. uinfo is preceded by 1 and
     * written through its own writeToParcel with the same flags, or replaced by a lone 0 when it
     * is null.
     */
    @java.lang.Override()
    public void writeToParcel(android.os.Parcel out, int flags) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(actor_type);
        out.writeString(created);
        out.writeString(initial_key);
        out.writeInt(is_admin ? 1 : 0);
        out.writeInt(root ? 1 : 0);
        out.writeString(root_perms_signature);
        out.writeString(secondary_keys);
        app.model.UInfo info = uinfo;
        if (info == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            info.writeToParcel(out, flags);
        }
        out.writeString(uuid);
    }
}
