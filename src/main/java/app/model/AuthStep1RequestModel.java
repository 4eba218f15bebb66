/*
 * Builds the first-step auth request body for Gson to serialize: the apt54 value, a step number
 * and an optional depended_services map that nests one request of this same type per key.
 * Instances are immutable once built. equals and hashCode cover all three fields.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AuthStep1RequestModel {

    @SerializedName("apt54")
    private final String apt54;
    @SerializedName("step")
    private final int step;
    @SerializedName("depended_services")
    private final HashMap<String, AuthStep1RequestModel> dependedServices;

    /**
     * apt54 must be non-null, or checkNotNullParameter throws. The step is stored as given, and
     * dependedServices may be null.
     */
    public AuthStep1RequestModel(String apt54, int step, HashMap<String, AuthStep1RequestModel> dependedServices) {
        super();
        Intrinsics.checkNotNullParameter(apt54, "apt54");
        this.apt54 = apt54;
        this.step = step;
        this.dependedServices = dependedServices;
    }

    // Applies the default values for the arguments flagged in mask
    public AuthStep1RequestModel(String apt54, int step, HashMap dependedServices, int mask, DefaultConstructorMarker marker) {
        // Mask bit 2 selects the default step 1 and bit 4 selects a null map. apt54 has no default
        // and is always passed through. Example: mask 6 yields step 1 and no depended services,
        // whatever step and map were passed.
        this(apt54, (mask & 2) != 0 ? 1 : step,  (mask & 4) != 0 ? null : dependedServices);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof AuthStep1RequestModel)) {
            return false;
        } else {
            AuthStep1RequestModel other = (AuthStep1RequestModel) o;
            if (!Intrinsics.areEqual(this.apt54, other.apt54)) {
                return false;
            } else if (this.step != other.step) {
                return false;
            } else {
                return Intrinsics.areEqual(this.dependedServices, other.dependedServices);
            }
        }
    }

    @Override
    public int hashCode() {
        // apt54 is hashed directly because the constructor rejects null there. Only the map may be
        // null, and then it adds 0.
        int result = this.apt54.hashCode();
        result = (result * 31 + Integer.hashCode(this.step)) * 31;
        HashMap<String, AuthStep1RequestModel> services = this.dependedServices;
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
        return "AuthStep1RequestModel(apt54=" + this.apt54 + ", step=" + this.step + ", dependedServices=" + this.dependedServices + ')';
    }
}
