/*
 * Receives the second-step auth reply through Gson: a session token, an apt54 value and a
 * depended_services map that holds one nested reply of this same type per key. The fields have no
 * setters and stay null when the JSON omits them. equals compares the token, then apt54, then the
 * map.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class AuthStep2ResponseModel {
    @SerializedName("session_token")
    private String sessionToken;
    @SerializedName("apt54")
    private String apt54;

    @SerializedName("depended_services")
    private HashMap<String, AuthStep2ResponseModel> dependedServices;

    public final String getApt54() {
        return this.apt54;
    }

    /**
     * Each nested reply may hold its own session token, its own apt54 and further nested services.
     * The map itself may be null.
     */
    public final HashMap<String, AuthStep2ResponseModel> getDependedServices() {
        return this.dependedServices;
    }

    public final String getSessionToken() {
        return this.sessionToken;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof AuthStep2ResponseModel)) {
            return false;
        } else {
            AuthStep2ResponseModel other = (AuthStep2ResponseModel) o;
            if (!Intrinsics.areEqual(this.sessionToken, other.sessionToken)) {
                return false;
            } else if (!Intrinsics.areEqual(this.apt54, other.apt54)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.dependedServices, other.dependedServices);
            }
        }
    }



    @Override
    public int hashCode() {
        // Like equals, hashCode accepts null in each field; a null field hashes as 0.
        int result = java.util.Objects.hashCode(this.sessionToken);
        // The order matches equals: token, then apt54, then the map. Example: a null token and a
        // null apt54 give (0 * 31 + 0) * 31 = 0 before the map hash is added.
        result = (result * 31 + java.util.Objects.hashCode(this.apt54)) * 31;
        HashMap<String, AuthStep2ResponseModel> services = this.dependedServices;
        int servicesHash;
        if (services != null) {
            servicesHash = services.hashCode();
        } else {
            servicesHash = 0;
        }

        return result + servicesHash;
    }



    @Override
    public String toString() {
        return "AuthStep2ResponseModel(sessionToken=" + this.sessionToken + ", apt54=" + this.apt54 + ", dependedServices=" + this.dependedServices + ')';
    }

}
