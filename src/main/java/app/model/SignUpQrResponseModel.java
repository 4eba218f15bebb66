/*
 * Gson fills the private field from the JSON key "user"; SignUpInteractor reads this user's uuid.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to a QR sign-up: the registered user, whose uuid the new account takes.
 */
public final class SignUpQrResponseModel {
    @SerializedName("user")
    private Actor user;

    public final Actor getUser() {
        return user;
    }
}
