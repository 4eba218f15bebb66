/*
 * Holds six string fields that Gson fills from the snake_case JSON keys named in the annotations,
 * and exposes them through read-only getters and value-based equality. Only Gson sets the fields,
 * so any key missing from the JSON leaves its field null, and equals, hashCode and toString all
 * tolerate that.
 */
package app.model;

public final class AboutResponseModel {
    @com.google.gson.annotations.SerializedName(value = "service_name")
    private java.lang.String serviceName;
    @com.google.gson.annotations.SerializedName(value = "service_uuid")
    private java.lang.String serviceUuid;
    @com.google.gson.annotations.SerializedName(value = "service_domain")
    private java.lang.String serviceDomain;
    @com.google.gson.annotations.SerializedName(value = "biom_name")
    private java.lang.String biomName;
    @com.google.gson.annotations.SerializedName(value = "biom_uuid")
    private java.lang.String biomUuid;
    @com.google.gson.annotations.SerializedName(value = "biom_domain")
    private java.lang.String biomDomain;
    
    /**
     * Gson uses this no-arg constructor and then writes the fields by reflection; an instance
     * built directly keeps every field null.
     */
    public AboutResponseModel() {
        super();
    }
    
    public final java.lang.String getBiomDomain() {
        return biomDomain;
    }
    
    public final java.lang.String getBiomName() {
        return biomName;
    }
    
    /**
     * Returns the value read from biom_uuid; the getter spells UUID in capitals while the field
     * does not.
     */
    public final java.lang.String getBiomUUID() {
        return biomUuid;
    }
    
    public final java.lang.String getServiceDomain() {
        return serviceDomain;
    }
    
    public final java.lang.String getServiceName() {
        return serviceName;
    }
    
    /**
     * Compares all six fields in declaration order with null-safe equality, so two models whose
     * fields are all null are equal.
     */
    @java.lang.Override()
    public boolean equals(java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AboutResponseModel)) {
            return false;
        }
        AboutResponseModel model = (AboutResponseModel) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(serviceName, model.serviceName)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(serviceUuid, model.serviceUuid)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(serviceDomain, model.serviceDomain)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(biomName, model.biomName)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(biomUuid, model.biomUuid)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(biomDomain, model.biomDomain)) {
            return false;
        }
        return true;
    }
    
    public final java.lang.String getServiceUUID() {
        return serviceUuid;
    }
    
    /**
     * Folds the six fields in declaration order with multiplier 31, counting null as 0. An
     * instance with every field null hashes to 0, and one with only biomDomain set hashes to that
     * string's own hash.
     */
    @java.lang.Override()
    public int hashCode() {
        return ((((java.util.Objects.hashCode(serviceName) * 31 + java.util.Objects.hashCode(serviceUuid)) * 31
                + java.util.Objects.hashCode(serviceDomain)) * 31 + java.util.Objects.hashCode(biomName)) * 31
                + java.util.Objects.hashCode(biomUuid)) * 31 + java.util.Objects.hashCode(biomDomain);
    }
    
    @java.lang.Override()
    public java.lang.String toString() {
        return "AboutResponseModel(serviceName=" + serviceName + ", serviceUUID=" + serviceUuid + ", serviceDomain="
                + serviceDomain + ", biomName=" + biomName + ", biomUUID=" + biomUuid + ", biomDomain=" + biomDomain
                + ")";
    }
}
