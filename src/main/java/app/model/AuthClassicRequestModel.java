/*
 * Immutable login request body holding an actor type, an email and a password, which Gson writes
 * under actor_type, email and password. All three are required at construction, which lets
 * equality, hashing and toString use them directly.
 */
package app.model;

public final class AuthClassicRequestModel {
    @com.google.gson.annotations.SerializedName(value = "actor_type")
    private final java.lang.String actor_type;
    @com.google.gson.annotations.SerializedName(value = "email")
    private final java.lang.String email;
    @com.google.gson.annotations.SerializedName(value = "password")
    private final java.lang.String password;
    
    /**
     * Kotlin's parameter checks throw on the first null argument, in the order actor_type, email,
     * password, before any field is assigned.
     */
    public AuthClassicRequestModel(java.lang.String actor_type, java.lang.String email, java.lang.String password) {
        super();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(actor_type, "actor_type");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(email, "email");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(password, "password");
        this.actor_type = actor_type;
        this.email = email;
        this.password = password;
    }
    
    /**
     * Two requests are equal only when all three strings match exactly; the email is not
     * case-folded.
     */
    @java.lang.Override()
    public boolean equals(java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AuthClassicRequestModel)) {
            return false;
        }
        AuthClassicRequestModel model = (AuthClassicRequestModel) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(actor_type, model.actor_type)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(email, model.email)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(password, model.password)) {
            return false;
        }
        return true;
    }
    
    @java.lang.Override()
    public int hashCode() {
        // Folds actor_type, email and password in that order with multiplier 31.
        return (actor_type.hashCode() * 31 + email.hashCode()) * 31 + password.hashCode();
    }
    
    @java.lang.Override()
    public java.lang.String toString() {
        return "AuthClassicRequestModel(actor_type=" + actor_type + ", email=" + email + ", password=" + password
                + ")";
    }
}
