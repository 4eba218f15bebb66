/*
 * Holds the reply of a QR-based auth call as Gson reads it: an apt54 string, a session token and a
 * depended_services map whose values are instances of this same class, so the reply can nest one
 * entry per dependent service to any depth. The fields have no setters, so their values come from
 * Gson's reflective field binding. equals, hashCode and toString compare and print all three
 * fields and accept null in each.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class AuthQrResponseModel {

    @SerializedName("apt54")
    private String apt54;

    @SerializedName("session_token")
    private String sessionToken;

    @SerializedName("depended_services")
    private HashMap<String, AuthQrResponseModel> dependedServices;

    public final String getApt54() {
        return this.apt54;
    }

    /**
     * Returns the depended_services map even though the method name says sessions; it is null when
     * the JSON leaves that key out.
     */
    public final HashMap<String, AuthQrResponseModel> getDependedSessions() {
        return this.dependedServices;
    }

    public final String getSessionToken() {
        return this.sessionToken;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AuthQrResponseModel )) return false;
        AuthQrResponseModel other = (AuthQrResponseModel) o;

        if (!Intrinsics.areEqual(this.apt54, other.apt54)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.sessionToken, other.sessionToken)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.dependedServices, other.dependedServices)) {
            return false;
        }

        return true;
    }


    @Override
    public int hashCode() {
        // Folds as ((apt54 * 31) + token) * 31 + map, with each null field counted as 0, so an
        // instance whose three fields are all null hashes to 0.
        int result = (this.apt54 == null ? 0 : this.apt54.hashCode()) * 31;
        result = (result + (this.sessionToken == null ? 0 : this.sessionToken.hashCode())) * 31;
        HashMap<String, AuthQrResponseModel> services = this.dependedServices;
        return result + (services == null ? 0 : services.hashCode());
    }

    @Override
    public String toString() {
        return "AuthQrResponseModel(apt54=" + this.apt54 + ", token=" + this.sessionToken + ", dependedSessions=" + this.dependedServices + ')';
    }
}
