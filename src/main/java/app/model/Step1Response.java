/*
 * Gson fills the private field from the "salt" key; ServiceAuthorizer signs this value for step
 * two.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to the first APT54 step: the salt that the account's key signs in the second step.
 */
public final class Step1Response {
    @SerializedName("salt")
    private String salt;

    public final String getSalt() {
        return salt;
    }
}
