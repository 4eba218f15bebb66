/*
 * Holds the fields of a JSON document read with Gson, mapped by the SerializedName keys: a token,
 * a salt, several URLs, and a map of further entries of the same shape keyed by name. The class
 * has no constructor or setters; Gson fills the fields, and any key absent from the JSON leaves
 * its field null. Equality and hashing cover all seven fields.
 */
package app.qr2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("MemberVisibilityCanBePrivate")
public final class QrData {
    @SerializedName("qr_token")
    private String qrToken;
    @SerializedName("salt")
    private String salt;
    @SerializedName("about_url")
    private String aboutUrl;
    @SerializedName("registration_url")
    private String registrationUrl;
    @SerializedName("apt54_url")
    private String apt54Url;
    @SerializedName("authentication_url")
    private String authenticationUrl;
    /**
     * Values are QrData again, so the structure can nest to any depth. equals, hashCode and
     * toString walk it recursively through HashMap's own methods.
     */
    @SerializedName("depended_services")
    private HashMap<String, QrData> dependedServices;

    public final String getAboutUrl() {
        return aboutUrl;
    }

    public final String getApt54Url() {
        return apt54Url;
    }

    public final String getAuthenticationUrl() {
        return authenticationUrl;
    }

    /**
     * Returns the map itself, not a copy, so a caller's changes show up in this object and in its
     * hash.
     */
    public final HashMap<String, QrData> getDependedServices() {
        return dependedServices;
    }

    public final String getQrToken() {
        return qrToken;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof QrData)) {
            return false;
        } else {
            QrData data = (QrData) other;
            // Intrinsics.areEqual treats two nulls as equal. Fields are checked in declaration
            // order, and the first difference ends the comparison.
            if (!Intrinsics.areEqual(this.qrToken, data.qrToken)) {
                return false;
            } else if (!Intrinsics.areEqual(this.salt, data.salt)) {
                return false;
            } else if (!Intrinsics.areEqual(this.aboutUrl, data.aboutUrl)) {
                return false;
            } else if (!Intrinsics.areEqual(this.registrationUrl, data.registrationUrl)) {
                return false;
            } else if (!Intrinsics.areEqual(this.apt54Url, data.apt54Url)) {
                return false;
            } else if (!Intrinsics.areEqual(this.authenticationUrl, data.authenticationUrl)) {
                return false;
            } else if (!Intrinsics.areEqual(this.dependedServices, data.dependedServices)) {
                return false;
            } else {
                return true;
            }
        }
    }

    public final String getRegistrationUrl() {
        return registrationUrl;
    }

    public final String getSalt() {
        return salt;
    }

    @Override
    public int hashCode() {
        String value = this.qrToken;
        int servicesHash = 0;
        int qrTokenHash = value != null ? value.hashCode() : 0;
        value = this.salt;
        int saltHash = value != null ? value.hashCode() : 0;
        value = this.aboutUrl;
        int aboutUrlHash = value != null ? value.hashCode() : 0;
        value = this.registrationUrl;
        int registrationUrlHash = value != null ? value.hashCode() : 0;
        value = this.apt54Url;
        int apt54UrlHash = value != null ? value.hashCode() : 0;
        value = this.authenticationUrl;
        int authenticationUrlHash = value != null ? value.hashCode() : 0;
        HashMap<String, QrData> services = this.dependedServices;
        if (services != null) {
            servicesHash = services.hashCode();
        }
        // Folds the seven field hashes in the same order as equals, with 31 as the multiplier and
        // 0 for a null field, so equal objects always hash equally.
        return (((((qrTokenHash * 31 + saltHash) * 31 + aboutUrlHash) * 31 + registrationUrlHash) * 31 + apt54UrlHash) * 31 + authenticationUrlHash) * 31 + servicesHash;
    }

    @Override
    @NonNull
    public String toString() {
        return "QrDataRaw(qrToken=" + this.qrToken + ", salt=" + this.salt + ", aboutUrl=" + this.aboutUrl + ", registrationUrl=" + this.registrationUrl + ", apt54Url=" + this.apt54Url + ", authenticationUrl=" + this.authenticationUrl + ", dependedServices=" + this.dependedServices + ")";
    }
}
