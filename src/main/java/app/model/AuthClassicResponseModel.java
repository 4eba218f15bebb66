/*
 * Holds the session_token and apt54 strings that Gson decodes from a response and exposes them
 * through getters, with value-based equality.
 */
package app.model;

public final class AuthClassicResponseModel {
    @com.google.gson.annotations.SerializedName(value = "session_token")
    private java.lang.String sessionToken;
    @com.google.gson.annotations.SerializedName(value = "apt54")
    private java.lang.String apt54;
    
    /**
     * Gson calls this constructor and then writes the fields; an instance built directly has both
     * fields null.
     */
    public AuthClassicResponseModel() {
        super();
    }
    
    public final java.lang.String getApt54() {
        return apt54;
    }
    
    public final java.lang.String getSessionToken() {
        return sessionToken;
    }
    
    @java.lang.Override()
    public boolean equals(java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AuthClassicResponseModel)) {
            return false;
        }
        AuthClassicResponseModel model = (AuthClassicResponseModel) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(sessionToken, model.sessionToken)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(apt54, model.apt54)) {
            return false;
        }
        return true;
    }
    
    @java.lang.Override()
    public int hashCode() {
        // Multiplies the session token's hash by 31 and adds apt54's hash, or 0 when apt54 is
        // null.
        return sessionToken.hashCode() * 31 + (apt54 == null ? 0 : apt54.hashCode());
    }
    
    @java.lang.Override()
    public java.lang.String toString() {
        // Labels the token with its JSON key session_token rather than the field name.
        return "AuthClassicResponseModel(session_token=" + sessionToken + ", apt54=" + apt54 + ")";
    }
}
