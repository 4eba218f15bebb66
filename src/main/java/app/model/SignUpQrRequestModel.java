/*
 * Carries a QR-based sign-up request body for Gson: a QR token, a signed salt, a public key and a
 * nested UserInfoModel under uinfo. All four values are required and immutable. equals checks them
 * in declaration order, and hashCode folds them with the multiplier 31.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class SignUpQrRequestModel {

    @SerializedName("qr_token")
    private final String qrToken;
    @SerializedName("signed_salt")
    private final String signedSalt;
    @SerializedName("pub_key")
    private final String publicKey;
    @SerializedName("uinfo")
    private final UserInfoModel userInfo;

/**
 * A null argument is rejected with its parameter name before any field is set, so an instance
 * never holds a null.
 */
public SignUpQrRequestModel(String qrToken, String signedSalt, String publicKey, UserInfoModel userInfo) {
super();
        Intrinsics.checkNotNullParameter(qrToken, "qrToken");
        Intrinsics.checkNotNullParameter(signedSalt, "signedSalt");
        Intrinsics.checkNotNullParameter(publicKey, "publicKey");
        Intrinsics.checkNotNullParameter(userInfo, "userInfo");

        this.qrToken = qrToken;
        this.signedSalt = signedSalt;
        this.publicKey = publicKey;
        this.userInfo = userInfo;
        }

@Override
public boolean equals(Object o) {
        if (this == o) {
        return true;
        } else if (!(o instanceof SignUpQrRequestModel)) {
        return false;
        } else {
        SignUpQrRequestModel other = (SignUpQrRequestModel) o;
        if (!Intrinsics.areEqual(this.qrToken, other.qrToken)) {
        return false;
        } else if (!Intrinsics.areEqual(this.signedSalt, other.signedSalt)) {
        return false;
        } else if (!Intrinsics.areEqual(this.publicKey, other.publicKey)) {
        return false;
        } else {
        // The user info is compared with UserInfoModel.equals, which checks the first name, the
        // last name and the email.
        return Intrinsics.areEqual(this.userInfo, other.userInfo);
        }
        }
        }

@Override
public int hashCode() {
        // Computed as ((qrToken * 31 + signedSalt) * 31 + publicKey) * 31 + userInfo. It needs no
        // null checks, because the constructor forbids nulls.
        int result = this.qrToken.hashCode();
        result = (result * 31 + this.signedSalt.hashCode()) * 31;
        result = (result + this.publicKey.hashCode()) * 31;
        return result + this.userInfo.hashCode();
        }

@Override
public String toString() {
        return "SignUpQrRequestModel(qrToken=" + this.qrToken + ", signedSalt=" + this.signedSalt + ", publicKey=" + this.publicKey + ", userInfo=" + this.userInfo + ')';
        }

}
