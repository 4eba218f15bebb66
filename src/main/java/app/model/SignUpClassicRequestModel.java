/*
 * Carries an email-and-password sign-up request body for Gson: the email, the password, its
 * confirmation, an actor type and a nested UserInfoClassicModel serialized under uinfo. All five
 * values are required and final, so an instance is complete once constructed. equals and hashCode
 * compare every field, and they compare the nested user info by its own equals.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class SignUpClassicRequestModel {

    @SerializedName("email")
    private final String email;
    @SerializedName("password")
    private final String password;
    @SerializedName("password_confirmation")
    private final String passwordConfirmation;
    @SerializedName("actor_type")
    private final String actorType;
    @SerializedName("uinfo")
    private final UserInfoClassicModel userInfo;

    /**
     * Each argument is null-checked in declaration order, so the exception names the first null
     * argument. The constructor does not compare password with passwordConfirmation; both are sent
     * as given.
     */
    public SignUpClassicRequestModel(
            String email,
            String password,
            String passwordConfirmation,
            String actorType,
            UserInfoClassicModel userInfo) {
        super();
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(passwordConfirmation, "passwordConfirmation");
        Intrinsics.checkNotNullParameter(actorType, "actorType");
        Intrinsics.checkNotNullParameter(userInfo, "userInfo");

        this.email = email;
        this.password = password;
        this.passwordConfirmation = passwordConfirmation;
        this.actorType = actorType;
        this.userInfo = userInfo;
    }

    /**
     * Only email and password have getters. The other fields are reached only through
     * serialization, equals, hashCode and toString.
     */
    public final String getEmail() {
        return email;
    }

    public final String getPassword() {
        return password;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof SignUpClassicRequestModel)) {
            return false;
        } else {
            SignUpClassicRequestModel other = (SignUpClassicRequestModel) o;
            if (!Intrinsics.areEqual(this.email, other.email)) {
                return false;
            } else if (!Intrinsics.areEqual(this.password, other.password)) {
                return false;
            } else if (!Intrinsics.areEqual(this.passwordConfirmation, other.passwordConfirmation)) {
                return false;
            } else if (!Intrinsics.areEqual(this.actorType, other.actorType)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.userInfo, other.userInfo);
            }
        }
    }

    @Override
    public int hashCode() {
        // No null guards are needed, because the constructor rejects null for every field. The
        // nested user info adds its own hashCode last.
        int result = this.email.hashCode();
        result = (result * 31 + this.password.hashCode()) * 31;
        result = (result + this.passwordConfirmation.hashCode()) * 31;
        result = (result + this.actorType.hashCode()) * 31;
        return result + this.userInfo.hashCode();
    }

    @Override
    public String toString() {
        return "SignUpClassicRequestModel(email=" + this.email + ", password=" + this.password + ", passwordConfirmation=" + this.passwordConfirmation + ", actorType=" + this.actorType + ", userInfo=" + this.userInfo + ')';
    }
}
