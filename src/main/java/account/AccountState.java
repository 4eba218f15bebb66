/*
 * Models whether an account is selected as two Parcelable states: one carrying an authority UUID
 * string, and a NoAccount singleton. In each state, writeToParcel and the CREATOR must write and
 * read the same values in the same order. If they differ, the parcel's read position drifts and
 * later reads in the same parcel go wrong.
 */
package account;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class AccountState implements Parcelable {

    /**
     * Private, so only the nested classes can extend it and the state stays limited to these two
     * kinds.
     */
    private AccountState() {}

    public static final class WithSelectedAccount extends AccountState {

        public static final Creator<WithSelectedAccount> CREATOR =
                new Creator<WithSelectedAccount>() {

                    @Override
                    public WithSelectedAccount createFromParcel(Parcel in) {
                        // Reads back the single string that writeToParcel wrote; any field added
                        // later must be written and read in matching order.
                        return new WithSelectedAccount(in.readString());
                    }

                    @Override
                    public WithSelectedAccount[] newArray(int size) {
                        return new WithSelectedAccount[size];
                    }
                };

        /**
         * Must be non-null, because equals and hashCode call methods on it directly.
         */
        private final String authorityUUID;

        public WithSelectedAccount(String authorityUUID) {
            this.authorityUUID = authorityUUID;
        }

        public String getAuthorityUUID() {
            return authorityUUID;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeString(authorityUUID);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof WithSelectedAccount)) return false;
            WithSelectedAccount that = (WithSelectedAccount) o;
            // Equality rests only on the UUID, so two objects rebuilt separately from parcels
            // compare equal when their UUIDs match.
            if (!authorityUUID.equals(that.authorityUUID)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return authorityUUID.hashCode();
        }

        @Override
        public String toString() {
            return "WithSelectedAccount(authorityUUID=" + authorityUUID + ")";
        }
    }

    public static final class NoAccount extends AccountState {

        public static final Creator<NoAccount> CREATOR =
                new Creator<NoAccount>() {
                    @Override
                    public NoAccount createFromParcel(Parcel parcel) {
                        // Only a marker int is parcelled; the singleton is returned.
                        parcel.readInt();
                        return NoAccount.INSTANCE;
                    }

                    @Override
                    public NoAccount[] newArray(int size) {
                        return new NoAccount[size];
                    }
                };

        /**
         * Sole instance; NoAccount has no equals override, so comparisons use identity, which
         * holds because createFromParcel returns this same object.
         */
        public static final NoAccount INSTANCE = new NoAccount();

        private NoAccount() {}

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // The matching readInt in createFromParcel consumes this value so that the read
            // position in the parcel stays aligned.
            out.writeInt(1);
        }

    }

}
