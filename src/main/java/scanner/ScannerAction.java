/*
 * Parcels the enum by its constant name: writeToParcel writes name() and CREATOR reads it back
 * with valueOf. Constants can therefore be reordered freely, but renaming one makes valueOf throw
 * on parcels written under the old name.
 */
package scanner;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a scan is for: signing an account in to a service, or signing up a new account. Passed to
 * ScannerFragment in its arguments.
 */
public enum ScannerAction implements Parcelable {
	AUTH,
	SIGN_UP;

	public static final Parcelable.Creator<ScannerAction> CREATOR = new Parcelable.Creator<ScannerAction>() {
		@Override
		public ScannerAction createFromParcel(Parcel parcel) {
			return ScannerAction.valueOf(parcel.readString());
		}

		@Override
		public ScannerAction[] newArray(int size) {
			return new ScannerAction[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(name());
	}
}
