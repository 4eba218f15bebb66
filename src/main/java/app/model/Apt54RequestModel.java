/*
 * Immutable request body whose three strings Gson writes under the keys signed_salt, uuid and
 * qr_token. All three are required at construction, so equality, hashing and toString use them
 * without null checks.
 */
package app.model;

public final class Apt54RequestModel {
    @com.google.gson.annotations.SerializedName(value = "signed_salt")
    private final java.lang.String signedSalt;
    @com.google.gson.annotations.SerializedName(value = "uuid")
    private final java.lang.String uuid;
    @com.google.gson.annotations.SerializedName(value = "qr_token")
    private final java.lang.String qrToken;
    
    /**
     * Each argument is checked before any field is assigned, so a null argument fails construction
     * before any field is set.
     */
    public Apt54RequestModel(java.lang.String signedSalt, java.lang.String uuid, java.lang.String qrToken) {
        super();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(signedSalt, "signedSalt");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uuid, "uuid");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(qrToken, "qrToken");
        this.signedSalt = signedSalt;
        this.uuid = uuid;
        this.qrToken = qrToken;
    }
    
    /**
     * Compares the three strings in declaration order and stops at the first mismatch.
     */
    @java.lang.Override()
    public boolean equals(java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Apt54RequestModel)) {
            return false;
        }
        Apt54RequestModel model = (Apt54RequestModel) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(signedSalt, model.signedSalt)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(uuid, model.uuid)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(qrToken, model.qrToken)) {
            return false;
        }
        return true;
    }
    
    @java.lang.Override()
    public int hashCode() {
        // Hashes the fields in declaration order with multiplier 31: signedSalt times 31 plus
        // uuid, then that sum times 31 plus qrToken.
        return (signedSalt.hashCode() * 31 + uuid.hashCode()) * 31 + qrToken.hashCode();
    }
    
    @java.lang.Override()
    public java.lang.String toString() {
        return "Apt54RequestModel(signedSalt=" + signedSalt + ", uuid=" + uuid + ", qrToken=" + qrToken + ")";
    }
}
