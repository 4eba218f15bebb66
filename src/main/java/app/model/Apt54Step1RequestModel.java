/*
 * Immutable request body that pairs a uuid with a step number, which Gson writes under the keys
 * uuid and step.
 */
package app.model;

public final class Apt54Step1RequestModel {
    @com.google.gson.annotations.SerializedName(value = "uuid")
    private final java.lang.String uuid;
    @com.google.gson.annotations.SerializedName(value = "step")
    private final int step;
    
    /**
     * The uuid must be non-null; step is stored as given, with no range check.
     */
    public Apt54Step1RequestModel(java.lang.String uuid, int step) {
        super();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uuid, "uuid");
        this.uuid = uuid;
        this.step = step;
    }

    // bit 2 of mask selects the default step 1
    public Apt54Step1RequestModel(java.lang.String uuid, int step, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Example: mask 2 with step 7 yields step 1, while mask 0 keeps 7; the uuid always passes
        // through unchanged.
        this(uuid, (mask & 2) != 0 ? 1 : step);
    }
    
    @java.lang.Override()
    public boolean equals(java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Apt54Step1RequestModel)) {
            return false;
        }
        Apt54Step1RequestModel model = (Apt54Step1RequestModel) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(uuid, model.uuid)) {
            return false;
        }
        return step == model.step;
    }
    
    @java.lang.Override()
    public int hashCode() {
        // The uuid hash times 31, plus the raw step value.
        return uuid.hashCode() * 31 + step;
    }
    
    @java.lang.Override()
    public java.lang.String toString() {
        return "Apt54Step1RequestModel(uuid=" + uuid + ", step=" + step + ")";
    }
}
