/*
 * Bundles an authority, a biom, a config and a list of services into one immutable value that can
 * be passed through an Android Parcel. Serialization hands each part to its own writeToParcel and
 * CREATOR in a fixed order, so the write side and the read side must stay in step. getUserInfo
 * picks its source from the config's classic flag: either the authority's stored UserInfo or
 * fields parsed from the authority's APT54 JSON.
 */
package app.account;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class Account implements Parcelable {
    private final Authority authority;
    private final Biom biom;
    private final Config config;
    private final List<Service> services;

    /**
     * All four parts are required and nulls are rejected here, which lets hashCode and
     * writeToParcel call into them without checks. The services list is stored as passed, not
     * copied.
     */
    public Account(final Authority authority, final Biom biom, final Config config, final List<Service> services) {
        Intrinsics.checkNotNullParameter(authority, "authority");
        Intrinsics.checkNotNullParameter(biom, "biom");
        Intrinsics.checkNotNullParameter(config, "config");
        Intrinsics.checkNotNullParameter(services, "services");
        this.authority = authority;
        this.biom = biom;
        this.config = config;
        this.services = services;
    }

    public final Authority getAuthority() {
        return this.authority;
    }

    public final Biom getBiom() {
        return this.biom;
    }

    public final Config getConfig() {
        return this.config;
    }

    public final List<Service> getServices() {
        return this.services;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Never returns null and never throws. Classic configs use the authority's UserInfo, and other
     * configs read user_data.uinfo from the APT54 JSON. Any failure, such as a missing APT54 or an
     * absent JSON path, gives the same fallback UserInfo as the catch block.
     */
    public final UserInfo getUserInfo() {
        UserInfo userInfo;
        try {
            if (this.config.isClassic()) {
                userInfo = this.authority.getUserInfo();
                if (userInfo == null) {
                    userInfo = new UserInfo(null, null, null, null, null, 31, null);
                }
            } else {
                String raw = this.authority.getApt54();
                if (raw == null) {
                    throw new IllegalStateException("Not have APT54 for obtain user info");
                } else {
                    JSONObject uinfo = new JSONObject(raw).getJSONObject("user_data").getJSONObject("uinfo");
                    // optString supplies an empty string for each missing key. For example, a
                    // uinfo of {"first_name":"X"} gives first name X and an empty last name,
                    // email, address and phone.
                    userInfo = new UserInfo(uinfo.optString("first_name", ""), uinfo.optString("last_name", ""), uinfo.optString("email", ""), uinfo.optString("address", ""), uinfo.optString("phone", ""));
                }
            }
        } catch (final Exception exception) {
            userInfo = new UserInfo(null, null, null, null, null, 31, null);
        }
        return userInfo;
    }

    /**
     * Equal when all four parts are equal by their own equals; Intrinsics.areEqual also treats two
     * nulls as equal.
     */
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Account)) {
            return false;
        } else {
            final Account that = (Account) other;
            if (!Intrinsics.areEqual(this.authority, that.authority)) {
                return false;
            } else if (!Intrinsics.areEqual(this.biom, that.biom)) {
                return false;
            } else if (!Intrinsics.areEqual(this.config, that.config)) {
                return false;
            } else if (!Intrinsics.areEqual(this.services, that.services)) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Uses the usual 31-multiplier combination over the same four parts, in the same order as
     * equals, so equal accounts always hash alike.
     */
    public int hashCode() {
        int result = this.authority.hashCode();
        result = result * 31 + this.biom.hashCode();
        result = result * 31 + this.config.hashCode();
        result = result * 31 + this.services.hashCode();
        return result;
    }

    public String toString() {
        return "Account(authority=" + this.authority + ", biom=" + this.biom + ", config=" + this.config + ", services=" + this.services + ")";
    }

    /**
     * Writes authority, biom and config, then the service count, then each service.
     * createFromParcel reads in exactly this order, and changing one side alone corrupts every
     * field read after it.
     */
    public void writeToParcel(final Parcel out, final int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        this.authority.writeToParcel(out, flags);
        this.biom.writeToParcel(out, flags);
        this.config.writeToParcel(out, flags);
        final List<Service> services = this.services;
        out.writeInt(services.size());
        for (final Service service : services) {
            service.writeToParcel(out, flags);
        }
    }

    public static final Creator<Account> CREATOR;

    static {
        CREATOR = new Creator<Account>() {
            public final Account createFromParcel(final Parcel in) {
                Intrinsics.checkNotNullParameter(in, "parcel");
                Authority authority = Authority.CREATOR.createFromParcel(in);
                Biom biom = Biom.CREATOR.createFromParcel(in);
                Config config = Config.CREATOR.createFromParcel(in);
                // The count written by writeToParcel sizes the list and bounds the loop; a count
                // of zero gives an empty list.
                int length = in.readInt();
                final List<Service> services = new ArrayList<>(length);

                for (int i = 0; i != length; ++i) {
                    services.add(Service.CREATOR.createFromParcel(in));
                }

                return new Account(authority, biom, config, services);
            }

            public final Account[] newArray(int size) {
                return new Account[size];
            }
        };
    }
}
