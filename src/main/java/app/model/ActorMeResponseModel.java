/*
 * Holds the access flag and the actor object that Gson decodes from a response, with value-based
 * equality over both fields.
 */
package app.model;

public final class ActorMeResponseModel {
    @com.google.gson.annotations.SerializedName(value = "access")
    private boolean access;
    @com.google.gson.annotations.SerializedName(value = "actor")
    private app.model.Actor actor;
    
    public ActorMeResponseModel() {
        super();
    }
    
    public final app.model.Actor getActor() {
        return actor;
    }
    
    @java.lang.Override()
    public boolean equals(java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ActorMeResponseModel)) {
            return false;
        }
        ActorMeResponseModel model = (ActorMeResponseModel) other;
        if (access != model.access) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(actor, model.actor)) {
            return false;
        }
        return true;
    }
    
    @java.lang.Override()
    public int hashCode() {
        // Starts from 1 or 0 for access, multiplies by 31 and adds the actor's hash, or 0 when
        // actor is null; access false with no actor gives 0.
        return (access ? 1 : 0) * 31 + java.util.Objects.hashCode(actor);
    }
    
    @java.lang.Override()
    public java.lang.String toString() {
        return "ActorMeResponseModel(access=" + access + ", actor=" + actor + ")";
    }
}
