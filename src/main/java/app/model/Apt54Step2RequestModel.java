/*
 * Immutable request body that carries a uuid, a signed salt and a step number, which Gson
 * serializes under uuid, signed_salt and step. Both strings are required at construction, and the
 * step defaults to 2 only through the mask constructor.
 */
package app.model;

public final class Apt54Step2RequestModel {
    @com.google.gson.annotations.SerializedName(value = "uuid")
    private final java.lang.String uuid;
    @com.google.gson.annotations.SerializedName(value = "signed_salt")
    private final java.lang.String signedSalt;
    @com.google.gson.annotations.SerializedName(value = "step")
    private final int step;
    
    /**
     * Rejects a null uuid or signedSalt; the step is stored without any check.
     */
    public Apt54Step2RequestModel(java.lang.String uuid, java.lang.String signedSalt, int step) {
        super();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uuid, "uuid");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(signedSalt, "signedSalt");
        this.uuid = uuid;
        this.signedSalt = signedSalt;
        this.step = step;
    }

    // bit 4 of mask selects the default step 2
    public Apt54Step2RequestModel(java.lang.String uuid, java.lang.String signedSalt, int step, int mask,
            kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Example: mask 4 with step 9 yields step 2; any mask without bit 4 keeps the given step,
        // and both strings pass through unchanged.
        this(uuid, signedSalt, (mask & 4) != 0 ? 2 : step);
    }
    
    @java.lang.Override()
    public boolean equals(java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Apt54Step2RequestModel)) {
            return false;
        }
        Apt54Step2RequestModel model = (Apt54Step2RequestModel) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(uuid, model.uuid)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(signedSalt, model.signedSalt)) {
            return false;
        }
        return step == model.step;
    }
    
    @java.lang.Override()
    public int hashCode() {
        // Folds uuid, then signedSalt, then the raw step, with multiplier 31.
        return (uuid.hashCode() * 31 + signedSalt.hashCode()) * 31 + step;
    }
    
    @java.lang.Override()
    public java.lang.String toString() {
        return "Apt54Step2RequestModel(uuid=" + uuid + ", signedSalt=" + signedSalt + ", step=" + step + ")";
    }
}
