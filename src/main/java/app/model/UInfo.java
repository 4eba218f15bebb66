/*
 * Holds a user profile in a form that Gson can read and that Android can pass between components
 * as a Parcelable: a birthday, an email, a first and last name, a list of group names and a
 * numeric weight. The no-argument constructor and the mask constructor fill in defaults before
 * they delegate to the checking constructor, so every stored field is non-null. writeToParcel and
 * CREATOR must write and read the six fields in the same order, or values land in the wrong
 * fields.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UInfo implements Parcelable {
	
	@SerializedName("birthday")
	private final String birthday;
	@SerializedName("email")
	private final String email;
	@SerializedName("first_name")
	private final String firstName;
	@SerializedName("groups")
	private final List<String> userGroups;
	@SerializedName("last_name")
	private final String lastName;
	@SerializedName("weight")
	private final long weight;

	public UInfo() {
		// Mask 63 is 1+2+4+8+16+32, which sets every default: empty strings, an empty group list
		// and weight 0. The null arguments are replaced before they reach the null checks.
		this(null, null, null, null, null, 0, 63, null);
	}

	/**
	 * Every reference argument must be non-null, while weight may be any long.
	 */
	public UInfo(
			String birthday,
			String email,
			String firstName,
			List<String> groups,
			String lastName,
			long weight) {
		super();
		Intrinsics.checkNotNullParameter(birthday, "birthday");
		Intrinsics.checkNotNullParameter(email, "email");
		Intrinsics.checkNotNullParameter(firstName, "first_name");
		Intrinsics.checkNotNullParameter(groups, "userGroups");
		Intrinsics.checkNotNullParameter(lastName, "last_name");
		this.birthday = birthday;
		this.email = email;
		this.firstName = firstName;
		this.userGroups = groups;
		this.lastName = lastName;
		this.weight = weight;
	}

	//Secondary constructor: applies the default values for the arguments flagged in mask
	public UInfo(String birthday, String email, String firstName, List groups, String lastName, long weight, int mask, DefaultConstructorMarker marker) {
		// Each mask bit replaces one argument with its default, in parameter order: 1 for
		// birthday, 2 for email, 4 for first name, 8 for groups, 16 for last name and 32 for
		// weight. Example: mask 9 keeps the email, both names and the weight but uses an empty
		// string for the birthday and an empty list for the groups.
		this((mask & 1) != 0 ? "" : birthday,
			 ((mask & 2) != 0 ? "" : email),
			 ((mask & 4) != 0 ? "" : firstName),
			 ((mask & 8) != 0 ? CollectionsKt.emptyList() : groups),
			 ((mask & 16) != 0 ? "" : lastName),
			 ((mask & 32) != 0 ? 0 : weight));
	}



	public final String getEmail() {
		return this.email;
	}

	public final String getFirstName() {
		return this.firstName;
	}

	public final String getLastName() {
		return this.lastName;
	}


	@Override
	public void writeToParcel(Parcel out, int flags) {
		Intrinsics.checkNotNullParameter(out, "out");
		out.writeString(this.birthday);
		out.writeString(this.email);
		out.writeString(this.firstName);
		// The group list is written as a string list, so createFromParcel can rebuild it with
		// createStringArrayList at the same position.
		out.writeStringList(this.userGroups);
		out.writeString(this.lastName);
		out.writeLong(this.weight);
	}

	@Override
	public int describeContents() {
		return 0;
	}


	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		} else if (!(o instanceof UInfo)) {
			return false;
		} else {
			UInfo other = (UInfo) o;
			if (!Intrinsics.areEqual(this.birthday, other.birthday)) {
				return false;
			} else if (!Intrinsics.areEqual(this.email, other.email)) {
				return false;
			} else if (!Intrinsics.areEqual(this.firstName, other.firstName)) {
				return false;
			} else if (!Intrinsics.areEqual(this.userGroups, other.userGroups)) {
				return false;
			} else if (!Intrinsics.areEqual(this.lastName, other.lastName)) {
				return false;
			} else {
				return this.weight == other.weight;
			}
		}
	}

	@Override
	public int hashCode() {
		int result = this.birthday.hashCode();
		result = (result * 31 + this.email.hashCode()) * 31;
		result = (result + this.firstName.hashCode()) * 31;
		result = (result + this.userGroups.hashCode()) * 31;
		result = (result + this.lastName.hashCode()) * 31;
		return result + Long.hashCode(this.weight);
	}

	@Override
	public String toString() {
		return "UInfo(birthday=" + this.birthday + ", email=" + this.email + ", first_name=" + this.firstName + ", userGroups=" + this.userGroups + ", last_name=" + this.lastName + ", weight=" + this.weight + ')';
	}

    public static final Parcelable.Creator<UInfo>  CREATOR = new Creator<UInfo>() {

		@Override
		public UInfo createFromParcel(Parcel in) {
			Intrinsics.checkNotNullParameter(in, "parcel");
			// Reads the fields in the exact order writeToParcel wrote them: birthday, email, first
			// name, groups, last name, weight.
			return new UInfo(
					in.readString(),
					in.readString(),
					in.readString(),
					in.createStringArrayList(),
					in.readString(),
					in.readLong());
		}

		@Override
		public UInfo[] newArray(int size) {
			return new UInfo[size];
		}
	};
}
