/*
 * Immutable request body with a signed salt, an apt54 value, a QR token and an optional map of
 * further requests of the same type, keyed by string and serialized by Gson under the annotated
 * keys. Because the map values are AuthQrRequestModel themselves, the structure can nest to any
 * depth, and equals, hashCode and toString all recurse through it.
 */
package app.model;

public final class AuthQrRequestModel {
    @com.google.gson.annotations.SerializedName(value = "signed_salt")
    private final java.lang.String signedSalt;
    @com.google.gson.annotations.SerializedName(value = "apt54")
    private final java.lang.String apt54;
    @com.google.gson.annotations.SerializedName(value = "qr_token")
    private final java.lang.String qrToken;
    @com.google.gson.annotations.SerializedName(value = "depended_services")
    private final java.util.HashMap<java.lang.String, app.model.AuthQrRequestModel> dependedServices;
    
    /**
     * The three strings must be non-null. dependedServices may be null and is stored as the same
     * map object, so later changes to that map show through this instance.
     */
    public AuthQrRequestModel(java.lang.String signedSalt, java.lang.String apt54, java.lang.String qrToken,
            java.util.HashMap<java.lang.String, app.model.AuthQrRequestModel> dependedServices) {
        super();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(signedSalt, "signedSalt");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(apt54, "apt54");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(qrToken, "qrToken");
        this.signedSalt = signedSalt;
        this.apt54 = apt54;
        this.qrToken = qrToken;
        this.dependedServices = dependedServices;
    }
    
    @java.lang.Override()
    public boolean equals(java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AuthQrRequestModel)) {
            return false;
        }
        AuthQrRequestModel model = (AuthQrRequestModel) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(signedSalt, model.signedSalt)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(apt54, model.apt54)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(qrToken, model.qrToken)) {
            return false;
        }
        // HashMap equality compares entries, so nested requests are checked through this same
        // equals.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(dependedServices, model.dependedServices)) {
            return false;
        }
        return true;
    }
    
    @java.lang.Override()
    public int hashCode() {
        // The three required strings are folded with multiplier 31, and the result is multiplied
        // once more before the map's hash is added, or 0 for a null map.
        int result = ((signedSalt.hashCode() * 31 + apt54.hashCode()) * 31 + qrToken.hashCode()) * 31;
        return result + (dependedServices == null ? 0 : dependedServices.hashCode());
    }
    
    @java.lang.Override()
    public java.lang.String toString() {
        return "AuthQrRequestModel(signedSalt=" + signedSalt + ", apt54=" + apt54 + ", qrToken=" + qrToken
                + ", dependedServices=" + dependedServices + ")";
    }
}
