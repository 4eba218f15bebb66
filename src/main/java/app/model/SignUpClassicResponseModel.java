/*
 * Wraps a sign-up reply that Gson fills with a single user object of type Actor. The field has no
 * setter and stays null when the JSON omits it, and equals, hashCode and toString all accept that.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class SignUpClassicResponseModel {

    @SerializedName("user")
    private Actor user;

    public final Actor getUser() {
        return this.user;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof SignUpClassicResponseModel )) {
            return false;
        } else {
            SignUpClassicResponseModel other = (SignUpClassicResponseModel) o;
            return Intrinsics.areEqual(this.user, other.user);
        }
    }

    @Override
    public int hashCode() {
        // A null user hashes to 0.
        return this.user == null ? 0 : this.user.hashCode();
    }

    @Override
    public String toString() {
        return "SignUpClassicResponseModel(user=" + this.user + ')';
    }
}
