/*
 * Receives the first-step auth reply through Gson: a salt string plus a depended_services map that
 * holds, for each key, a nested reply of this same type. There are no setters, so the fields take
 * their values from Gson's field binding. Both fields stay null when the JSON lacks them, and
 * equals, hashCode and toString handle that case.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class AuthStep1ResponseModel {
    
    @SerializedName("salt")
    private String salt;

    @SerializedName("depended_services")
    private HashMap<String, AuthStep1ResponseModel> dependedServices;

    /**
     * Each map value carries its own salt and may hold further nested services. The map itself may
     * be null.
     */
    public final HashMap<String, AuthStep1ResponseModel> getDependedServices() {
        return this.dependedServices;
    }

    public final String getSalt() {
        return this.salt;
    }

    @Override
    public boolean equals(Object o) {
        AuthStep1ResponseModel other;
        if (this == o) {
            return true;
        } else if (!(o instanceof AuthStep1ResponseModel)) {
            return false;
        } else {
            other = (AuthStep1ResponseModel) o;
            if (!Intrinsics.areEqual(this.salt, other.salt)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.dependedServices, other.dependedServices);
            }
        }
    }

    @Override
    public int hashCode() {
        // A null salt or dependedServices hashes as 0, as equals accepts null in both fields.
        int result = java.util.Objects.hashCode(this.salt) * 31;
        // The result is salt hash * 31 + map hash. For example, a null salt and a null map give 0.
        HashMap<String, AuthStep1ResponseModel> services = this.dependedServices;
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
        return "AuthStep1ResponseModel(salt=" + this.salt + ", dependedServices=" + this.dependedServices + ')';
    }
}
