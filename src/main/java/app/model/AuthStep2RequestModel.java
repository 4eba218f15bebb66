/*
 * Builds the second-step auth request for Gson: the apt54 value, a signed salt, a step number and
 * an optional depended_services map whose values are nested second-step requests of this same
 * type. The caller supplies the signed salt; this class only carries and compares it. Instances
 * are immutable and compare on all four fields.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AuthStep2RequestModel {

    @SerializedName("apt54")
    private final String apt54;
    @SerializedName("signed_salt")
    private final String signedSalt;
    @SerializedName("step")
    private final int step;
    @SerializedName("depended_services")
    private final HashMap<String, AuthStep2RequestModel> dependedServices;

    /**
     * apt54 and signedSalt must be non-null. The step is taken as given, and the map may be null.
     */
    public AuthStep2RequestModel(String apt54, String signedSalt, int step, HashMap<String, AuthStep2RequestModel> dependedServices) {
        super();
        Intrinsics.checkNotNullParameter(apt54, "apt54");
        Intrinsics.checkNotNullParameter(signedSalt, "signedSalt");
        this.apt54 = apt54;
        this.signedSalt = signedSalt;
        this.step = step;
        this.dependedServices = dependedServices;
    }

    // Applies the default values for the arguments flagged in mask
    public AuthStep2RequestModel(String apt54, String signedSalt, int step, HashMap dependedServices, int mask, DefaultConstructorMarker marker) {
        // Mask bit 4 sets the step to its default of 2, and bit 8 sets the map to null. apt54 and
        // signedSalt are always passed straight through. Example: mask 12 yields step 2 with no
        // depended services.
        this(apt54, signedSalt,  (mask & 4) != 0 ? 2 : step,  (mask & 8) != 0 ? null : dependedServices);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof AuthStep2RequestModel)) {
            return false;
        } else {
            AuthStep2RequestModel other = (AuthStep2RequestModel) o;
            if (!Intrinsics.areEqual(this.apt54, other.apt54)) {
                return false;
            } else if (!Intrinsics.areEqual(this.signedSalt, other.signedSalt)) {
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
        int result = this.apt54.hashCode();
        // Folds as ((apt54 * 31 + signedSalt) * 31 + step) * 31, and the map hash is then added,
        // or 0 when the map is null.
        result = ((result * 31 + this.signedSalt.hashCode()) * 31 + Integer.hashCode(this.step)) * 31;
        HashMap<String, AuthStep2RequestModel> services = this.dependedServices;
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
        return "AuthStep2RequestModel(apt54=" + this.apt54 + ", signedSalt=" + this.signedSalt + ", step=" + this.step + ", dependedServices=" + this.dependedServices + ')';
    }

}
