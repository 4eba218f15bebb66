package app.model;

/**
 * Request body written by Gson under the annotated snake_case keys; all three values are set once
 * at construction.
 */
public final class Apt54RequestModel {
    @o3.SerializedName(value = "signed_salt")
    private final java.lang.String signedSalt;
    @o3.SerializedName(value = "uuid")
    private final java.lang.String uuid;
    @o3.SerializedName(value = "qr_token")
    private final java.lang.String qrToken;
    
    public Apt54RequestModel(java.lang.String signedSalt, java.lang.String uuid, java.lang.String qrToken) {
        super();
        q9.Intrinsics.e(signedSalt, "signedSalt");
        q9.Intrinsics.e(uuid, "uuid");
        q9.Intrinsics.e(qrToken, "qrToken");
        this.signedSalt = signedSalt;
        this.uuid = uuid;
        this.qrToken = qrToken;
    }
    
    /**
     * Equal only to another instance of this class with the same salt, uuid and token.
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
        if (!q9.Intrinsics.a(signedSalt, model.signedSalt)) {
            return false;
        }
        if (!q9.Intrinsics.a(uuid, model.uuid)) {
            return false;
        }
        if (!q9.Intrinsics.a(qrToken, model.qrToken)) {
            return false;
        }
        return true;
    }
    
    /**
     * Folds the three fields in declaration order with multiplier 31, consistent with equals.
     */
    @java.lang.Override()
    public int hashCode() {
        return (signedSalt.hashCode() * 31 + uuid.hashCode()) * 31 + qrToken.hashCode();
    }
    
    @java.lang.Override()
    public java.lang.String toString() {
        return "Apt54RequestModel(signedSalt=" + signedSalt + ", uuid=" + uuid + ", qrToken=" + qrToken + ")";
    }
}
