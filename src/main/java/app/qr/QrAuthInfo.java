/*
 * Holds the checked contents of a scanned QR code as one of two immutable value types, Auth or
 * SignUp, and lets either one travel in an Android Parcel. Both carry a token, a salt and several
 * URL strings. SignUp adds a registration URL, and each may hold a map from a key to a nested
 * Auth. writeToParcel and the matching CREATOR handle the fields in one fixed order, with the map
 * written as a presence flag, a size, then a key and a recursively written Auth per entry. equals,
 * hashCode and toString cover every field, the map included.
 */
package app.qr;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public abstract class QrAuthInfo {

	/**
	 * Login variant. The constructor rejects null for each of its five strings, while the map may
	 * be null. Map values are themselves Auth, so the parcel format allows nesting to any depth.
	 */
	public static final class Auth extends QrAuthInfo implements Parcelable {
		/**
		 * Reads fields in exactly the order writeToParcel writes them. A string read back as null
		 * fails the constructor's null check, so the read throws instead of yielding a half-filled
		 * Auth.
		 */
		public static final Parcelable.Creator<Auth> CREATOR = new Parcelable.Creator<Auth>() {
			@Override
			public QrAuthInfo.Auth createFromParcel(Parcel parcel) {
				Intrinsics.checkNotNullParameter(parcel, "parcel");
				String qrToken = parcel.readString();
				String salt = parcel.readString();
				String aboutUrl = parcel.readString();
				String apt54Url = parcel.readString();
				String authUrl = parcel.readString();

				HashMap<String, Auth> dependedServices = null;
				// A zero flag means the writer had a null map, so the result keeps null rather
				// than an empty map. Any other flag is followed by the entry count.
				if (parcel.readInt() != 0) {
					int dependedSize = parcel.readInt();
					dependedServices = new HashMap<>(dependedSize);
					// Each entry is a key string followed by a full Auth read through this same
					// CREATOR, so nested maps are read recursively. Example: flag 1 and size 2
					// read two key/Auth pairs. A negative size makes the HashMap constructor throw
					// before the loop runs.
					for (int i = 0; i != dependedSize; i++) {
						dependedServices.put(parcel.readString(), CREATOR.createFromParcel(parcel));
					}
				}

				return new QrAuthInfo.Auth(qrToken, salt, aboutUrl, apt54Url, authUrl, dependedServices);
			}

			@Override
			public QrAuthInfo.Auth[] newArray(int size) {
				return new QrAuthInfo.Auth[size];
			}
		};

		private final String qrToken;
		private final String salt;
		private final String aboutUrl;
		private final String apt54Url;
		private final String authenticationUrl;
		/**
		 * May be null. The getter hands out this same mutable map rather than a copy.
		 */
		private final HashMap<String, Auth> dependedServices;

		public Auth(String qrToken,
					String salt,
					String aboutUrl,
					String apt54Url,
					String authenticationUrl,
					HashMap<String, Auth> dependedServices) {

			super();
			// Only the five strings are checked. dependedServices may be null, and that case is
			// carried through parcelling, equals and hashCode.
			Intrinsics.checkNotNullParameter(qrToken, "qrToken");
			Intrinsics.checkNotNullParameter(salt, "salt");
			Intrinsics.checkNotNullParameter(aboutUrl, "aboutUrl");
			Intrinsics.checkNotNullParameter(apt54Url, "apt54Url");
			Intrinsics.checkNotNullParameter(authenticationUrl, "authenticationUrl");

			this.qrToken = qrToken;
			this.salt = salt;
			this.aboutUrl = aboutUrl;
			this.apt54Url = apt54Url;
			this.authenticationUrl = authenticationUrl;
			this.dependedServices = dependedServices;
		}

		public final String getQrToken() {
			return this.qrToken;
		}

		public final String getSalt() {
			return this.salt;
		}

		public final String getAboutUrl() {
			return this.aboutUrl;
		}

		public final String getApt54Url() {
			return this.apt54Url;
		}

		public final String getAuthenticationUrl() {
			return this.authenticationUrl;
		}

		public final HashMap<String, Auth> getDependedServices() {
			return this.dependedServices;
		}

		@Override
		public int describeContents() {
			// No file descriptors are written, so no content flags are reported.
			return 0;
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			Intrinsics.checkNotNullParameter(out, "out");
			out.writeString(this.qrToken);
			out.writeString(this.salt);
			out.writeString(this.aboutUrl);
			out.writeString(this.apt54Url);
			out.writeString(this.authenticationUrl);
			// The 0/1 flag keeps null distinct from an empty map across the Parcel. An empty map
			// is written as 1 followed by size 0.
			if (this.dependedServices == null) {
				out.writeInt(0);
			} else {
				out.writeInt(1);
				out.writeInt(this.dependedServices.size());
				// Entries go out in the map's iteration order. The reader rebuilds a HashMap, so
				// that order does not have to survive. Each value writes its own fields and map,
				// recursing through nested Auth.
				for (Map.Entry<String, Auth> entry : this.dependedServices.entrySet()) {
					out.writeString(entry.getKey());
					entry.getValue().writeToParcel(out, flags);
				}
			}
		}

		@Override
		public boolean equals(Object other) {
			if (this == other) {
				return true;
			}
			// A SignUp with identical shared fields is never equal to an Auth, since this type
			// check fails first.
			if (!(other instanceof Auth)) {
				return false;
			}

			Auth that = (Auth) other;
			if (!Intrinsics.areEqual(this.qrToken, that.qrToken)) {
				return false;
			}
			if (!Intrinsics.areEqual(this.salt, that.salt)) {
				return false;
			}
			if (!Intrinsics.areEqual(this.aboutUrl, that.aboutUrl)) {
				return false;
			}
			if (!Intrinsics.areEqual(this.apt54Url, that.apt54Url)) {
				return false;
			}
			if (!Intrinsics.areEqual(this.authenticationUrl, that.authenticationUrl)) {
				return false;
			}
			// areEqual accepts null on either side. Maps are equal when they hold equal keys
			// mapped to equal Auth values, and that comparison in turn covers nested maps.
			return Intrinsics.areEqual(this.dependedServices, that.dependedServices);
		}

		@Override
		public int hashCode() {
			// Mixes the same fields that equals compares, in declaration order, with multiplier
			// 31, and a null map adds 0. Example: if every string hashes to 1 and the map is null,
			// the steps give 1, 32, 993, 30784, 954305, then 954305·31+0 = 29583455.
			int result = this.qrToken.hashCode();
			result = result * 31 + this.salt.hashCode();
			result = result * 31 + this.aboutUrl.hashCode();
			result = result * 31 + this.apt54Url.hashCode();
			result = result * 31 + this.authenticationUrl.hashCode();
			result = result * 31 + ((this.dependedServices == null) ? 0 : this.dependedServices.hashCode());
			return result;
		}

		@Override
		public String toString() {
			// Prints every field, and the map appears through its own toString, so nested Auth
			// values are printed inline.
			return "Auth(" +
					"qrToken=" + this.qrToken +
					", salt=" + this.salt +
					", aboutUrl=" + this.aboutUrl +
					", apt54Url=" + this.apt54Url +
					", authenticationUrl=" + this.authenticationUrl +
					", dependedServices=" + this.dependedServices +
					')';
		}
	}

	/**
	 * Registration variant with the Auth fields plus a registration URL. That URL is written and
	 * read between aboutUrl and apt54Url, so this parcel layout differs from Auth and the two
	 * CREATORs are not interchangeable.
	 */
	public static final class SignUp extends QrAuthInfo implements Parcelable {
		public static final Parcelable.Creator<SignUp> CREATOR = new Parcelable.Creator<SignUp>() {
			@Override
			public QrAuthInfo.SignUp createFromParcel(Parcel parcel) {
				Intrinsics.checkNotNullParameter(parcel, "parcel");

				String qrToken = parcel.readString();
				String salt = parcel.readString();
				String aboutUrl = parcel.readString();
				String registrationUrl = parcel.readString();
				String apt54Url = parcel.readString();
				String authUrl = parcel.readString();

				HashMap<String, Auth> dependedServices = null;
				if (parcel.readInt() != 0) {
					int dependedSize = parcel.readInt();
					dependedServices = new HashMap<>(dependedSize);
					for (int i = 0; i != dependedSize; i++) {
						// Nested entries are Auth, not SignUp, so they are read with Auth's
						// CREATOR in Auth's own field order.
						dependedServices.put(parcel.readString(), Auth.CREATOR.createFromParcel(parcel));
					}
				}

				return new QrAuthInfo.SignUp(
						qrToken, salt, aboutUrl, registrationUrl, apt54Url, authUrl, dependedServices);
			}

			@Override
			public QrAuthInfo.SignUp[] newArray(int size) {
				return new QrAuthInfo.SignUp[size];
			}
		};

		private final String qrToken;
		private final String salt;
		private final String aboutUrl;
		private final String registrationUrl;
		private final String apt54Url;
		private final String authenticationUrl;
		private final HashMap<String, Auth> dependedServices;

		public SignUp(String qrToken,
					  String salt,
					  String aboutUrl,
					  String registrationUrl,
					  String apt54Url,
					  String authenticationUrl,
					  HashMap<String, Auth> dependedServices) {

			super();
			Intrinsics.checkNotNullParameter(qrToken, "qrToken");
			Intrinsics.checkNotNullParameter(salt, "salt");
			Intrinsics.checkNotNullParameter(aboutUrl, "aboutUrl");
			Intrinsics.checkNotNullParameter(registrationUrl, "registrationUrl");
			Intrinsics.checkNotNullParameter(apt54Url, "apt54Url");
			Intrinsics.checkNotNullParameter(authenticationUrl, "authenticationUrl");

			this.qrToken = qrToken;
			this.salt = salt;
			this.aboutUrl = aboutUrl;
			this.registrationUrl = registrationUrl;
			this.apt54Url = apt54Url;
			this.authenticationUrl = authenticationUrl;
			this.dependedServices = dependedServices;
		}

		public final String getQrToken() {
			return this.qrToken;
		}

		public final String getSalt() {
			return this.salt;
		}

		public final String getAboutUrl() {
			return this.aboutUrl;
		}

		public final String getRegistrationUrl() {
			return this.registrationUrl;
		}

		public final String getApt54Url() {
			return this.apt54Url;
		}

		public final String getAuthenticationUrl() {
			return this.authenticationUrl;
		}

		public final HashMap<String, Auth> getDependedServices() {
			return this.dependedServices;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			Intrinsics.checkNotNullParameter(out, "out");

			out.writeString(this.qrToken);
			out.writeString(this.salt);
			out.writeString(this.aboutUrl);
			out.writeString(this.registrationUrl);
			out.writeString(this.apt54Url);
			out.writeString(this.authenticationUrl);

			if (this.dependedServices == null) {
				out.writeInt(0);
			} else {
				out.writeInt(1);
				out.writeInt(this.dependedServices.size());
				for (Map.Entry<String, Auth> entry : this.dependedServices.entrySet()) {
					out.writeString(entry.getKey());
					entry.getValue().writeToParcel(out, flags);
				}
			}
		}

		@Override
		public boolean equals(Object other) {
			if (this == other) {
				return true;
			}
			if (!(other instanceof SignUp)) {
				return false;
			}

			SignUp that = (SignUp) other;
			if (!Intrinsics.areEqual(this.qrToken, that.qrToken)) {
				return false;
			}
			if (!Intrinsics.areEqual(this.salt, that.salt)) {
				return false;
			}
			if (!Intrinsics.areEqual(this.aboutUrl, that.aboutUrl)) {
				return false;
			}
			if (!Intrinsics.areEqual(this.registrationUrl, that.registrationUrl)) {
				return false;
			}
			if (!Intrinsics.areEqual(this.apt54Url, that.apt54Url)) {
				return false;
			}
			if (!Intrinsics.areEqual(this.authenticationUrl, that.authenticationUrl)) {
				return false;
			}
			return Intrinsics.areEqual(this.dependedServices, that.dependedServices);
		}

		@Override
		public int hashCode() {
			int result = this.qrToken.hashCode();
			result = result * 31 + this.salt.hashCode();
			result = result * 31 + this.aboutUrl.hashCode();
			result = result * 31 + this.registrationUrl.hashCode();
			result = result * 31 + this.apt54Url.hashCode();
			result = result * 31 + this.authenticationUrl.hashCode();
			result = result * 31 + ((this.dependedServices == null) ? 0 : this.dependedServices.hashCode());
			return result;
		}

		@Override
		public String toString() {
			return "SignUp(" +
					"qrToken=" + this.qrToken +
					", salt=" + this.salt +
					", aboutUrl=" + this.aboutUrl +
					", registrationUrl=" + this.registrationUrl +
					", apt54Url=" + this.apt54Url +
					", authenticationUrl=" + this.authenticationUrl +
					", dependedServices=" + this.dependedServices +
					')';
		}
	}

	/**
	 * Private, so subclasses have to be nested in this class; Auth and SignUp are the two defined
	 * here.
	 */
	private QrAuthInfo() {
	}
}
