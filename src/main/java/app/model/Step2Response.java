/*
 * Gson fills the private field from the "apt54" key and leaves it null when the answer lacks that
 * key.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * Answer carrying a new APT54, to the second APT54 step or to a QR's APT54 request.
 */
public final class Step2Response {
    @SerializedName("apt54")
    private String apt54;

    public final String getApt54() {
        return apt54;
    }
}
