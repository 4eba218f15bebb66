/*
 * Holds the first and last name that SignUpClassicRequestModel nests under uinfo. Both values are
 * required and immutable, and Gson serializes them as first_name and last_name.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class UserInfoClassicModel {

    @SerializedName("first_name")
    private final String firstName;
    @SerializedName("last_name")
    private final String lastName;

    /**
     * Both names must be non-null, and a null throws before either field is set.
     */
    public UserInfoClassicModel(String firstName, String lastName) {
        super();
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(lastName, "lastName");

        this.firstName = firstName;
        this.lastName = lastName;
    }
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (!(o instanceof UserInfoClassicModel )) {
                return false;
            } else {
                UserInfoClassicModel other = (UserInfoClassicModel) o;
                if (!Intrinsics.areEqual(this.firstName, other.firstName)) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this .lastName, other.lastName);
                }
            }
        }

        @Override
        public int hashCode() {
            // Computed as firstName * 31 + lastName, with no null guards because the constructor
            // forbids nulls. Example: the names A and B hash to 65 * 31 + 66 = 2081.
            int result = this.firstName.hashCode();
            return result * 31 + this.lastName.hashCode();
        }

        @Override
        public String toString() {
            return "UserInfoClassicModel(firstName=" + this.firstName + ", lastName=" + this.lastName + ')';
        }
}
