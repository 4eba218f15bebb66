/*
 * Holds the credentials of one authority: identifiers, key pair strings, an optional APT54
 * payload, a login, a password string and an optional UserInfo. The constructor uses EcCrypto to
 * derive two more values, a parsed private key and the decrypted password. These derived values
 * are never written to a Parcel; createFromParcel rebuilds them by running the constructor again
 * on the strings it reads. equals, hashCode and toString cover only the seven constructor fields.
 */
package app.account;

import android.os.Parcel;
import android.os.Parcelable;

import org.spongycastle.jcajce.provider.asymmetric.ec.BCECPrivateKey;

import crypto.EcCrypto;

import kotlin.jvm.internal.Intrinsics;

public final class Authority implements Parcelable {
    private final String uuid;
    private final String rawPrivateKey;
    private final String rawPublicKey;
    private final String apt54;
    private final String login;
    private final String rawPsw;
    private final UserInfo userInfo;
    private final String pswHash;
    private final BCECPrivateKey privateKey;
    public static final Creator<Authority> CREATOR;

    /**
     * uuid and both key strings are required; the other four may be null. The private key is
     * parsed once here, so getPrivateKey returns the stored object without parsing again.
     */
    public Authority(final String uuid, final String rawPrivateKey, final String rawPublicKey, final String apt54, final String login, final String rawPsw, final UserInfo userInfo) {
        super();
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        Intrinsics.checkNotNullParameter(rawPrivateKey, "rawPrivateKey");
        Intrinsics.checkNotNullParameter(rawPublicKey, "rawPublicKey");
        this.uuid = uuid;
        this.rawPrivateKey = rawPrivateKey;
        this.rawPublicKey = rawPublicKey;
        this.apt54 = apt54;
        this.login = login;
        this.rawPsw = rawPsw;
        this.userInfo = userInfo;
        final EcCrypto crypto = EcCrypto.INSTANCE;
        this.privateKey = crypto.parsePrivateKey(rawPrivateKey);
        // Parsed only to validate the public key.
        crypto.parsePublicKey(rawPublicKey);
        // pswHash holds the result of EcCrypto.decrypt on rawPsw, or an empty string when rawPsw
        // is null.
        this.pswHash = rawPsw != null ? crypto.decrypt(rawPsw) : "";
    }

    public final String getApt54() {
        return this.apt54;
    }

    public final String getLogin() {
        return this.login;
    }

    public final BCECPrivateKey getPrivateKey() {
        return this.privateKey;
    }

    public final String getPswHash() {
        return this.pswHash;
    }

    public final String getRawPrivateKey() {
        return this.rawPrivateKey;
    }

    public final String getRawPsw() {
        return this.rawPsw;
    }

    public final String getRawPublicKey() {
        return this.rawPublicKey;
    }

    public final UserInfo getUserInfo() {
        return this.userInfo;
    }

    public final String getUuid() {
        return this.uuid;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Compares the seven constructor fields. privateKey and pswHash are not compared because they
     * are computed from rawPrivateKey and rawPsw.
     */
    public boolean equals(final Object other) {
        if (this != other) {
            if (other instanceof Authority) {
                final Authority that = (Authority) other;
                if (Intrinsics.areEqual(this.uuid, that.uuid) && Intrinsics.areEqual(this.rawPrivateKey, that.rawPrivateKey) && Intrinsics.areEqual(this.rawPublicKey, that.rawPublicKey) && Intrinsics.areEqual(this.apt54, that.apt54) && Intrinsics.areEqual(this.login, that.login) && Intrinsics.areEqual(this.rawPsw, that.rawPsw) && Intrinsics.areEqual(this.userInfo, that.userInfo)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Combines the same seven fields as equals in the same order, with null counting as 0. The
     * extra * 31 on partial is the step before userInfo is added.
     */
    public int hashCode() {
        int result = this.uuid.hashCode();
        result = result * 31 + this.rawPrivateKey.hashCode();
        result = result * 31 + this.rawPublicKey.hashCode();
        final String apt54 = this.apt54;
        int rawPswHash = 0;
        result = result * 31 + (apt54 != null ? apt54.hashCode() : 0);
        final String login = this.login;
        final String rawPsw = this.rawPsw;
        final UserInfo userInfo = this.userInfo;
        int partial = result * 31 + (login != null ? login.hashCode() : 0);
        if (rawPsw != null)
            rawPswHash = rawPsw.hashCode();
        // For example, with login and rawPsw both null and result R after apt54, this step gives
        // ((R * 31 + 0) * 31 + 0) * 31, and then the userInfo hash is added.
        partial = (partial * 31 + rawPswHash) * 31;

        result = partial + (userInfo != null ? userInfo.hashCode() : 0);
        return result;
    }

    public String toString() {
        return "Authority(uuid=" + this.uuid + ", rawPrivateKey=" + this.rawPrivateKey + ", rawPublicKey=" + this.rawPublicKey + ", apt54=" + this.apt54 + ", login=" + this.login + ", rawPsw=" + this.rawPsw + ", userInfo=" + this.userInfo + ")";
    }

    /**
     * Writes the six strings in field order, then a presence flag of 1 or 0, then the UserInfo
     * only when the flag is 1. The nullable strings need no flag because Parcel.writeString
     * accepts null.
     */
    public void writeToParcel(final Parcel out, final int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.uuid);
        out.writeString(this.rawPrivateKey);
        out.writeString(this.rawPublicKey);
        out.writeString(this.apt54);
        out.writeString(this.login);
        out.writeString(this.rawPsw);
        final UserInfo userInfo = this.userInfo;
        if (userInfo == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            userInfo.writeToParcel(out, flags);
        }
    }

    static {
        CREATOR = new Creator<Authority>() {
            public Authority createFromParcel(Parcel in) {
                Intrinsics.checkNotNullParameter(in, "parcel");
                // Java evaluates arguments left to right, so the six strings, the flag and the
                // UserInfo are read in the order writeToParcel wrote them. A null read for uuid or
                // either key fails the constructor's checks. Both key strings are parsed again
                // here.
                return new Authority(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readInt() == 0 ? null : UserInfo.CREATOR.createFromParcel(in));
            }

            public Authority[] newArray(int size) {
                return new Authority[size];
            }
        };
    }
}
