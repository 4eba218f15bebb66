/*
 * Holds the first name, last name and email that SignUpQrRequestModel nests under uinfo. All three
 * values are required and immutable, and Gson writes them as first_name, last_name and email.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class UserInfoModel {
    @SerializedName("first_name")
    private final String firstName;
    @SerializedName("last_name")
    private final String lastName;
    @SerializedName("email")
    private final String email;

    /**
     * All three arguments are null-checked before any field is assigned. The order of the
     * assignments that follow has no effect.
     */
    public UserInfoModel(String firstName,String lastName, String email) {
        super();
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        Intrinsics.checkNotNullParameter(email, "email");
        this.lastName = lastName;
        this.firstName = firstName;
        this.email = email;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof UserInfoModel)) {
            return false;
        } else {
            UserInfoModel other = (UserInfoModel) o;
            // Compares the first name, then the last name, then the email, and returns at the
            // first mismatch.
            if (!Intrinsics.areEqual(this.firstName, other.firstName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.lastName, other.lastName)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.email, other.email);
            }
        }
    }


    @Override
    public int hashCode() {
        // Folds as (firstName * 31 + lastName) * 31 + email, in the same field order that equals
        // uses.
        int result = this.firstName.hashCode();
        result = (result * 31 + this.lastName.hashCode()) * 31;
        return result + this.email.hashCode();
    }


    @Override
    public String toString() {
        return "UserInfoModel(firstName=" + this.firstName + ", lastName=" + this.lastName + ", email=" + this.email + ')';
    }

}
